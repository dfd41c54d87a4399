/*
 * Shows an editable home-address form and sends the edited address back to the server. The form is
 * filled either from a DriverLicense passed in the arguments or from an address fetched by a
 * loader. onViewCreated builds the state spinner before filling the form, because
 * onAddressReceived looks up spinner positions in stateList. Both loaders share one set of
 * callbacks: onCreateLoader shows a progress dialog and builds the request, and onLoadFinished
 * hides the dialog, dispatches by loader id and destroys the loader. addressId and selectedState
 * carry values from the filled form into the update request.
 */
package com.milatec.talvadex_android.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.talvadex.idvalidation.model.DriverLicense
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.FragmentUserAddress2Binding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.direct_email.UpdateUserAddressLoader
import com.milatec.talvadex_android.loaders.direct_email.UserAddressLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.users.AddressModel
import com.milatec.talvadex_android.model.users.UserAddressModel
import org.json.JSONObject
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale

class UserAddressFragment2 : Fragment(), LoaderManager.LoaderCallbacks<Any> {

    companion object {

        const val ARG_FROM_SETTINGS = "ARG_FROM_SETTINGS"
        const val ARG_DRIVER_LICENSE = "ARG_DRIVER_LICENSE"
        private const val UPDATE_ADDRESS_LOADER = 1
        private const val GET_ADDRESS_LOADER = 2

        /**
         * Both values go into the argument bundle, so they come back when the fragment is
         * recreated. A null driverLicense makes the fragment fetch the address through
         * GET_ADDRESS_LOADER instead.
         */
        @JvmStatic
        fun newInstance(fromSettings: Boolean, driverLicense: DriverLicense?): UserAddressFragment2 {
            val fragment = UserAddressFragment2()
            val args = Bundle()
            args.putBoolean(ARG_FROM_SETTINGS, fromSettings)
            args.putSerializable(ARG_DRIVER_LICENSE, driverLicense)
            fragment.arguments = args
            return fragment
        }

    }

    private var isFromSettings = false
    private var driverLicense: DriverLicense? = null
    /**
     * Holds the upper-cased leading part of the chosen spinner entry, or "" while the prompt is
     * selected. It is sent as State in the update request.
     */
    private var selectedState = ""
    /**
     * Sent as UserAddressId. It stays "0" unless onAddressReceived copies the id of a returned
     * address; the driver-license path supplies id 0.
     */
    private var addressId = "0"
    /**
     * Kept in the same order as the spinner adapter, so an index into this list is also a spinner
     * position.
     */
    private var stateList: MutableList<String> = ArrayList()

    private lateinit var binding: FragmentUserAddress2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isFromSettings = it.getBoolean(ARG_FROM_SETTINGS, false)
        }
        // Read outside the let, so a missing bundle simply leaves driverLicense null.
        driverLicense = arguments?.getSerializable(ARG_DRIVER_LICENSE) as DriverLicense?
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_user_address2, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener { updateAddress() }
        initStateSpinner()

        if (driverLicense == null) {
            // restartLoader starts a fresh request even if a loader with this id already exists.
            LoaderManager.getInstance(this).restartLoader(GET_ADDRESS_LOADER, null, this)
        } else {
            onAddressReceived(driverLicense?.toAddressModel())
        }
    }

    private fun initStateSpinner() {
        val states = resources.getStringArray(R.array.states_full)
        // The array is sorted before the prompt is inserted, so the prompt always ends up at
        // position 0.
        states.sort()
        stateList = states.toMutableList()
        stateList.add(0, getString(R.string.please_select_state))
        binding.stateSpinner.adapter = ArrayAdapter<String>(requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                stateList)
        binding.stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?,
                                        view: View?,
                                        i: Int,
                                        l: Long) {
                // Position 0 is the prompt; otherwise keep the upper-cased part before the dash
                selectedState = i.takeIf { it > 0 }
                    ?.run { (binding.stateSpinner.selectedItem as String)
                        .split("-")
                        .get(0)
                        .trim()
                        .uppercase(Locale.getDefault())
                    } ?: ""
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * Wraps the license fields in a successful, single-entry UserAddressModel, so the license goes
     * through the same onAddressReceived path as a loaded result. Returns null for a null
     * receiver.
     */
    private fun DriverLicense?.toAddressModel() = if (this == null){
        null
    } else {
        UserAddressModel()
            .apply {
                success = true
                addreses = arrayListOf(
                    AddressModel().also {
                        it.userAddressId = 0
                        it.addressLine1 = addressStreet
                        it.addressLine2 = ""
                        it.city = addressCity
                        it.zip = addressZip
                        it.state = addressState
                        it.type = "Home"
                    }
                )
            }
    }

    private fun updateAddress() {
        val errorText = hasError()
        // A null result from hasError means every check passed; otherwise the message is shown and
        // no request is sent.
        when (errorText) {
            null -> {
                LoaderManager.getInstance(this).restartLoader(UPDATE_ADDRESS_LOADER, null, this)
            }
            else -> {
                UiUtils.showInfoDialog(requireActivity(), errorText) { }
            }
        }
    }

    private fun hasError(): String? {
        return when {
            binding.addressOneText.text.toString().isEmpty() -> getString(R.string.please_enter_address)
            binding.addressOneText.text.toString().length > 100 -> getString(R.string.length_of_address_exceeded)
            binding.cityText.text.toString().isEmpty() -> getString(R.string.enter_city_name)
            binding.zipcodeText.text.toString().isEmpty() -> getString(R.string.enter_zip_code)
            binding.stateSpinner.selectedItemPosition == 0 -> getString(R.string.please_select_state)
            else -> null
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        // The progress dialog is shown for every loader id, including the fallback branches, and
        // it is hidden in onLoadFinished.
        UiUtils.showProgressDialog(requireActivity())
        when (id) {
            UPDATE_ADDRESS_LOADER -> {
                try {
                    // JSONObject.put can throw JSONException. Any exception while building the
                    // request is logged, and a bare Loader is returned in its place.
                    val jo = JSONObject().apply {
                        put("UserAddressId", addressId)
                        put("AddressLine1", binding.addressOneText.text.toString())
                        put("AddressLine2", binding.addressTwoText.text.toString())
                        put("City", binding.cityText.text.toString())
                        put("Zip", binding.zipcodeText.text.toString())
                        put("State", selectedState)
                        put("Type", "Home")
                    }
                    return UpdateUserAddressLoader(requireActivity(),
                                                   Application.getInstance().sessionToken,
                                                   jo) as Loader<Any>
                } catch (e: Exception) {
                    Timber.e(e)
                }
                return Loader(requireContext())
            }
            GET_ADDRESS_LOADER -> return UserAddressLoader(requireActivity()) as Loader<Any>
            else -> return Loader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        UiUtils.hideProgressDialog()
        when (loader.id) {
            // A null or wrongly typed result is cast with a nullable type. A wrong type would
            // throw, while null reaches the handlers, which deal with it.
            UPDATE_ADDRESS_LOADER -> onAddressUploaded(data as SimpleResponseModel?)
            GET_ADDRESS_LOADER -> onAddressReceived(data as UserAddressModel?)
        }
        // The loader is destroyed after each result, so the next restartLoader builds a new
        // request from the current form values.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun onAddressReceived(userAddressModel: UserAddressModel?) {
        if (userAddressModel == null) {
            UiUtils.toast(R.string.something_is_wrong)
        } else {
            if (userAddressModel.success && userAddressModel.addreses.isNotEmpty()) {
                val address = userAddressModel.addreses[0]
                // Each entry is compared by its start against the upper-cased address.state, and
                // the last matching entry wins. With no match, or with a null state, position
                // stays 0, which is the prompt, so the user must pick a state before saving.
                var position = 0
                for (state in stateList) {
                    if (address.state != null && state.startsWith(address.state.uppercase(Locale.getDefault()))) {
                        position = stateList.indexOf(state)
                    }
                }
                // Changing the selection triggers the spinner listener, which sets selectedState
                // from the chosen entry.
                binding.stateSpinner.setSelection(position, true)
                binding.addressOneText.setText(address.addressLine1)
                binding.addressTwoText.setText(address.addressLine2)
                binding.cityText.setText(address.city)
                binding.zipcodeText.setText(address.zip)
                addressId = address.userAddressId.toString()
            }
        }
    }

    private fun onAddressUploaded(response: SimpleResponseModel?) {
        // When opened from settings, the fragment pops back after the upload without looking at
        // the response. Otherwise the host activity gets RESULT_OK and finishes, but only when
        // checkNetData accepts the response.
        if (isFromSettings) {
            parentFragmentManager.popBackStack()
        } else if (checkNetData(this, response)) {
            activity?.setResult(AppCompatActivity.RESULT_OK)
            activity?.finish()
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {}
}
