/*
 * A bottom sheet that asks for a meeting number and password. It passes them to the Callback given
 * in the constructor only when both are non-empty, then dismisses itself. newInstance just
 * forwards the callback to the constructor.
 */
package com.milatec.talvadex_android.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.BottomDialogTestZoomBinding
import com.milatec.talvadex_android.helper.ext.makeToast

class TestZoomBottomDialog(private val callback: Callback) :
    BaseBottomSheetDialogFragment<BottomDialogTestZoomBinding?>() {
    override fun getLayoutRes(): Int {
        return R.layout.bottom_dialog_test_zoom
    }

    interface Callback {
        fun onProceedClicked(number: String?, password: String?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.fragment = this
    }

    fun onProceedClicked() {
        val number = binding!!.meetingNumber.text.toString()
        val password = binding!!.meetingPassword.text.toString()
        // If either field is empty, a toast is shown and the sheet stays open. Text is not
        // trimmed, so a field holding only a space counts as filled.
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(password)) {
            makeToast(this, "Please enter credentials")
            return
        }
        callback.onProceedClicked(number, password)
        dismiss()
    }

    companion object {
        fun newInstance(callback: Callback): TestZoomBottomDialog {
            return TestZoomBottomDialog(callback)
        }
    }
}
