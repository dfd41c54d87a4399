/*
 * Builds a help page from a title and an image resource id, which newInstance stores in the
 * arguments. onCreateView reads them back into the shared help page layout and hides the
 * description, page number and help button that layout also holds.
 */
package io.talbevo.sdk.core.view.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.talbevo.sdk.R
import io.talbevo.sdk.databinding.HelpPageBinding

/**
 * One help page: a title over an image or animation (a drawable or a raw GIF).
 */
internal class HelpInfoAnimationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HelpPageBinding.bind(inflater.inflate(R.layout.uq_core_help_page, container, false))
        // requireArguments throws if the fragment was created without newInstance.
        val arguments = requireArguments()
        binding.titleText.setText(arguments.getInt(KEY_TITLE))
        binding.pageImage.setImageResource(arguments.getInt(KEY_IMAGE))
        binding.descriptionText.visibility = View.GONE
        binding.pageNumber.visibility = View.GONE
        binding.helpButton.visibility = View.GONE
        return binding.root
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_IMAGE = "image"

        /**
         * The ids are kept in the arguments Bundle rather than in fields, so a fragment the system
         * recreates still has them.
         */
        fun newInstance(titleResId: Int, imageResId: Int) = HelpInfoAnimationFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TITLE, titleResId)
                putInt(KEY_IMAGE, imageResId)
            }
        }
    }
}
