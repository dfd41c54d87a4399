/*
 * Draws a floating header over the top of the list for adapters that implement KmStickyListener.
 * setAdapter installs a HeaderDecoration for such an adapter and removes any earlier one. On every
 * frame the decoration finds the group of the top visible row, inflates or reuses a header view,
 * binds it, lays it out by hand and draws it. When the next group's header row reaches the
 * floating header's bottom, the floating header is shifted up by the overlap.
 */
package com.milatec.talvadex_android.core.sticky

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose KmStickyListener adapter gets a floating copy of the current group's
 * header at the top; the next header pushes it up as it arrives.
 */
class KmRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var headerDecoration: HeaderDecoration? = null

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Removes the previous adapter's decoration first, so two floating headers never draw at
        // once; an adapter that is not sticky leaves none.
        headerDecoration?.let { removeItemDecoration(it) }
        headerDecoration = (adapter as? KmStickyListener)?.let { listener ->
            HeaderDecoration(listener).also { addItemDecoration(it) }
        }
    }

    private class HeaderDecoration(private val listener: KmStickyListener) : ItemDecoration() {
        /**
         * A detached header view kept across frames and inflated again only when the layout id
         * changes. It is never added to the RecyclerView, so fixLayoutSize has to measure and lay
         * it out.
         */
        private var header: View? = null
        private var headerLayout = 0

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: State) {
            super.onDrawOver(canvas, parent, state)
            // The first child is the top visible row; an empty list draws no header.
            val topChild = parent.getChildAt(0) ?: return
            val topPosition = parent.getChildAdapterPosition(topChild)
            // A row that is animating out has no adapter position, so that frame draws no header.
            if (topPosition == NO_POSITION) return
            val headerPosition = listener.getHeaderPositionForItem(topPosition)
            val current = headerView(parent, headerPosition)
            listener.bindHeaderData(current, headerPosition)
            fixLayoutSize(parent, current)

            // The floating header is drawn from y 0, so its bottom is the y where the next header
            // row starts to push it.
            val contactPoint = current.bottom
            val childInContact = childInContact(parent, contactPoint)
            val pushed = childInContact != null &&
                listener.isHeader(parent.getChildAdapterPosition(childInContact))
            canvas.save()
            // Example: a 60px header with the next header row's top at 40 gives a shift of 40 - 60
            // = -20, so the floating header slides up as the row rises.
            canvas.translate(0f, if (pushed) (childInContact!!.top - current.height).toFloat() else 0f)
            current.draw(canvas)
            canvas.restore()
        }

        private fun headerView(parent: RecyclerView, headerPosition: Int): View {
            val layout = listener.getHeaderLayout(headerPosition)
            val cached = header
            // The cached view is reused only for the same layout id; onDrawOver rebinds it on
            // every frame anyway.
            if (cached != null && layout == headerLayout) return cached
            return LayoutInflater.from(parent.context).inflate(layout, parent, false).also {
                header = it
                headerLayout = layout
            }
        }

        private fun childInContact(parent: RecyclerView, contactPoint: Int): View? {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // Picks the child that spans contactPoint: its top at or above the point and its
                // bottom below it.
                if (child.bottom > contactPoint && child.top <= contactPoint) return child
            }
            return null
        }

        private fun fixLayoutSize(parent: ViewGroup, view: View) {
            // Width is the list's exact width and height is unspecified, so the header takes its
            // own height; getChildMeasureSpec subtracts the list's padding from both.
            val widthSpec = MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(parent.height, MeasureSpec.UNSPECIFIED)
            val childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
            val childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
            view.measure(childWidth, childHeight)
            // Lays the header out at 0,0, so its bottom equals its measured height, which
            // onDrawOver uses as the contact point.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }
}
