/*
 * Paged response type whose items are MailModel, through PagesModel2.
 */
package com.milatec.talvadex_android.model.directEmail;

import com.milatec.talvadex_android.model.PagesModel2;

public class MailListModelData extends PagesModel2<MailModel> {
}
