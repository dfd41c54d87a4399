/*
 * Shows the user's subscriptions as data-bound rows through a ListAdapter. The ListAdapter holds
 * the current list and uses the given item callback to work out row changes when a new list is
 * submitted.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback;
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder;
import com.milatec.talvadex_android.databinding.MySubscriptionItemBinding;
import com.milatec.talvadex_android.model.users.SubscriptionModel;

import java.util.Objects;

public class MySubscriptionAdapter extends ListAdapter<SubscriptionModel, BindingViewHolder<MySubscriptionItemBinding>> {

    public MySubscriptionAdapter() {
        super(new AlwaysDiffItemCallback<>());
    }

    @NonNull
    @Override
    public BindingViewHolder<MySubscriptionItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.my_subscription_item, parent, false);
        return new BindingViewHolder<>(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MySubscriptionItemBinding> holder, int position) {
        // requireNonNull throws at once if the list holds null at this position.
        SubscriptionModel item = Objects.requireNonNull(getItem(position));
        holder.binding.setItem(item);
        // Applies the item to the views now instead of on the next frame, so the row is correct
        // before it is measured and drawn.
        holder.binding.executePendingBindings();
    }

}
