/*
 * Maps three genders to numeric codes, fixed code strings and localized string resources. findById
 * looks a value up by its stored code. getItem and get index into declaration order instead, so
 * reordering the constants changes what they return.
 */
package com.milatec.talvadex_android.model.users;

import android.content.Context;

import com.milatec.talvadex_android.R;

/**
 * Gender enum variation
 */
public enum GenderEnum {
  MALE(0, "Male", R.string.male),
  FEMALE(1, "Female", R.string.female),
  OTHER(2, "Other", R.string.other);

  private final int code;
  private final String codeString;
  private final int resId;

  GenderEnum(int code, String codeString, int resId) {
    this.code = code;
    this.codeString = codeString;
    this.resId = resId;
  }

  /**
   * Scans linearly by code and unboxes the Integer for each comparison. A null or unmatched id
   * returns null.
   */
  public static GenderEnum findById(Integer genderId) {
    if (genderId == null) return null;
    for (GenderEnum ge : GenderEnum.values()) {
      if (ge.getCode() == genderId) return ge;
    }
    return null;
  }

  public int getCode() {
    return code;
  }

  public String getName(Context context) {
    return context.getString(resId);
  }

  public String getCodeString() {
    return codeString;
  }

  /**
   * Offsets by one so that position 0 yields null. For example, 1 returns MALE and 3 returns
   * OTHER. A value outside 0..3 throws ArrayIndexOutOfBoundsException.
   */
  public static GenderEnum getItem(int which) {
    if (which == 0) return null;
    else return GenderEnum.values()[which - 1];
  }

  public static GenderEnum get(int which) {
    return GenderEnum.values()[which];
  }
}
