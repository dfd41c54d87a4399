/*
 * Ties each server record-type code, taken from the constants of RecordResult3Model, to a string
 * resource for its name and a drawable for its icon. getByCode turns server data into an entry;
 * the getName and getDrawable pairs then resolve resources from a Context, or from a View through
 * its context. Only resource ids are stored, so text and images are looked up on each call.
 */
package com.milatec.talvadex_android.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;

/**
 * Record categories: the server's type code, the category's display name and its icon. OTHER
 * stands for any code not listed.
 */
public enum RecordTypeEnum {
    ALLERGIES(RecordResult3Model.RECORD_TYPE_ALLERGIES, R.string.allergies, R.drawable.ic_record_allergies),
    VACCINES(RecordResult3Model.RECORD_TYPE_IMMUNIZATIONS, R.string.vaccines, R.drawable.ic_record_vaccines),
    VISITS(RecordResult3Model.RECORD_TYPE_ENCOUNTERS, R.string.visits, R.drawable.ic_record_visits),
    MEDICATIONS(RecordResult3Model.RECORD_TYPE_MEDICATIONS, R.string.medications, R.drawable.ic_record_medications),
    FUNCTIONAL_STATUS(RecordResult3Model.RECORD_TYPE_FUNCTIONAL_STATUS, R.string.functional_status, R.drawable.ic_record_functional_status),
    VITAL_SIGNS(RecordResult3Model.RECORD_TYPE_VITAL_SIGNS, R.string.vitals, R.drawable.ic_record_vitals),
    HISTORY(RecordResult3Model.RECORD_TYPE_HISTORY, R.string.social_history, R.drawable.ic_record_history),
    LABS(RecordResult3Model.RECORD_TYPE_LABS, R.string.labs, R.drawable.ic_record_labs),
    PROBLEMS(RecordResult3Model.RECORD_TYPE_PROBLEMS, R.string.problems, R.drawable.ic_record_problems),
    PROCEDURES(RecordResult3Model.RECORD_TYPE_PROCEDURES, R.string.procedures, R.drawable.ic_record_procedures),
    DEMOGRAPHICS(RecordResult3Model.RECORD_TYPE_DEMOGRAPHICS, R.string.demographic, R.drawable.ic_record_demographics),
    EQUIPMENT(RecordResult3Model.RECORD_TYPE_MEDICAL_EQUIPMENT, R.string.equipment, R.drawable.ic_record_equipment),
    GOALS(RecordResult3Model.RECORD_TYPE_GOAL_RECORDS, R.string.goals, R.drawable.ic_record_goals),
    CLAIMS(RecordResult3Model.RECORD_TYPE_CLAIMS, R.string.claims, R.drawable.ic_record_claims),
    REFERRALS(RecordResult3Model.RECORD_TYPE_REASON_FOR_REFERRAL, R.string.referrals, R.drawable.ic_record_referrals),
    CARE_PLANS(RecordResult3Model.RECORD_TYPE_CARE_PLAN, R.string.care_plans, R.drawable.ic_record_care_plans),
    FAVORITES(RecordResult3Model.RECORD_TYPE_FAVED, R.string.favorites, R.drawable.favorite_active),
    /**
     * Its empty code is never matched, because the lookup skips OTHER; it is reached only as the
     * fallback.
     */
    OTHER("", R.string.other, R.drawable.ic_ccda_dark_icon);

    private final String code;
    /**
     * Resource ids rather than text, so the enum itself holds no locale-specific data.
     */
    private final int nameRes;
    private final int drawableRes;

    RecordTypeEnum(String code, int nameRes, int drawableRes) {
        this.code = code;
        this.nameRes = nameRes;
        this.drawableRes = drawableRes;
    }

    /**
     * Matches the code ignoring case; a null or unknown code gives OTHER, never null.
     */
    public static RecordTypeEnum getByCode(String code) {
        // A null code skips the scan and falls through to OTHER.
        if (code != null) {
            for (RecordTypeEnum type : values()) {
                // Scans in declaration order and returns the first case-insensitive match; an
                // empty input string also ends at OTHER, since OTHER is excluded here.
                if (type != OTHER && type.code.equalsIgnoreCase(code)) {
                    return type;
                }
            }
        }
        return OTHER;
    }

    public String getCode() {
        return code;
    }

    public String getName(Context context) {
        // Resolved against the given context's resources on each call, so the name follows that
        // context's locale.
        return context.getString(nameRes);
    }

    public String getName(View view) {
        return getName(view.getContext());
    }

    public Drawable getDrawable(Context context) {
        // ContextCompat resolves the drawable against the context's theme on every call; nothing
        // is cached here.
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public Drawable getDrawable(View view) {
        return getDrawable(view.getContext());
    }
}
