/*
 * Names four subscription periods; any ordinal-based use depends on this order.
 */
package com.milatec.talvadex_android.model.billing;

public enum SubscriptionPeriod {
    OneMonth,
    ThreeMonth,
    SixMonth,
    OneYear
}
