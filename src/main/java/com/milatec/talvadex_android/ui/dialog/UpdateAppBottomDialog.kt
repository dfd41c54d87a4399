/*
 * A bottom sheet offering an app update described by a LatestAppVersionData. Ignoring stores the
 * version's buildNo under "KEY_IS_IGNORED_VERSION" in PrefUtils. Accepting opens the app's store
 * listing with a view intent and stores false under "KEY_IS_NEED_UPDATE_APP". Both choices then
 * dismiss the sheet.
 */
package com.milatec.talvadex_android.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.BottomDialogUpdateAppBinding
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.model.billing.LatestAppVersionData

class UpdateAppBottomDialog(private val versionData: LatestAppVersionData) :
    BaseBottomSheetDialogFragment<BottomDialogUpdateAppBinding?>() {
    override fun getLayoutRes(): Int {
        return R.layout.bottom_dialog_update_app
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.fragment = this
    }

    fun onIgnoreClicked() {
        PrefUtils.put("KEY_IS_IGNORED_VERSION", versionData.buildNo)
        dismiss()
    }

    fun onOkClicked() {
        // The literal is the standard ACTION_VIEW action, so the system picks an app able to open
        // the store URI.
        val i = Intent("android.intent.action.VIEW")
        i.data = Uri.parse("https://play.google.com/store/apps/details?id=com.talvadex.general")
        startActivity(i)
        // The update flag is cleared as soon as the store page is opened, before any update has
        // actually happened.
        PrefUtils.put("KEY_IS_NEED_UPDATE_APP", false)
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(versionData: LatestAppVersionData): UpdateAppBottomDialog {
            return UpdateAppBottomDialog(versionData)
        }
    }
}
