/*
 * Request body carrying the list of user ids a record is shared with. Its accessors are
 * @JsonIgnore while the field carries @JsonProperty, so Jackson reads and writes the field
 * directly.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PostSharedDoctorsRecord implements Serializable {

    /**
     * Sent as "MilatecUserIds"; a null list is serialized as JSON null.
     */
    @JsonProperty("MilatecUserIds")
    private List<Integer> mMilatecUserIds;

    @JsonIgnore
    public List<Integer> getMilatecUserIds() {
        return mMilatecUserIds;
    }

    @JsonIgnore
    public void setMilatecUserIds(List<Integer> milatecUserIds) {
        mMilatecUserIds = milatecUserIds;
    }

}
