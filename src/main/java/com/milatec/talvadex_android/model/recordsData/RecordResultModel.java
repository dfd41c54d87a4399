/*
 * Shared base for the per-type record models in this package: the observation, procedure, vaccine
 * and visit models extend it. It holds the id, status, new and faved flags, record type, index,
 * title and creation date, all bound by Jackson with unknown keys ignored. getDescription returns
 * an empty string here, and a subclass that can build a summary overrides it, as RecordVisitsModel
 * does.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordResultModel implements Serializable {
	/**
	 * Type names for this model family; several share a constant name with RecordResult3Model but
	 * not its value, as RECORD_TYPE_DOCUMENTS and RECORD_TYPE_SOCIAL_HISTORY show.
	 */
	public static final String RECORD_TYPE_ALLERGIES = "Allergies";
	public static final String RECORD_TYPE_VACCINES = "Vaccines";
	public static final String RECORD_TYPE_MEDICATIONS = "Medications";
	public static final String RECORD_TYPE_ISSUES = "Issues";
	public static final String RECORD_TYPE_CARE_PLANS = "CarePlans";
	public static final String RECORD_TYPE_DOCUMENTS = "Documents";
	public static final String RECORD_TYPE_VISITS = "Visits";
	public static final String RECORD_TYPE_LABS = "Labs";
	public static final String RECORD_TYPE_FUNCTIONAL = "Functional";
	public static final String RECORD_TYPE_SOCIAL_HISTORY = "SocialHistory";
	public static final String RECORD_TYPE_VITAL_SIGNS = "VitalSigns";
	public static final String RECORD_TYPE_PROCEDURES = "Procedures";
	public static final String RECORD_TYPE_FAVED = "Faved";
	public static final String RECORD_TYPE_ALL = "All";
	public static final String RECORD_TYPE_RECORDS_BY_UPDATE = "New Records";
	public static final String RECORD_TYPE_VACCINES_MICHIGAN = "RECORD_TYPE_VACCINES_MICHIGAN";

	@JsonProperty("$id")
	private String mId;

	@JsonProperty("Status")
	private String mStatus;

	@JsonProperty("IsNew")
	private boolean mIsNew;

	@JsonProperty("IsFaved")
	private boolean mIsFaved;

	@JsonProperty("BlueButtonDataId")
	private String mBlueButtonDataId;

	/**
	 * Holds the type name as a plain string, for matching against the constants above.
	 */
	@JsonProperty("RecordType")
	private String mRecordType;

	/**
	 * Kept as the string that arrives in the JSON; nothing here parses it as a number.
	 */
	@JsonProperty("RecordIndex")
	private String mRecordIndex;

	@JsonProperty("Title")
	private String mTitle;

	/**
	 * Uses the same pattern as the subclasses' Date fields: there is no zone in the pattern, so
	 * the mapper's default time zone applies.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty("DateCreated")
	private Date mDateCreated;

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String mStatus) {
		this.mStatus = mStatus;
	}

	public Date getDateCreated() {
		return mDateCreated;
	}

	public void setDateCreated(Date mDateCreated) {
		this.mDateCreated = mDateCreated;
	}

	public String getId() {
		return mId;
	}

	public void setId(String mId) {
		this.mId = mId;
	}

	public String getBlueButtonDataId() {
		return mBlueButtonDataId;
	}

	public void setBlueButtonDataId(String mBlueButtonDataId) {
		this.mBlueButtonDataId = mBlueButtonDataId;
	}

	public String getRecordType() {
		return mRecordType;
	}

	public void setRecordType(String mRecordType) {
		this.mRecordType = mRecordType;
	}

	public String getRecordIndex() {
		return mRecordIndex;
	}

	public void setRecordIndex(String mRecordIndex) {
		this.mRecordIndex = mRecordIndex;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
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

	/**
	 * The base implementation yields "", so callers can use the result without a null check;
	 * subclasses override it to return a summary.
	 */
	public String getDescription() {
		return "";
	}
}
