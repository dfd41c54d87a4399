/*
 * Concrete serializable subclass that fixes SimpleDataModel's type argument to a single FeedItem.
 */
package com.milatec.talvadex_android.model.patient_posts;

import com.milatec.talvadex_android.model.SimpleDataModel;

import java.io.Serializable;

public class PostFeedItemResultModel extends SimpleDataModel<FeedItem> implements Serializable {
}
