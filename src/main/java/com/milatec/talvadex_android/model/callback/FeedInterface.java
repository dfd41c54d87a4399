/*
 * Lets any implementing type supply a Date for a feed entry.
 */
package com.milatec.talvadex_android.model.callback;

import java.util.Date;

public interface FeedInterface {
    Date feedDate();
}
