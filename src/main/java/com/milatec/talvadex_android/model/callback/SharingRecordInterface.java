/*
 * Empty marker interface: implementers gain a shared type but no methods.
 */
package com.milatec.talvadex_android.model.callback;

public interface SharingRecordInterface {
}
