/*
 * Shared abstract base that extends AppLockActivity and adds nothing.
 */
package com.milatec.talvadex_android.ui.activities

import com.github.orangegangsters.lollipin.lib.managers.AppLockActivity

abstract class BaseAppLockActivity : AppLockActivity()
