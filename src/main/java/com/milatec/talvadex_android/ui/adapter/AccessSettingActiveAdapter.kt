/*
 * Pages GrantedAccessResultModel items into rows of item_access_setting_active. Each row's binding
 * gets the item and the click callback, so the layout reaches the caller without the adapter
 * handling clicks itself. Items come from a PagedList, so getItem may return null for a position
 * not yet loaded, and that null is bound as it is.
 */
package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.databinding.ItemAccessSettingActiveBinding
import com.milatec.talvadex_android.model.GrantedAccessResultModel

class AccessSettingActiveAdapter(
    private val callback: Callback
) : PagedListAdapter<GrantedAccessResultModel, BindingViewHolder<ItemAccessSettingActiveBinding>>(AlwaysDiffItemCallback()) {

    /**
     * Receives row clicks; the adapter only hands it to the binding, so the layout decides when it
     * fires.
     */
    interface Callback {
        fun onItemClicked(item: GrantedAccessResultModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemAccessSettingActiveBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_access_setting_active, parent, false)
        return BindingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemAccessSettingActiveBinding>, position: Int) {
        val item = getItem(position)
        holder.binding.callback = callback
        holder.binding.item = item
        // Binds at once rather than on the next frame, so a recycled holder never shows the
        // previous item's values.
        holder.binding.executePendingBindings()
    }

}
