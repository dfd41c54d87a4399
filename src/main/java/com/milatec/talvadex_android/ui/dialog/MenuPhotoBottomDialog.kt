/*
 * Lets the user pick an image either by camera capture or from a content picker, once camera and
 * storage permissions are granted. The chosen file path is published to an activity-scoped
 * UploadPhotoViewModel. For capture, createImageUri creates an empty temp JPEG, records its path
 * in cameraPath and hands a FileProvider URI to the camera app. onActivityResult maps each request
 * code back to a file path, and updateSelectedImagePath publishes it and closes the sheet.
 */
package com.milatec.talvadex_android.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.BottomDialogMenuPhotoBinding
import com.milatec.talvadex_android.helpers.FileUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.model.viewmodel.UploadPhotoViewModel
import timber.log.Timber
import java.io.File

class MenuPhotoBottomDialog : BaseBottomSheetDialogFragment<BottomDialogMenuPhotoBinding>() {
    override fun getLayoutRes(): Int = R.layout.bottom_dialog_menu_photo

    private val vm: UploadPhotoViewModel by activityViewModels()

    /**
     * Empty until createImageUri runs; it is saved in the instance state because the fragment may
     * be recreated while the camera app is in front.
     */
    private var cameraPath: String = ""

    companion object {
        private const val REQ_CODE_TAKE_PHOTO = 1
        private const val REQ_CODE_OPEN_GALLERY = 2
        private const val KEY_CAMERA_PATH = "camera_path"

        @JvmStatic
        fun newInstance(): MenuPhotoBottomDialog {
            return MenuPhotoBottomDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the path saved in onSaveInstanceState; on a first creation the empty default
        // stays.
        cameraPath = savedInstanceState?.getString(KEY_CAMERA_PATH) ?: cameraPath
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CAMERA_PATH, cameraPath)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
    }

    fun onTakePhotoClicked(v: View) {
        UiUtils.hideKeyboard(v)
        PermissionUtils.requestCameraStoragePermissions(requireContext()) {
            // If the file or URI cannot be created, createImageUri returns null and no camera
            // intent is launched.
            createImageUri()?.also { uri ->
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                startActivityForResult(intent, REQ_CODE_TAKE_PHOTO)
            }
        }
    }

    fun onOpenGallery(v: View) {
        UiUtils.hideKeyboard(v)
        PermissionUtils.requestCameraStoragePermissions(requireContext()) {
            val intent = Intent()
            // EXTRA_LOCAL_ONLY asks for content already on the device; the chooser lets the user
            // pick which app supplies it.
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, getString(R.string.select_profile_picture)), REQ_CODE_OPEN_GALLERY
            )
        }
    }

    private fun createImageUri(): Uri? {
        return try {
            val directory = FileUtils.getPicturesDirectory("Talvadex")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // createTempFile inserts a unique part between the prefix and the suffix, so each
            // capture gets a new file instead of overwriting the last one.
            val file = File.createTempFile("photo", ".jpg", directory)
            cameraPath = file.absolutePath
            // This authority must match a FileProvider declared by the app, or getUriForFile
            // throws and the catch returns null.
            FileProvider.getUriForFile(requireContext(), "com.talvadex.general.provider", file)
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored and the sheet stays open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CODE_TAKE_PHOTO -> {
                    // The camera wrote into the file named by EXTRA_OUTPUT, so the stored path is
                    // used and the result intent is not read.
                    updateSelectedImagePath(cameraPath)
                }
                REQ_CODE_OPEN_GALLERY -> {
                    data?.data?.also { uri ->
                        try {
                            // The picker returns a content URI, which FileUtils turns into a File;
                            // if that throws, the error is logged and the sheet stays open.
                            val file = FileUtils.getFile(requireContext(), uri)
                            updateSelectedImagePath(file.absolutePath)
                        } catch (ex: Exception) {
                            Timber.e(ex)
                        }
                    }
                }
            }
        }
    }

    private fun updateSelectedImagePath(path: String) {
        // Setting value delivers the path to observers of the shared view model before the sheet
        // closes.
        vm.photoPath.value = path
        dismiss() // Close dialog after choice
    }
}
