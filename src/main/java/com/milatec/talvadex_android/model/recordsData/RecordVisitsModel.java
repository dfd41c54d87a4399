/*
 * Describes one visit: name, location, date, finding, translation and performer, on top of the
 * shared fields of RecordResultModel. getDescription builds a two-line summary from the location's
 * place and the translation's name.
 */
package com.milatec.talvadex_android.model.recordsData;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordVisitsModel extends RecordResultModel implements Serializable {

	@JsonProperty("Name")
	private RecordSimpleData mName;

	@JsonProperty("Location")
	private RecordLocationModel mLocation;

	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty("Date")
	private Date mDate;

	@JsonProperty("Finding")
	private RecordSimpleData mFinding;

	@JsonProperty("Translation")
	private RecordSimpleData mTranslation;

	@JsonProperty("Performer")
	private RecordSimpleData mPerformer;

	public RecordSimpleData getName() {
		return mName;
	}

	public void setName(RecordSimpleData name) {
		this.mName = name;
	}

	public RecordLocationModel getLocation() {
		return mLocation;
	}

	public void setLocation(RecordLocationModel location) {
		this.mLocation = location;
	}

	public Date getDate() {
		return mDate;
	}

	public void setDate(Date date) {
		this.mDate = date;
	}

	public RecordSimpleData getFinding() {
		return mFinding;
	}

	public void setFinding(RecordSimpleData finding) {
		this.mFinding = finding;
	}

	public RecordSimpleData getTranslation() {
		return mTranslation;
	}

	public void setTranslation(RecordSimpleData translation) {
		this.mTranslation = translation;
	}

	public RecordSimpleData getPerformer() {
		return mPerformer;
	}

	public void setPerformer(RecordSimpleData performer) {
		this.mPerformer = performer;
	}

	/**
	 * Returns "" unless both location and translation exist and at least one of state, zip,
	 * country and name is non-empty. Otherwise it puts "state zip country" on the first line and
	 * the name on the second: state ST, zip 12345, country CC and name Checkup give "ST 12345
	 * CC\nCheckup".
	 */
	@Override
	public String getDescription() {
		String description = "";

		if(mLocation != null && mTranslation != null) {
			String state = "";
			String zip = "";
			String country = "";
			// A missing address or place leaves all three parts as "". If the place exists but
			// returns null for one part, String.format prints that part as "null".
			if(mLocation.getAddress() != null && mLocation.getAddress().getPlace() != null){
				state = mLocation.getAddress().getPlace().getState();
				zip =  mLocation.getAddress().getPlace().getZip();
				country = mLocation.getAddress().getPlace().getCountry();

			}
			String name = mTranslation.getName();

			if(!TextUtils.isEmpty(state) || !TextUtils.isEmpty(zip) || !TextUtils.isEmpty(country) || !TextUtils.isEmpty(name)) {
				description = String.format("%1$s %2$s %3$s\n%4$s", state, zip, country, mTranslation.getName());
			}
		}
		return description;
	}
}
