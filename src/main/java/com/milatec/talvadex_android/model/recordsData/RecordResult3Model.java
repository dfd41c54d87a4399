/*
 * Represents one record in a listing as parsed by Jackson, and also carries the state needed to
 * show it as a grouped row and to share it. Server keys fill the annotated fields, while the
 * @JsonIgnore fields xmlType, groupKey and chatAttachment hold client-side state that is never
 * read from or written to JSON. Helpers derive a display date, a resource id and a file name from
 * whichever fields are present. compareTo orders records by creation date, and toRecordMenu turns
 * a record into a ShareRecordMenu.
 */
package com.milatec.talvadex_android.model.recordsData;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.helpers.StringUtils;
import com.milatec.talvadex_android.model.ShareRecordMenu;
import com.milatec.talvadex_android.model.callback.SharingRecordInterface;
import com.milatec.talvadex_android.model.chat.ChatAttachment;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordResult3Model implements Serializable, Comparable<RecordResult3Model>, SharingRecordInterface {
	public static final String RECORD_TYPE_ALLERGIES = "Allergies";

	public static final String RECORD_TYPE_IMMUNIZATIONS = "Immunizations";
	public static final String RECORD_TYPE_ENCOUNTERS = "Encounters";

	public static final String RECORD_TYPE_MEDICATIONS = "Medications";
	public static final String RECORD_TYPE_FUNCTIONAL_STATUS = "FunctionalStatus";

	public static final String RECORD_TYPE_VITAL_SIGNS = "VitalSigns";
	public static final String RECORD_TYPE_HISTORY = "History";

	public static final String RECORD_TYPE_LABS = "Labs";
	public static final String RECORD_TYPE_PROBLEMS = "Problems";

	public static final String RECORD_TYPE_PROCEDURES = "Procedures";
	public static final String RECORD_TYPE_DEMOGRAPHICS = "Demographics";

	/**
	 * RECORD_TYPE_MEDICAL_DEVICES and RECORD_TYPE_MEDICAL_EQUIPMENT hold the same string, so no
	 * comparison by value can tell them apart.
	 */
	public static final String RECORD_TYPE_MEDICAL_DEVICES = "MedicalEquipment";
	public static final String RECORD_TYPE_MEDICAL_EQUIPMENT = "MedicalEquipment";
	public static final String RECORD_TYPE_GOAL_RECORDS = "Goals";
	public static final String RECORD_TYPE_CLAIMS = "Claims";

	/**
	 * Some type constants join several server type names with commas instead of naming one;
	 * RECORD_TYPE_GOALS and RECORD_TYPE_OTHER carry the identical list.
	 */
	public static final String RECORD_TYPE_DOCUMENTS = "InsuranceProvider,AdvanceDirectives";
	public static final String RECORD_TYPE_FAVED = "Faved";
	public static final String RECORD_TYPE_GOALS = "ReasonForReferral,FunctionalStatus";

	public static final String RECORD_TYPE_OTHER = "ReasonForReferral,FunctionalStatus";
	public static final String RECORD_TYPE_SOCIAL_HISTORY = "History,FamilyHistory";

	public static final String RECORD_TYPE_VACCINES_MICHIGAN = "RECORD_TYPE_VACCINES_MICHIGAN";


	public static final String RECORD_TYPE_REASON_FOR_REFERRAL = "ReasonForReferral";
	public static final String RECORD_TYPE_CARE_PLAN = "CarePlan";

	public static final String RECORD_TYPE_RECORDS_BY_UPDATE = "New Records";
	public static final String RECORD_TYPE_HIPPA_RELEASE = "HippaRelease";
	public static final String RECORD_TYPE_CCDA = "0";
	public static final String RECORD_TYPE_PDF = "1";
	public static final String RECORD_TYPE_UPLOADED_PDF = "2";

	/**
	 * Values for xmlType: a row is either a group row (0) or an item row (1).
	 */
	public static final int XML_VIEW_TYPE_GROUP = 0;
	public static final int XML_VIEW_TYPE_ITEM = 1;
	/**
	 * Defaults to XML_VIEW_TYPE_ITEM, so every parsed record is an item row until code sets it to
	 * the group value.
	 */
	@JsonIgnore
	private int xmlType = 1;
	/**
	 * Key of the group this row belongs to; client code sets it, and it is not part of the JSON.
	 */
	@JsonIgnore
	private String groupKey;
	@JsonIgnore
	private ChatAttachment chatAttachment;

	/**
	 * Copied onto the ShareRecordMenu by toRecordMenu.
	 */
	@JsonProperty("RecordId")
	private String recordId;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	@JsonProperty("Type")
	private String mType;

	@JsonProperty("RecordDate")
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
	private Date mRecordDate;

	@JsonProperty("DateCreated")
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
	private Date mDateCreated;

	public Date getDateCreated() {
		return mDateCreated;
	}

	public void setDateCreated(Date mDateCreated) {
		this.mDateCreated = mDateCreated;
	}

	@JsonProperty("BlueButtonDataId")
	private String mBlueButtonDataId;

	@JsonProperty("TemplateId")
	private String mTemplateId;

	@JsonProperty("Title")
	private String mTitle;

	@JsonProperty("IsNew")
	private boolean mIsNew;

	/**
	 * Read from "IsFavorite", whereas RecordResultModel reads its faved flag from "IsFaved".
	 */
	@JsonProperty("IsFavorite")
	private boolean mIsFaved;

	@JsonProperty("FhirResourceId")
	private String mFhirResourceId;

	@JsonProperty("ProviderName")
	private String mProviderName;

	@JsonProperty("Value")
	private String mValue;

	@JsonProperty("Message")
	private String mMessage;

	@JsonProperty("Provider")
	private String mProvider;

	@JsonProperty("IsUntrusted")
	private boolean mIsUntrusted;

	@JsonProperty("FileName")
	private String mFileName;

	@JsonProperty("Sender")
	private String mSender;

	public Date getRecordDate() {
		return mRecordDate;
	}

	public void setRecordDate(Date mRecordDate) {
		this.mRecordDate = mRecordDate;
	}

	@JsonIgnore
	public Date getRealDate() {
		return mRecordDate != null ? mRecordDate : mDateCreated;
	}

	/**
	 * BlueButtonDataId wins over FhirResourceId when both are set; with neither set, the result is
	 * null.
	 */
	@JsonIgnore
	public String getRealResourceId() {
		if(mBlueButtonDataId != null) {
			return mBlueButtonDataId;
		}
		if(mFhirResourceId != null) {
			return mFhirResourceId;
		}
		return null;
	}

	public String getBlueButtonDataId() {
		return mBlueButtonDataId;
	}

	public void setBlueButtonDataId(String mBlueButtonDataId) {
		this.mBlueButtonDataId = mBlueButtonDataId;
	}

	public String getFhirResourceId() {
		return mFhirResourceId;
	}

	public void setFhirResourceId(String mFhirResourceId) {
		this.mFhirResourceId = mFhirResourceId;
	}

	public String getType() {
		return mType;
	}

	/**
	 * Writes mType, the field that getType reads back, despite the different name.
	 */
	public void setRecordType(String mType) {
		this.mType = mType;
	}

	public String getTemplateId() {
		return mTemplateId;
	}

	public void setTemplateId(String templateId) {
		this.mTemplateId = templateId;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public boolean getIsNew() {
		return mIsNew;
	}

	public void setIsNew(boolean isNew) {
	    mIsNew = isNew;
	}

	public boolean getIsFaved() {
		return mIsFaved;
	}

	public void setIsFaved(boolean isFaved) {
		mIsFaved = isFaved;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		this.mValue = value;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public String getProviderName() {
		return mProviderName;
	}

	public void setProviderName(String mProviderName) {
		this.mProviderName = mProviderName;
	}

	public String getmProvider() {
		return mProvider;
	}

	public void setmProvider(String mProvider) {
		this.mProvider = mProvider;
	}

	public boolean ismIsUntrusted() {
		return mIsUntrusted;
	}

	public void setmIsUntrusted(boolean mIsUntrusted) {
		this.mIsUntrusted = mIsUntrusted;
	}

	public String getmFileName() {
		return mFileName;
	}

	public void setmFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	/**
	 * mSender has no setter, so only Jackson fills it, from "Sender".
	 */
	public String getmSender() {
		return mSender;
	}

	@JsonIgnore
	public int getXmlType() {
		return xmlType;
	}

	@JsonIgnore
	public void setXmlType(int xmlType) {
		this.xmlType = xmlType;
	}

	@JsonIgnore
	public String getGroupKey() {
		return groupKey;
	}

	@JsonIgnore
	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	@JsonIgnore
	public ChatAttachment getChatAttachment() {
		return chatAttachment;
	}

	@JsonIgnore
	public void setChatAttachment(ChatAttachment chatAttachment) {
		this.chatAttachment = chatAttachment;
	}

	/**
	 * Orders by DateCreated alone, earliest first, and ignores RecordDate. A record with no
	 * DateCreated makes this throw NullPointerException, so a sorted list must hold only records
	 * that have one.
	 */
	@Override
	public int compareTo(RecordResult3Model another) {
		return this.mDateCreated.compareTo(another.mDateCreated);
	}

	/**
	 * Tries Value first, then ProviderName. The first non-empty one is cut to totalLength and
	 * trimmed by the app's StringUtils helpers, and then extension is appended. When both are
	 * empty, it returns the current epoch milliseconds as a string without the extension, so
	 * callers cannot count on the suffix being present.
	 */
	@JsonIgnore
	public String getShortFileName(int totalLength, String extension) {
		if(!TextUtils.isEmpty(getValue())){
			return StringUtils.trim(StringUtils.truncate(getValue(), totalLength)) + extension;
		}
		if (!TextUtils.isEmpty(getProviderName())) {
			return StringUtils.trim(StringUtils.truncate(getProviderName(), totalLength)) + extension;
		}
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * Passes this record to the ShareRecordMenu constructor, then copies its record id and type
	 * name onto the menu entry.
	 */
	@JsonIgnore
	public ShareRecordMenu toRecordMenu(){
		ShareRecordMenu dto = new ShareRecordMenu(this);
		dto.setRecordId(this.recordId);
		dto.setRecordTypeName(mType);
		return dto;
	}
}
