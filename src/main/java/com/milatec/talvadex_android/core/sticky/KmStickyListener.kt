package com.milatec.talvadex_android.core.sticky

import android.view.View

/**
 * Implemented by an adapter of a KmRecyclerView whose rows are grouped under header rows.
 */
interface KmStickyListener {
    /** The position of the header of the group the item belongs to. */
    fun getHeaderPositionForItem(itemPosition: Int): Int

    /** The layout inflated for the floating header. */
    fun getHeaderLayout(headerPosition: Int): Int

    /** Fills the floating header with the data of the header at headerPosition. */
    fun bindHeaderData(header: View, headerPosition: Int)

    /**
     * True for a header row. A header reaching the floating one pushes it up.
     */
    fun isHeader(itemPosition: Int): Boolean
}
