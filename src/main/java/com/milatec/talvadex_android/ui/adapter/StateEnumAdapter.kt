/*
 * Feeds every StateEnum value, in declaration order, to a spinner ArrayAdapter and shows getName()
 * in both the closed view and the dropdown rows. Both the resId layout and the dropdown layout
 * must have a TextView as their root, because both views are cast to TextView.
 */
package com.milatec.talvadex_android.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.milatec.talvadex_android.model.StateEnum

class StateEnumAdapter(context: Context, resId: Int): ArrayAdapter<StateEnum>(context, resId, StateEnum.values()) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        val item = getItem(position)
        // getItem is nullable in ArrayAdapter's signature; a null item sets the text to null.
        view.text = item?.getName()
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        val item = getItem(position)
        view.text = item?.getName()
        return view
    }
}
