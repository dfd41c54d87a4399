package com.milatec.talvadex_android.adapters.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that keeps the data binding of its inflated layout.
 */
public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final B binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
        // Finds the binding generated for the layout the view came from; B must match that layout.
        binding = DataBindingUtil.bind(itemView);
    }
}
