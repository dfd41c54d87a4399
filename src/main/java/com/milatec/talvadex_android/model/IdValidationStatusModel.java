/*
 * Observable progress state for an ID check: whether the front, back and selfie have been scanned,
 * whether moving on is allowed, the current step, and ids for the front and selfie images. Each
 * setter stores its value and then calls notifyPropertyChanged with a literal id, so data-binding
 * callbacks learn of the change. Nothing here enforces an order between steps.
 */
package com.milatec.talvadex_android.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class IdValidationStatusModel extends BaseObservable {


    private boolean frontScanned = false;
    private boolean backendScanned = false;
    private boolean selfieScanned = false;
    /**
     * Starts true, so moving on is allowed before any scan unless a caller clears it.
     */
    private boolean nextAvailable = true;
    /**
     * Steps count from 1, not 0.
     */
    private int step = 1;

    /**
     * Both image ids stay null until their setters are called.
     */
    private String frontImageId;
    private String selfieImageId;

    @Bindable
    public boolean isFrontScanned() {
        return frontScanned;
    }

    public void setFrontScanned(boolean frontScanned) {
        this.frontScanned = frontScanned;
        notifyPropertyChanged(41);
    }

    @Bindable
    public boolean isBackendScanned() {
        return backendScanned;
    }

    public void setBackendScanned(boolean backendScanned) {
        this.backendScanned = backendScanned;
        notifyPropertyChanged(8);
    }

    @Bindable
    public boolean isSelfieScanned() {
        return selfieScanned;
    }

    public void setSelfieScanned(boolean selfieScanned) {
        this.selfieScanned = selfieScanned;
        notifyPropertyChanged(105);
    }

    @Bindable
    public boolean isNextAvailable() {
        return nextAvailable;
    }

    public void setNextAvailable(boolean nextAvailable) {
        this.nextAvailable = nextAvailable;
        notifyPropertyChanged(77);
    }

    @Bindable
    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
        notifyPropertyChanged(114);
    }


    @Bindable
    public String getFrontImageId() {
        return frontImageId;
    }

    public void setFrontImageId(String frontImageId) {
        this.frontImageId = frontImageId;

        notifyPropertyChanged(40);
    }

    @Bindable
    public String getSelfieImageId() {
        return selfieImageId;
    }

    public void setSelfieImageId(String selfieImageId) {
        this.selfieImageId = selfieImageId;
        notifyPropertyChanged(104);
    }
}
