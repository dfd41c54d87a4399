/*
 * Shows SelectRecordModel rows with a check button and reports each check change through Callback,
 * together with that row's model. Each bind attaches a fresh CheckedListener, so a recycled holder
 * reports for the item it now shows, not the one it showed before. The adapter keeps no checked
 * state of its own, so the caller must track selections from the callbacks.
 */
package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.ListAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.databinding.ItemSelectRecordBinding
import com.milatec.talvadex_android.model.betterDoctorData.SelectRecordModel

class SelectRecordTypeAdapter(
    private val callback: Callback
) : ListAdapter<SelectRecordModel, BindingViewHolder<ItemSelectRecordBinding>>(AlwaysDiffItemCallback()) {

    interface Callback {
        fun onItemStateChanged(model: SelectRecordModel, isChecked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemSelectRecordBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_select_record, parent, false)
        return BindingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSelectRecordBinding>, position: Int) {
        val item = getItem(position)
        holder.binding.item = item
        // Replacing the listener on every bind is what ties a reused check button to its new
        // position's item.
        holder.binding.checkButton.setOnCheckedChangeListener(CheckedListener(callback, item))
        holder.binding.executePendingBindings()
    }

    /**
     * Captures the callback and model at bind time, so the reported model stays fixed until the
     * holder is bound again.
     */
    private class CheckedListener(
        private val callback: Callback,
        private val model: SelectRecordModel
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Forwards every checked-state change, including changes made in code, since
            // OnCheckedChangeListener does not tell user taps apart from them.
            callback.onItemStateChanged(model, isChecked)
        }
    }

}
