/*
 * Uploads the scan in the background and routes the user once the view model reports a status.
 * onCreate injects the factory, builds the view model and starts the upload only on first
 * creation. onViewCreated then observes scanStatus. On DONE, onStatus reads ocrOutput and either
 * opens the details review or returns the merged fields to the calling activity. On ERROR it sends
 * the document back to the camera with the error.
 */
package io.talbevo.sdk.scanner.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import io.talbevo.sdk.R
import io.talbevo.sdk.core.BaseTalbevoActivity
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.utils.Step
import io.talbevo.sdk.databinding.GifOverlayBinding
import io.talbevo.sdk.scanner.di.ScannerComponentHolder
import java.io.File
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The scan result (output_fragment): uploads the captured images and goes on with what was read:
 * to the details review, or straight back to the caller when the document needs none. A failed
 * upload goes back to the camera with the error.
 */
class OutputFragment : Fragment() {

    private val args: OutputFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: GetOcrOutputViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the ViewModelProvider call, because viewModelFactory is a
        // lateinit set by inject.
        ScannerComponentHolder.getNewInstance(requireContext()).inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[GetOcrOutputViewModel::class.java]
        // Skipped when the fragment is recreated with saved state, so the same scan is not
        // uploaded a second time.
        if (savedInstanceState == null) upload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GifOverlayBinding.bind(inflater.inflate(R.layout.uq_core_fragment_custom_progress_dialog, container, false))
        binding.gifImage.setImageResource(R.raw.uq_core_progress)
        binding.tvMessage.text = getString(R.string.uq_validating_data)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.scanStatus.observe(viewLifecycleOwner) { onStatus(it) }
    }

    private fun upload() {
        val scan = args.scan
        val token = (requireActivity() as BaseTalbevoActivity).getToken()
        // A null path stays null, so a missing image or frame reaches the upload as null instead
        // of as a File.
        val file = { path: String? -> path?.let { File(it) } }
        // Runs on the IO dispatcher inside the view model's scope, so the work is not tied to this
        // fragment's view and stops only when that scope is cancelled.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ScanImagesCoroutine(
                viewModel, token, scan.document.documentType.toString(),
                file(scan.frontImage), file(scan.backImage), file(scan.frontFrame), file(scan.backFrame),
                // The last value reaches the server as disableExpiryValidation.
                scan.document.isExpiredDocumentAllowed
            ).execute()
        }
    }

    private fun onStatus(status: Status) {
        val document = args.scan.document
        val navController = Navigation.findNavController(requireActivity(), R.id.container)
        when (status.step) {
            Step.DONE -> {
                // A DONE status that arrives before any output is ignored.
                val ocrOutput = viewModel.ocrOutput.value ?: return
                if (document.isReviewEnabled) {
                    navController.navigate(ActionOutputToEditDetails(ocrOutput, document))
                } else {
                    // The back map is added after the front map, so a key present on both sides
                    // keeps the back value. The result is copied into a HashMap so it can go into
                    // the Intent as a Serializable extra.
                    val data = HashMap<String, Any>(ocrOutput.front + ocrOutput.back)
                    requireActivity().setResult(AppCompatActivity.RESULT_OK, Intent().putExtra("data", data))
                    requireActivity().finish()
                }
            }
            Step.ERROR -> navController.navigate(ActionOutputFragmentToCameraFragment(document, status.error))
            else -> Unit
        }
    }
}
