/*
 * Describes one vaccination: instructions, the date given, the product, an education type and a
 * route, next to the shared fields of RecordResultModel. Jackson fills it from the annotated keys
 * and skips unknown ones.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordVaccinesModel extends RecordResultModel implements Serializable {

	@JsonProperty("Instructions")
	private String mInstructions;

	/**
	 * Read with the same zone-less pattern as the other record dates.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
	@JsonProperty("Date")
	private Date mDate;

	/**
	 * Nested product object; its id reads as "" when the payload omits "$id", because
	 * RecordProductModel sets that default.
	 */
	@JsonProperty("Product")
	private RecordProductModel mProduct;

	@JsonProperty("EducationType")
	private RecordSimpleData mEducationType;

	@JsonProperty("Route")
	private RecordSimpleData mRoute;

	public RecordSimpleData getEducationType() {
		return mEducationType;
	}

	public void setEducationType(RecordSimpleData educationType) {
		this.mEducationType = educationType;
	}

	public Date getDate() {
		return mDate;
	}

	public void setDate(Date date) {
		this.mDate = date;
	}

	public RecordProductModel getProduct() {
		return mProduct;
	}

	public void setProduct(RecordProductModel product) {
		this.mProduct = product;
	}

	public RecordSimpleData getRoute() {
		return mRoute;
	}

	public void setRoute(RecordSimpleData route) {
		this.mRoute = route;
	}

	public String getInstructions() {
		return mInstructions;
	}

	public void setInstructions(String instructions) {
		this.mInstructions = instructions;
	}
}
