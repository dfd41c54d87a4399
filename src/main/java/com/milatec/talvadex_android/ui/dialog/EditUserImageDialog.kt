/*
 * A full-screen dialog for changing the profile photo, shown with a user id that is bound into the
 * layout. Choosing a new photo opens a bottom menu. When a non-blank path appears in the
 * activity-scoped photo view model, the dialog starts an upload loader. On success it rebinds the
 * avatar, flags the profile view model as changed, stores a new random preference value and sends
 * a profile-edited broadcast. Deleting only flags the profile view model; it sends no request.
 */
package com.milatec.talvadex_android.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.DialogEditUserImageBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helper.ext.sendCustomBroadcast
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.helpers.StringUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.login_registration.UploadUserProfilePhotoLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.viewmodel.MyProfileViewModel
import com.milatec.talvadex_android.model.viewmodel.UploadPhotoViewModel

class EditUserImageDialog : BaseFullDialogFragment<DialogEditUserImageBinding>(),
    LoaderManager.LoaderCallbacks<Any> {
    private val vm: MyProfileViewModel by activityViewModels()
    private val vmPhoto: UploadPhotoViewModel by activityViewModels()

    override fun getLayoutRes(): Int = R.layout.dialog_edit_user_image

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
        // A missing arguments bundle or key yields user id 0.
        binding.userId = arguments?.getInt(ARG_USER_ID) ?: 0
        // The observer is tied to the view lifecycle, so it is re-attached whenever the view is
        // recreated and receives the current value again.
        vmPhoto.photoPath.observe(viewLifecycleOwner) { path ->
            if (StringUtils.isNotBlank(path)) {
                uploadNewPhoto(path)
            }
        }
    }


    fun onDeleteClicked() {
        vm.uiChanged.value = true
    }

    fun onUploadNewClicked() {
        MenuPhotoBottomDialog.newInstance().show(requireFragmentManager())
    }

    private fun uploadNewPhoto(path: String) {
        UiUtils.showProgressDialog(requireContext())
        val bundle = Bundle()
        bundle.putString("ARG_PHOTO_PATH", path)
        // Clearing the path first means a re-attached observer gets null, which fails the blank
        // check, so the same photo is not uploaded twice.
        vmPhoto.photoPath.value = null
        // restartLoader drops any earlier loader with this id, so each chosen path starts a fresh
        // upload instead of reusing an old result.
        LoaderManager.getInstance(this).restartLoader(LOADER_UPLOAD_PHOTO, bundle, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): Loader<Any> {
        return if (id == LOADER_UPLOAD_PHOTO) {
            UploadUserProfilePhotoLoader(requireContext(), args?.getString("ARG_PHOTO_PATH")) as Loader<Any>
        } else {
            // Unknown ids get a plain Loader, which delivers no data.
            Loader(requireContext())
        }
    }

    override fun onLoadFinished(
        loader: Loader<Any>,
        data: Any?
    ) {
        if (loader.id == LOADER_UPLOAD_PHOTO) {
            onFetchUploadPhoto(data as SimpleResponseModel?)
        }
        // The loader is destroyed after one delivery so that a configuration change does not
        // deliver the same result again and repeat the toast and broadcast.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun onFetchUploadPhoto(data: SimpleResponseModel?) {
        // The progress dialog is hidden whether or not the upload succeeded.
        UiUtils.hideProgressDialog()
        if (checkNetData(data)) {
            // Re-set the same id so the bound avatar reloads
            binding.userId = binding.userId
            binding.executePendingBindings()
            makeToast(R.string.avatar_uploaded)
            vm.uiChanged.value = true
            // Each success stores a new random string under this key, so the stored value differs
            // from the one before.
            PrefUtils.put("KEY_UPDATED_PROFILE_IMG_RND", Math.random()
                .toString())
            sendCustomBroadcast("com.milatec.talvadex_android.KEY_PROFILE_EDITED")
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {}

    companion object {
        private const val ARG_USER_ID = "ARG_USER_ID"
        private const val LOADER_UPLOAD_PHOTO = 1

        @JvmStatic
        fun newInstance(userId: Int): EditUserImageDialog {
            val dialog = EditUserImageDialog()
            val bundle = Bundle()
            bundle.putInt(ARG_USER_ID, userId)
            dialog.arguments = bundle
            return dialog
        }
    }
}
