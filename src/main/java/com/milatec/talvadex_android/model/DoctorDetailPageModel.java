/*
 * Keeps the observable state of a doctor detail screen for data binding. Each setter stores its
 * value and then calls notifyPropertyChanged with the BR id generated from the @Bindable getter,
 * so layouts bound to that getter redraw. Only the setters notify: changing a returned object in
 * place, such as the Date or the doctor models, does not refresh bound views.
 */
package com.milatec.talvadex_android.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.milatec.talvadex_android.BR;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;
import com.milatec.talvadex_android.model.users.UserModel;

import java.util.Date;

public class DoctorDetailPageModel extends BaseObservable {

    /**
     * Strings start empty and Boolean flags start non-null, so bindings have values before data
     * loads; proDoctor and doctor stay null until set.
     */
    private String uid =  "";
    private Boolean isPro = false;
    private Boolean isAccessGranted = false;
    private Boolean isExpired = false;
    /**
     * Defaults to the moment this model is created, not to an empty date.
     */
    private Date expiredDate = new Date();
    private String fullName = "";
    private String description = "";
    private String imgUrl = "";
    private String fabPhone = "";
    private String fabChat = "";
    private String fabDirect = "";
    private String specialty = "";
    private String biography = "";
    private String language = "";
    /**
     * Starts true, unlike most flags, until a setter says otherwise.
     */
    private Boolean isAddedToCareTeam = true;
    private Boolean isNeedRequestedRecords = false;
    /**
     * Also starts true before any data arrives.
     */
    private Boolean isPendingConnection = true;
    private UserModel proDoctor;
    private DoctorModel doctor;

    @Bindable
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        notifyPropertyChanged(BR.uid);
    }

    /**
     * Data binding drops the get prefix, so this getter yields BR.pro, the id that setPro
     * notifies; the is prefix of the field plays no part.
     */
    @Bindable
    public Boolean getPro() {
        return isPro;
    }

    /**
     * The Boolean setters accept null, which replaces the non-null default.
     */
    public void setPro(Boolean pro) {
        isPro = pro;
        notifyPropertyChanged(BR.pro);
    }

    @Bindable
    public Boolean getAccessGranted() {
        return isAccessGranted;
    }

    public void setAccessGranted(Boolean accessGranted) {
        isAccessGranted = accessGranted;
        notifyPropertyChanged(BR.accessGranted);
    }

    @Bindable
    public Boolean getExpired() {
        return isExpired;
    }

    public void setExpired(Boolean expired) {
        isExpired = expired;
        notifyPropertyChanged(BR.expired);
    }

    /**
     * Returns the stored Date itself, so a caller editing it changes this model without any
     * notification.
     */
    @Bindable
    public Date getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(Date expiredDate) {
        this.expiredDate = expiredDate;
        notifyPropertyChanged(BR.expiredDate);
    }

    /**
     * Starts empty, so a bound text view shows nothing rather than null before setFullName runs.
     */
    @Bindable
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
        notifyPropertyChanged(BR.fullName);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(BR.description);
    }

    @Bindable
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        notifyPropertyChanged(BR.imgUrl);
    }

    @Bindable
    public String getFabPhone() {
        return fabPhone;
    }

    public void setFabPhone(String fabPhone) {
        this.fabPhone = fabPhone;
        notifyPropertyChanged(BR.fabPhone);
    }

    @Bindable
    public String getFabChat() {
        return fabChat;
    }

    public void setFabChat(String fabChat) {
        this.fabChat = fabChat;
        notifyPropertyChanged(BR.fabChat);
    }

    /**
     * Same pattern: BR.fabDirect is generated from this getter and must match the id that
     * setFabDirect notifies.
     */
    @Bindable
    public String getFabDirect() {
        return fabDirect;
    }

    public void setFabDirect(String fabDirect) {
        this.fabDirect = fabDirect;
        notifyPropertyChanged(BR.fabDirect);
    }

    @Bindable
    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
        notifyPropertyChanged(BR.specialty);
    }

    @Bindable
    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
        notifyPropertyChanged(BR.biography);
    }

    @Bindable
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
        notifyPropertyChanged(BR.language);
    }

    @Bindable
    public Boolean getAddedToCareTeam() {
        return isAddedToCareTeam;
    }

    public void setAddedToCareTeam(Boolean addedToCareTeam) {
        isAddedToCareTeam = addedToCareTeam;
        notifyPropertyChanged(BR.addedToCareTeam);
    }

    @Bindable
    public Boolean getNeedRequestedRecords() {
        return isNeedRequestedRecords;
    }

    public void setNeedRequestedRecords(Boolean needRequestedRecords) {
        isNeedRequestedRecords = needRequestedRecords;
        notifyPropertyChanged(BR.needRequestedRecords);
    }

    @Bindable
    public Boolean getPendingConnection() {
        return isPendingConnection;
    }

    public void setPendingConnection(Boolean pendingConnection) {
        isPendingConnection = pendingConnection;
        notifyPropertyChanged(BR.pendingConnection);
    }

    /**
     * Null by default, so bindings that read through it must tolerate null.
     */
    @Bindable
    public UserModel getProDoctor() {
        return proDoctor;
    }

    public void setProDoctor(UserModel proDoctor) {
        this.proDoctor = proDoctor;
        notifyPropertyChanged(BR.proDoctor);
    }

    /**
     * Holds a different type from proDoctor and is notified under its own BR.doctor id.
     */
    @Bindable
    public DoctorModel getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorModel doctor) {
        this.doctor = doctor;
        notifyPropertyChanged(BR.doctor);
    }
}
