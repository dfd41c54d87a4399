package com.milatec.talvadex_android.model.directEmail;

import com.milatec.talvadex_android.model.SimpleDataModel;

/**
 * Model object of account validation. Results questions for validating the account provided
 * by backend as a list of questions
 */
public class AccountValidationModel extends SimpleDataModel<AccountValidationQuestions> {
}
