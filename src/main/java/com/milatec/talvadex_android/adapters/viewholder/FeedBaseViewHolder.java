/*
 * Common parent of the patient feed row holders. The adapter can keep any row type and fill it
 * through one bind call that takes the item and the listener.
 */
package com.milatec.talvadex_android.adapters.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.model.callback.FeedInterface;

public abstract class FeedBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private, so only holders in this package can extend it.
     */
    FeedBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(final FeedInterface feedItemObj, final PatientFeedAdapter.PatientFeedListener listener);
}
