package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import com.milatec.talvadex_android.BR
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.model.TopicModel

/**
 * Pages topics into cards: item_topic for the pagers of the topics screen, item_topic_list for
 * the full lists. Both layouts bind an item and the Callback, which gets taps on the card and on
 * its bookmark.
 */
class TopicAdapter(
    private val callback: Callback,
    @LayoutRes private val itemLayout: Int = R.layout.item_topic
) : PagedListAdapter<TopicModel, BindingViewHolder<ViewDataBinding>>(AlwaysDiffItemCallback()) {

    interface Callback {
        fun onItemClicked(item: TopicModel)
        fun onBookmarkClicked(item: TopicModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        // A null item binds nothing, so the holder keeps its last content.
        val item = getItem(position) ?: return
        // Both layouts must declare variables named item and callback. setVariable ignores an
        // unknown name.
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.callback, callback)
        // Binding at once makes a recycled row show its new item without waiting a frame.
        holder.binding.executePendingBindings()
    }
}
