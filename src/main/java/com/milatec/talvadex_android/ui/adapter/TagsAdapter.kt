/*
 * Keeps its own list of tags, which setData fills, and binds each tag's name into an item_tag row.
 */
package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.model.TagModel

/**
 * The topic tags found for a search, one name a row.
 */
class TagsAdapter : RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {

    private val tags = ArrayList<TagModel>()

    /**
     * Replaces the tags; null leaves none.
     */
    fun setData(data: List<TagModel>?) {
        // The tags are copied into this list, so later changes to the caller's list don't reach
        // the rows until setData runs again; notifyDataSetChanged then redraws every row.
        tags.clear()
        data?.let { tags.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false))

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.name.text = tags[position].name
    }

    override fun getItemCount() = tags.size

    class TagViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }
}
