package com.milatec.talvadex_android.core

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.milatec.talvadex_android.R

/**
 * Pulls the neighbouring pages in so their edges peek beside the current page, with a gap between
 * pages. The pager's inner RecyclerView shows them when it does not clip to its padding.
 */
class OffsetViewPager2Transformer(context: Context) : ViewPager2.PageTransformer {
    private val pageMarginPx = context.resources.getDimensionPixelOffset(R.dimen.offset_pager_page_margin)
    private val peekPx = context.resources.getDimensionPixelOffset(R.dimen.offset_pager_peek)

    override fun transformPage(page: View, position: Float) {
        // A page's parent is the pager's RecyclerView and its parent is the pager. Any other
        // parent leaves the page unmoved.
        val pager = page.parent?.parent as? ViewPager2 ?: return
        // E.g. peek 20 px and margin 10 px: each neighbour moves 50 px towards the current page.
        val offset = position * -(2 * peekPx + pageMarginPx)
        if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.translationX =
                if (ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL) -offset else offset
        } else {
            page.translationY = offset
        }
    }
}
