/*
 * Concrete subclass that fixes PagesModel3's type argument to a list of FeedItem.
 */
package com.milatec.talvadex_android.model.patient_posts;

import com.milatec.talvadex_android.model.PagesModel3;

import java.util.List;

public class Feeds extends PagesModel3<List<FeedItem>> {
}
