/*
 * Concrete subclass that fixes SimpleDataModel's type argument to String.
 */
package com.milatec.talvadex_android.model.hospitals;

import com.milatec.talvadex_android.model.SimpleDataModel;

public class HospitalAuthToken extends SimpleDataModel<String> {
}
