/*
 * Holds one entry read from JSON, with server fields bound by key, client-only flags, and two
 * attached result models that JSON never touches. getJson turns the file name, ids and PDF flag
 * into a JSONObject, and clone makes a partial copy of the server fields and flags.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.helpers.StringUtils;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Unknown JSON keys are skipped, so extra server fields don't break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CcdaModel implements Serializable{
    @JsonProperty("BlueButtonDataId")
    private Integer blueButtonDataId;

    /**
     * The pattern has no zone, so the mapper's time zone decides which instant the text becomes.
     */
    @JsonProperty("DateCreated")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    private Date dateCreated;

    @JsonProperty("Provider")
    private String provider;

    @JsonProperty("IsUntrusted")
    private boolean isUntrusted;

    @JsonProperty("URL")
    private String URL;

    @JsonProperty("FileName")
    private String fileName;

    /**
     * Has no JSON key of its own. It is set through setIsPdf or setPdf, which do the same thing,
     * and getJson sends it as AsPdf only when it is true.
     */
    private boolean isPdf;

    @JsonProperty("IsHidden")
    private boolean isHidden;

    /**
     * Ignored by Jackson in both directions and not copied by clone.
     */
    @JsonIgnore
    private UpdateResultModel updateModel;

    /**
     * Likewise in memory only, and dropped by clone.
     */
    @JsonIgnore
    private RecordResult3Model result3Model;

    @JsonProperty("Type")
    private Integer type;

    @JsonProperty("TypeText")
    private String typeText;

    @JsonProperty("RecordId")
    private String recordId;

    public boolean isPdf() {
        return isPdf;
    }

    public void setIsPdf(boolean isPdf) {
        this.isPdf = isPdf;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public CcdaModel(){}

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Integer getBlueButtonDataId() {
        return blueButtonDataId;
    }

    public void setBlueButtonDataId(Integer blueButtonDataId) {
        this.blueButtonDataId = blueButtonDataId;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setUntrusted(boolean untrusted) {
        isUntrusted = untrusted;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public String getProvider() {
        return provider;
    }

    public boolean isUntrusted() {
        return isUntrusted;
    }

    /**
     * Builds Name from fileName via the helper's truncate to 30 and then trim, always adding .pdf
     * even when isPdf is false. Ids go in only when non-null, so a missing id is left out rather
     * than sent as null. A JSONException is logged and yields null, so callers must check the
     * result.
     */
    public JSONObject getJson(){
        try {
            JSONObject object = new JSONObject();
            object.put("Name", StringUtils.trim(StringUtils.truncate(fileName,30))+".pdf");
            if (blueButtonDataId != null){
                object.put("BlueButtonDataId", blueButtonDataId);
            }
            if (recordId != null){
                object.put("RecordId", recordId);
            }
            // AsPdf is omitted, not set to false, when isPdf is false.
            if(isPdf)
                object.put("AsPdf",true);
            return object;
        } catch (Exception ex){
            Timber.e(ex);
        }
        return null;
    }

    /**
     * Copies the date, ids, provider, flags and type, but not fileName, URL, typeText or the two
     * attached models, so getJson on the copy builds Name from a null fileName. The Date is the
     * same object, not a copy, so mutating it affects both models.
     */
    @Override
    public CcdaModel clone() {
        CcdaModel model = new CcdaModel();
        model.setDateCreated(this.getDateCreated());
        model.setBlueButtonDataId(this.getBlueButtonDataId());
        model.setProvider(this.getProvider());
        model.setIsPdf(isPdf);
        model.setUntrusted(isUntrusted);
        model.setHidden(isHidden);
        model.setType(this.getType());
        model.setRecordId(this.getRecordId());
        return model;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getURL() {
        return URL;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setPdf(boolean pdf) {
        isPdf = pdf;
    }

    public UpdateResultModel getUpdateModel() {
        return updateModel;
    }

    public void setUpdateModel(UpdateResultModel updateModel) {
        this.updateModel = updateModel;
    }

    public RecordResult3Model getResult3Model() {
        return result3Model;
    }

    public void setResult3Model(RecordResult3Model result3Model) {
        this.result3Model = result3Model;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
