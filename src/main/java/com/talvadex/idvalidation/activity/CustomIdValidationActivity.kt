/*
 * Keeps each step's progress in fields, which are saved to and restored from the instance state
 * bundle, so a recreated screen shows the same steps as done. Each capture starts the camera
 * screen with its mode as the request code. onActivityResult stores the returned path or licence
 * and redraws through updateSteps. Submit restarts the face-match loader. Its result either
 * finishes the activity or shows a dialog, and the loader is then destroyed.
 */
package com.talvadex.idvalidation.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.helpers.FileUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.loaders.AWSIDValidationLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import com.talvadex.idvalidation.R
import com.talvadex.idvalidation.databinding.ActivityCustomIdValidationBinding
import com.talvadex.idvalidation.model.DriverLicense
import com.talvadex.idvalidation.model.IDValidationResult

/**
 * ID card validation in three steps: the front of the card, its back (the licence read from the
 * barcode) and a selfie, each taken with the app's camera screen. Submit compares the face on the
 * card with the selfie; a match closes with RESULT_OK and an IDValidationResult under "data".
 */
class CustomIdValidationActivity : AppCompatActivity(), LoaderManager.LoaderCallbacks<Any> {

    private lateinit var binding: ActivityCustomIdValidationBinding
    private var frontPath: String? = null
    private var selfiePath: String? = null
    /**
     * True only when the back capture returned a non-null licence. It is saved under its own key
     * beside license.
     */
    private var backScanned = false
    private var license: DriverLicense? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomIdValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The bundle is null on a fresh start. After recreation the fields are restored before
        // updateSteps draws them.
        savedInstanceState?.let {
            frontPath = it.getString(STATE_FRONT_PATH)
            selfiePath = it.getString(STATE_SELFIE_PATH)
            backScanned = it.getBoolean(STATE_BACK_SCANNED)
            license = it.getSerializable(STATE_LICENSE) as DriverLicense?
        }

        binding.title.setText(R.string.id_validation)
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.btnFront.setOnClickListener { capture(CAPTURE_MODE_FRONT) }
        binding.btnBack.setOnClickListener { capture(CAPTURE_MODE_BACK) }
        binding.btnSelfie.setOnClickListener { capture(CAPTURE_MODE_SELFIE) }
        binding.btnSubmit.setOnClickListener { submit() }
        updateSteps()
        // A face-match loader exists only between submit and onLoadFinished, which destroys it. If
        // it survived recreation, the progress dialog is shown again and this activity reconnects
        // as its callbacks, so the result is still handled.
        if (LoaderManager.getInstance(this).getLoader<Any>(LOADER_FACE_MATCH) != null) {
            UiUtils.showProgressDialog(this)
            LoaderManager.getInstance(this).initLoader(LOADER_FACE_MATCH, null, this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_FRONT_PATH, frontPath)
        outState.putString(STATE_SELFIE_PATH, selfiePath)
        outState.putBoolean(STATE_BACK_SCANNED, backScanned)
        outState.putSerializable(STATE_LICENSE, license)
    }

    /**
     * Opens the camera screen; the capture mode is also the request code.
     */
    private fun capture(captureMode: Int) {
        // The camera screen is opened only inside the lambda given to the permission helper.
        PermissionUtils.requestCameraStoragePermissions(this) {
            val intent = Intent(this, SimpleActivity::class.java)
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_PHOTO_CAPTURE_2)
            intent.putExtra("ARG_CAPTURE_MODE", captureMode)
            // The request code is the capture mode, so onActivityResult can tell the three steps
            // apart by comparing it with the same constants.
            startActivityForResult(intent, captureMode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed capture leaves every step as it was.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            CAPTURE_MODE_FRONT -> frontPath = data?.getStringExtra("output_path")
            CAPTURE_MODE_BACK -> {
                // A missing extra, or one that is not a DriverLicense, leaves license null. The
                // back step then stays undone.
                license = data?.getSerializableExtra("output_license") as DriverLicense?
                backScanned = license != null
            }
            CAPTURE_MODE_SELFIE -> selfiePath = data?.getStringExtra("output_path")
        }
        updateSteps()
    }

    /**
     * Marks the steps done, opens the first one still to do and closes the others; Submit works
     * once all three are done.
     */
    private fun updateSteps() {
        // Index 0 is the front, 1 is the back and 2 is the selfie. The three lists must keep this
        // order.
        val done = listOf(frontPath != null, backScanned, selfiePath != null)
        val buttons = listOf(binding.btnFront, binding.btnBack, binding.btnSelfie)
        val headers = listOf(binding.frontExpandLayout, binding.backExpandLayout, binding.selfieExpandLayout)
        // next is -1 once every step is done. For example, with front and back done but no selfie,
        // done is [true, true, false] and next is 2, so only the selfie header expands. When all
        // three are true, no header expands and Submit is enabled.
        val next = done.indexOf(false)
        for (i in done.indices) {
            buttons[i].setText(if (done[i]) R.string.scanned else R.string.scan)
            if (i == next) headers[i].expandIdLayout() else headers[i].collapseIdLayout()
        }
        binding.btnSubmit.isEnabled = next < 0
        binding.btnSubmit.alpha = if (next < 0) 1f else 0.5f
    }

    private fun submit() {
        // Repeats the rule updateSteps uses to enable the button, so a call with a step missing
        // does nothing.
        if (frontPath == null || !backScanned || selfiePath == null) return
        UiUtils.showProgressDialog(this)
        // restartLoader replaces any earlier loader with this id, so a retry after a failed match
        // uses the current photos.
        LoaderManager.getInstance(this).restartLoader(LOADER_FACE_MATCH, null, this)
    }

    /**
     * The bitmaps are read from the stored paths when the loader is created, which is why submit
     * requires both paths first. Any other id gets a plain Loader.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_FACE_MATCH -> AWSIDValidationLoader(
                this,
                FileUtils.getBitmapWithoutException(frontPath),
                FileUtils.getBitmapWithoutException(selfiePath)
            )
            else -> Loader(this)
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        if (loader.id == LOADER_FACE_MATCH) {
            UiUtils.hideProgressDialog()
            // A null result, or one whose success is not true, counts as a failure. The cast
            // throws if the loader delivers anything other than a SimpleResponseModel.
            if ((data as SimpleResponseModel?)?.success == true) {
                setResult(RESULT_OK, Intent().putExtra("data", IDValidationResult(license)))
                finish()
            } else {
                // The faces do not match (or could not be compared): the steps can be redone.
                UiUtils.showInfoDialog(this, getString(R.string.id_validation_failed), null)
            }
        }
        // Destroying the loader after every result means onCreate finds none to reattach to after
        // a later recreation.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {}

    private companion object {
        /** The camera screen's capture modes. */
        const val CAPTURE_MODE_FRONT = 1
        const val CAPTURE_MODE_BACK = 2
        const val CAPTURE_MODE_SELFIE = 3

        /**
         * Loader ids and activity request codes are separate number spaces, so sharing the value 1
         * with CAPTURE_MODE_FRONT does not clash.
         */
        const val LOADER_FACE_MATCH = 1

        /**
         * Keys of the saved instance state bundle.
         */
        const val STATE_FRONT_PATH = "STATE_FRONT_PATH"
        const val STATE_SELFIE_PATH = "STATE_SELFIE_PATH"
        const val STATE_BACK_SCANNED = "STATE_BACK_SCANNED"
        const val STATE_LICENSE = "STATE_LICENSE"
    }
}
