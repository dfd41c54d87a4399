/*
 * Names four membership states; any ordinal-based use depends on this order.
 */
package com.milatec.talvadex_android.model.billing;

public enum MembershipStatus {
    NoPayment,
    End,
    Ending,
    Paid
}
