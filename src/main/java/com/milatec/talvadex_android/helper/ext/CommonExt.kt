/*
 * Standalone view and value helpers: date formatting, scroll listeners that call
 * UiUtils.hideKeyboard once one scroll step moves more than 15 pixels vertically or 20
 * horizontally, ActionBar up-button setup, Drawable rasterising, and Boolean to 0 or 1.
 */
package com.milatec.talvadex_android.helper.ext

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.appcompat.app.ActionBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.helpers.UiUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

fun isAtLeastN() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

/**
 * Each call builds a new SimpleDateFormat, so no formatter instance is shared between threads.
 */
@SuppressLint("SimpleDateFormat")
fun Date.format(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(this)

fun RecyclerView.setAutoHideKeyboardOnScroll() {
    // View.setOnScrollChangeListener needs API 23 and compares absolute deltas, e.g. scrollY going
    // from 100 to 80 gives 20, which is over 15.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if(abs(scrollY - oldScrollY) > 15){
                UiUtils.hideKeyboard(view)
            }
            if (abs(scrollX - oldScrollX) > 20) {
                UiUtils.hideKeyboard(view)
            }
        }
    } else {
        // Older devices use RecyclerView deltas without abs, so only positive dy or dx can
        // trigger.
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 15) {
                    UiUtils.hideKeyboard(recyclerView)
                }
                if (dx > 20) {
                    UiUtils.hideKeyboard(recyclerView)
                }
            }
        })
    }
}

fun NestedScrollView.setAutoHideKeyboardOnScroll() {
    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
        if(abs(scrollY - oldScrollY) > 15){
            UiUtils.hideKeyboard(view)
        }
        if (abs(scrollX - oldScrollX) > 20) {
            UiUtils.hideKeyboard(view)
        }
    })
}

/**
 * Does nothing when the ActionBar is null.
 */
fun ActionBar?.setHomAsUpEnable() {
    this?.apply {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setDisplayShowTitleEnabled(false)
    }
}

fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        return bitmap
    }

    // Empty bounds fall back to the intrinsic size, which is -1 for drawables that have none.
    val width = if (bounds.isEmpty) intrinsicWidth else bounds.width()
    val height = if (bounds.isEmpty) intrinsicHeight else bounds.height()

    // createBitmap rejects sizes below 1, so -1 or 0 becomes 1.
    fun nonZero(value: Int): Int {
        return if (value <= 0) 1 else value
    }

    val bitmap = Bitmap.createBitmap(nonZero(width), nonZero(height), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The drawable's bounds stay set to the bitmap size after this returns.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

fun Boolean.toInt(): Int {
    return if (this) {
        1
    } else {
        0
    }
}
