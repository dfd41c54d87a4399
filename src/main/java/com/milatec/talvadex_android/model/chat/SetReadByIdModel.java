/*
 * Response type extending ValidationModel with a String type argument and no members of its own.
 */
package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.ValidationModel;

public class SetReadByIdModel extends ValidationModel<String> {
}
