/*
 * Observable model behind the share menu for one record. It decides which sharing channels are
 * offered and converts itself into the wireless or QR sharing data for the chosen channel.
 * Availability getters declare which properties they depend on, so the binding re-evaluates them
 * when recordId, recordTypeName or attachment notifies. The attachment is fixed at construction,
 * and the id and type are set afterwards through the setters.
 */
package com.milatec.talvadex_android.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.milatec.talvadex_android.model.callback.SharingRecordInterface;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;

import java.io.Serializable;

public class ShareRecordMenu extends BaseObservable implements Serializable {

    private String recordId;
    private String recordTypeName;
    private String status;
    private SharingRecordInterface attachment;

    /**
     * Private so that every instance is built around an attachment.
     */
    private ShareRecordMenu() {
        // not allowed;
    }

    public ShareRecordMenu(SharingRecordInterface attachment) {
        this.attachment = attachment;
    }

    @Bindable
    public String getRecordId() {
        return recordId;
    }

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
    public SharingRecordInterface getAttachment() {
        return attachment;
    }

    public void setAttachment(SharingRecordInterface attachment) {
        this.attachment = attachment;
        notifyPropertyChanged(7);
    }

    /**
     * Wireless sharing needs both a non-empty record id and a non-empty type name; for example, id
     * "12" with an empty type gives false.
     */
    @Bindable({"recordId", "recordTypeName"})
    public boolean getWirelessAvailable() {
        return !TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(recordTypeName);
    }

    /**
     * QR sharing needs only a non-empty record id.
     */
    @Bindable("recordId")
    public boolean getQrAvailable() {
        return !TextUtils.isEmpty(recordId);
    }

    @Bindable("attachment")
    public boolean getViaChatAvailable() {

        // Chat is offered only when the attachment is an UpdateResultModel or a
        // RecordResult3Model; a null attachment gives false.
        return attachment instanceof UpdateResultModel
                || attachment instanceof RecordResult3Model;
    }

    @Bindable("attachment")
    public boolean getViaEmailAvailable() {
        // Uses the same attachment-type rule as chat, so the two options always appear together.
        return attachment instanceof UpdateResultModel
                || attachment instanceof RecordResult3Model;
    }

    /**
     * Copies id, type and status onto a new WirelessSharingData around the same attachment, then
     * marks it as check-in type 1.
     */
    public WirelessSharingData toWirelessSharingData() {

        WirelessSharingData wirelessSharingData = new WirelessSharingData(attachment);
        wirelessSharingData.setRecordId(recordId);
        wirelessSharingData.setRecordTypeName(recordTypeName);
        wirelessSharingData.setStatus(status);
        wirelessSharingData.setCheckInType(1);

        return wirelessSharingData;
    }

    /**
     * Check-in type 2 replaces the default of 1 that QRSharingData's constructor sets, which
     * distinguishes QR sharing from wireless.
     */
    public QRSharingData toQrSharingData() {

        QRSharingData qrSharingData = new QRSharingData(attachment);
        qrSharingData.setRecordId(recordId);
        qrSharingData.setRecordTypeName(recordTypeName);
        qrSharingData.setStatus(status);
        qrSharingData.setCheckInType(2);

        return qrSharingData;
    }

}
