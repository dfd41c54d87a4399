/*
 * Bottom sheet offering four ways to attach content: a camera photo, a gallery image, a record
 * picked in SimpleActivity, or a file from SimpleActivity's list. Each click handler builds an
 * Intent inside the block passed to PermissionUtils and hands it to the UploadMenuCallback, which
 * launches it. The dialog never starts an activity itself. The callback is a plain field set by
 * newInstance, so a copy re-created by the system has none; its handlers then build nothing and
 * only dismiss.
 */
package com.milatec.talvadex_android.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.BottomDialogUploadMenuBinding
import com.milatec.talvadex_android.helpers.FileUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import com.milatec.talvadex_android.ui.activities.listeners.UploadMenuCallback
import timber.log.Timber
import java.io.File

class UploadMenuBottomDialog : BaseBottomSheetDialogFragment<BottomDialogUploadMenuBinding>() {

    /**
     * When this is null, every handler skips building its Intent but still dismisses the sheet.
     */
    var callback: UploadMenuCallback? = null

    override fun getLayoutRes(): Int = R.layout.bottom_dialog_upload_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
    }

    fun onTakePhotoClick() {
        PermissionUtils.requestCameraStoragePermissions(requireContext()) {
            callback?.let { cbk ->
                try {
                    // The file is created before the Intent so the callback receives both: the
                    // camera app writes into it through EXTRA_OUTPUT, and the caller keeps the
                    // File to read the photo afterwards.
                    val file: File = _createTempImageFile()
                    // The authority must match a FileProvider declared for the app, and the
                    // directory must be covered by its paths; otherwise getUriForFile throws
                    // IllegalArgumentException, which the catch below logs.
                    val uriSavedImage =
                        FileProvider.getUriForFile(
                            requireContext(),
                            "com.talvadex.general.provider",
                            file
                        )
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
                    cbk.onTakePhotoClicked(file, takePictureIntent)
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
            // Dismisses whether the callback was present and whether photo setup succeeded.
            dismiss()
        }
    }

    fun onGalleryClick() {
        PermissionUtils.requestCameraStoragePermissions(requireContext()) {
            callback?.let { cbk ->
                var getImageIntent = Intent()
                // Set on the inner Intent before wrapping, so the content picker rather than the
                // chooser sees it.
                getImageIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                getImageIntent.type = "image/*"
                getImageIntent.action = Intent.ACTION_GET_CONTENT
                // The chooser replaces the original Intent, so the callback launches the chooser,
                // titled with the attach string.
                getImageIntent =
                    Intent.createChooser(getImageIntent, getString(R.string.attach_an_image))
                cbk.onGalleryClicked(getImageIntent)
            }
            dismiss()
        }
    }

    fun onAddRecordClick() {
        PermissionUtils.requestStoragePermissions(requireContext()) {
            callback?.let { cbk ->
                val intent = Intent(requireContext(), SimpleActivity::class.java)
                intent.putExtra(
                    "ARG_ACTIVITY_TITLE", getString(R.string.select_record)
                )
                intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
                // The colour is resolved to an int here, so SimpleActivity receives a colour
                // value, not a resource id.
                intent.putExtra("ARG_BASE_COLOR", colorCompat(this, R.color.chat_main_color))
                intent.putExtra(
                    "ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORDS_DASHBOARD
                )
                intent.putExtra("ARG_RECORD_FRAGMENT_TYPE", 1)
                intent.putExtra("ARG_DASHBOARD_RECORD_VIEW_TYPE", 0)
                cbk.onAddRecordClicked(intent)
            }
            dismiss()
        }
    }

    fun onAttachFileClick() {
        PermissionUtils.requestStoragePermissions(requireContext()) {
            callback?.let { cbk ->
                val i = Intent(requireContext(), SimpleActivity::class.java)
                i.putExtra(
                    "ARG_ACTIVITY_TITLE", getString(R.string.attach_ccda)
                )
                i.putExtra(
                    "ARG_SHOW_ACTION_BAR_TITLE", true
                )
                i.putExtra(
                    "ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_CCDA_LIST
                )
                i.putExtra(
                    "ARG_BASE_COLOR", colorCompat(this, R.color.doctors_color)
                )
                cbk.onAttachFileClicked(i)
            }
            dismiss()
        }
    }

    /**
     * createTempFile inserts a generated part between prefix and suffix, giving a name like
     * photo123456.jpg, and creates an empty file. The mkdirs result is ignored; if the directory
     * is still missing, createTempFile throws IOException, which onTakePhotoClick catches.
     */
    private fun _createTempImageFile(): File {
        val storageDir = File(FileUtils.getPicturesDirectory(), "CarePhotos")
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        return File.createTempFile(
            "photo",
            ".jpg",
            storageDir
        )
    }

    private fun colorCompat(fragment: Fragment, resId: Int): Int {
        return UiUtils.getColor(fragment.requireContext(), resId)
    }

    /**
     * newInstance is the only place in this class that sets callback.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            cbk: UploadMenuCallback
        ): UploadMenuBottomDialog = UploadMenuBottomDialog()
            .apply { callback = cbk }
    }

}
