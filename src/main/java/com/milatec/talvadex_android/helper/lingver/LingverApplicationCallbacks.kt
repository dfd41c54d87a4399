package com.milatec.talvadex_android.helper.lingver

import android.content.ComponentCallbacks
import android.content.res.Configuration

/** Is used to listen [Configuration] changes */
class LingverApplicationCallbacks(
    private val callback: (newConfig: Configuration) -> Unit
) : ComponentCallbacks {
    // region overrides
    override fun onConfigurationChanged(newConfig: Configuration) = callback.invoke(newConfig)

    /**
     * Only configuration changes are forwarded, so low-memory signals are ignored.
     */
    override fun onLowMemory() { }
    // endregion
}
