/*
 * Holds one hospital entry that Jackson reads through the annotated private fields, with plain
 * getters and setters for the app. Unknown keys are skipped, so extra server fields do not break
 * deserialization.
 */
package com.milatec.talvadex_android.model.hospitals;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HospitalItem implements Serializable {

    /**
     * Either the key Connected or its alias IsConnected fills this on read, and writing uses
     * Connected. A missing key leaves the primitive at false.
     */
    @JsonAlias("IsConnected")
    @JsonProperty("Connected")
    private boolean mConnected;

    /**
     * Boxed Integer, so an absent or null Id stays null, unlike the boolean above; unboxing it
     * into an int would then throw.
     */
    @JsonProperty("Id")
    private Integer mId;

    @JsonProperty("OneUpProviderId")
    private Integer mOneUpProviderId;

    @JsonProperty("Name")
    private String mName;

    @JsonProperty("Logo")
    private String mLogo;

    @JsonProperty("ResourceUrl")
    private String mResourceUrl;

    public boolean getConnected() {
        return mConnected;
    }

    public void setConnected(boolean mConnected) {
        this.mConnected = mConnected;
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer mId) {
        this.mId = mId;
    }

    public Integer getOneUpProviderId() {
        return mOneUpProviderId;
    }

    public void setOneUpProviderId(Integer mOneUpProviderId) {
        this.mOneUpProviderId = mOneUpProviderId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getResourceUrl() {
        return mResourceUrl;
    }

    public void setResourceUrl(String mResourceUrl) {
        this.mResourceUrl = mResourceUrl;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        this.mLogo = logo;
    }
}
