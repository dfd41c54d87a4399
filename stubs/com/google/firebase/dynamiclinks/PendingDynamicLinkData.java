// Stand-in for a resolved Firebase Dynamic Link (com.google.firebase.dynamiclinks): see
// FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
