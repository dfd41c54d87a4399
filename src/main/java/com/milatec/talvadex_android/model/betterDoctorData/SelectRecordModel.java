/*
 * Pairs a record type with a selected flag for Android data binding. Only selected is @Bindable,
 * and setSelected notifies observers after the field changes, so bound views redraw with the new
 * value.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.milatec.talvadex_android.model.RecordTypeEnum;

public class SelectRecordModel extends BaseObservable {

    private RecordTypeEnum recordType;
    private boolean selected;

    public SelectRecordModel(RecordTypeEnum recordType, boolean selected) {
        this.recordType = recordType;
        this.selected = selected;
    }

    public RecordTypeEnum getRecordType() {
        return recordType;
    }

    /**
     * Sends no change notification, so views bound to the record type do not update on their own.
     */
    public void setRecordType(RecordTypeEnum recordType) {
        this.recordType = recordType;
    }

    @Bindable
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // generated data binding id of the "selected" property
        notifyPropertyChanged(103);
    }
}
