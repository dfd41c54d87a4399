/*
 * Feed row holder for posted image items. The constructor binds the row view once, and bind fills
 * it with a FeedItem and the listener.
 */
package com.milatec.talvadex_android.adapters.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.databinding.FeedImageItemBinding;
import com.milatec.talvadex_android.model.callback.FeedInterface;
import com.milatec.talvadex_android.model.patient_posts.FeedItem;

public class FeedImageItemViewHolder extends FeedBaseViewHolder {
    private FeedImageItemBinding binding;

    public FeedImageItemViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(FeedInterface feedItemObj, PatientFeedAdapter.PatientFeedListener listener) {
        // Unlike most holders here, this one expects a FeedItem rather than an UpdateResultModel,
        // and it throws ClassCastException on any other type.
        binding.setItem((FeedItem) feedItemObj);
        binding.setListener(listener);
        binding.executePendingBindings();
    }
}
