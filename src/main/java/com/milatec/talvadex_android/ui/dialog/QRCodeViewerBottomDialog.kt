/*
 * Shows a bottom sheet that starts a QR sharing broadcast for a record, shows the QR code made for
 * it, and stops the broadcast when the switch is used. Three loaders run in order: the start
 * loader returns a broadcast id, and that id is passed to the generate loader, whose result
 * becomes the QR URL shown by the layout. The stop loader runs only on demand and closes the
 * dialog once it succeeds. Each loader is destroyed after it delivers, so each restart makes a
 * fresh server call.
 */
package com.milatec.talvadex_android.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.bumptech.glide.Glide
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.BottomDialogQrViewerBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.FileUtilV2
import com.milatec.talvadex_android.helpers.TalvaDexUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.loaders.betterDoctors.GenerateQRCodeLoader
import com.milatec.talvadex_android.loaders.betterDoctors.StartQRBroadcastLoader
import com.milatec.talvadex_android.loaders.betterDoctors.StopLocationBroadcastLoader
import com.milatec.talvadex_android.model.GenerateQRModelData
import com.milatec.talvadex_android.model.LocationBroadcastModelData
import com.milatec.talvadex_android.model.QRSharingData
import com.milatec.talvadex_android.model.SimpleResponseModel
import org.springframework.http.HttpStatus
import timber.log.Timber
import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/**
 * Implements LoaderCallbacks<Any> so that one set of callbacks serves three loaders with different
 * result types, routed by loader id.
 */
class QRCodeViewerBottomDialog : BaseBottomSheetDialogFragment<BottomDialogQrViewerBinding>(), LoaderManager.LoaderCallbacks<Any> {

    companion object {
        private const val ARG_QR_SHARING_DATA = "ARG_QR_SHARING_DATA"
        /**
         * These ids are matched in both onCreateLoader and onLoadFinished, so any new loader needs
         * a case in each.
         */
        private const val LOADER_START_QR_BROADCAST = 1
        private const val LOADER_GENERATE_QR_BROADCAST = 2
        private const val LOADER_STOP_QR_BROADCAST = 3


        @JvmStatic
        fun newInstance(sharingData: QRSharingData): QRCodeViewerBottomDialog {
            val fragment = QRCodeViewerBottomDialog()
            val args = Bundle()
            args.putSerializable(ARG_QR_SHARING_DATA, sharingData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int = R.layout.bottom_dialog_qr_viewer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.item = arguments?.getSerializable(ARG_QR_SHARING_DATA) as QRSharingData

        val item = binding.item
        // Without a recordId the start loader has nothing to broadcast, so the dialog closes
        // before any request is sent.
        if (item == null || item.recordId.isNullOrBlank()) {
            dismiss()
            return
        }

        binding.fragment = this;
        // loading stays true until the generate step succeeds and a QR URL is bound.
        binding.loading = true;
        loadStartQRSharing()
    }

    fun onDownloadQR(item: QRSharingData) {
        // The QR view saves the file only after the storage permission request calls back.
        PermissionUtils.requestStoragePermissions(requireContext()) {
            binding.qrView.downloadAsFile()
        }
    }

    fun onShareQR(item: QRSharingData) {
        PermissionUtils.requestStoragePermissions(requireContext()) {
            binding.qrView.shareImage()
        }
    }

    /**
     * The switch only stops sharing, and the dialog stays open until the server confirms the stop.
     */
    fun onSwitchClicked() {
        loadStopQRSharing()
    }



    private fun loadStartQRSharing() {
        // restartLoader drops any existing loader with this id and builds a new one through
        // onCreateLoader, so every call sends a new request.
        LoaderManager.getInstance(this).restartLoader(LOADER_START_QR_BROADCAST, null, this)
    }

    private fun loadGenerateQRCode(broadcastId: String) {
        // The broadcast id travels in the loader args under this key, and onCreateLoader reads it
        // back.
        val args = bundleOf("ARG_BROADCAST_ID" to broadcastId)
        LoaderManager.getInstance(this).restartLoader(LOADER_GENERATE_QR_BROADCAST, args, this)
    }

    private fun loadStopQRSharing() {
        // requireContext throws when the fragment is detached, so the stop request is skipped in
        // that case.
        if (context != null) {
            // This progress dialog is hidden in onFetchStopQRBroadcast when the result arrives.
            UiUtils.showProgressDialog(requireContext())
            LoaderManager.getInstance(this).restartLoader(LOADER_STOP_QR_BROADCAST, null, this)
        }
    }

    private fun preShareDownloadQR(recordId: String, isShare: Boolean) {
        val fileUrl = TalvaDexUtils.genQRImgUrl(recordId, 500)

        UiUtils.showProgressDialog(requireContext())

        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                val future = Glide.with(requireContext())
                    .downloadOnly()
                    .load(fileUrl)
                    .submit()
                val file: File = future.get()

                // get the directory and verify it if it exists in the machine
                file.parentFile?.run {
                    if (this.exists() && this.isDirectory) {
                        val newFileName =
                                String.format(Locale.ENGLISH, "qr_code_%d.jpg", System.currentTimeMillis())

                        if (isShare) {
                            shareQRAsync(file, newFileName)
                        } else {
                            downloadQRAsync(file, newFileName)
                        }
                    }
                }
            } catch (e: ExecutionException) {
                Timber.e(e)
            } catch (e: InterruptedException) {
                Timber.e(e)
            } finally {
                UiUtils.hideProgressDialog()
            }
        }
    }

    private fun shareQRAsync(file: File, newFileName: String) {
        val dest = File(requireContext().filesDir, newFileName)

        // copy the file
        val ret = FileUtilV2.copyFile(file, dest)
        Timber.v("result: %s, dest: %s", ret.toString(), dest.absolutePath)

        ContextCompat.getMainExecutor(requireContext())
                .execute(ShareQRRunnable(dest))
    }

    private fun downloadQRAsync(file: File, newFileName: String) {
        val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val dest = File(downloadsFolder, newFileName)

        // copy the file
        val ret = FileUtilV2.copyFile(file, dest)
        Timber.v("copyFile: %s, dest: %s", ret.toString(), dest.absolutePath)
        UiUtils.toast(R.string.successfully_saved)
    }


    // region LOADER CALLBACKS

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            // binding.item has already passed the recordId check in onViewCreated before this
            // loader is first started.
            LOADER_START_QR_BROADCAST -> StartQRBroadcastLoader(requireContext(), binding.item) as Loader<Any>
            // A missing broadcast id reaches the loader as an empty string, not null.
            LOADER_GENERATE_QR_BROADCAST -> GenerateQRCodeLoader(requireContext(), args?.getString("ARG_BROADCAST_ID") ?: "") as Loader<Any>
            LOADER_STOP_QR_BROADCAST -> StopLocationBroadcastLoader(requireContext(), 2) as Loader<Any>
            else -> Loader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            // The casts keep a null result as null, and each handler treats null as a failure.
            LOADER_START_QR_BROADCAST -> onFetchStartQRBroadcast(data as LocationBroadcastModelData?)
            LOADER_GENERATE_QR_BROADCAST -> onFetchGenerateQRBroadcast(data as GenerateQRModelData?)
            LOADER_STOP_QR_BROADCAST -> onFetchStopQRBroadcast(data as SimpleResponseModel?)
        }
        // Destroying the finished loader stops the LoaderManager from delivering its cached result
        // again to onLoadFinished, for example after the view is recreated, which would repeat the
        // step and its dismiss.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {
        loader.reset()
    }

    private fun onFetchStartQRBroadcast(data: LocationBroadcastModelData?) {
        // Only a successful start goes on to the second step, using the returned broadcast id. Any
        // other outcome closes the dialog after customCheckNetData has already shown a toast or
        // logged out.
        if (customCheckNetData(data)) {
            loadGenerateQRCode(data!!.id)
        } else {
            dismiss()
        }
    }

    private fun onFetchGenerateQRBroadcast(data: GenerateQRModelData?) {
        if (checkNetData(this, data)) {
            // The QR image replaces the loading state only after the generate request succeeds. A
            // failed request closes the dialog instead.
            binding.loading = false;
            binding.qrUrl = data!!.result
        } else {
            dismiss()
        }
    }

    private fun onFetchStopQRBroadcast(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog();
        // If the stop request fails, the dialog stays open so the user can use the switch again.
        if (checkNetData(this, data)) {
            dismiss()
        }
    }

    /**
     * Checks run in this order: a null result shows a generic toast; a 403 or 401 status logs the
     * user out with no toast; success returns true; any other failure shows the server error text,
     * or the generic message when that text is null or empty. For example, success false with an
     * empty error gives the generic toast and false.
     */
    private fun customCheckNetData(data: LocationBroadcastModelData?): Boolean {
        if (data == null) {
            makeToast(this, getString(R.string.something_is_wrong))
            return false
        }
        if (data.httpStatus == HttpStatus.FORBIDDEN || data.httpStatus == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout()
            return false
        }
        if (data.success) {
            return true
        }

        if (!TextUtils.isEmpty(data.error)) {
            makeToast(this, data.error)
        } else {
            makeToast(this, getString(R.string.something_is_wrong))
        }
        return false
    }

    private inner class ShareQRRunnable(private val file: File) : Runnable {
        override fun run() {
            Intent(Intent.ACTION_SEND).also { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val photoURI: Uri = FileProvider.getUriForFile(
                            requireContext(),
                            "com.talvadex.general.provider",
                            file
                    )
                    intent.setDataAndType(photoURI, requireContext().contentResolver.getType(photoURI))
                    intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION;
                } else {
                    intent.type = "image/jpeg"
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                }

                startActivity(Intent.createChooser(intent, null))
            }
        }

    }
}
