/*
 * Extends the shared-with user list with an expiry date and a list of record types to share. As in
 * the parent, the getters and setters are @JsonIgnore, so JSON goes through the annotated fields.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PostSharedRecord extends PostSharedDoctorsRecord {

    @JsonProperty("ExpiryDate")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ", shape = JsonFormat.Shape.STRING)
    private Date mExpiryDate;
    /**
     * Record types to include in the share, sent under "Types".
     */
    @JsonProperty("Types")
    private List<String> mTypes;

    @JsonIgnore
    public Date getExpiryDate() {
        return mExpiryDate;
    }

    @JsonIgnore
    public void setExpiryDate(Date expiryDate) {
        mExpiryDate = expiryDate;
    }

    @JsonIgnore
    public List<String> getTypes() {
        return mTypes;
    }

    @JsonIgnore
    public void setTypes(List<String> types) {
        mTypes = types;
    }
}
