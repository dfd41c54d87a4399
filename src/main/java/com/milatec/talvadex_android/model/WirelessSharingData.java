/*
 * Observable holder of the broadcast-sharing dialog's state. Each setter stores its value and then
 * calls notifyPropertyChanged with the matching BR id, so layouts bound to the @Bindable getters
 * refresh. The instance initializer fills recordId, recordTypeName and status before the
 * constructor body runs. The constructor sets the check-in type and the three Boolean flags, while
 * sharingType and userFullName stay null until they are set. getSourceUrl derives its value from
 * the attachment passed at construction through TalvaDexUtils.toSourceUrl.
 */
package com.milatec.talvadex_android.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.milatec.talvadex_android.BR;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.model.callback.SharingRecordInterface;

import java.io.Serializable;

/**
 * Bindable state for sharing a record by location broadcast; the text fields start empty, not
 * null, and the flags start false, so the dialog can start the first broadcast.
 */
public class WirelessSharingData extends BaseObservable implements Serializable {

    private String recordId;
    private String recordTypeName;
    private String status;
    private String sharingType;
    private String userFullName;
    private Integer checkInType;
    /**
     * These are boxed Booleans, so the setters accept null. The constructor sets all three to
     * false, so bindings never see null until a setter passes it.
     */
    private Boolean broadcastStarted;
    private Boolean loading;
    private Boolean neighborLoading;
    /**
     * Assigned only in the constructor and no setter replaces it, so getSourceUrl always works
     * from the attachment given at construction.
     */
    private SharingRecordInterface attachment;
    {
        recordId = "";
        recordTypeName = "";
        status = "";
    }

    public WirelessSharingData(SharingRecordInterface attachment) {
        this.attachment = attachment;
        // Starts at check-in type 1 (wireless), not started and not loading.
        this.checkInType = 1;
        this.broadcastStarted = false;
        this.loading = false;
        this.neighborLoading = false;
    }

    @Bindable
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
        // Each setter notifies after assigning, so the bound getter already returns the new value
        // when the view reads it again.
        notifyPropertyChanged(BR.recordId);
    }

    @Bindable
    public String getRecordTypeName() {
        return recordTypeName;
    }

    public void setRecordTypeName(String recordTypeName) {
        this.recordTypeName = recordTypeName;
        notifyPropertyChanged(BR.recordTypeName);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    /**
     * "Private" or "Public": whether the user's name is shown to the people nearby.
     */
    @Bindable
    public String getSharingType() {
        return sharingType;
    }

    public void setSharingType(String sharingType) {
        this.sharingType = sharingType;
        notifyPropertyChanged(BR.sharingType);
    }

    @Bindable
    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
        notifyPropertyChanged(BR.userFullName);
    }

    @Bindable
    public Integer getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(Integer checkInType) {
        this.checkInType = checkInType;
        notifyPropertyChanged(BR.checkInType);
    }

    @Bindable
    public Boolean getBroadcastStarted() {
        return broadcastStarted;
    }

    public void setBroadcastStarted(Boolean broadcastStarted) {
        this.broadcastStarted = broadcastStarted;
        notifyPropertyChanged(BR.broadcastStarted);
    }

    @Bindable
    public Boolean getLoading() {
        return loading;
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    @Bindable
    public Boolean getNeighborLoading() {
        return neighborLoading;
    }

    public void setNeighborLoading(Boolean neighborLoading) {
        this.neighborLoading = neighborLoading;
        notifyPropertyChanged(BR.neighborLoading);
    }

    /**
     * Derived from the attachment, as for the QR sharing data.
     */
    public String getSourceUrl() {
        // Computed on each call rather than stored, and it has no @Bindable or BR id, so bound
        // views are not told when it would change.
        return TalvaDexUtils.toSourceUrl(attachment);
    }
}
