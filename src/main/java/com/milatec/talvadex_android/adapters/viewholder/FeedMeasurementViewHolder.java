/*
 * Feed row holder for measurement items. It keeps the row view, but bind leaves it unchanged, so
 * the row shows only what its layout defines.
 */
package com.milatec.talvadex_android.adapters.viewholder;

import android.view.View;

import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.model.callback.FeedInterface;

public class FeedMeasurementViewHolder extends FeedBaseViewHolder {
    public FeedMeasurementViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(FeedInterface feedItemObj, PatientFeedAdapter.PatientFeedListener listener) {

    }
}
