/*
 * Pages InsuranceResultModel items into item_my_insurance rows, giving each row's binding the item
 * and the click callback so the layout can report a tapped insurance. As a paged adapter, getItem
 * may yield null for positions not yet loaded, and the binding receives that null unchanged.
 */
package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.databinding.ItemMyInsuranceBinding
import com.milatec.talvadex_android.model.InsuranceResultModel

class MyInsuranceAdapter(
    private val callback: Callback
) : PagedListAdapter<InsuranceResultModel, BindingViewHolder<ItemMyInsuranceBinding>>(AlwaysDiffItemCallback()) {

    /**
     * Stored in the binding only; the layout decides which view invokes it.
     */
    interface Callback {
        fun onItemClicked(item: InsuranceResultModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemMyInsuranceBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_my_insurance, parent, false)
        return BindingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMyInsuranceBinding>, position: Int) {
        val item = getItem(position)
        holder.binding.callback = callback
        holder.binding.item = item
        // Forces the binding now so recycled rows show the new item at once.
        holder.binding.executePendingBindings()
    }

}
