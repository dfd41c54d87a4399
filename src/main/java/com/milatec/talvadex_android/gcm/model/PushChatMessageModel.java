/*
 * Jackson binding for a group chat push payload, holding the user, group chat and message ids as
 * longs alongside the "Type" key from the base model. Unknown JSON keys are skipped instead of
 * failing deserialization, so the payload can carry extra fields. An id that is absent from the
 * JSON stays at zero, so callers cannot tell a missing id from one whose value is zero.
 */
package com.milatec.talvadex_android.gcm.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushChatMessageModel extends BasePushModel {
    /**
     * The JSON key is spelled "MilatecUserId", which differs from the field name; keep the
     * annotation if the field is renamed.
     */
    @JsonProperty("MilatecUserId")
    private long mPersonInformUserId;
    @JsonProperty("GroupChatId")
    private long mGroupChatId;
    @JsonProperty("GroupChatMessageId")
    private long mGroupChatMessageId;

    public long getPersonInformUserId() {
        return mPersonInformUserId;
    }

    public void setPersonInformUserId(long personInformUserId) {
        mPersonInformUserId = personInformUserId;
    }

    public long getGroupChatId() {
        return mGroupChatId;
    }

    public void setGroupChatId(long groupChatId) {
        mGroupChatId = groupChatId;
    }

    public long getGroupChatMessageId() {
        return mGroupChatMessageId;
    }

    public void setGroupChatMessageId(long groupChatMessageId) {
        mGroupChatMessageId = groupChatMessageId;
    }
}
