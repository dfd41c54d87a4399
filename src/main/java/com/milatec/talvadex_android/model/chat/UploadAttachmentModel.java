/*
 * Response type extending SimpleDataModel with a String type argument and no members of its own.
 */
package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.SimpleDataModel;

public class UploadAttachmentModel extends SimpleDataModel<String> {
}
