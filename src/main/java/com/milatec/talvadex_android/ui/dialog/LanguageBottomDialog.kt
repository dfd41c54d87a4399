/*
 * Switches the app language: each language click passes a language code to setNewLocale, which
 * applies it through Lingver. About half a second later the sheet is dismissed, every activity in
 * the task is finished and the application is restarted.
 */
package com.milatec.talvadex_android.ui.dialog

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.BottomDialogLanguageBinding
import com.milatec.talvadex_android.helper.lingver.Lingver

class LanguageBottomDialog(
    private var cb: Callback? = null
) : BaseBottomSheetDialogFragment<BottomDialogLanguageBinding>() {
    override fun getLayoutRes(): Int = R.layout.bottom_dialog_language

    companion object {
        @JvmStatic
        fun newInstance(cb: Callback): LanguageBottomDialog {
            return LanguageBottomDialog().apply {
                setCallback(cb)
            }
        }
    }

    interface Callback {
        fun onChangedLanguage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
    }

    private fun setCallback(cb: Callback) {
        this.cb = cb
    }

    fun onEnglishClick(v: View) {
        setNewLocale(v, "en")
    }

    fun onChineseClick(v: View) {
        setNewLocale(v, "zh")
    }

    fun onSpanishClick(v: View) {
        setNewLocale(v, "es")
    }

    private fun setNewLocale(v: View, language: String) {
        // A WebView is created and destroyed before the locale is set, so any locale reset caused
        // by WebView setup happens before the new locale is applied, not after it.
        WebView(requireContext()).destroy()

        Lingver.getInstance().setLocale(v.context, language)

        // The restart is posted 500 ms later on the root view rather than run inline right after
        // setLocale.
        binding.root.postDelayed({
            recreate()
        }, 500)
    }

    private fun recreate() {
        dismiss()
        // finishAffinity closes this activity and those below it in the same task before
        // restartApp runs.
        requireActivity().finishAffinity()
        Application.getInstance().restartApp()
    }
}
