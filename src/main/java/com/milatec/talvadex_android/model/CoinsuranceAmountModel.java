/*
 * Holds four coinsurance amounts for data binding. Each setter stores its value and then calls
 * notifyPropertyChanged with the BR id generated from the matching @Bindable getter, so bound
 * views refresh.
 */
package com.milatec.talvadex_android.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.BR;

import java.io.Serializable;

public class CoinsuranceAmountModel extends BaseObservable implements Serializable{

    /**
     * Boxed Long, so a key missing from the JSON leaves null rather than 0.
     */
    @JsonProperty("Specialist")
    private Long specialist;

    @JsonProperty("EmergencyRoom")
    private Long emergencyRoom;

    @JsonProperty("UrgentCare")
    private Long urgentCare;

    @JsonProperty("RX")
    private Long rx;

    @Bindable
    public Long getSpecialist() {
        return specialist;
    }

    public void setSpecialist(Long specialist) {
        this.specialist = specialist;
        notifyPropertyChanged(BR.specialist);
    }

    @Bindable
    public Long getEmergencyRoom() {
        return emergencyRoom;
    }

    public void setEmergencyRoom(Long emergencyRoom) {
        this.emergencyRoom = emergencyRoom;
        notifyPropertyChanged(BR.emergencyRoom);
    }

    @Bindable
    public Long getUrgentCare() {
        return urgentCare;
    }

    public void setUrgentCare(Long urgentCare) {
        this.urgentCare = urgentCare;
        notifyPropertyChanged(BR.urgentCare);
    }

    @Bindable
    public Long getRx() {
        return rx;
    }

    public void setRx(Long rx) {
        this.rx = rx;
        notifyPropertyChanged(BR.rx);
    }
}
