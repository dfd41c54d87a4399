/*
 * Fixes ValidationModel's type parameter to String for the state-by-zip-code lookup response.
 */
package com.milatec.talvadex_android.model;

public class LookupStateByZipCodeModel extends ValidationModel<String> {

}
