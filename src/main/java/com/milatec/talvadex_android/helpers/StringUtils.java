package com.milatec.talvadex_android.helpers;

import java.util.Locale;

/**
 * Null-safe string helpers: a null input never throws, blank means empty or whitespace only.
 */
public class StringUtils {

    public static boolean isBlank(CharSequence cs) {
        if (cs == null) return true;
        for (int i = 0; i < cs.length(); i++) {
            // Character.isWhitespace is false for a no-break space, so a text of only such spaces
            // is not blank.
            if (!Character.isWhitespace(cs.charAt(i))) return false;
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * Two nulls are equal; a null and a non-null are not.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        // Contents are compared, so a String and a StringBuilder with the same text are equal.
        return a.toString().contentEquals(b);
    }

    /**
     * Lower-cases with the root locale, so "RED" gives "red" whatever the device language.
     */
    public static String lowerCase(String str) {
        return str == null ? null : str.toLowerCase(Locale.ROOT);
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * Keeps at most maxWidth characters, e.g. ("abcdef", 4) gives "abcd".
     */
    public static String truncate(String str, int maxWidth) {
        // Checked first, so a negative width throws even for a null string.
        if (maxWidth < 0) throw new IllegalArgumentException("maxWidth cannot be negative");
        if (str == null || str.length() <= maxWidth) return str;
        return str.substring(0, maxWidth);
    }
}
