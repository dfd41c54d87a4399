/*
 * Response type extending SimpleDataModel with an Integer type argument and no members of its own.
 */
package com.milatec.talvadex_android.model.directEmail;

import com.milatec.talvadex_android.model.SimpleDataModel;

public class ImageUploadModel extends SimpleDataModel<Integer> {
}
