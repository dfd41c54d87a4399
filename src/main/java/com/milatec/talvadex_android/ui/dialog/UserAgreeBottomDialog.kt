package com.milatec.talvadex_android.ui.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.BottomDialogUserAgreeBinding

/**
 * The callback is passed through the constructor; a copy of this dialog that the system re-creates
 * has none, so its Proceed only closes it.
 */
class UserAgreeBottomDialog(private val callback: Callback?) :
    BaseBottomSheetDialogFragment<BottomDialogUserAgreeBinding>() {

    constructor() : this(null)

    interface Callback {
        fun onProceedClicked()
    }

    companion object {
        fun newInstance(callback: Callback): UserAgreeBottomDialog {
            return UserAgreeBottomDialog(callback)
        }
    }

    override fun getLayoutRes(): Int = R.layout.bottom_dialog_user_agree

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
        // Makes the links in this text respond to taps instead of staying plain text.
        binding.textView4.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Notifies the caller before the dialog closes.
     */
    fun onProceedClicked() {
        callback?.onProceedClicked()
        dismiss()
    }
}
