package com.milatec.talvadex_android.model.directEmail;

import com.milatec.talvadex_android.model.FileModel;
import com.milatec.talvadex_android.model.SimpleDataModel;

/**
 * Response model of sending a single file
 */
public class AttachmentFileModel extends SimpleDataModel<FileModel> {
}
