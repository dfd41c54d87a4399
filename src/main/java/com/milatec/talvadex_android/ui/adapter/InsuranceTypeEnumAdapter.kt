/*
 * Spinner adapter over InsuranceTypeEnum.getRealValues() that shows getName(parent) in both the
 * closed view and the dropdown instead of the default text. Position 0 is styled gray italic and
 * every other position black and normal, so whatever getRealValues puts first reads as a hint.
 */
package com.milatec.talvadex_android.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.model.InsuranceTypeEnum

class InsuranceTypeEnumAdapter(context: Context, resId: Int) :
    ArrayAdapter<InsuranceTypeEnum>(context, resId, InsuranceTypeEnum.getRealValues()) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast relies on resId having a TextView as its root view.
        val view = super.getView(position, convertView, parent) as TextView
        view.text = getItem(position)?.getName(parent)
        setSpinnerStyle(view, position)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The dropdown rows use simple_spinner_dropdown_item, set in init, whose root is a
        // TextView.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = getItem(position)?.getName(parent)
        setSpinnerStyle(view, position)
        return view
    }

    /**
     * Both branches set the colour and typeface, because a recycled convertView would otherwise
     * carry position 0's gray italic onto another row. For example, a view drawn at position 0 and
     * reused for position 2 switches back to black and normal.
     */
    private fun setSpinnerStyle(view: TextView, position: Int) {
        val typeface: Typeface = if (position == 0) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.gray_text_color))
            Typeface.create(view.typeface, Typeface.ITALIC)
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.black_text_color))
            Typeface.create(view.typeface, Typeface.NORMAL)
        }
        view.typeface = typeface
    }

}
