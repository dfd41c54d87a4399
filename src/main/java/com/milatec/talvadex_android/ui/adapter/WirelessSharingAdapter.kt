package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.databinding.ItemWirelessSharingBinding
import com.milatec.talvadex_android.model.LocationBroadcastModel

/**
 * Pages the records shared nearby; a tap on a row goes to the callback with the row's view.
 */
class WirelessSharingAdapter(
    private val callback: Callback
) : PagedListAdapter<LocationBroadcastModel, BindingViewHolder<ItemWirelessSharingBinding>>(AlwaysDiffItemCallback()) {

    interface Callback {
        /**
         * The tapped row's view is passed along with its item.
         */
        fun onViewItemClicked(view: View, item: LocationBroadcastModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemWirelessSharingBinding> =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wireless_sharing, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemWirelessSharingBinding>, position: Int) {
        // Placeholders are off in both lists, so every position holds a loaded item.
        val item = getItem(position) ?: return
        holder.binding.item = item
        holder.binding.callback = callback
        // Binding at once makes a recycled row show its new item without waiting a frame.
        holder.binding.executePendingBindings()
    }
}
