/*
 * Feed row holder for UpdateResultModel items shown with the blue-button layout. The constructor
 * attaches the row binding once, and bind supplies the item and the listener for each position.
 */
package com.milatec.talvadex_android.adapters.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.databinding.FeedBlueButtonItemBinding;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.model.callback.FeedInterface;

public class FeedBlueButtonViewHolder extends FeedBaseViewHolder {
    private final FeedBlueButtonItemBinding binding;

    public FeedBlueButtonViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(FeedInterface feedItemObj, PatientFeedAdapter.PatientFeedListener listener) {
        // Only UpdateResultModel items may reach this holder; anything else fails this cast with
        // ClassCastException.
        binding.setItem((UpdateResultModel) feedItemObj);
        binding.setListener(listener);
        binding.executePendingBindings();
    }
}
