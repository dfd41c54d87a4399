/*
 * Describes a product by id, coded name and translation, bound by Jackson from the annotated keys;
 * RecordVaccinesModel nests it under its Product key.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordProductModel implements Serializable {

	@JsonProperty("$id")
	private String mId;

	@JsonProperty("Translation")
	private RecordSimpleData mTranslation;

	@JsonProperty("Name")
	private RecordSimpleData mName;

	/**
	 * mId starts as an empty string, so getId returns "" rather than null when the payload has no
	 * "$id" key.
	 */
	public RecordProductModel() {
		mId = "";
	}

	public RecordSimpleData getTranslation() {
		return mTranslation;
	}

	public void setTranslation(RecordSimpleData translation) {
		this.mTranslation = translation;
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public RecordSimpleData getName() {
		return mName;
	}

	public void setName(RecordSimpleData name) {
		this.mName = name;
	}

}
