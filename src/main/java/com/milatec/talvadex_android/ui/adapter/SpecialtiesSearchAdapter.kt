/*
 * Shows SpecialtyModel items in item_specialty rows through data binding. Each row is given its
 * item and the shared Callback, and the layout binding decides when onItemSelected is called with
 * the clicked view and item.
 */
package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.databinding.ItemSpecialtyBinding
import com.milatec.talvadex_android.model.betterDoctorData.SpecialtyModel

class SpecialtiesSearchAdapter(
    private val callback: Callback
): ListAdapter<SpecialtyModel, BindingViewHolder<ItemSpecialtyBinding>>(AlwaysDiffItemCallback()) {

    interface Callback {
        fun onItemSelected(v: View, item: SpecialtyModel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemSpecialtyBinding> = BindingViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_specialty, parent, false)
    )

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSpecialtyBinding>, position: Int) {
        getItem(position).let {
            holder.binding.item = it
            holder.binding.callback = callback
            // executePendingBindings applies the new item at once instead of on the next frame, so
            // a recycled row does not briefly show its previous specialty.
            holder.binding.executePendingBindings()
        }
    }
}
