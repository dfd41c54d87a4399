/*
 * Feed row holder for connection-request updates. bind sets only the UpdateResultModel item, and
 * the listener argument is not passed into this row's binding.
 */
package com.milatec.talvadex_android.adapters.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.databinding.FeedConnectionRequestItemBinding;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.model.callback.FeedInterface;

public class FeedConnectionRequestViewHolder extends FeedBaseViewHolder {
    private FeedConnectionRequestItemBinding binding;

    public FeedConnectionRequestViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(FeedInterface feedItemObj, PatientFeedAdapter.PatientFeedListener listener) {
        // The unchecked cast requires the adapter to route only UpdateResultModel items to this
        // view type.
        binding.setItem((UpdateResultModel) feedItemObj);
        // Binds at once so the row is correct before it is drawn.
        binding.executePendingBindings();
    }
}
