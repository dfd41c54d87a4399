/*
 * Describes one observation entry on top of the shared record fields of RecordResultModel: free
 * text, a coded name, a value, a status code and a date range. It has only getters, so Jackson
 * fills every field from the annotated keys, and ignoreUnknown lets payloads with extra keys still
 * parse.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordObservationModel extends RecordResultModel implements Serializable {
	@JsonProperty("Text")
	private String mText;

	@JsonProperty("Code")
	private RecordSimpleData mCode;

	@JsonProperty("Value")
	private RecordSimpleData mValue;

	@JsonProperty("StatusCode")
	private String mStatusCode;

	@JsonProperty("Range")
	private RecordDateRange mRange;

	public String getText() {
		return mText;
	}

	public RecordSimpleData getCode() {
		return mCode;
	}

	public RecordSimpleData getValue() {
		return mValue;
	}

	public String getStatusCode() {
		return mStatusCode;
	}

	public RecordDateRange getRange() {
		return mRange;
	}
}
