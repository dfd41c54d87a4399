/*
 * Shows a paged timeline of RecordResult3Model rows, inflating record3_timeline_item and binding
 * each model through data binding. A row click reports its model to the Callback. List changes
 * between pages are diffed by DiffCb, so rows keep their identity when the list updates.
 */
package com.milatec.talvadex_android.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder;
import com.milatec.talvadex_android.databinding.Record3TimelineItemBinding;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;

import java.util.Objects;

public class DashboardTimeLinePagedAdapter extends PagedListAdapter<RecordResult3Model, BindingViewHolder<Record3TimelineItemBinding>> {

    private final Callback callback;

    public DashboardTimeLinePagedAdapter(Callback callback) {
        super(new DiffCb());
        this.callback = callback;
    }

    @NonNull
    @Override
    public BindingViewHolder<Record3TimelineItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflated = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.record3_timeline_item, parent, false);
        return new BindingViewHolder<>(inflated);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<Record3TimelineItemBinding> holder, int position) {
        // getItem gives null for a placeholder position that has not loaded yet, and
        // requireNonNull turns that into an exception at bind time.
        RecordResult3Model timelineModel = Objects.requireNonNull(super.getItem(position));
        holder.itemView.setOnClickListener(v -> callback.onTimelineItemClick(timelineModel));
        holder.binding.setItem(timelineModel);
        holder.binding.executePendingBindings();
    }

    private static class DiffCb extends DiffUtil.ItemCallback<RecordResult3Model> {

        @Override
        public boolean areItemsTheSame(@NonNull RecordResult3Model oldItem, @NonNull RecordResult3Model newItem) {
            // Identity is the blue-button data id. TextUtils.equals is null-safe and treats two
            // null ids as the same item, so an item that moves is animated as a move rather than a
            // remove and insert.
            return TextUtils.equals(oldItem.getBlueButtonDataId(), newItem.getBlueButtonDataId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull RecordResult3Model oldItem, @NonNull RecordResult3Model newItem) {
            // Relies on RecordResult3Model.equals, which is plain identity unless that class
            // overrides it. When this returns false, the row is rebound with the new item.
            return Objects.equals(oldItem, newItem);
        }
    }

    public interface Callback {
        void onTimelineItemClick(@NonNull RecordResult3Model timelineModel);
    }
}
