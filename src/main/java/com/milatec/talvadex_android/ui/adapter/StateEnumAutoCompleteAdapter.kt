/*
 * Backs a type-ahead list of states. The full set comes from StateEnum.getRealValues(), but count,
 * items and positions are all read from suggestions. StateFilter computes matches in
 * performFiltering, which Filter runs off the main thread, and publishResults replaces suggestions
 * on the main thread. Because suggestions starts empty, nothing is listed until the first filter
 * pass.
 */
package com.milatec.talvadex_android.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.milatec.talvadex_android.model.StateEnum

class StateEnumAutoCompleteAdapter(context: Context): ArrayAdapter<StateEnum>(context, android.R.layout.select_dialog_item), Filterable {

    /**
     * The source list that filtering reads; nothing here changes it.
     */
    private val states = StateEnum.getRealValues()
    /**
     * The current matches. getCount, getItem and getPosition read only this list, not the
     * ArrayAdapter's own storage, which receives no objects here.
     */
    private val suggestions = mutableListOf<StateEnum>()

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getCount(): Int = suggestions.size

    override fun getItem(position: Int): StateEnum = suggestions[position]

    override fun getPosition(item: StateEnum?): Int {
        // Returns -1 when the item is not among the current suggestions.
        return suggestions.indexOf(item)
    }

    override fun getFilter(): Filter = StateFilter()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        getItem(position).let {
            view.text = it.title
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        getItem(position).let {
            view.text = it.title
        }
        return view
    }

    private inner class StateFilter: Filter() {
        /**
         * When a suggestion is picked, the state's title is the text written into the input field.
         */
        override fun convertResultToString(resultValue: Any?): CharSequence {
            return (resultValue as StateEnum).title
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank constraint returns every state. Otherwise titles are matched by
            // prefix, ignoring case, so "ne" keeps titles that start with "Ne" or "NE".
            return if (constraint == null || constraint.isBlank()) {
                FilterResults().apply {
                    this.values = states
                    this.count = states.size
                }
            } else {
                val tmp = states.filter { it.title.startsWith(constraint, ignoreCase = true) }
                FilterResults().apply {
                    this.values = tmp
                    this.count = tmp.size
                }
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            suggestions.clear()
            if (results?.values != null) {
                suggestions.addAll(results.values as ArrayList<StateEnum>)
            }
            // An empty result calls notifyDataSetInvalidated, which signals that no data is
            // available so the dropdown can close instead of showing an empty list.
            if (suggestions.isEmpty()) {
                notifyDataSetInvalidated()
            } else {
                notifyDataSetChanged()
            }
        }
    }
}
