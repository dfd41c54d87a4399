/*
 * Fixes SimpleDataModel's type parameter to Integer for the system total response.
 */
package com.milatec.talvadex_android.model;

public class SystemTotalModel extends SimpleDataModel<Integer> {
}
