/*
 * A dialog for changing the signed-in user's phone number with a country code picker. It is
 * prefilled from the authenticated user, and it closes at once if there is none. Save checks that
 * a number was entered and is valid, then sends it through a loader. On success it opens the
 * verification dialog with the same number and dismisses itself. The mobile field links the steps:
 * it is set in onSaveClicked and read again when the loader result arrives.
 */
package com.milatec.talvadex_android.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.DialogEditUserPhoneBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.login_registration.ChangeUpdatePhoneNumberLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import timber.log.Timber

class EditUserPhoneDialog : BaseDialogFragment<DialogEditUserPhoneBinding>(),
    LoaderManager.LoaderCallbacks<Any> {
    /**
     * Holds the last submitted number in full international form with a leading plus.
     */
    private var mobile = ""

    override fun getLayoutRes(): Int = R.layout.dialog_edit_user_phone

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
        val user = Application.getInstance().authenticatedUserModel
        if (user == null) {
            dismiss()
            return
        }
        binding.item = user
        Timber.v("homePhoneNumber: " + user.homePhoneNumber)
        Timber.v("workPhoneNumber: " + user.workPhoneNumber)
        Timber.v("anyPhoneNumber: " + user.anyPhoneNumber)
        // After registration the picker combines its selected code with the digits typed in this
        // field.
        binding.ccp.registerCarrierNumberEditText(binding.phoneNumber)
        // Clearing on a country change stops digits typed for the old country from being joined to
        // the new code.
        binding.ccp.setOnCountryChangeListener { binding.phoneNumber.setText("") }
        binding.ccp.fullNumber = user.anyPhoneNumber
    }

    fun onCancelClicked(v: View) {
        UiUtils.hideKeyboard(v)
        dismiss()
    }

    fun onSaveClicked(v: View) {
        UiUtils.hideKeyboard(v)
        val defaultPhoneCode = binding.ccp.selectedCountryCodeWithPlus
        mobile = binding.ccp.fullNumberWithPlus
        // With no digits typed, the full number equals the bare code, for example "+44" == "+44",
        // so it is treated as empty and shows the missing-number error rather than the invalid
        // one.
        if (defaultPhoneCode == mobile) mobile = ""
        if (TextUtils.isEmpty(mobile)) {
            UiUtils.toast(R.string.mobile_error)
            return
        }
        if (!binding.ccp.isValidFullNumber) {
            UiUtils.toast(R.string.mobile_validate_error)
            return
        }
        Timber.v("phone: $mobile")

        UiUtils.showProgressDialog(requireContext())
        val bundle = Bundle()
        bundle.putString("ARG_PHONE_NUMBER", mobile)
        // restartLoader replaces any earlier request, so repeated saves send the newest number.
        LoaderManager.getInstance(this).restartLoader(LOADER_CHANGE_PHONE, bundle, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): Loader<Any> {
        return if (id == LOADER_CHANGE_PHONE) {
            ChangeUpdatePhoneNumberLoader(requireContext(), args?.getString("ARG_PHONE_NUMBER")) as Loader<Any>
        } else {
            Loader(requireContext())
        }
    }

    override fun onLoadFinished(
        loader: Loader<Any>,
        data: Any?
    ) {
        if (loader.id == LOADER_CHANGE_PHONE) {
            onFetchChangePhone(data as SimpleResponseModel?)
        }
        // Destroying after delivery prevents a repeated result from opening the verify dialog
        // twice.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun onFetchChangePhone(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(data)) {
            // The verify dialog is shown before dismiss, while this fragment is still attached and
            // its fragment manager is available.
            EditUserPhoneVerifyDialog.newInstance(mobile).show(requireFragmentManager())
            dismiss()
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {}

    companion object {
        /**
         * Loader ids are scoped to each fragment's own LoaderManager, so reusing 1 here does not
         * clash with other dialogs.
         */
        private const val LOADER_CHANGE_PHONE = 1

        @JvmStatic
        fun newInstance(): EditUserPhoneDialog = EditUserPhoneDialog()
    }
}
