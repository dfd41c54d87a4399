package com.milatec.talvadex_android.helpers.billing;

import java.io.Serializable;

/**
 * A store purchase as the app caches it; it is only passed around and stored, never read.
 */
public class Purchase implements Serializable {
}
