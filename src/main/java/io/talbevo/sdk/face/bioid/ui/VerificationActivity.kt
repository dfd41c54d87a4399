/*
 * Hosts the face recognition screen. onCreate inflates the layout and attaches a
 * FacialRecognitionFragment once, passing it either an account recovery payload or a facial
 * recognition specification taken from the launching intent. A back press asks for confirmation
 * and finishes with RESULT_CANCELED only if the user agrees. Each time the window gains focus, the
 * status and navigation bars are hidden again for an immersive full-screen view.
 */
package io.talbevo.sdk.face.bioid.ui

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import io.talbevo.sdk.R
import io.talbevo.sdk.core.AccountRecoveryData
import io.talbevo.sdk.core.BaseTalbevoActivity
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

internal class VerificationActivity : BaseTalbevoActivity() {
    private lateinit var specification: FacialRecognitionSpecification
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uq_face_activity_facial_recognition)
        // The tag lookup stops a second fragment from being added when the activity is recreated
        // and the fragment manager restores the earlier one, so specification is only initialised
        // on that first creation.
        if (supportFragmentManager.findFragmentByTag("FacialRecognitionFragment") == null) {
            val fragment = FacialRecognitionFragment()
            val bundle = Bundle()
            // An intent carrying "data" takes precedence: the specification comes from inside the
            // recovery payload, and the whole payload is passed on under the same key; the !!
            // throws if either is null.
            if (intent.hasExtra("data")) {
                val data = intent?.extras?.getParcelable<AccountRecoveryData>("data")
                specification = data?.facialRecognitionSpecification!!
                bundle.putParcelable("data", data)
            } else {
                // Otherwise the specification must arrive under "key_facial_recognition"; the cast
                // to a non-null type throws if that extra is missing.
                specification = intent?.extras?.getParcelable<FacialRecognitionSpecification>("key_facial_recognition") as FacialRecognitionSpecification
                bundle.putParcelable("key_facial_recognition", specification)
            }
            fragment.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.frame_layout, fragment, "FacialRecognitionFragment")
            transaction.commit()
        }
    }

    /**
     * Replaces the default back behaviour. The dialog cannot be cancelled by touching outside it
     * or pressing back, and "no" only dismisses it, leaving the activity running.
     */
    public override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage(R.string.uq_error_quit_message)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_yes) { dialog, which ->
                setResult(RESULT_CANCELED)
                finish()
            }
            .setNegativeButton(R.string.uq_no) { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This runs on each focus gain, so bars revealed in the meantime are hidden again.
        if (hasFocus) {
            // API 30 and up use WindowInsetsController, where a swipe shows the bars only briefly;
            // older versions set the deprecated system UI flags, with IMMERSIVE_STICKY giving the
            // same swipe behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
                window.insetsController?.let { controller ->
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    controller.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION") window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }
}
