/*
 * Meeting screen whose behaviour comes entirely from BaseZMActivity.
 */
package com.milatec.talvadex_android.ui.activities.zoom

import com.milatec.talvadex_android.ui.activities.BaseZMActivity

class MeetingUIActivity : BaseZMActivity()
