/*
 * Response type wrapping a SubmitKbaModel through SimpleDataModel.
 */
package com.milatec.talvadex_android.model.directEmail;

import com.milatec.talvadex_android.model.SimpleDataModel;

public class SubmitKbaResultModel extends SimpleDataModel<SubmitKbaModel> {
}
