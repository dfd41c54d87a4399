/*
 * Zoom SDK initialize listener type that callers hand to the init helper.
 */
package com.milatec.talvadex_android.helpers.zoom

import us.zoom.sdk.ZoomSDKInitializeListener

interface InitZoomSDKCallback: ZoomSDKInitializeListener {
}
