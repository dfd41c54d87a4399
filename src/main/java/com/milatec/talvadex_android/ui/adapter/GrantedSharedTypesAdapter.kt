/*
 * Lists SharedRecordTypeModel rows in item_grant_type, binding each with the item, the
 * adapter-wide expired flag and the selection callback. Because isExpired is set at construction,
 * every row shows the same expired state, and changing it needs a new adapter. Items come from
 * submitList rather than paging, so getItem returns a non-null model.
 */
package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.databinding.ItemGrantTypeBinding
import com.milatec.talvadex_android.model.betterDoctorData.SharedRecordTypeModel

class GrantedSharedTypesAdapter(
    private val isExpired: Boolean,
    private val callback: Callback
) : ListAdapter<SharedRecordTypeModel, BindingViewHolder<ItemGrantTypeBinding>>(AlwaysDiffItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemGrantTypeBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_grant_type, parent, false)
        return BindingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemGrantTypeBinding>, position: Int) {
        val item = getItem(position)
        holder.binding.item = item
        // The same flag goes to every row; the layout decides how an expired grant looks or
        // behaves.
        holder.binding.expired = isExpired
        holder.binding.callback = callback
        holder.binding.executePendingBindings()
    }

    /**
     * Called with the chosen record type; when it fires is decided by the item layout.
     */
    interface Callback {
        fun onItemSelected(item: SharedRecordTypeModel)
    }

}
