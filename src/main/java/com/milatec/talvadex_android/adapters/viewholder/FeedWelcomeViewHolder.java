/*
 * Feed row holder for welcome updates. The constructor binds the row view once, and bind sets the
 * UpdateResultModel item without passing the listener on.
 */
package com.milatec.talvadex_android.adapters.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.databinding.FeedWelcomeItemBinding;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.model.callback.FeedInterface;

public class FeedWelcomeViewHolder extends FeedBaseViewHolder {
    private FeedWelcomeItemBinding binding;

    public FeedWelcomeViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(FeedInterface feedItemObj, PatientFeedAdapter.PatientFeedListener listener) {
        binding.setItem((UpdateResultModel) feedItemObj);
        // The unchecked cast means only UpdateResultModel items may reach this holder. Binding
        // runs immediately so recycled rows update before drawing.
        binding.executePendingBindings();
    }
}
