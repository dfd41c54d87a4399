/*
 * Declares three application types, Basic, Plus and Pro, ordinals following this order.
 */
package com.milatec.talvadex_android.model.billing;

public enum ApplicationType {
    Basic,
    Plus,
    Pro
}
