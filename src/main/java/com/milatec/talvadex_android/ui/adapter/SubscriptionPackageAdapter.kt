/*
 * Lists SubscriptionPackage items through data binding and passes the Callback to each row.
 * notifyChecked keeps a single checked package by setting checked on the matching item and
 * clearing it on all others. It then redraws every row so the bound checked state is refreshed.
 */
package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.databinding.ItemSubscriptionPackageBinding
import com.milatec.talvadex_android.model.SubscriptionPackage

class SubscriptionPackageAdapter(
    val callback: Callback
): ListAdapter<SubscriptionPackage, BindingViewHolder<ItemSubscriptionPackageBinding>>(AlwaysDiffItemCallback()) {

    interface Callback {
        fun onItemClicked(v: View, item: SubscriptionPackage)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemSubscriptionPackageBinding> =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_package, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSubscriptionPackageBinding>, position: Int) {
        getItem(position).let {
            holder.binding.item = it
            holder.binding.callback = callback
            holder.binding.executePendingBindings()
        }
    }

    /**
     * Matching is by subscriptionPackageId, so the item passed in need not be the same instance.
     * For example, with ids 1, 2 and 3 and an item with id 2, only the second entry ends up
     * checked. If no id matches, every entry ends up unchecked. Items are changed in place and no
     * new list is submitted, so notifyDataSetChanged is what makes the rows rebind.
     */
    fun notifyChecked(item: SubscriptionPackage) {
        // An empty list skips both the loop and the refresh.
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                getItem(i).apply {
                    checked = subscriptionPackageId == item.subscriptionPackageId
                }
            }
            notifyDataSetChanged()
        }
    }
}
