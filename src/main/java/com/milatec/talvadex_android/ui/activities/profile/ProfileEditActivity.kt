/*
 * Lets the user edit their home address, mobile number and profile photo, keeping the app's cached
 * user in step with the server. onCreate builds the state spinner and phone picker and starts the
 * address loader, and onAddressReceived fills the form from the first stored address. The Done
 * button runs updateAddress, which validates the fields and starts the update loader; its success
 * triggers a user status reload that refreshes the cached user and, because isDoneClicked is set,
 * closes the screen. Photos come from the camera or the gallery, are uploaded by
 * updateAvatarRequest and then shown again through the same status reload.
 */
package com.milatec.talvadex_android.ui.activities.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.PatientProfileEditLayoutBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helper.ext.sendCustomBroadcast
import com.milatec.talvadex_android.helpers.AppUtils
import com.milatec.talvadex_android.helpers.FileUtils
import com.milatec.talvadex_android.helpers.TalvaDexUtils
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.ZipEnum
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.loaders.direct_email.UpdateUserAddressLoader
import com.milatec.talvadex_android.loaders.direct_email.UserAddressLoader
import com.milatec.talvadex_android.loaders.login_registration.GetUserStatusLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.users.UserAddressModel
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.service.RetryHandler
import com.milatec.talvadex_android.service.request.UpdateAvatarImageRequest
import com.milatec.talvadex_android.ui.activities.BaseFirebaseAppCompatActivity
import org.json.JSONObject
import org.springframework.http.HttpStatus
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.Locale

class ProfileEditActivity : BaseFirebaseAppCompatActivity(), LoaderManager.LoaderCallbacks<Any>  {

    companion object {
        /**
         * Activity request codes; they only need to differ from each other, since loader ids below
         * are matched separately in the loader callbacks.
         */
        private const val ARG_TAKE_PHOTO_REQUEST_ID = 2
        private const val SELECT_PICTURE = 1
        private const val UPDATE_ADDRESS_LOADER = 1
        private const val GET_ADDRESS_LOADER = 2
        private const val LOADER_USER_STATUS = 3
    }

    private lateinit var binding: PatientProfileEditLayoutBinding

    /**
     * Written by updateAddress just before the update loader starts and read in onCreateLoader, so
     * the validated number is the one sent.
     */
    private var mobile = ""
    /**
     * Chooses what a finished user status load does: close the screen after an address save, or
     * only reload the photo after an avatar upload.
     */
    private var isDoneClicked = false

    /**
     * Stays null until a real state is picked; choosing the placeholder later does not clear it. A
     * null value passed to JSONObject.put removes the key, so State is then left out of the
     * request.
     */
    private var selectedState: String? = null
    private lateinit var stateList: ArrayList<String>

    /**
     * An empty string means no existing address, so no UserAddressId is sent. onCreate sets it
     * before any loader can read it.
     */
    lateinit var addressId: String
    /**
     * Set after a successful address save or avatar upload; makes onBackPressed report RESULT_OK
     * to the caller.
     */
    private var isContentChanged = false
    /**
     * Filled by _createImageFile before the camera starts, or from the gallery result, and read by
     * updateAvatarRequest.
     */
    private var mOutputPhotoPath: String? = null

    private lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * For the update id, the JSON is built from the form values as they are when the loader is
     * created, so restartLoader must be called after validation.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        when (id) {
            UPDATE_ADDRESS_LOADER -> {
                val json = JSONObject()
                try {
                    if (addressId.isNotEmpty()) {
                        json.put("UserAddressId", addressId)
                    }
                    json.put("AddressLine1", binding.address1.text.toString())
                    json.put("AddressLine2", binding.address2.text.toString())
                    json.put("City", binding.city.text.toString())
                    json.put("Zip", binding.zipCode.text.toString())
                    json.put("State", selectedState)
                    json.put("Phone", binding.phoneNumber.text.toString())
                    // This second put replaces the previous Phone value, so the request carries
                    // the full number with country code built in updateAddress.
                    json.put("Phone", mobile)
                    json.put("Type", "Home")

                    return UpdateUserAddressLoader(this, Application.getInstance().sessionToken, json)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            GET_ADDRESS_LOADER -> return UserAddressLoader(this)
            LOADER_USER_STATUS -> return GetUserStatusLoader(
                this, args?.getString("ARG_SESSION_TOKEN")
            )
        }
        // Reached for an unknown id, or when building the update JSON throws; this bare Loader has
        // no request of its own.
        return Loader<Any>(this)
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        // Destroying the loader first means a later restartLoader with the same id starts a new
        // request rather than returning this cached result.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
        val id = loader.id
        when (id) {
            UPDATE_ADDRESS_LOADER -> onUpdateAddress(data as SimpleResponseModel?)
            GET_ADDRESS_LOADER -> onAddressReceived(data as UserAddressModel)
            LOADER_USER_STATUS -> onUserStatusLoaderCompleted(data as UserDetailModel?)
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.patient_profile_edit_layout)
        // Must be set before the address loader starts, because onCreateLoader reads this lateinit
        // field.
        addressId =""

        // The list is sorted, then the placeholder is put at index 0, so any spinner position
        // above 0 is a real state.
        stateList = ArrayList(resources.getStringArray(R.array.states_full).apply { sort() }.toList())
        stateList.add(0,  "Select State")
        binding.state.adapter = ArrayAdapter(this,
            android.R.layout.simple_spinner_dropdown_item, stateList)

        binding.state.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                Timber.d("onViewCreated: %s", binding.state.selectedItem)
                if (i > 0) {
                    // Keeps the text before the first "-", trimmed and upper-cased; for example,
                    // an entry "ca - California" gives "CA".
                    selectedState = (binding.state.selectedItem as String).split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].trim { it <= ' ' }.uppercase(Locale.getDefault())
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
        binding.backBtn.setOnClickListener {
            UiUtils.hideKeyboard(it)
            onBackPressed()
        }

        reloadPhoto()

        val authenticatedUserModel = Application.getInstance().authenticatedUserModel
        Timber.v("phoneNumber: " + authenticatedUserModel.anyPhoneNumber)

        // Linking the edit text lets the picker build and check the full number. Changing the
        // country clears the local digits, and setFullNumber splits the stored number into country
        // and local parts.
        binding.ccp.registerCarrierNumberEditText(binding.phoneNumber)
        binding.ccp.setOnCountryChangeListener {
            binding.phoneNumber.setText("")
        }
        binding.ccp.setFullNumber(authenticatedUserModel.anyPhoneNumber)

        binding.bottomBtn.setOnClickListener {
            UiUtils.hideKeyboard(it)
            updateAddress()
        }
        binding.captureBtn.setOnClickListener {
            UiUtils.hideKeyboard(it)
            // The sheet opens 300 ms after the keyboard is asked to hide.
            it.postDelayed(
                {
                    showBottomSheet()
                }, 300
            )
        }

        initBottomSheet()

        // The progress dialog is hidden again in onAddressReceived.
        UiUtils.showProgressDialog(this)
        LoaderManager.getInstance(this).restartLoader(GET_ADDRESS_LOADER, null, this)
    }

    /**
     * When something was saved, the screen closes with RESULT_OK even if an earlier setResult ran;
     * otherwise back works as usual.
     */
    override fun onBackPressed() {
        if (isContentChanged){
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        super.onBackPressed()
    }

    private fun initBottomSheet() {
        // A peek height of 0 makes the collapsed state fully hidden, so the sheet only shows when
        // expanded.
        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        sheetBehavior.apply {
            peekHeight = 0
            state = BottomSheetBehavior.STATE_COLLAPSED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The backdrop is hidden only once the sheet is fully collapsed; onSlide fades
                    // it with the slide offset, from 0 when hidden to 1 when open.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        binding.backdrop.visibility = View.GONE
                    }
                }

                override fun onSlide(view: View, slideOffset: Float) {
                    binding.backdrop.alpha = slideOffset
                }
            })
        }

        binding.backdrop.visibility = View.GONE
        // Tapping the dimmed backdrop closes an open sheet.
        binding.backdrop.setOnClickListener {
            UiUtils.hideKeyboard(it)
            if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                binding.backdrop.visibility = View.GONE
            }
        }
    }

    private fun showBottomSheet() {
        binding.backdrop.visibility = View.VISIBLE
        // Toggles the sheet, so a second press of the capture button collapses it again; the
        // backdrop is hidden once the sheet has collapsed.
        if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Hides the sheet and backdrop at once, with no fade, before a permission request or picker is
     * shown.
     */
    private fun hideBottomSheet() {
        binding.backdrop.visibility = View.GONE
        binding.backdrop.alpha = 0f
        sheetBehavior.peekHeight = 0
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Uses a cache-free URL so a newly uploaded avatar replaces the old one. A progress drawable
     * shows while loading, and the default icon shows on error.
     */
    private fun reloadPhoto() {
        val authenticatedUserModel = Application.getInstance().authenticatedUserModel
        authenticatedUserModel?.let { userModel ->
            Glide.with(this)
                .load(TalvaDexUtils.genUserImgUrlWithoutCache(userModel.userId))
                .centerCrop()
                .placeholder(AppUtils.glideProgressDrawable(this))
                .error(R.drawable.user_default_icon)
                .into(binding.profileImage)
        }
    }
    /**
     * The session token goes to the loader through the args bundle under ARG_SESSION_TOKEN.
     */
    private fun loadUserStatus() {
        UiUtils.showProgressDialog(this)
        val args = Bundle()
        args.putString("ARG_SESSION_TOKEN",  Application.getInstance().authenticatedUser.result.sessionToken)

        LoaderManager.getInstance(this).restartLoader(LOADER_USER_STATUS, args, this)
    }

    /**
     * A 403 or 401 logs the user out. Any other failure shows the server's error text, or a
     * generic message when that text is null or blank. Success marks the content as changed and
     * refreshes the user, which then closes the screen.
     */
    private fun onUpdateAddress(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()

        if (data == null) {
            makeToast(this, R.string.something_is_wrong)
            return
        }

        if (data.httpStatus === HttpStatus.FORBIDDEN || data.httpStatus === HttpStatus.UNAUTHORIZED) {
            finish()
            Application.getInstance().logout()
        } else if (!data.success) {
            val errorText = data.error
            if (errorText == null || errorText.isBlank()) {
                makeToast(this, R.string.something_is_wrong)
            } else makeToast(this, errorText)

        } else {
            setResult(Activity.RESULT_OK)
            isContentChanged = true
            isDoneClicked = true
            loadUserStatus()
        }
    }

    /**
     * A null result offers a retry, or closing the app, which logs out. Otherwise, a successful
     * result copies the fresh details into the cached user and saves it.
     */
    private fun onUserStatusLoaderCompleted(userDetailModel: UserDetailModel?) {
        UiUtils.hideProgressDialog()

        if (userDetailModel == null) {
            val message = getString(R.string.something_is_wrong)
            UiUtils.showAlertDialog(this, message, getString(R.string.retry), getString(R.string.close_app), object : RetryHandler {
                override fun onPositiveButtonClicked() {
                    loadUserStatus()
                }

                override fun onNegativeButtonClicked() {
                    finish()
                    Application.getInstance().logout()
                }
            })
            return
        }
        if (userDetailModel.httpStatus === HttpStatus.FORBIDDEN || userDetailModel.httpStatus === HttpStatus.UNAUTHORIZED) {
            finish()
            Application.getInstance().logout()
        } else {
            if (userDetailModel.success) {
                val authenticatedUser = Application.getInstance().authenticatedUser
                if (authenticatedUser == null) {
                    finish()
                    Application.getInstance().logout()
                    return
                }
                authenticatedUser.result.data = userDetailModel.result.data
                Application.getInstance().setAuthenticatedUser(authenticatedUser, true)
            }
            // Also runs when success is false without an auth error. After an address save,
            // onBackPressed sees isContentChanged and finishes with RESULT_OK.
            if (isDoneClicked) {
                onBackPressed()
            } else {
                reloadPhoto()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: mobile present, mobile valid, first
     * address line present, then zip.
     */
    private fun updateAddress() {
        val selectedCountryCodeWithPlus = binding.ccp.selectedCountryCodeWithPlus
        val fullNumberWithPlus: String = binding.ccp.fullNumberWithPlus
        mobile = fullNumberWithPlus
        // With no local digits, the picker's full number is just the code, for example "+1" equal
        // to "+1", so it counts as empty.
        if (selectedCountryCodeWithPlus == fullNumberWithPlus) {
            mobile = ""
        }
        if (TextUtils.isEmpty(mobile)) {
            UiUtils.toast(R.string.mobile_error)
            return
        } else if (!binding.ccp.isValidFullNumber) {
            UiUtils.toast(R.string.mobile_validate_error)
            return
        }
        if (TextUtils.isEmpty(binding.address1.text.toString())) {
            UiUtils.toast(R.string.address1_validate_error)
            return
        }
        val zipCode = binding.zipCode.text.toString()
        // Zip is optional, but any value given must pass the US format check.
        if (!TextUtils.isEmpty(zipCode) && ZipEnum.US.isNotValid(zipCode)) {
            UiUtils.toast(R.string.zip_format_not_valid)
            return
        }
        Timber.v("---mobile: $mobile")
        UiUtils.showProgressDialog(this)
        LoaderManager.getInstance(this).restartLoader(UPDATE_ADDRESS_LOADER, null, this)
    }

    /**
     * Does nothing when no photo path is set. On success it stores a new random value, sends the
     * profile-edited broadcast and reloads the user status, which refreshes the photo. On failure
     * it only hides the dialog.
     */
    private fun updateAvatarRequest(){
        mOutputPhotoPath?.let { path ->
            if (path.isNullOrEmpty()) return

            UiUtils.showProgressDialog(this, getString(R.string.avatar_uploading))
            val sessionToken = Application.getInstance().authenticatedUser.result.sessionToken
            UpdateAvatarImageRequest{
                UiUtils.hideProgressDialog()
                if (it){
                    Toast.makeText(this, R.string.avatar_uploaded, Toast.LENGTH_LONG).show()
                    isContentChanged = true
                    PrefUtils.put("KEY_UPDATED_PROFILE_IMG_RND", Math.random().toString())
                    sendCustomBroadcast("com.milatec.talvadex_android.KEY_PROFILE_EDITED")
                    loadUserStatus()
                }
            }.execute(sessionToken, path)
        }
    }

    /**
     * Only the first address is used because of the break. The loop does not stop at a match, so
     * the last list entry that starts with the upper-cased state wins; position 0 is the
     * placeholder when none match.
     */
    private fun onAddressReceived(addresses: UserAddressModel) {
        UiUtils.hideProgressDialog()

        if(addresses.success && addresses.getAddreses() != null &&
            addresses.getAddreses().size > 0) {

            for (address in addresses.getAddreses()){
                var statePosition = 0
                if (address.state != null) {
                    stateList.forEach {
                        if(it.startsWith(address.state.uppercase(Locale.getDefault()))) {
                            statePosition = stateList.indexOf(it)
                        }
                    }
                }
                binding.state.setSelection(statePosition, true)
                binding.address1.setText(address.addressLine1)
                binding.address2.setText(address.addressLine2)
                binding.city.setText(address.city)
                binding.zipCode.setText(address.zip)

                // Remembering the id makes the next save update this address rather than send one
                // without an id.
                addressId = address.userAddressId.toString()
                break
            }
        }
    }

    /**
     * Wraps a string in a new Editable from the default factory.
     */
    fun toEditable(text: String): Editable {
        return Editable.Factory.getInstance().newEditable(text)
    }

    /**
     * Cancelled or failed pickers are ignored. A gallery result is turned into a file path first,
     * while a camera result needs no data because the camera wrote into the file whose path
     * _createImageFile already stored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode != Activity.RESULT_OK){
            return
        }

        when (requestCode) {
            SELECT_PICTURE -> data!!.let{
                try{
                    val filePath = FileUtils.getFile(this, it.data).absolutePath
                    mOutputPhotoPath = filePath
                    updateAvatarRequest()
                } catch (e: Exception){
                    Timber.e(e)
                }
            }
            ARG_TAKE_PHOTO_REQUEST_ID -> updateAvatarRequest()
        }

    }

    /**
     * Runs only after camera and storage permissions are granted. If the temp file cannot be
     * created, no camera is launched. The camera gets a content URI for the file from the
     * FileProvider authority.
     */
    fun onTakePhotoClicked(view: View) {
        UiUtils.hideKeyboard(view)

        hideBottomSheet()

        PermissionUtils.requestCameraStoragePermissions(this) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val file: File
            try {
                file = _createImageFile()
            } catch (e: IOException) {
                return@requestCameraStoragePermissions
            }
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    this,
                    "com.talvadex.general.provider",
                    file
                )
            )
            startActivityForResult(intent, ARG_TAKE_PHOTO_REQUEST_ID)
        }
    }

    /**
     * Creates the folder if it is missing and a uniquely named photo*.jpg inside it. It stores the
     * path as a side effect, which the camera result relies on.
     */
    private fun _createImageFile(): File {

        val dir = File(FileUtils.getPicturesDirectory(), "Talvadex")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val image = File.createTempFile("photo", ".jpg", dir)
        mOutputPhotoPath = image.absolutePath
        return image
    }

    /**
     * Asks for any image type from local storage through a chooser, after storage permission is
     * granted.
     */
    fun onUploadPhotoClicked(view: View) {
        UiUtils.hideKeyboard(view)

        hideBottomSheet()

        PermissionUtils.requestStoragePermissions(this) {
            val intent = Intent()
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    getString(R.string.select_profile_picture)
                ), SELECT_PICTURE
            )
        }
    }

    /**
     * Only closes the sheet; no photo is removed here.
     */
    fun onDeletePhotoClicked(view: View) {
        UiUtils.hideKeyboard(view)

        hideBottomSheet()
    }

}
