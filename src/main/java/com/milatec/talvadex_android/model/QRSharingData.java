/*
 * Observable state for sharing a record by QR code, bound to a data-binding layout. It holds the
 * record id, type and status, a check-in type, a broadcast-started flag and the attachment being
 * shared. Each setter assigns its value and then notifies listeners. The status colour and source
 * URL are computed from the attachment on each read and are declared as depending on it.
 * ShareRecordMenu.toQrSharingData creates instances and then sets the check-in type to 2.
 */
package com.milatec.talvadex_android.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.model.callback.SharingRecordInterface;

import java.io.Serializable;

public class QRSharingData extends BaseObservable implements Serializable {

    private String recordId;
    private String recordTypeName;
    private String status;
    private Integer checkInType;
    private Boolean broadcastStarted;
    /**
     * The record being shared; the derived colour and URL getters read it each time they are
     * called.
     */
    private SharingRecordInterface attachment;
    {
        recordId = "";
        recordTypeName = "";
        status = "";
    }

    /**
     * Defaults the check-in type to 1 and marks the broadcast as not started; callers such as
     * ShareRecordMenu override the check-in type afterwards.
     */
    public QRSharingData(SharingRecordInterface attachment) {
        this.attachment = attachment;
        this.checkInType = 1;
        this.broadcastStarted = false;
    }

    @Bindable
    public String getRecordId() {
        return recordId;
    }

    /**
     * Each setter stores the value before notifying, so observers that read the getter in response
     * see the new value.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
        notifyPropertyChanged(97);
    }

    @Bindable
    public String getRecordTypeName() {
        return recordTypeName;
    }

    public void setRecordTypeName(String recordTypeName) {
        this.recordTypeName = recordTypeName;
        notifyPropertyChanged(98);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(112);
    }

    @Bindable
    public Integer getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(Integer checkInType) {
        this.checkInType = checkInType;
        notifyPropertyChanged(14);
    }

    @Bindable
    public SharingRecordInterface getAttachment() {
        return attachment;
    }

    public void setAttachment(SharingRecordInterface attachment) {
        this.attachment = attachment;
        notifyPropertyChanged(7);
    }

    @Bindable
    public Boolean getBroadcastStarted() {
        return broadcastStarted;
    }

    public void setBroadcastStarted(Boolean broadcastStarted) {
        this.broadcastStarted = broadcastStarted;
        notifyPropertyChanged(12);
    }

    /**
     * Declared as depending on "attachment", so the binding layer re-reads it when the attachment
     * notification fires; the colour itself comes from TalvaDexUtils.
     */
    @Bindable("attachment")
    public String getStatusColor() {
        return TalvaDexUtils.toBorderColorString(attachment);
    }

    @Bindable("attachment")
    public String getSourceUrl() {
        return TalvaDexUtils.toSourceUrl(attachment);
    }

}
