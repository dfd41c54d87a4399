/*
 * Shows LocationBroadcastModel rows from item_wireless_history through data binding. Each row is
 * given the same lambda passed to the constructor, and the layout binding decides when to call it
 * with the row's item.
 */
package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.databinding.ItemWirelessHistoryBinding
import com.milatec.talvadex_android.model.LocationBroadcastModel

class WirelessHistoryAdapter(
    private val listener: (LocationBroadcastModel) -> Unit
): ListAdapter<LocationBroadcastModel, BindingViewHolder<ItemWirelessHistoryBinding>>(AlwaysDiffItemCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemWirelessHistoryBinding> =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wireless_history, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemWirelessHistoryBinding>, position: Int) {
        getItem(position).let {
            // Both binding variables are set first and then applied together by
            // executePendingBindings. This way a recycled row shows the new item and listener
            // immediately, without waiting for the next frame.
            holder.binding.listener = listener
            holder.binding.item = it
            holder.binding.executePendingBindings()
        }
    }
}
