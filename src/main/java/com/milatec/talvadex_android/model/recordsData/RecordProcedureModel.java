/*
 * Describes one procedure: when it happened, its coded name, who performed it, a device and a
 * specimen, alongside the shared fields inherited from RecordResultModel. Jackson fills it from
 * the annotated keys and ignores unknown ones.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordProcedureModel extends RecordResultModel implements Serializable {

	/**
	 * The pattern has no zone and no fraction of a second, so the string is read in the mapper's
	 * default time zone, which Jackson sets to UTC unless it is configured otherwise.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty("Date")
	private Date mDate;

	@JsonProperty("Name")
	private RecordSimpleData mName;

	/**
	 * Bound to RecordLocationModel here, while RecordVisitsModel maps its own Performer key to
	 * RecordSimpleData.
	 */
	@JsonProperty("Performer")
	private RecordLocationModel mPerformer;

	@JsonProperty("Device")
	private RecordSimpleData mDevice;

	@JsonProperty("Specimen")
	private String mSpecimen;

	public RecordSimpleData getDevice() {
		return mDevice;
	}

	public void setDevice(RecordSimpleData device) {
		mDevice = device;
	}

	public Date getDate() {
		return mDate;
	}

	public void setDate(Date date) {
		this.mDate = date;
	}

	public RecordSimpleData getName() {
		return mName;
	}

	public void setName(RecordSimpleData name) {
		this.mName = name;
	}

	public String getSpecimen() {
		return mSpecimen;
	}

	public void setSpecimen(String specimen) {
		this.mSpecimen = specimen;
	}

	public RecordLocationModel getPerformer() {
		return mPerformer;
	}

	public void setPerformer(RecordLocationModel performer) {
		this.mPerformer = performer;
	}
}
