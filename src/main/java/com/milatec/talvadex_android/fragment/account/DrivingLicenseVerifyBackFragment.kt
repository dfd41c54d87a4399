/*
 * Shows the state of the ID card's back and starts its capture. The page observes
 * drivingBackLiveData in the activity-scoped view model and copies the scanned flag and the
 * licence into the layout. Scan asks the host activity to show the capture screen in back-of-card
 * mode.
 */
package com.milatec.talvadex_android.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.milatec.talvadex_android.databinding.DrivingLicenceVerifyBackBinding
import com.milatec.talvadex_android.ui.activities.IdVerification2Activity

/**
 * Page for the back of the ID card: Scan opens the camera on its barcode; the page then shows the
 * licence read from it.
 */
class DrivingLicenseVerifyBackFragment : Fragment() {
    private val vm: AccountValidationViewModel by activityViewModels()
    private lateinit var binding: DrivingLicenceVerifyBackBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DrivingLicenceVerifyBackBinding.inflate(inflater, container, false)
        binding.fragment = this
        // Starts unscanned; the observer overwrites this once the view model holds a value.
        binding.scanned = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed, and a
        // recreated view receives the current value again.
        vm.drivingBackLiveData.observe(viewLifecycleOwner) {
            binding.scanned = it.isScanned
            binding.license = it.driverLicense
        }
    }

    /**
     * The safe cast makes the click do nothing if the host is some other activity.
     */
    fun onScanClicked() {
        (activity as? IdVerification2Activity)?.showPhotoCaptureFragment(PhotoCapture2Fragment.CAPTURE_MODE_ID_CARD_BACK)
    }
}
