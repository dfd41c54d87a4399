/*
 * Holds a meeting's topic, agenda, number and password as strings. Jackson binds them from
 * PascalCase keys, and callers can also set each one through a plain setter; the class is
 * Serializable.
 */
package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * ignoreUnknown lets the payload carry extra keys without failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZoomAttachment implements Serializable {
    @JsonProperty("Topic")
    private String mTopic;
    @JsonProperty("Agenda")
    private String mAgenda;
    /**
     * Kept as a string, so the number is stored as text exactly as received, with no numeric
     * parsing or range limit.
     */
    @JsonProperty("MeetingNumber")
    private String mMeetingNumber;
    @JsonProperty("MeetingPassword")
    private String mMeetingPassword;

    public String getTopic() {
        return mTopic;
    }

    public void setTopic(String mTopic) {
        this.mTopic = mTopic;
    }

    public String getAgenda() {
        return mAgenda;
    }

    public void setAgenda(String mAgenda) {
        this.mAgenda = mAgenda;
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public void setMeetingNumber(String mMeetingNumber) {
        this.mMeetingNumber = mMeetingNumber;
    }

    public String getMeetingPassword() {
        return mMeetingPassword;
    }

    public void setMeetingPassword(String mMeetingPassword) {
        this.mMeetingPassword = mMeetingPassword;
    }
}
