package com.milatec.talvadex_android.model;

/**
 * Kinds of update shown in the feed, keyed by the server's "UpdateType" text. The received
 * connection request keeps the server's spelling "Recieved".
 */
public enum UpdateTypeEnum {
    WELCOME("Welcome"),
    CONNECTION_REQUEST_RECEIVED("ConnectionRequestRecieved"),
    CONNECTION_REQUEST_ACCEPTED("ConnectionRequestAccepted"),
    BLUE_BUTTON_RECEIVED("BlueButtonReceived"),
    FHIR("Fhir"),
    OTHER("");

    private final String code;

    UpdateTypeEnum(String code) {
        this.code = code;
    }

    /**
     * Matches the code ignoring case; an unknown or null code gives OTHER.
     */
    public static UpdateTypeEnum getByCode(String code) {
        for (UpdateTypeEnum type : values()) {
            // OTHER is skipped so it never matches; a null code fails every equalsIgnoreCase
            // check, giving OTHER. "connectionrequestrecieved" gives CONNECTION_REQUEST_RECEIVED.
            if (type != OTHER && type.code.equalsIgnoreCase(code)) {
                return type;
            }
        }
        return OTHER;
    }
}
