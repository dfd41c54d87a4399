/*
 * A non-cancellable dialog that edits the signed-in user's address through three chained loaders.
 * When the view is created it shows a progress dialog and loads the current address, and the first
 * address returned fills the bound EditAddressModel and the state spinner. Save checks the model,
 * then runs the update loader with the model passed in a Bundle. If that succeeds it fetches the
 * user status with the session token, copies the returned data into the application's
 * authenticated user, sets the activity-scoped view model's uiChanged flag and dismisses. Each
 * result hides the progress dialog, and the finished loader is destroyed.
 */
package com.milatec.talvadex_android.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.activityViewModels
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.core.setSelectionStateEnum
import com.milatec.talvadex_android.databinding.DialogEditUserAddressBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.direct_email.EditUserAddressLoader
import com.milatec.talvadex_android.loaders.direct_email.UserAddressLoader
import com.milatec.talvadex_android.loaders.login_registration.GetUserStatusLoader
import com.milatec.talvadex_android.model.EditAddressModel
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.StateEnum
import com.milatec.talvadex_android.model.users.UserAddressModel
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.model.viewmodel.MyProfileViewModel
import com.milatec.talvadex_android.ui.adapter.StateEnumAdapter

class EditUserAddressDialog : BaseDialogFragment<DialogEditUserAddressBinding>(),
    LoaderManager.LoaderCallbacks<Any> {

    /**
     * These ids tell the three requests apart in both onCreateLoader and onLoadFinished.
     */
    companion object {
        private val LOADER_GET_ADDRESS = 1
        private val LOADER_UPDATE_ADDRESS = 2
        private val LOADER_USER_STATUS = 3

        @JvmStatic
        fun newInstance(): EditUserAddressDialog {
            return EditUserAddressDialog()
        }
    }

    private val vm by activityViewModels<MyProfileViewModel>()

    override fun getLayoutRes(): Int = R.layout.dialog_edit_user_address

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps do not close the dialog, so it is dismissed only by Cancel
        // or by a successful save chain.
        isCancelable = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fragment = this
        // An empty model is bound before the fetch, so Save and the spinner listener have an item
        // even when no address comes back.
        binding.item = EditAddressModel()

        binding.stateSpinner.adapter = StateEnumAdapter(requireContext(), android.R.layout.simple_spinner_item)
        // The listener treats spinner position 0 as no state chosen.
        binding.stateSpinner.onItemSelectedListener = StateSelectListener()

        UiUtils.showProgressDialog(requireContext())
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_ADDRESS, null, this)
    }

    fun onCancelClicked(v: View) {
        UiUtils.hideKeyboard(v)
        dismiss()
    }

    fun onSaveClicked(v: View) {
        UiUtils.hideKeyboard(v)

        val item = binding.item ?: return

        // The state is checked first, so a missing state gets its own message instead of the
        // generic required-fields message.
        if (item.state == StateEnum.NONE) {
            makeToast(R.string.please_select_state)
        } else if (item.isNotValid) {
            makeToast(R.string.provide_required_fields)
        } else {
            UiUtils.showProgressDialog(requireContext())

            val args = Bundle()
            // This key must match the one read back in onCreateLoader for the update loader.
            args.putSerializable("ARG_ADDRESS_MODEL", item)

            LoaderManager.getInstance(this)
                .restartLoader(LOADER_UPDATE_ADDRESS, args, this)
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any?> {
        when (id) {
            LOADER_GET_ADDRESS -> {
                return UserAddressLoader(requireContext())
            }
            LOADER_UPDATE_ADDRESS -> {
                // With null args, a null model is handed to the loader.
                val itemModel: EditAddressModel? = args?.getSerializable("ARG_ADDRESS_MODEL") as EditAddressModel?
                return EditUserAddressLoader(requireContext(), itemModel)
            }
            LOADER_USER_STATUS -> {
                val token: String? = args?.getString("ARG_SESSION_TOKEN")
                return GetUserStatusLoader(requireContext(),token)
            }
            else -> return Loader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Any?>, data: Any?) {

        when (loader.id) {
            LOADER_GET_ADDRESS -> {
                onFetchGetAddress(data as UserAddressModel?)
            }
            LOADER_UPDATE_ADDRESS -> {
                onFetchUpdateAddress(data as SimpleResponseModel?)
            }
            LOADER_USER_STATUS -> {
                onFetchUserStatus(data as UserDetailModel?)
            }
        }

        // Destroying the loader after each delivery stops a cached result from being delivered
        // again, and makes the next restart with the same id a fresh request.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any?>) {
    }

    private fun onFetchGetAddress(data: UserAddressModel?) {
        UiUtils.hideProgressDialog()

        // Only the first address in the list is used, and a null or empty list leaves the blank
        // model in place.
        if (checkNetData(this, data) && data != null) {
            val addreses = data.addreses
            if (!addreses.isNullOrEmpty()) {
                binding.item = EditAddressModel(addreses[0])
                // The item is replaced before the selection is set, because the spinner listener
                // writes the state into whatever binding.item holds at that moment.
                binding.stateSpinner.setSelectionStateEnum(binding.item?.state)
            }
        }
    }

    private fun onFetchUpdateAddress(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()

        // The progress dialog was hidden above and is shown again here, so one stays visible
        // across the chained status request.
        if (checkNetData(this, data)) {
            UiUtils.showProgressDialog(requireContext())
            val args = Bundle()
            args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken())
            LoaderManager.getInstance(this)
                    .restartLoader(LOADER_USER_STATUS, args, this)
        }
    }

    private fun onFetchUserStatus(data: UserDetailModel?) {
        UiUtils.hideProgressDialog()

        if (checkNetData(this, data)) {
            val eUser = Application.getInstance().authenticatedUser
            // Only result.data of the stored user is replaced, and a null response clears it.
            eUser.result.data = data?.result?.data

            Application.getInstance().setAuthenticatedUser(eUser, true)
            // Observers of the activity-scoped view model can react to this flag after the dialog
            // closes.
            vm.uiChanged.value = true;
            dismiss()
        }
    }

    /**
     * when state selected in spinner
     */
    private inner class StateSelectListener : AdapterView.OnItemSelectedListener {
        /**
         * Position 0 sets NONE; for example, position 3 stores the spinner's selected StateEnum,
         * cast from selectedItem.
         */
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val item = binding.item ?: return

            item.state = if (position > 0)
                binding.stateSpinner.selectedItem as StateEnum
            else
                StateEnum.NONE
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}
