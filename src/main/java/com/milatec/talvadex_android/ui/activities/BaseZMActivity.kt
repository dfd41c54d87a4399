/*
 * Abstract base that extends ZMActivity and adds no members.
 */
package com.milatec.talvadex_android.ui.activities

import us.zoom.androidlib.app.ZMActivity

abstract class BaseZMActivity : ZMActivity()
