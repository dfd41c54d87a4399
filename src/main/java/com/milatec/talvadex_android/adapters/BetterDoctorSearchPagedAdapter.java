/*
 * Feeds a paged list of doctors into rows whose layout binding holds both the doctor and the
 * callback, so this class sets no click listeners itself. Every row shares the one Callback
 * instance.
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
import com.milatec.talvadex_android.databinding.SearchDoctorItemBinding;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;

import java.util.Objects;

/**
 * Pages searched doctors into search_doctor_item rows; the row binding sends a tap on the card or
 * on its add button to the one Callback.
 */
public class BetterDoctorSearchPagedAdapter extends PagedListAdapter<Doctor, BindingViewHolder<SearchDoctorItemBinding>> {

    private final Callback callback;

    public BetterDoctorSearchPagedAdapter(Callback callback) {
        // PagedListAdapter uses the item callback given here to compare items when a new paged
        // list is submitted.
        super(new AlwaysDiffItemCallback());
        this.callback = callback;
    }

    @NonNull
    @Override
    public BindingViewHolder<SearchDoctorItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_doctor_item, parent, false);
        return new BindingViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<SearchDoctorItemBinding> holder, int position) {
        // getItem returns null for a placeholder that is not loaded yet; requireNonNull turns that
        // into a NullPointerException rather than binding an empty row.
        Doctor item = Objects.requireNonNull(getItem(position));
        holder.binding.setItem(item);
        holder.binding.setCallback(callback);
        // Applies the new values now rather than on the next frame, so a recycled row does not
        // briefly show the previous doctor.
        holder.binding.executePendingBindings();
    }

    public interface Callback {
        void onDoctorItemClick(Doctor item);

        void onAddDoctorClicked(Doctor item);
    }
}
