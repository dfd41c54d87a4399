/*
 * Gates the scanning flow on runtime permissions. On creation it checks every entry of
 * ScannerPermissions.permissions and, if all are granted, navigates at once to the document
 * destination with the Document from the activity intent's "key_document" extra; otherwise it asks
 * for them and later either continues the same navigation or closes the activity.
 */
package io.talbevo.sdk.scanner.view

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import io.talbevo.sdk.R
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.utils.ToastUtils

internal class PermissionsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check whether all required permissions are granted
        if (!ScannerPermissions.permissions.map {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    it
                )
            }
                .all { granted ->
                    granted == PackageManager.PERMISSION_GRANTED
                })
            requestPermissions(ScannerPermissions.permissions, PERMISSIONS_REQUEST_CODE)
        else {
            Navigation.findNavController(requireActivity(), R.id.container).navigate(
                DocumentDirections(
                    requireActivity().intent?.extras?.getParcelable<Document>("key_document") as Document
                )
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Only the first result is read; an empty grantResults array gives null from
            // firstOrNull and is treated like a denial.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                Navigation.findNavController(requireActivity(), R.id.container).navigate(
                    DocumentDirections(
                        requireActivity().intent?.extras?.getParcelable<Document>("key_document") as Document
                    )
                )
            } else {
                ToastUtils.showToast(requireContext(), R.string.uq_error_permission_denied)
                // Finishing the host activity after the toast ends the whole scan flow instead of
                // leaving an empty screen.
                requireActivity().finish()
            }
        }
    }

    companion object {
        /**
         * Lets onRequestPermissionsResult ignore results belonging to other requests.
         */
        private const val PERMISSIONS_REQUEST_CODE = 10
    }
}
