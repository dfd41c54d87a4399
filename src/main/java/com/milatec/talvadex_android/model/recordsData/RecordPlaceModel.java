/*
 * Holds the postal part of an address (country, state and zip) plus a place id, bound by Jackson
 * from keys of the same names with unknown keys skipped. Setters let code build or adjust a place
 * after parsing.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordPlaceModel implements Serializable {
	/**
	 * Read from the "$id" key but exposed by no accessor, so only deserialization sets it.
	 */
	@JsonProperty(value = "$id")
	private String mId;
	@JsonProperty("Country")
	private String mCountry;
	@JsonProperty("CcdaPlaceId")
	private String mCcdaPlaceId;
	@JsonProperty("State")
	private String mState;
	@JsonProperty("Zip")
	private String mZip;

	public String getCountry() {
		return mCountry;
	}

	public void setCountry(String mCountry) {
		this.mCountry = mCountry;
	}

	public String getCcdaPlaceId() {
		return mCcdaPlaceId;
	}

	public void setCcdaPlaceId(String mCcdaPlaceId) {
		this.mCcdaPlaceId = mCcdaPlaceId;
	}

	public String getState() {
		return mState;
	}

	public void setState(String mState) {
		this.mState = mState;
	}

	public String getZip() {
		return mZip;
	}

	public void setZip(String mZip) {
		this.mZip = mZip;
	}
}
