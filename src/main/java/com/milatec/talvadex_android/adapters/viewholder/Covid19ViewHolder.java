/*
 * Feed row holder for Covid19RecordModel items. The constructor attaches the row's data binding
 * once, and bind puts the record and click listener into it for each position.
 */
package com.milatec.talvadex_android.adapters.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.databinding.FeedCovid19ItemBinding;
import com.milatec.talvadex_android.model.Covid19RecordModel;
import com.milatec.talvadex_android.model.callback.FeedInterface;

public class Covid19ViewHolder extends FeedBaseViewHolder {
    private final FeedCovid19ItemBinding binding;

    public Covid19ViewHolder(View itemView) {
        super(itemView);
        // Bound once per holder and reused each time the row is recycled.
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(FeedInterface feedItemObj, PatientFeedAdapter.PatientFeedListener listener) {
        // The cast is unchecked, so the adapter must send only Covid19RecordModel items to this
        // holder, or bind throws ClassCastException.
        binding.setItem((Covid19RecordModel) feedItemObj);
        binding.setListener(listener);
        // Runs the pending bindings now instead of on the next frame, so a recycled row does not
        // briefly show the previous item.
        binding.executePendingBindings();
    }
}
