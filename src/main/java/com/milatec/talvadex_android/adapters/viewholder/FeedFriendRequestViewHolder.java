/*
 * Feed row holder for friend-request updates. bind puts the UpdateResultModel item and the feed
 * listener into the row binding for each position.
 */
package com.milatec.talvadex_android.adapters.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.databinding.FeedFriendRequestItemBinding;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.model.callback.FeedInterface;

public class FeedFriendRequestViewHolder extends FeedBaseViewHolder {
    private FeedFriendRequestItemBinding binding;

    public FeedFriendRequestViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(FeedInterface feedItemObj, PatientFeedAdapter.PatientFeedListener listener) {
        binding.setItem((UpdateResultModel) feedItemObj);
        // This layout names its listener variable callback, so the same PatientFeedListener is
        // passed through setCallback instead of setListener.
        binding.setCallback(listener);
        binding.executePendingBindings();
    }
}
