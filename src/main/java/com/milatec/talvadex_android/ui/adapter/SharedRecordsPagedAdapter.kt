/*
 * Shows a paged list of RecordResult3Model rows. Rows with xmlType 0 act as group headers that
 * show groupKey, and every other row is a clickable timeline entry bound through data binding.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it in and reports clicks on non-header rows to the Callback. The
 * KmStickyListener overrides use the same xmlType test to find the nearest header at or above any
 * position and to fill a header view with that row's groupKey.
 */
package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.core.sticky.KmStickyListener
import com.milatec.talvadex_android.databinding.Record3TimelineItemBinding
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model

class SharedRecordsPagedAdapter(
    private val callback: Callback
): PagedListAdapter<RecordResult3Model, RecyclerView.ViewHolder>(AlwaysDiffItemCallback()), KmStickyListener {

    companion object {
        const val VIEW_TYPE_ITEM = 2
        const val VIEW_TYPE_HEADER = 1
    }

    interface Callback {
        fun onItemSelected(item: RecordResult3Model?)
    }

    private inner class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(item: RecordResult3Model?) {
            itemView.findViewById<TextView>(R.id.timeTitle)?.text = item?.groupKey ?: ""
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a placeholder that has not loaded yet, or a null xmlType falls into
        // else, so it gets the item layout rather than the header layout.
        return when (getItem(position)?.xmlType) {
            0 -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.record3_timeline_item_header, parent, false)
            )
            else -> BindingViewHolder<Record3TimelineItemBinding>(
                LayoutInflater.from(parent.context).inflate(R.layout.record3_timeline_item, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when(getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                (holder as HeaderViewHolder).bind(item)
            }
            else -> {
                // The listener captures the item read at bind time, so a row bound while still a
                // null placeholder reports null to onItemSelected.
                holder.itemView.setOnClickListener { callback.onItemSelected(item) }
                val binder = holder as BindingViewHolder<*>
                (binder.binding as? Record3TimelineItemBinding)?.let {
                    it.item = item
                    binder.binding.executePendingBindings()
                }
            }
        }
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Walks back from itemPosition to 1 and falls back to 0 if no header is found. For
        // example, with headers at 0 and 5, itemPosition 7 checks 7, 6 and 5 and returns 5, while
        // itemPosition 3 checks 3, 2 and 1 and returns 0.
        for (i in itemPosition downTo 1) {
            if (isHeader(i)) {
                return i
            }
        }
        return 0
    }

    override fun bindHeaderData(header: View, headerPosition: Int) {
        header.findViewById<TextView>(R.id.timeTitle)?.let {
            it.text = getItem(headerPosition)?.groupKey ?: ""
        }
    }

    override fun isHeader(itemPosition: Int): Boolean {
        // Uses the same xmlType test as getItemViewType, so the sticky header and the list rows
        // agree on which positions are headers.
        return getItem(itemPosition)?.xmlType == 0
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.record3_timeline_item_header
    }
}
