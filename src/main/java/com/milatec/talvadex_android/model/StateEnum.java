package com.milatec.talvadex_android.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * US states by their two-letter code. NONE comes first and stands for "no state chosen", so a
 * spinner over values() shows it at position 0.
 */
public enum StateEnum {
    /**
     * NONE must stay first. Spinner positions follow declaration order, so inserting or moving an
     * entry shifts every saved position. The list holds the 50 states plus DC.
     */
    NONE("", "Select State"),
    AL("AL", "Alabama"),
    AK("AK", "Alaska"),
    AZ("AZ", "Arizona"),
    AR("AR", "Arkansas"),
    CA("CA", "California"),
    CO("CO", "Colorado"),
    CT("CT", "Connecticut"),
    DE("DE", "Delaware"),
    DC("DC", "District of Columbia"),
    FL("FL", "Florida"),
    GA("GA", "Georgia"),
    HI("HI", "Hawaii"),
    ID("ID", "Idaho"),
    IL("IL", "Illinois"),
    IN("IN", "Indiana"),
    IA("IA", "Iowa"),
    KS("KS", "Kansas"),
    KY("KY", "Kentucky"),
    LA("LA", "Louisiana"),
    ME("ME", "Maine"),
    MD("MD", "Maryland"),
    MA("MA", "Massachusetts"),
    MI("MI", "Michigan"),
    MN("MN", "Minnesota"),
    MS("MS", "Mississippi"),
    MO("MO", "Missouri"),
    MT("MT", "Montana"),
    NE("NE", "Nebraska"),
    NV("NV", "Nevada"),
    NH("NH", "New Hampshire"),
    NJ("NJ", "New Jersey"),
    NM("NM", "New Mexico"),
    NY("NY", "New York"),
    NC("NC", "North Carolina"),
    ND("ND", "North Dakota"),
    OH("OH", "Ohio"),
    OK("OK", "Oklahoma"),
    OR("OR", "Oregon"),
    PA("PA", "Pennsylvania"),
    RI("RI", "Rhode Island"),
    SC("SC", "South Carolina"),
    SD("SD", "South Dakota"),
    TN("TN", "Tennessee"),
    TX("TX", "Texas"),
    UT("UT", "Utah"),
    VT("VT", "Vermont"),
    VA("VA", "Virginia"),
    WA("WA", "Washington"),
    WV("WV", "West Virginia"),
    WI("WI", "Wisconsin"),
    WY("WY", "Wyoming");

    private final String code;
    private final String title;

    StateEnum(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The text shown for the state in lists, for example "CA - California"; NONE shows its prompt.
     */
    public String getName() {
        // CA gives "CA - California"; NONE gives "Select State".
        return this == NONE ? title : code + " - " + title;
    }

    public boolean isEmpty() {
        return this == NONE;
    }

    public boolean isNotEmpty() {
        return this != NONE;
    }

    /**
     * Matches the code ignoring case; a blank or unknown code gives NONE.
     */
    public static StateEnum getByCode(String code) {
        // A null code gives NONE without reaching the loop.
        if (TextUtils.isEmpty(code)) return NONE;
        for (StateEnum state : values()) {
            // Surrounding spaces and case are ignored, so " ca" gives CA.
            if (state.code.equalsIgnoreCase(code.trim())) return state;
        }
        return NONE;
    }

    /**
     * Every state, without NONE.
     */
    public static List<StateEnum> getRealValues() {
        // A new list on each call in declaration order, so callers may change it without touching
        // the enum.
        List<StateEnum> states = new ArrayList<>();
        for (StateEnum state : values()) {
            if (state != NONE) states.add(state);
        }
        return states;
    }
}
