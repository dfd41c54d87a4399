/*
 * Shows one doctor's detail page by filling a data-bound DoctorDetailPageModel, either straight
 * from a DoctorModel passed in the arguments or from a network fetch keyed by the doctor id. The
 * isPro flag picks between two pairs of loaders: pro profiles are fetched with GetProfileByID and
 * added with UserSendNetworkLoader, and other doctors use GetDoctorByUidLoader and
 * AddDoctorToCareTeamLoader2. Each loader result arrives in onLoadFinished, which dispatches on
 * the loader id to a handler that hides the progress dialog, checks the response and updates the
 * bound item. The public click methods open the dialer, chat, direct messaging, record sharing and
 * identity validation. A successful add to the care team marks the host activity's result as
 * RESULT_OK, and the back-press hook sets it again.
 */
package com.milatec.talvadex_android.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.snackbar.Snackbar
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.core.delegate.FragmentViewBindingProperty
import com.milatec.talvadex_android.core.delegate.internal.DefaultViewBinder
import com.milatec.talvadex_android.databinding.FragmentDoctorDetailsBinding
import com.milatec.talvadex_android.helper.ext.alertDialog
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helper.ext.startActivityWithTry
import com.milatec.talvadex_android.helper.ext.toDigitalString
import com.milatec.talvadex_android.helpers.FragmentBackPressCallback
import com.milatec.talvadex_android.helpers.TalvaDexUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.loaders.betterDoctors.AddDoctorToCareTeamLoader2
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorByUidLoader
import com.milatec.talvadex_android.loaders.betterDoctors.GetProfileByID
import com.milatec.talvadex_android.loaders.patients.UserSendNetworkLoader
import com.milatec.talvadex_android.model.DoctorDetailPageModel
import com.milatec.talvadex_android.model.PostSharedRecord
import com.milatec.talvadex_android.model.ResultModel
import com.milatec.talvadex_android.model.SearchDoctorModelData
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel
import com.milatec.talvadex_android.model.billing.ApplicationType
import com.milatec.talvadex_android.model.users.SendNetworkModel
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.model.users.UserModel
import com.milatec.talvadex_android.ui.activities.IdentityValidationActivity
import com.milatec.talvadex_android.ui.activities.MyProfileActivity
import com.milatec.talvadex_android.ui.activities.NewChatActivity
import com.milatec.talvadex_android.ui.activities.SelectAccessRecordsActivity
import com.milatec.talvadex_android.ui.activities.ShortGrantedAccessDetailActivity
import org.springframework.http.HttpStatus
import timber.log.Timber
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The binding is given this fragment as a variable, which exposes the public click methods to the
 * layout.
 */
class DoctorDetailsFragment : Fragment(R.layout.fragment_doctor_details), LoaderManager.LoaderCallbacks<Any?>,
    FragmentBackPressCallback {

    /**
     * View binding tied to the fragment's view, built from FragmentDoctorDetailsBinding through
     * the delegate.
     */
    private val binding by FragmentViewBindingProperty(DefaultViewBinder(FragmentDoctorDetailsBinding::class.java))

    /**
     * Chooses which loader pair is used for fetching and for adding to the care team, and which
     * toInitDetailData overload fills the page.
     */
    private var isPro: Boolean = false
    /**
     * Set in onViewCreated before any loader or click handler runs. The record-sharing screens
     * call toInt on it, so in that flow it must hold a decimal integer.
     */
    private lateinit var doctorId: String
    /**
     * Remembers a successful or already-existing care-team add, so that leaving by back press
     * still reports RESULT_OK to the activity.
     */
    private var hasActionAddedToCareTeam: Boolean = false

    /**
     * Always returns true. Before that, it sets RESULT_OK on the activity again if the doctor was
     * added during this visit.
     */
    override fun onHandleBackPress(): Boolean = true.also {
        if (hasActionAddedToCareTeam) {
            requireActivity().setResult(Activity.RESULT_OK)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to false, an empty id and status 0, so a bare fragment still
        // builds its page model.
        isPro = arguments?.getBoolean(ARG_IS_PRO) ?: false
        doctorId = arguments?.getString(ARG_DOCTOR_ID, "") ?: ""
        val proStatus = arguments?.getInt(ARG_PRO_REQ_STATUS, 0) ?: 0
        val isAddedToCareTeam = arguments?.getBoolean(ARG_IS_ADDED_TO_CARE_TEAM) ?: false
        val doctorModel = arguments?.getSerializable(ARG_DOCTOR_MODEL) as DoctorModel?

        with(binding) {
            fragment = this@DoctorDetailsFragment
            user = Application.getInstance().authenticatedUserModel

            item = DoctorDetailPageModel().apply {
                pro = isPro
                uid = doctorId
                addedToCareTeam = isAddedToCareTeam
                // A status of 0 counts as a pending connection. For example, with proStatus 0 the
                // pro path leaves fabChat empty instead of using the doctor id.
                pendingConnection = proStatus == 0
            }
        }
        // newInstance stores a DoctorModel only for non-pro doctors, so pro doctors are always
        // fetched. A non-pro doctor with no model is fetched as well.
        if (doctorModel != null){
            toInitDetailData(doctorModel)
        }
        else{
            loadData()
        }
    }

    private fun loadData() {
        // The dialog shown here is hidden by whichever onFetched handler receives the result.
        UiUtils.showProgressDialog(requireContext())
        if (isPro) {
            // restartLoader is used rather than initLoader, so a repeat call, such as the one
            // after granting access, sends a fresh request instead of reusing an old result.
            LoaderManager.getInstance(this).restartLoader(LOADER_GET_PRO_PROFILE_BY_ID, Bundle().apply {
                putString("ARG_DOCTOR_UID", doctorId)
            }, this)
        } else {
            LoaderManager.getInstance(this).restartLoader(LOADER_GET_DOCTOR_BY_UID, Bundle().apply {
                putString("ARG_DOCTOR_UID", doctorId)
            }, this)
        }
    }

    fun onFabPhoneClicked(actionMenu: FloatingActionMenu, phone: String?) {
        // Closes the menu without animation before leaving for the dialer.
        actionMenu.close(false)

        val phoneIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:+$phone")
        }
        // The dial intent goes through startActivityWithTry rather than a plain startActivity
        // call.
        startActivityWithTry(phoneIntent)
    }

    fun onFabChatClicked(actionMenu: FloatingActionMenu, chatId: String?) {
        actionMenu.close(false)

        // Started from the activity, so the result for request code 100 goes to the activity and
        // not to this fragment's onActivityResult.
        requireActivity().startActivityForResult(Intent(requireContext(), NewChatActivity::class.java).apply {
            putExtra("ARG_JUMP_TO_CHAT", true)
            putExtra("ARG_IS_NETWORK", true)
            putExtra("ARG_DOCTOR_UID", chatId)
        }, 100)
    }

    fun onFabDirectClicked(actionMenu: FloatingActionMenu, item: DoctorDetailPageModel) {
        // With no signed-in user model, the app logs out and the click does nothing more.
        val user = Application.getInstance().authenticatedUserModel ?: let {
            Application.getInstance().logout()
            return
        }
        if (user.isUsernameCreated) {
            // A blank direct address returns without even closing the menu. Basic application
            // types always produce an empty fabDirect, so for them this button does nothing.
            if (item.fabDirect.isNullOrBlank()) return

            actionMenu.close(false)
            UiUtils.showWriteDirectMessage(requireActivity(), item.fabDirect, "", "")
        } else {
            actionMenu.close(false)
            // Users who have not created a username get a dialog whose positive action leads to
            // identity validation.
            alertDialog(R.string.you_need_to_validate) { dialog, _ ->
                jumpToValidatingIdentity()
                dialog.dismiss()
            }
        }
    }

    fun onRequestRecordsClicked(actionMenu: FloatingActionMenu, item: DoctorDetailPageModel) {
        val user = Application.getInstance().authenticatedUserModel ?: let {
            Application.getInstance().logout()
            return
        }
        if (user.isUsernameCreated) {
            // Proceeds only when both flags are set. needRequestedRecords is true only in the
            // DoctorModel path with a non-empty direct address, so a pro doctor never gets past
            // this check.
            if (!item.addedToCareTeam || !item.needRequestedRecords) return

            actionMenu.close(false)
            val user = Application.getInstance().authenticatedUserModel
            val requestTemplate = getString(R.string.medical_records_request_body);
            // Arguments are positional, so their order must match the placeholders in the
            // medical_records_request_body template. The sixth placeholder always receives an
            // empty string.
            val requestBody = String.format(
                requestTemplate,
                item.fullName,
                user.fullName,
                user.lastName,
                user.firstName,
                "",
                user.getGenderStr(requireContext()),
                user.birthdayString,
                user.homeAddress,
                user.homeZip,
                user.homeCity,
                user.userName + "@records.example",
                if(user.gender == 0) "Mr." else "Ms.")

            // The pattern gives two-digit month, day and year with no separators, in the default
            // locale.
            val sdf = SimpleDateFormat("MMddyy", Locale.getDefault())

            // The subject looks like <lastName>_HIPAARelease_MMddyy, using today's date.
            val subject = "${user.lastName}_HIPAARelease_${sdf.format(Date())}"
            UiUtils.showWriteDirectMessage(requireActivity(),
                item.fabDirect,
                getString(R.string.medical_records_request),
                requestBody,
                item.doctor.npi,
                subject)

        } else {
            actionMenu.close(false)
            alertDialog(R.string.are_you_sure_hipaa_request) { dialog, _ ->
                jumpToValidatingIdentity()
                dialog.dismiss()
            }
        }
    }

    /**
     * Identity validation needs a phone number on file. Without one, the user sees a warning and
     * is sent to edit their profile instead.
     */
    private fun jumpToValidatingIdentity() {
        val user = Application.getInstance().authenticatedUserModel

        Timber.v("anyPhoneNumber: ${user?.anyPhoneNumber}")
        if (user?.anyPhoneNumber.isNullOrBlank()){
            makeToast(R.string.warning_required_phone_number_for_upgrade)
            startActivity(Intent(requireContext(), MyProfileActivity::class.java))
        }
        else{
            startActivity(Intent(requireContext(), IdentityValidationActivity::class.java).apply {
                putExtra("ARG_ACTIVITY_TITLE", getString(R.string.id_validation))
                putExtra("ARG_BASE_COLOR", UiUtils.getColor(requireContext(), R.color.blue_color))
            })
        }
    }

    fun onGrantAccessClicked() {
        // An empty PostSharedRecord is sent to the selection screen.
        val data: Serializable = PostSharedRecord()

        startActivityForResult(Intent(requireActivity(), SelectAccessRecordsActivity::class.java).apply {
            // The id is passed as an Int. Its result arrives with REQUEST_CODE_SELECT_RECORDS in
            // onActivityResult.
            putExtra("ARG_DOCTOR_UID", doctorId.toInt())
            putExtra("ARG_GET_SHARED_RECORD_TYPES", data)
        }, REQUEST_CODE_SELECT_RECORDS)
    }

    fun onAccessGrantedDetailsClicked() {
        startActivityForResult(Intent(requireActivity(), ShortGrantedAccessDetailActivity::class.java).apply {
            putExtra("ARG_DOCTOR_ID", doctorId.toInt())
            putExtra("ARG_IS_EXPIRED", false)
        }, REQUEST_CODE_ACCESS_DETAIL)
    }

    fun onAddToListClicked() {
        // The progress dialog is hidden by onFetchedAddProProfile or onFetchAddDoctor.
        UiUtils.showProgressDialog(context, getString(R.string.adding_to_care_team))
        val arguments = Bundle()
        // The session token may be null here, and it is passed on to the loader as it is.
        val token = Application.getInstance().authenticatedUser?.result?.sessionToken
        if (isPro) {
            // Pro doctors are added by user id, through a network request to that user.
            val destinationUserId = doctorId
            arguments.putString("ARG_SESSION_TOKEN", token)
            arguments.putString("ARG_DESTINATION_USER_ID", destinationUserId)

            LoaderManager.getInstance(this).restartLoader(LOADER_ADD_PRO_PROFILE, arguments, this)
        } else {
            // Non-pro doctors are added by sending the whole DoctorModel that toInitDetailData
            // stored on the item.
            val doctor = binding.item?.doctor
            arguments.putString("ARG_SESSION_TOKEN", token)
            arguments.putSerializable("ARG_DOCTOR", doctor)

            LoaderManager.getInstance(this).restartLoader(LOADER_ADD_DOCTOR, arguments, this)
        }
    }

    /**
     * Toggles an expandable section, keeping its open state as a Boolean in the parent's tag. An
     * empty tag reads as closed, so the first click rotates the icon to 180 degrees, shows the
     * text and stores true.
     */
    fun onExpandIconClick(parent: View, icon: ImageView, descView: View) {
        val isOpened = parent.tag?.toString().toBoolean()
        icon.rotation = if (isOpened) 0f else 180f
        descView.visibility = if (!isOpened) View.VISIBLE else View.GONE

        parent.tag = !isOpened
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any?> {
        return when (id) {
            LOADER_GET_PRO_PROFILE_BY_ID -> {
                val doctorId = args?.getString("ARG_DOCTOR_UID")
                GetProfileByID(requireContext(), doctorId) as Loader<Any?>
            }
            LOADER_GET_DOCTOR_BY_UID -> {
                val doctorId = args?.getString("ARG_DOCTOR_UID")
                GetDoctorByUidLoader(requireContext(), doctorId) as Loader<Any?>
            }

            LOADER_ADD_PRO_PROFILE -> {
                val token = args?.getString("ARG_SESSION_TOKEN")
                val destinationId = args?.getString("ARG_DESTINATION_USER_ID")
                UserSendNetworkLoader(requireContext(), token, destinationId) as Loader<Any?>
            }

            LOADER_ADD_DOCTOR -> {
                val token = args?.getString("ARG_SESSION_TOKEN")
                val doctor = args?.getSerializable("ARG_DOCTOR") as DoctorModel?
                AddDoctorToCareTeamLoader2(requireContext(), token, doctor) as Loader<Any?>
            }
            else -> {
                Loader(requireContext())
            }
        }
    }

    /**
     * Each cast matches the type that the loader created for that id in onCreateLoader is expected
     * to deliver.
     */
    override fun onLoadFinished(loader: Loader<Any?>, data: Any?) {
        when (loader.id) {
            LOADER_ADD_DOCTOR -> {
                onFetchAddDoctor(data as SimpleResponseModel?)
            }
            LOADER_ADD_PRO_PROFILE -> {
                onFetchedAddProProfile(data as SendNetworkModel?)
            }
            LOADER_GET_DOCTOR_BY_UID -> {
                onFetchedDoctorData(data as SearchDoctorModelData?)
            }
            LOADER_GET_PRO_PROFILE_BY_ID -> {
                onFetchedProProfileData(data as UserDetailModel?)
            }
        }
        // Destroying the loader after handling stops the LoaderManager from delivering this same
        // result again later, which would repeat the toast or UI update.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    /**
     * Nothing to release, since results are copied into the bound item as soon as they arrive.
     */
    override fun onLoaderReset(loader: Loader<Any?>) = Unit

    private fun onFetchedProProfileData(data: UserDetailModel?) {
        UiUtils.hideProgressDialog()
        // The dialog is hidden before the check, so a failed fetch does not leave it on screen.
        if (!checkNetData(data)) return

        data?.result?.let { toInitDetailData(it) }
    }

    private fun onFetchedDoctorData(data: SearchDoctorModelData?) {
        UiUtils.hideProgressDialog()
        if (!checkNetData(data)) return

        // Only the first doctor in the result list is shown. An empty list leaves the page as it
        // was.
        data?.result?.takeIf { it.isNotEmpty() }?.let { toInitDetailData(it.get(0)) }
    }

    private fun onFetchedAddProProfile(data: SendNetworkModel?) {
        UiUtils.hideProgressDialog()
        // On success, the user sees a toast. An UNPROCESSABLE_ENTITY status is also treated as
        // already added, but quietly. Any other failure leaves the add button as it was.
        if (checkNetData(data)) {
            UiUtils.toast(R.string.added_to_care_team)
            updateCareTeamButtonAsAdded()
        } else if (data?.httpStatus == HttpStatus.UNPROCESSABLE_ENTITY) {
            updateCareTeamButtonAsAdded()
        }
    }

    private fun onFetchAddDoctor(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        // Same pattern as the pro add, except that a CONFLICT status is the one read as an
        // existing membership.
        if (checkNetData(data)) {
            UiUtils.toast(R.string.network_sended)
            updateCareTeamButtonAsAdded()
        } else if (data?.httpStatus == HttpStatus.CONFLICT) {
            updateCareTeamButtonAsAdded()
        }
    }

    /**
     * Sets RESULT_OK now, and sets the flag so that onHandleBackPress sets it again on exit.
     */
    private fun updateCareTeamButtonAsAdded() {
        binding.item?.addedToCareTeam = true
        requireActivity().setResult(Activity.RESULT_OK)
        hasActionAddedToCareTeam = true
    }

    /**
     * Fills the page from a pro user profile and sets accessGranted even when the profile data is
     * null.
     */
    private fun toInitDetailData(userModel: ResultModel<UserModel>) {
        binding.item?.accessGranted = userModel.grantedAccess

        val item = userModel.data
        if (item != null) {
            binding.item?.apply {
                fullName = item.fullName
                description = Utils.toDescInfo(item)
                imgUrl = TalvaDexUtils.genUserImgUrlWithoutCache(item.userId)
                fabPhone = item.homePhoneNumber.toDigitalString()
                // Chat opens with the doctor id only when the connection is not pending.
                fabChat = if (!pendingConnection) doctorId else ""
                // Basic application types get no direct address, which turns the direct-message
                // actions off.
                fabDirect = when (Application.getInstance().applicationTypeNew) {
                    ApplicationType.Basic -> ""
                    else -> item.userName + "@" + item.directDomain
                }
                // Each specialty becomes a bulleted line, so two specialties A and B give "• A\n•
                // B". Languages use joinToString's default ", " separator.
                specialty = item.getmSpecialties()?.joinToString(separator = "\n") { "• " + it.name } ?: ""
                biography = item.someInfo ?: ""
                language = item.getmLanguages()?.joinToString { it.name } ?: ""
                // Pro profiles never offer the records request.
                needRequestedRecords = false
                proDoctor = item
            }
        }

        // Applies the model changes to the views right away instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    /**
     * Fills the page from a DoctorModel, either one passed in the arguments or the first search
     * result.
     */
    private fun toInitDetailData(doctor: DoctorModel) {
        binding.item?.apply {
            fullName = doctor.fullNameWithTitle
            description = doctor.specialty
            imgUrl = doctor.imageUrl
            fabPhone = doctor.phoneNumber.toDigitalString()
            fabChat = ""
            fabDirect = when (Application.getInstance().applicationTypeNew) {
                ApplicationType.Basic -> ""
                else -> doctor.directAddress
            }
            specialty = doctor.specialty
            biography = ""
            language = ""
            // The records request needs a direct address, so Basic application types never offer
            // it.
            needRequestedRecords = !fabDirect.isNullOrEmpty()
            this.doctor = doctor
        }

        binding.executePendingBindings()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results from the two record-access screens are handled.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE_SELECT_RECORDS || requestCode == REQUEST_CODE_ACCESS_DETAIL) {
            // The returned access date is optional. Without it, no snackbar is shown, but the page
            // is still reloaded.
            val accessDate = data?.getSerializableExtra("RES_ACCESS_DATE") as Date?
            accessDate?.let {
                val date = Utils.getFormattedDate_MonthDayYear(it)

                val snackbarText = String.format(
                    getString(R.string.snackbar_access_granted),
                    binding.item?.fullName ?: "",
                    date
                )

                val snackbar = Snackbar
                    .make(binding.root, snackbarText, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.dismiss) {}

                val white = ContextCompat.getColor(requireContext(), R.color.white)
                val green = ContextCompat.getColor(requireContext(), R.color.lightGreen2)
                snackbar.setTextColor(white)
                snackbar.setActionTextColor(white)
                snackbar.setBackgroundTint(green)
                snackbar.show()
            }

            // update access info on fragment
            loadData()
        }
    }

    companion object {
        const val ARG_IS_PRO = "ARG_IS_PRO"
        const val ARG_PRO_REQ_STATUS = "ARG_PRO_REQ_STATUS"
        const val ARG_DOCTOR_ID = "ARG_DOCTOR_ID"
        const val ARG_DOCTOR_MODEL = "ARG_DOCTOR_MODEL"
        const val ARG_IS_ADDED_TO_CARE_TEAM = "ARG_IS_ADDED_TO_CARE_TEAM"

        /**
         * Request codes and loader ids belong to separate namespaces, so their numbers can
         * overlap.
         */
        private const val REQUEST_CODE_SELECT_RECORDS = 1
        private const val REQUEST_CODE_ACCESS_DETAIL = 2

        private const val LOADER_GET_PRO_PROFILE_BY_ID = 1
        private const val LOADER_GET_DOCTOR_BY_UID = 2
        private const val LOADER_ADD_PRO_PROFILE = 3
        private const val LOADER_ADD_DOCTOR = 4

        /**
         * Builds the argument Bundle that onViewCreated reads. The DoctorModel is stored only for
         * non-pro doctors, so a model passed for a pro doctor is dropped.
         */
        @JvmStatic
        fun newInstance(
            isPro: Boolean,
            proStatus: Int,
            doctorId: String,
            addedToCareTeam: Boolean,
            doctorModel: DoctorModel? = null
        ): DoctorDetailsFragment {
            Timber.v("-------- isPro: $isPro, doctorId: $doctorId, isAdded: $addedToCareTeam")
            return DoctorDetailsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_PRO, isPro)
                    putInt(ARG_PRO_REQ_STATUS, proStatus)
                    putBoolean(ARG_IS_ADDED_TO_CARE_TEAM, addedToCareTeam)
                    putString(ARG_DOCTOR_ID, doctorId)
                    if (!isPro){
                        putSerializable(ARG_DOCTOR_MODEL, doctorModel)
                    }
                }
            }
        }
    }
}
