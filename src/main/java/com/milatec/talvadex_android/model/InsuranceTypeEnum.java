/*
 * Insurance ranks used by InsuranceResultModel. Each constant pairs a sort order, a string
 * resource for its label, the code stored in the record's type field and a color resource.
 * getByCode turns a stored code into a constant, and the other getters resolve the label and color
 * through an Android Context.
 */
package com.milatec.talvadex_android.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.milatec.talvadex_android.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum InsuranceTypeEnum {
    PRIMARY(1, R.string.primary, "Primary", R.color.blue_button_color),
    SECONDARY(2, R.string.secondary, "Secondary", R.color.tag_color_pink),
    TERTIARY(3, R.string.tertiary, "Tertiary", R.color.tag_color_orange),
    /**
     * Fallback for empty or unknown codes; its code is null and its order is 0.
     */
    NONE(0, R.string.select_one, null, R.color.black_text_color);


    private final Integer ordering;
    private final int nameResId;

    private final String code;
    private final int colorResId;

    InsuranceTypeEnum(Integer ordering, int nameResId, String code, int colorResId) {
        this.ordering = ordering;
        this.nameResId = nameResId;
        this.code = code;
        this.colorResId = colorResId;
    }

    /**
     * Matches the code ignoring case: "PRIMARY" gives PRIMARY, while null, empty or unmatched text
     * gives NONE.
     */
    public static InsuranceTypeEnum getByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return NONE;
        }
        for (InsuranceTypeEnum value : values()) {
            // NONE has no code, so compare from the non-empty argument
            if (code.equalsIgnoreCase(value.getCode())) {
                return value;
            }
        }

        return NONE;
    }

    /**
     * Returns all four constants, NONE included, sorted by ordering: NONE with 0 comes first, then
     * PRIMARY, SECONDARY and TERTIARY.
     */
    public static List<InsuranceTypeEnum> getRealValues() {
        List<InsuranceTypeEnum> list = Arrays.asList(values());
        Collections.sort(list, (o1, o2) -> o1.ordering.compareTo(o2.ordering));
        return list;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getCode() {
        return code;
    }

    public String getName(View view) {
        return getName(view.getContext());
    }

    public String getName(Context context) {
        return context.getString(getNameResId());
    }

    /**
     * Returns an empty string for NONE instead of its label.
     */
    public String getNameWithoutNone(Context context) {
        return this == InsuranceTypeEnum.NONE ? "" : getName(context);
    }

    public int getColor(Context context) {
        return ContextCompat.getColor(context, colorResId);
    }
}
