/*
 * Declares an empty public billing class with no fields or methods.
 */
package com.milatec.talvadex_android.model.billing;

public class BillingPayment_$$ExternalSynthetic0 {
}
