/*
 * Response wrapper whose SimpleDataModel payload is a single String.
 */
package com.milatec.talvadex_android.model;

public class FindDirectByNpiModel extends SimpleDataModel<String> {
}
