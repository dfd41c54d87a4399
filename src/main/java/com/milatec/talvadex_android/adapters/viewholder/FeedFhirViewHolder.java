/*
 * Feed row holder for UpdateResultModel items using the Fhir item layout. The constructor binds
 * the row view once, and bind gives it the current item and listener.
 */
package com.milatec.talvadex_android.adapters.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.databinding.FeedFhirItemBinding;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.model.callback.FeedInterface;

public class FeedFhirViewHolder extends FeedBaseViewHolder {
    private FeedFhirItemBinding binding;

    public FeedFhirViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(FeedInterface feedItemObj, PatientFeedAdapter.PatientFeedListener listener) {
        // Fails with ClassCastException if the adapter sends any other FeedInterface type here.
        binding.setItem((UpdateResultModel) feedItemObj);
        binding.setListener(listener);
        binding.executePendingBindings();
    }
}
