/*
 * Landing screen whose sign-in and sign-up buttons each start their own activity. It also holds
 * three helpers that each return true. One switches the backend between production and staging.
 * One opens a test Zoom dialog that launches ZoomMeetingActivity with the entered meeting number
 * and password. One starts the ID validation activity for a result. Switching servers calls
 * MedService.changeServer, re-initialises SendBird with the matching app id, shows a toast, saves
 * the flag to preferences and refreshes the version label. The validation result comes back
 * through onActivityResult, which only logs it.
 */
package com.milatec.talvadex_android.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.talvadex.idvalidation.activity.CustomIdValidationActivity
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.service.MedService
import com.milatec.talvadex_android.ui.activities.LoginActivity
import com.milatec.talvadex_android.ui.activities.SignUpSelection
import com.milatec.talvadex_android.ui.activities.ZoomMeetingActivity
import com.milatec.talvadex_android.ui.dialog.TestZoomBottomDialog
import com.sendbird.android.SendBird
import timber.log.Timber

class LandingFragment : WelcomeBaseFragment() {

    companion object {
        /**
         * Request code passed to startActivityForResult and checked again in onActivityResult.
         */
        private const val REQ_CODE_VALIDATION = 102

        @JvmStatic fun newInstance(): LandingFragment {
            return LandingFragment()
        }
    }

    /**
     * Assigned in onViewCreated; calling updateVersionText before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var verText : TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        verText = view.findViewById<TextView>(R.id.version_txt)

        view.findViewById<Button>(R.id.landing_sign_in_btn).setOnClickListener {
            val intent = Intent(activity, LoginActivity::class.java)
            requireActivity().startActivity(intent)
        }

        view.findViewById<Button>(R.id.landing_sign_up_btn).setOnClickListener {
            val intent = Intent(context, SignUpSelection::class.java)
            requireActivity().startActivity(intent)
        }
    }


    private fun updateVersionText() {
        // Produces a label such as "2.9.5 (Staging)" when MedService.isProduction() is false.
        verText.text = "2.9.5 (${if (MedService.isProduction()) "Production" else "Staging"})"
    }

    private fun changeServer() : Boolean
    {
        MedService.changeServer()
        // SendBird is initialised only after changeServer, so its app id matches the server that
        // was just selected.
        SendBird.init(if (MedService.isProduction()) "YOUR_SENDBIRD_PRODUCTION_APP_ID" else "YOUR_SENDBIRD_STAGING_APP_ID",
            requireContext())
        makeToast(this, if (MedService.isProduction()) "Changed to PRODUCTION" else "Changed to STAGING")

        // The chosen server is saved under KEY_IS_PRODUCTION so the choice is kept in preferences.
        PrefUtils.put("KEY_IS_PRODUCTION", MedService.isProduction())
        updateVersionText()
        // Returns true in every case.
        return true
    }

    private fun showZoomDialog():Boolean
    {
        TestZoomBottomDialog.newInstance(object : TestZoomBottomDialog.Callback {
            override fun onProceedClicked(number: String?, password: String?) {
                val intent = Intent(activity, ZoomMeetingActivity::class.java)
                intent.putExtra("ARG_DISPLAY_NAME", "Zoom Test")
                intent.putExtra("ARG_MEETING_TITLE", "Test Title")
                // number and password are put into the extras exactly as the dialog passes them,
                // including when either is null.
                intent.putExtra("ARG_MEETING_NUMBER", number)
                intent.putExtra("ARG_MEETING_PASSWORD", password)

                startActivity(intent)
            }
        }).show(parentFragmentManager)

        return true
    }

    private fun showIdValidation():Boolean
    {
        val intent = Intent(requireContext(), CustomIdValidationActivity::class.java)
        // The result comes back to onActivityResult under REQ_CODE_VALIDATION.
        startActivityForResult(intent, REQ_CODE_VALIDATION)

        return true
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.v("---requestCode ${requestCode == REQ_CODE_VALIDATION}")
        Timber.v("---resultCode ${resultCode == Activity.RESULT_OK}")
        // Only a RESULT_OK answer to the validation request is read; its "data" extra is fetched
        // as a Serializable and only logged, so a missing intent just logs null.
        if (requestCode == REQ_CODE_VALIDATION) {
            if (resultCode == Activity.RESULT_OK) {
                val result = data?.getSerializableExtra("data")
                Timber.v("---result ${result}")
            }
        }
    }
}
