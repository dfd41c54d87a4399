package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of the e-mail and user-name checks, with the check result as its payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsernameEmailAndPasswordCheckModel extends SimpleDataModel<CheckUserNameAndEmailModel> {
}
