/*
 * Shows a back-camera preview, scans frames for a QR code, fetches the scanned code's record
 * through a loader and opens the result in SimpleActivity. onCreate prepares a single-thread
 * executor and the camera provider future, then initCamera asks for camera permission and builds
 * the CameraX use cases. A successful scan unbinds the camera and passes the code to a loader; its
 * result either opens the PDF view or rebuilds the camera for another try. The camera provider
 * future is shared by setup, both scan callbacks and onDestroy.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.Loader
import com.google.common.util.concurrent.ListenableFuture
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivityScanQrBinding
import com.milatec.talvadex_android.fragment.account.helper.ScanQRAnalyzer
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.loaders.betterDoctors.QrScanLoader
import com.milatec.talvadex_android.model.LocationBroadcastModelData
import org.springframework.http.HttpStatus
import timber.log.Timber
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ScanQRActivity : BasePinCompatToolbarActivity(), LoaderCallbacks<Any> {
    lateinit var binding: ActivityScanQrBinding
    private lateinit var executor: Executor
    /**
     * Set true at the end of setupCameraX even when setup threw. Only initCamera checks it;
     * onFetchQrScan calls setupCameraX directly to rescan.
     */
    private var isInitializedCamera = false
    private lateinit var imageAnalyzer: ImageAnalysis
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan_qr)

        binding.close.setOnClickListener { onBackPressed() }

        executor = Executors.newSingleThreadExecutor()
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        initCamera()
    }

    private fun initCamera() {
        if (isInitializedCamera) return
        PermissionUtils.requestCameraPermission(this) {
            // Posting to the view finder defers setup until it is laid out, so the width and
            // height read for the target resolution are not still zero.
            binding.viewFinder.post { setupCameraX() }
        }
    }

    private fun setupCameraX() {
        try {
            // The analysis resolution follows the view finder, e.g. a 1080 by 1920 view gives
            // Size(1080, 1920).
            val targetResolution = Size(binding.viewFinder.width, binding.viewFinder.height)

            imageAnalyzer =
                ImageAnalysis.Builder().setImageQueueDepth(0)
                    .setTargetRotation(binding.viewFinder.display.rotation)
                    .setTargetResolution(targetResolution)
                    .build()
            // Frames are analyzed on the single-thread executor; both callbacks hop back to the
            // main thread through postDelayed before touching the camera or UI.
            imageAnalyzer.setAnalyzer(executor, object : ScanQRAnalyzer(this) {
                override fun onEventSuccess(url: String) {
                    // Waits 500 ms, unbinds preview and analysis so no further codes are reported,
                    // then waits another 500 ms before loading, about one second in all.
                    binding.viewFinder.postDelayed({
                        cameraProviderFuture.get().unbindAll()
                        binding.viewFinder.postDelayed({
                            loadSourceUrl(url)
                        }, 500)
                    }, 500)
                }

                override fun onEventFailed(ex: Exception) {
                    // On failure the camera is unbound, the exception message (or a fallback text)
                    // is shown, and the activity closes.
                    binding.viewFinder.postDelayed({
                        cameraProviderFuture.get().unbindAll()
                        makeToast(this@ScanQRActivity, ex.message ?: "Error occurred")
                        finish()
                    }, 500)
                }
            })

            // Binding runs on the main executor once the provider is ready, since CameraX use
            // cases are bound on the main thread.
            cameraProviderFuture.addListener(
                {
                    val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                    bindUseCases(cameraProvider)
                },
                ContextCompat.getMainExecutor(this)
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
        isInitializedCamera = true
    }

    internal fun loadSourceUrl(url: String) {
        UiUtils.showProgressDialog(this)
        val args = bundleOf(
            "ARG_CODE" to Uri.parse(url).lastPathSegment
        )
        LoaderManager.getInstance(this).restartLoader(LOADER_QR_SCAN, args, this)
    }

    private fun jumpToQRResult(url: String) {
        startActivity(Intent(this, SimpleActivity::class.java).also {
            it.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.result_qr_code))
            it.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
            it.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_QR_PDF_VIEW)
            // The session token is concatenated directly after the source URL with no separator.
            it.putExtra("ARG_PDF_URL", "$url${Application.getInstance().sessionToken}")
        })
        finish()
    }

    private fun bindUseCases(cameraProvider: ProcessCameraProvider) {
        // Unbinding first keeps a rescan from onFetchQrScan from binding the use cases twice.
        cameraProvider.unbindAll()
        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        cameraProvider.bindToLifecycle(
            this, cameraSelector,
            preview, imageAnalyzer
        )
        preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
    }

    override fun onDestroy() {
        super.onDestroy()
        // get() blocks until the provider future has completed.
        cameraProviderFuture.get().unbindAll()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        // Requires args for LOADER_QR_SCAN, which loadSourceUrl always supplies; any other id gets
        // a bare Loader.
        return if (id == LOADER_QR_SCAN) QrScanLoader(this, args!!.getString("ARG_CODE")) as Loader<Any> else return Loader(this)
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        if (loader.id == LOADER_QR_SCAN) onFetchQrScan(data as LocationBroadcastModelData?)
        // The loader is destroyed after its result is handled, so the same result is not handled
        // again.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {
        loader.reset()
    }

    private fun onFetchQrScan(data: LocationBroadcastModelData?) {
        UiUtils.hideProgressDialog()
        // A missing source becomes an empty string before the result screen is opened.
        if (customCheckNetData(data)) jumpToQRResult(url = data?.source ?: "")
        else {
            // On failure the analyzer is rebuilt and the camera rebound so the user can scan
            // again.
            setupCameraX()
        }
    }

    /**
     * Returns true only for non-null data whose status is neither 401 nor 403 and whose success
     * flag is set. A 401 or 403 logs the user out without a toast; other failures show the server
     * error or a generic message.
     */
    private fun customCheckNetData(data: LocationBroadcastModelData?): Boolean {
        if (data == null) {
            makeToast(this, getString(R.string.something_is_wrong))
            return false
        } else if (data.httpStatus == HttpStatus.FORBIDDEN || data.httpStatus == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout()
            return false
        } else if (!data.success) {
            if (!TextUtils.isEmpty(data.error)) {
                makeToast(this, data.error)
            } else {
                makeToast(this, getString(R.string.something_is_wrong))
            }
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retries camera setup when this request returns; initCamera returns at once if setup
        // already ran.
        if (requestCode == 783) {
            initCamera()
        }
    }

    companion object {
        private const val LOADER_QR_SCAN = 1
    }
}
