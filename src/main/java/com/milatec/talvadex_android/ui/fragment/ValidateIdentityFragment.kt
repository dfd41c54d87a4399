/*
 * Inflates the identity-validation layout and wires its one button to the hosting activity's
 * upgrade-to-plus drawer handler. The tap does nothing when the fragment sits in any other
 * activity.
 */
package com.milatec.talvadex_android.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.delegate.FragmentViewBindingProperty
import com.milatec.talvadex_android.core.delegate.internal.DefaultViewBinder
import com.milatec.talvadex_android.databinding.FragmentValidateIdentityBinding
import com.milatec.talvadex_android.ui.activities.PatientMainActivity

class ValidateIdentityFragment : Fragment(R.layout.fragment_validate_identity) {

    private val binding: FragmentValidateIdentityBinding by FragmentViewBindingProperty(DefaultViewBinder(
        FragmentValidateIdentityBinding::class.java))

    companion object {
        // Takes no arguments and puts none in a bundle, so it is the same as calling the
        // constructor.
        @JvmStatic fun newInstance(): ValidateIdentityFragment {
            val fragment = ValidateIdentityFragment()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnValidate.setOnClickListener{ onValidateClicked() }
    }

    private fun onValidateClicked() {
        // Copied to a local val so the smart cast from the `is` check holds on the next line.
        val activity = activity
        if (activity is PatientMainActivity) {
            activity.onDrawerUpgradeToPlusClicked()
        }
    }
}
