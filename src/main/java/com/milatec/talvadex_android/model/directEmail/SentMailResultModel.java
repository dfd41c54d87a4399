package com.milatec.talvadex_android.model.directEmail;

import com.milatec.talvadex_android.model.SimpleDataModel;

/**
 * Response model for sending a mail
 */
public class SentMailResultModel extends SimpleDataModel<MailModel> {
}
