/*
 * Toggles the refresh spinner through post, queued on the UI thread; null layouts are ignored.
 */
package com.milatec.talvadex_android.helper.ext

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout?.showRefreshing() {
    this?.post { this.isRefreshing = true }
}

fun SwipeRefreshLayout?.hideRefreshing() {
    this?.post { this.isRefreshing = false }
}
