/*
 * Holds one location check-in record as exchanged in JSON, mapping each PascalCase JSON key onto a
 * field and ignoring keys it does not know. Beyond plain accessors it adds two derived views: a
 * display string for the check-in date, and a WirelessSharingData built from the record's sharing
 * fields. Because it implements SharingRecordInterface, the record itself can serve as the
 * attachment of that sharing data. No state is shared between instances, and no call order is
 * required.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.callback.SharingRecordInterface;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Unknown JSON keys are skipped rather than failing deserialization, so the server can add fields
 * without breaking older clients.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationBroadcastModel implements Serializable, SharingRecordInterface {

    @JsonProperty("Id")
    private String id;
    @JsonProperty("Address")
    private String address;
    /**
     * Kept alongside the string form of the duration; the two are independent fields and nothing
     * here derives one from the other.
     */
    @JsonProperty("BroadcastDurationTicks")
    private Long broadcastDurationTicks;
    @JsonProperty("BroadcastDuration")
    private String broadcastDuration;
    /**
     * The pattern has no zone offset and no fractional seconds, so dates are written without them
     * and are interpreted in Jackson's configured time zone.
     */
    @JsonProperty("CheckInDate")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    private Date checkInDate;
    @JsonProperty("Latitude")
    private Double latitude;
    @JsonProperty("Longitude")
    private Double longitude;
    @JsonProperty("Note")
    private String note;
    @JsonProperty("What3Words")
    private String what3Words;
    @JsonProperty("PersonAlias")
    private String personAlias;
    @JsonProperty("PersonColor")
    private String personColor;
    @JsonProperty("IsBoardCasting")
    private Boolean isBoardCasting;
    @JsonProperty("Geohash")
    private String geoHash;
    @JsonProperty("Status")
    private String status;
    /**
     * This list is filled from the JSON key "Attachements", spelled exactly as in the annotation,
     * so renaming the key string changes which payload field is bound.
     */
    @JsonProperty("Attachements")
    private List<BroadcastAttachmentModel> attachments;
    @JsonProperty("Source")
    private String source;
    @JsonProperty("CheckInType")
    private Integer checkInType;
    @JsonProperty("RecordId")
    private String recordId;
    @JsonProperty("RecordTypeName")
    private String recordTypeName;
    @JsonProperty("SharingType")
    private String sharingType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getBroadcastDurationTicks() {
        return broadcastDurationTicks;
    }

    public void setBroadcastDurationTicks(Long broadcastDurationTicks) {
        this.broadcastDurationTicks = broadcastDurationTicks;
    }

    public String getBroadcastDuration() {
        return broadcastDuration;
    }

    public void setBroadcastDuration(String broadcastDuration) {
        this.broadcastDuration = broadcastDuration;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    @JsonIgnore
    public String getCheckInDateStr() {
        return Utils.getFormattedDate_MonthDayYear(checkInDate);
    }

    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPersonAlias() {
        return personAlias;
    }

    public void setPersonAlias(String personAlias) {
        this.personAlias = personAlias;
    }

    public String getWhat3Words() {
        return what3Words;
    }

    public void setWhat3Words(String what3Words) {
        this.what3Words = what3Words;
    }

    public String getPersonColor() {
        return personColor;
    }

    public void setPersonColor(String personColor) {
        this.personColor = personColor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getBoardCasting() {
        return isBoardCasting;
    }

    public void setBoardCasting(Boolean boardCasting) {
        isBoardCasting = boardCasting;
    }

    public String getGeoHash() {
        return geoHash;
    }

    public void setGeoHash(String geoHash) {
        this.geoHash = geoHash;
    }

    public List<BroadcastAttachmentModel> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<BroadcastAttachmentModel> attachments) {
        this.attachments = attachments;
    }

    /**
     * Returns an empty string in place of null, so callers can use the result without a null
     * check; serialization goes through this getter too.
     */
    public String getSource() {
        return source == null ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getCheckInType() {
        return checkInType;
    }

    public void setCheckInType(Integer checkInType) {
        this.checkInType = checkInType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordTypeName() {
        return recordTypeName;
    }

    public void setRecordTypeName(String recordTypeName) {
        this.recordTypeName = recordTypeName;
    }

    public String getSharingType() {
        return sharingType;
    }

    public void setSharingType(String sharingType) {
        this.sharingType = sharingType;
    }

    /**
     * Wraps this record as the attachment and copies the record id, type name, sharing type and
     * status across. The person alias becomes the user's full name. The check-in type is not
     * copied from this record.
     */
    @JsonIgnore
    public WirelessSharingData toWirelessSharingData() {
        WirelessSharingData wirelessSharingData = new WirelessSharingData(this);
        wirelessSharingData.setRecordId(recordId);
        wirelessSharingData.setRecordTypeName(recordTypeName);
        wirelessSharingData.setSharingType(sharingType);
        wirelessSharingData.setUserFullName(personAlias);
        wirelessSharingData.setStatus(status);
        return wirelessSharingData;
    }

}
