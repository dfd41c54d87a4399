/*
 * Shows a non-cancellable progress overlay with an animated image and a message under the fragment
 * tag "dialog". showProgressDialog removes any fragment with that tag and adds the new one in the
 * same transaction, keeping it in the static instance; dismissProgressDialog dismisses that
 * instance and removes whatever still carries the tag. The binding exists only between
 * onCreateView and onDestroyView.
 */
package io.talbevo.sdk.core.view.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.talbevo.sdk.R
import io.talbevo.sdk.databinding.GifOverlayBinding

internal class CustomProgressDialog : DialogFragment() {

    private var binding: GifOverlayBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.uq_sdk_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GifOverlayBinding.bind(inflater.inflate(R.layout.uq_core_fragment_custom_progress_dialog, null, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the binding does not outlive the view; onViewCreated's binding!! relies on
        // onCreateView having set it just before.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the static reference so it never points at a fragment no longer attached.
        instance = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (binding!!) {
            gifImage.setImageResource(R.raw.uq_core_progress)
            // Falls back to the default message when arguments or their title are absent.
            val text = arguments?.getString("title") ?: getString(R.string.uq_initiating_data)
            tvMessage.text = text
        }
    }

    companion object {
        @JvmField
        var instance: CustomProgressDialog? = null

        /** Shows the dialog with the title, in place of any shown under the "dialog" tag. */
        fun showProgressDialog(fragmentManager: FragmentManager, title: String) {
            val transaction = fragmentManager.beginTransaction()
            fragmentManager.findFragmentByTag("dialog")?.let { transaction.remove(it) }
            val dialog = CustomProgressDialog().apply {
                arguments = Bundle().apply { putString("title", title) }
                isCancelable = false
            }
            transaction.add(dialog, "dialog")
            instance = dialog
            // Allowing state loss lets this run after onSaveInstanceState without throwing, though
            // the change may be lost if state is restored.
            transaction.commitAllowingStateLoss()
        }

        fun dismissProgressDialog(fragmentManager: FragmentManager) {
            instance?.dismissAllowingStateLoss()
            instance = null
            // Removing by tag as well catches a dialog that instance does not point to, such as
            // one the FragmentManager recreated, which is never assigned to instance.
            fragmentManager.findFragmentByTag("dialog")?.let {
                fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
    }
}
