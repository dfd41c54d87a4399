/*
 * Shows whether the front of the ID card is captured and starts that capture. It observes
 * drivingFrontLiveData in the activity-scoped view model and sets the layout's scanned flag. Scan
 * asks the host activity for the capture screen in front-of-card mode.
 */
package com.milatec.talvadex_android.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.milatec.talvadex_android.databinding.DrivingLicenceVerifyFrontBinding
import com.milatec.talvadex_android.ui.activities.IdVerification2Activity

/**
 * Page for the front of the ID card: Scan opens the camera; the page shows the capture once the
 * screen's view model has it.
 */
class DrivingLicenseVerifyFrontFragment : Fragment() {
    private val vm: AccountValidationViewModel by activityViewModels()
    private lateinit var binding: DrivingLicenceVerifyFrontBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DrivingLicenceVerifyFrontBinding.inflate(inflater, container, false)
        binding.fragment = this
        // Stays unscanned until the view model has a front capture; the observer then sets it.
        binding.scanned = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the scanned flag is bound here; a stored value is delivered once the view's
        // lifecycle starts.
        vm.drivingFrontLiveData.observe(viewLifecycleOwner) { binding.scanned = it.isScanned }
    }

    /**
     * Nothing happens when the host is not IdVerification2Activity.
     */
    fun onScanClicked() {
        (activity as? IdVerification2Activity)?.showPhotoCaptureFragment(PhotoCapture2Fragment.CAPTURE_MODE_ID_CARD_FRONT)
    }
}
