package com.milatec.talvadex_android.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.BottomDialogCovid19Binding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.ui.activities.SimpleActivity

/**
 * Consent sheet for COVID-19 results: Proceed works once the agreement box is ticked, "click here"
 * opens the COVID-19 information page. The callback is passed through the constructor, as in
 * UserAgreeBottomDialog; a re-created copy has none.
 */
class Covid19BottomDialog(private val callback: Callback?) :
    BaseBottomSheetDialogFragment<BottomDialogCovid19Binding>() {

    constructor() : this(null)

    interface Callback {
        fun onProceedClicked()
    }

    companion object {
        fun newInstance(callback: Callback): Covid19BottomDialog {
            return Covid19BottomDialog(callback)
        }
    }

    override fun getLayoutRes(): Int = R.layout.bottom_dialog_covid_19

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
        binding.isChecked = false
        binding.textView4.movementMethod = LinkMovementMethod.getInstance()
        binding.clickHere.setOnClickListener {
            startActivity(Intent(requireContext(), SimpleActivity::class.java).apply {
                putExtra("ARG_ACTIVITY_TITLE", getString(R.string.covid19))
                putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
                putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_COVID_19)
                putExtra("ARG_BASE_COLOR", UiUtils.getColor(requireContext(), R.color.patients_color))
            })
        }
    }

    /**
     * The proceed button reacts only once the agreement is ticked.
     */
    fun onProceedClicked() {
        if (binding.isChecked != true) return
        callback?.onProceedClicked()
        dismiss()
    }
}
