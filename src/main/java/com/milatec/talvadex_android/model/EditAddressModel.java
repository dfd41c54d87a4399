/*
 * Holds address fields for two-way data binding: each setter stores its value, then notifies by
 * its BR id so bound views refresh. A model is either blank or filled from an AddressModel, whose
 * state code is mapped to a StateEnum.
 */
package com.milatec.talvadex_android.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.milatec.talvadex_android.BR;
import com.milatec.talvadex_android.model.users.AddressModel;

import java.io.Serializable;

/**
 * Bindable copy of the user's address for the edit dialog; a new model has no state (NONE) and
 * id 0.
 */
public class EditAddressModel extends BaseObservable implements Serializable {

    /**
     * Copied from the loaded address and has no setter, so edits keep the id they started with.
     */
    private int userAddressId;
    private String address1;
    private String address2;
    private String city;
    private String zipCode;
    private StateEnum state = StateEnum.NONE;

    public EditAddressModel() {
    }

    public EditAddressModel(AddressModel address) {
        userAddressId = address.getUserAddressId();
        address1 = address.getAddressLine1();
        address2 = address.getAddressLine2();
        city = address.getCity();
        zipCode = address.getZip();
        // A blank or unknown code becomes NONE, so this constructor never leaves state null.
        state = StateEnum.getByCode(address.getState());
    }

    public int getUserAddressId() {
        return userAddressId;
    }

    @Bindable
    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
        notifyPropertyChanged(BR.address1);
    }

    @Bindable
    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
        notifyPropertyChanged(BR.address2);
    }

    @Bindable
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(BR.city);
    }

    @Bindable
    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
        notifyPropertyChanged(BR.zipCode);
    }

    @Bindable
    public StateEnum getState() {
        return state;
    }

    public void setState(StateEnum state) {
        this.state = state;
        notifyPropertyChanged(BR.state);
    }

    /**
     * True when a required field is blank or the first line is longer than the form allows (100
     * characters).
     */
    public boolean isNotValid() {
        // Trimming only feeds the blank tests; the 100 limit counts untrimmed text, so 99 letters
        // plus two trailing spaces (101 characters) fails. Short-circuiting reaches length() only
        // after address1 is known to be non-null. Neither address2 nor state is checked.
        return TextUtils.isEmpty(address1 == null ? null : address1.trim())
                || address1.length() > 100
                || TextUtils.isEmpty(city == null ? null : city.trim())
                || TextUtils.isEmpty(zipCode == null ? null : zipCode.trim());
    }
}
