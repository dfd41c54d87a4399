/*
 * Shows a paged list of RecordProviderModel rows in a RecyclerView. Each row is inflated from
 * record3_provider_item and gets its model through data binding. PagedListAdapter feeds items in
 * as pages load and compares lists with AlwaysDiffItemCallback. A row click passes its model back
 * to the Callback given at construction.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback;
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder;
import com.milatec.talvadex_android.databinding.Record3ProviderItemBinding;
import com.milatec.talvadex_android.model.recordsData.RecordProviderModel;

import java.util.Objects;

public class DashboardProviderPagedAdapter extends PagedListAdapter<RecordProviderModel, BindingViewHolder<Record3ProviderItemBinding>> {

    private final Callback callback;

    public DashboardProviderPagedAdapter(Callback callback) {
        super(new AlwaysDiffItemCallback<>());
        this.callback = callback;
    }

    @NonNull
    @Override
    public BindingViewHolder<Record3ProviderItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflated = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.record3_provider_item, parent, false);
        return new BindingViewHolder<>(inflated);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<Record3ProviderItemBinding> holder, int position) {
        // A PagedList returns null for a position whose page has not loaded when placeholders are
        // on, so requireNonNull makes that case fail here rather than bind an empty row.
        RecordProviderModel providerModel = Objects.requireNonNull(super.getItem(position));
        holder.itemView.setOnClickListener(v -> callback.onProviderItemClick(providerModel));
        holder.binding.setItem(providerModel);
        // Applies the binding immediately, so the row shows the new item before it is laid out
        // rather than on a later frame.
        holder.binding.executePendingBindings();
    }


    public interface Callback {
        void onProviderItemClick(@NonNull RecordProviderModel providerModel);
    }
}
