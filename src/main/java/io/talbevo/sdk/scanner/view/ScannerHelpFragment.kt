/*
 * Shows a help page before scanning. The title and description are built from the document type in
 * the navigation arguments, the animation depends on whether that type is single-sided, and the
 * scan button hands control back to ScannerActivity. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package io.talbevo.sdk.scanner.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.talbevo.sdk.R
import io.talbevo.sdk.databinding.ScannerHelpBinding
import pl.droidsonroids.gif.GifImageView

class ScannerHelpFragment : Fragment() {
    val navArgs: ScannerHelpFragmentArgs by navArgs()

    /**
     * Cleared in onDestroyView so the fragment does not hold the old view hierarchy; the !! uses
     * rely on being called while the view exists.
     */
    private var binding: ScannerHelpBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScannerHelpBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.layout.apply {
            // The document type's description fills the placeholder in both the title format and
            // the description format.
            titleText.text = String.format(getString(R.string.uq_scan_help_page_title), getString(navArgs.document.documentType?.description ?: 0))
            descriptionText.text = String.format(getString(R.string.uq_scan_help_page_description), getString(navArgs.document.documentType?.description ?: 0))
            descriptionText.gravity = Gravity.CENTER_HORIZONTAL
            pageImage.apply {
                // Single-sided types show the passport animation; any other type, including a null
                // one, shows the ID card animation.
                if (navArgs.document.documentType?.singleSideDocument == true) setImageResource(R.raw.uq_scan_passport_scan)
                else setImageResource(R.raw.uq_scan_id_scan)
                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener(this, this))
            }
        }
        binding!!.toolbar.backButton.setOnClickListener {
            // The back button acts like the system back action.
            requireActivity().onBackPressed()
        }
        // Scanning is started by ScannerActivity.notifyListener, so this fragment must be hosted
        // by ScannerActivity or the cast throws.
        binding!!.btnScan.setOnClickListener {
            (requireActivity() as ScannerActivity).notifyListener()
        }
    }

    // Stops listening once the image has gone through its first layout pass.
    private fun globalLayoutListener(view: View, imageView: GifImageView) =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }

}
