/*
 * Turns a push payload Bundle into a type code, a display text and an optional data model.
 * getInstance reads the "Type", "Text" and "Data" strings. The type code then either picks the
 * Jackson model that the JSON in Data is decoded into, or swaps the text for a localized string.
 * hasValidMessage is then checked against the decoded model and the authenticated user held by
 * Application.
 */
package com.milatec.talvadex_android.gcm;

import android.content.Context;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.gcm.model.BasePushModel;
import com.milatec.talvadex_android.gcm.model.PushChatMessageModel;
import com.milatec.talvadex_android.gcm.model.PushDirectMessageModel;

import java.io.IOException;
import java.io.Serializable;

import timber.log.Timber;

public class PushNotification implements Serializable {
    /**
     * Numeric codes compared against the parsed "Type" value; only the ones in getInstance's
     * switch get special handling.
     */
    public static final int PN_NetworkRequestAccepted = 0;
    public static final int PN_NetworkRequestRejected = 2;
    public static final int PN_ConsultRequest = 3;
    public static final int PN_ConsultMessageSend = 4;
    public static final int PN_CCDAReceived = 5;
    public static final int PN_InvitedToChat = 7;
    public static final int PN_InvitedToGroupChat = 8;
    public static final int PN_ChatGroupMemberAdded = 11;
    public static final int PN_NewDirectMessage = 12;
    public static final int PN_ChatMessageSent = 9;
    public static final int PN_ChatGroupMessageSent = 10;
    public static final int PN_DirectProvisioned = 6;
    public static final int PN_CovidCaseAlert = 18;
    public static final int PN_NetworkRequestPending = 1;
    public static final int PN_NewLabResult = 19;

    public static final int InvitedToVideoChat = 16;

    /**
     * Used as the type when the Bundle has no "Type" entry.
     */
    public static final int PN_Unknown = -1;

    private int mType;
    private String mText;
    private BasePushModel mData;

    //region Static

    public static PushNotification getInstance(Context context, Bundle data) {
        Timber.e("PUSH notification received: %s", data.toString());
        PushNotification result = new PushNotification();
        // A non-numeric "Type" makes parseInt throw NumberFormatException, which the IOException
        // handler below does not catch.
        result.setType(Integer.parseInt(data.getString("Type", Integer.toString(PN_Unknown))));
        result.setText(data.getString("Text", ""));
        // An absent "Data" becomes an empty string, which is still passed to Jackson for the types
        // that decode it.
        String pushData = data.getString("Data", "");
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Types not listed here, such as PN_NetworkRequestAccepted, keep the server text and
            // leave data null.
            switch (result.getType()) {
                case PN_NewDirectMessage: {
                    result.setData(mapper.readValue(pushData, PushDirectMessageModel.class));
                    break;
                }
                case PN_CovidCaseAlert: {
                    // For this type and PN_NewLabResult the payload's "Text" is discarded and
                    // replaced with an app string resource; Data is not read.
                    String text = context.getString(R.string.people_near_me_notification_message);
                    result.setText(text);
                    break;
                }
                case PN_NewLabResult: {
                    String text = context.getString(R.string.c19_notification_message);
                    result.setText(text);
                    break;
                }
                // All four types share one chat model, so the data for a video-chat invite decodes
                // exactly like a group chat message.
                case PN_InvitedToGroupChat:
                case InvitedToVideoChat:
                case PN_ChatMessageSent:
                case PN_ChatGroupMessageSent:
                    result.setData(mapper.readValue(pushData, PushChatMessageModel.class));
                    break;
            }
        } catch (IOException e) {
            // Decoding failures are only logged. The result is still returned with its type and
            // text, and with data left null.
            Timber.e(e);
        }
        return result;
    }

    //endregion

    //region Getters&Setters

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public BasePushModel getData() {
        return mData;
    }

    public void setData(BasePushModel data) {
        mData = data;
    }

    //endregion

    public boolean hasValidMessage() {
        // True only when the data was decoded as PushChatMessageModel and its
        // getPersonInformUserId differs from the authenticated user's id. Null data gives false.
        return mData != null
            && mData instanceof PushChatMessageModel
            && ((PushChatMessageModel) mData).getPersonInformUserId() != Application.getInstance().getAuthenticatedUserModel().getUserId();
    }
}
