/*
 * Password-reset screen that checks an email address, sends it through ForgotPasswordRequest and
 * reports the outcome by toast. The continue handler first rejects an empty field, then rejects
 * text that fails the platform email pattern. After that it hides the keyboard and shows a
 * progress dialog before running the request. The request callback hides the dialog. On success it
 * pops this fragment off the back stack. On failure it shows the server's error text, or a generic
 * message when there is none.
 */
package com.milatec.talvadex_android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.service.request.ForgotPasswordRequest

class ForgotFragment : Fragment() {

    private var emailAddress: EditText? = null
    lateinit var mTitleHeader : TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.forgot_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageButton>(R.id.back).setOnClickListener { requireActivity().onBackPressed() }

        emailAddress = view.findViewById<EditText>(R.id.email)


        mTitleHeader = view.findViewById(R.id.activity_title)
        mTitleHeader.text = (resources.getString(R.string.reset_password))

        view.findViewById<Button>(R.id.continue_button).setOnClickListener {
            val email = emailAddress!!.text.toString()
            // Emptiness is checked first so an empty field gets its own message rather than the
            // invalid-email one.
            if (TextUtils.isEmpty(email)) {
                UiUtils.toast(R.string.email_is_empty)
                return@setOnClickListener
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                UiUtils.toast(R.string.email_invalid)
                return@setOnClickListener
            }

            UiUtils.hideKeyboard(emailAddress)
            UiUtils.showProgressDialog(context)

            val request = ForgotPasswordRequest {
                UiUtils.hideProgressDialog()

                // A null response gets the same generic message as a failure that carries no error
                // text.
                if (it == null) {
                    UiUtils.toast(R.string.something_is_wrong)
                    return@ForgotPasswordRequest
                }

                if (it.success) {
                    UiUtils.toast(R.string.email_sent)
                    // Popping the back stack returns to the previous screen, so the screen closes
                    // only after a successful send.
                    requireActivity().supportFragmentManager.popBackStack()
                } else {
                    if (!TextUtils.isEmpty(it.error)) {
                        UiUtils.toast(it.error)
                    } else {
                        UiUtils.toast(R.string.something_is_wrong)
                    }
                }
            }
            // The field text is passed as the single argument to execute, and the callback above
            // handles the response.
            request.execute(emailAddress!!.text.toString())
        }
    }


    companion object {
        /**
         * TAG is the fully qualified class name, for example
         * com.milatec.talvadex_android.fragment.ForgotFragment.
         */
        val TAG = ForgotFragment::class.java!!.getName()

        fun newInstance(): ForgotFragment {
            return ForgotFragment()
        }
    }
}
