/*
 * Summarizes one provider: its name, a thumbnail and a record count, read by Jackson from keys of
 * the same names with unknown keys ignored.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordProviderModel implements Serializable {
	@JsonProperty("Provider")
	private String Provider;
	@JsonProperty("Thumbnail")
	private String Thumbnail;
	/**
	 * Stays 0 when the payload has no Records key.
	 */
	@JsonProperty("Records")
	private int Records = 0;

	public int getRecords() {
		return Records;
	}

	public void setRecords(int records) {
		Records = records;
	}

	/**
	 * A missing or null thumbnail comes back as "", so callers need no null check.
	 */
	public String getThumbnail() {
		return Thumbnail == null ? "" : Thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		Thumbnail = thumbnail;
	}

	public String getProvider() {
		return Provider;
	}

	public void setProvider(String provider) {
		Provider = provider;
	}
}
