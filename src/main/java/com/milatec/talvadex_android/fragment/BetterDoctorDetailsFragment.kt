/*
 * Shows one doctor's details, handed in as a serialized Doctor in the fragment arguments, and
 * wires the call, chat, direct-message, records-request and add-to-list actions around it.
 * onCreate reads the arguments, onViewCreated fills the header and runs the init methods, and
 * loadData then starts a profile loader, but only for Talvadex doctors. onLoadFinished sends each
 * result to a handler by loader id, merges fetched profile data into mDoctor and runs the same
 * init methods again, so they must be safe to repeat. mDoctor, mDoctorAddedToCareTeam and
 * mDirectAddress are the shared state that decides which views are shown.
 */
package com.milatec.talvadex_android.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.BetterDoctorDetailsFragmentBinding
import com.milatec.talvadex_android.helpers.L
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.AddDoctorToCareTeamLoader
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorByIdLoader
import com.milatec.talvadex_android.loaders.betterDoctors.GetProfileByID
import com.milatec.talvadex_android.loaders.chat.InitiateGroupChatManyLoader
import com.milatec.talvadex_android.loaders.direct_email.FindDirectByNpiLoader
import com.milatec.talvadex_android.loaders.patients.UserSendNetworkLoader
import com.milatec.talvadex_android.model.FindDirectByNpiModel
import com.milatec.talvadex_android.model.PostSharedRecord
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.betterDoctorData.Doctor
import com.milatec.talvadex_android.model.betterDoctorData.EducationItem
import com.milatec.talvadex_android.model.betterDoctorData.GetDoctorByIdResult
import com.milatec.talvadex_android.model.betterDoctorData.ProfileItem
import com.milatec.talvadex_android.model.billing.ApplicationType
import com.milatec.talvadex_android.model.chat.GroupChatRootModel
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.model.users.UserModel
import com.milatec.talvadex_android.ui.activities.NewChatActivity
import com.milatec.talvadex_android.ui.activities.SearchDoctorActivity
import com.milatec.talvadex_android.ui.activities.SelectAccessRecordsActivity
import com.milatec.talvadex_android.ui.activities.ShortGrantedAccessDetailActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.springframework.http.HttpStatus

/**
 * Implementing LoaderCallbacks<Any> lets one set of callbacks serve all four loader ids, so
 * onLoadFinished must cast each result back to the model type its loader returns.
 */
@Suppress("DEPRECATION")
class BetterDoctorDetailsFragment : Fragment(), LoaderManager.LoaderCallbacks<Any> {

	/**
	 * Assigned in onCreateView; touching it before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: BetterDoctorDetailsFragmentBinding
	/**
	 * Comes from the arguments or saved state and is changed in place by the profile loader
	 * result; while it is null the header fill, initCall and initChat do nothing.
	 */
	private var mDoctor: Doctor? = null
	/**
	 * Set to true after a successful add, and saved in onSaveInstanceState; initDirectEmail uses
	 * it to choose between showing add_to_list and request_my_records.
	 */
	private var mDoctorAddedToCareTeam: Boolean = false
	/**
	 * Read only from the arguments and not saved; the arguments are read again when the fragment
	 * is recreated. Null or empty hides the direct-email button and the records request.
	 */
	private var mDirectAddress: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (arguments != null) {
			// The cast is nullable, so a missing key leaves mDoctor null instead of throwing.
			mDoctor = requireArguments().getSerializable(ARG_DOCTOR) as Doctor?
			mDoctorAddedToCareTeam = requireArguments().getBoolean(ARG_DOCTOR_ADDED_TO_CARE_TEAM)
			mDirectAddress = requireArguments().getString(ARG_DIRECT_ADDRESS)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container.
		binding = BetterDoctorDetailsFragmentBinding.inflate(inflater, container, false)
		// Gives the layout's data-binding variable a reference to this fragment, so layout
		// expressions can call its public methods.
		binding.fragment = this
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (mDoctor != null) {
			binding.isPro = mDoctor!!.isTalvadexDoctor
			binding.photo.loadImage(mDoctor!!.profile.imageUrl)
			binding.fullName.text = mDoctor!!.profile.profileTitle
			// Builds "<specialties> - <state>" through positional format arguments; the loader
			// result handler rebuilds the same text after merging data.
			binding.profRegion.text = String.format(
				"%1\$s - %2\$s",
				mDoctor!!.specialtiesAsString,
				mDoctor!!.stateFull
			)
			binding.proLabel.visibility = if (mDoctor!!.isTalvadexDoctor) VISIBLE else GONE
		}
		// These first run with only the argument data; a Talvadex profile result runs initCall,
		// initChat and initDirectEmail again with the merged fields.
		initCall()
		initChat()
		initDirectEmail(view)
		loadData()

		binding.specialityDescriptionLayout.setOnClickListener(
			ExpandCollapseListener(
				binding.specialtyTextView,
				binding.specialityDescriptionImg
			)
		)
		binding.biographyLayout.setOnClickListener(
			ExpandCollapseListener(
				binding.bioDescription,
				binding.biographyDescriptionImg
			)
		)
		// A null biography leaves the view with empty text.
		binding.bioDescription.text = mDoctor?.profile?.biography
		binding.educationLayout.setOnClickListener(
			ExpandCollapseListener(
				binding.eduTextView,
				binding.educationDescriptionImg
			)
		)
		// Run after the listeners are set, so a later profile merge can fill the same views again.
		addSpecialties()
		addEduExp()
		addLanguages()
	}

	private fun loadData() {
		// Non-Talvadex doctors start no fetch here and keep only what came in the arguments.
		if (mDoctor != null && mDoctor!!.isTalvadexDoctor) {
			// For this path the dialog is hidden in onLoadFinished's Talvadex branch.
			UiUtils.showProgressDialog(activity)
			val data = Bundle()
			// The doctor's uid travels under this key and is read back in onCreateLoader.
			data.putString("ARG_DOCTOR_RESULT_MODEL", mDoctor!!.uid)
			// restartLoader drops any earlier loader with this id, so each call sends a fresh
			// request, for example after returning from the access screens.
			LoaderManager.getInstance(this).restartLoader(LOADER_GET_DOCTOR_BY_ID, data, this)
		}
	}

	@Suppress("unused")
	private fun showDialog() {
		val dialog = Dialog(requireContext())
		dialog.setCancelable(false)
		dialog.setContentView(R.layout.request_doc_dialog)

		val cancelButton = dialog.findViewById<TextView>(R.id.cancel)
		val submitButton = dialog.findViewById<TextView>(R.id.submit)

		cancelButton.setOnClickListener { dialog.dismiss() }
		submitButton.setOnClickListener {
		}

		dialog.show()
	}

	private fun initCall() {
		if (mDoctor != null) {
			val callImageButton = binding.callToDoctor
			// The call button appears only when a landline number exists.
			if (!TextUtils.isEmpty(mDoctor!!.firstLandlinePhoneNumber)) {
				callImageButton.visibility = VISIBLE
				callImageButton.setOnClickListener {
					// Keeps only the digits: "(212) 555-0100" becomes "2125550100"; a leading '+'
					// is dropped as well.
					val digits= mDoctor!!.firstLandlinePhoneNumber?.replace("\\D+".toRegex(), "")
					// A number made only of punctuation leaves nothing to dial, so the tap is
					// ignored.
					if (digits.isNullOrBlank()) return@setOnClickListener
					// ACTION_DIAL opens the dialer with the number filled in and does not place
					// the call.
					val intent = Intent(Intent.ACTION_DIAL)
					intent.data = Uri.parse("tel:" + Uri.encode(digits))
					// Catches the failure thrown when no app can handle the dial intent.
					try {
						requireActivity().startActivity(intent)
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			} else {
				callImageButton.visibility = GONE
			}
		}
	}

	private fun initChat() {
		if (mDoctor != null) {
			val chatImageButton = binding.chatWithDoctor
			// A null requestStatus counts as 0, so chat shows only for a Talvadex doctor whose
			// status is exactly 1.
			if (mDoctor!!.isTalvadexDoctor && (mDoctor!!.requestStatus ?: 0) == 1) {
				chatImageButton.visibility = VISIBLE
				chatImageButton.setOnClickListener { chatButtonClicked() }
			} else {
				chatImageButton.visibility = GONE
			}
		}
	}

	private fun initDirectEmail(view: View?) {
		// Returns when there is no view or no direct_email view; findViewById gives null in that
		// case.
		val directEmail = view?.findViewById<View>(R.id.direct_email) ?: return
		directEmail.visibility =
			if (TextUtils.isEmpty(mDirectAddress) || Application.getInstance().applicationTypeNew == ApplicationType.Basic) {
				GONE
			} else {
				VISIBLE
			}
		directEmail.setOnClickListener {
			UiUtils.showWriteDirectMessage(activity, mDirectAddress, "", "")
		}

		val requestMyRecords = view.findViewById<View>(R.id.request_my_records)
		val addToList = view.findViewById<View>(R.id.add_to_list)

		// Not yet added: add button shown, request hidden. Added: add button hidden, and the
		// request shows only with an address, a Plus app type and a doctor that is not Talvadex; a
		// null doctor counts as not Talvadex here.
		if (mDoctorAddedToCareTeam) {
			addToList.visibility = GONE
			if (TextUtils.isEmpty(mDirectAddress) || Application.getInstance().applicationTypeNew != ApplicationType.Plus) {
				requestMyRecords.visibility = GONE
			} else {
				requestMyRecords.visibility = VISIBLE
				if (mDoctor != null) {
					requestMyRecords.visibility = if (mDoctor!!.isTalvadexDoctor) {
						GONE
					} else {
						VISIBLE
					}
				}
			}
		} else {
			requestMyRecords.visibility = GONE
			addToList.visibility = VISIBLE
		}

		// The listener is set whether or not the button is visible, and it reads mDoctor with !!,
		// so it needs a non-null doctor.
		requestMyRecords.setOnClickListener {
			val currentUser: UserModel = Application.getInstance().authenticatedUserModel
			val bodyTemplate = getString(R.string.medical_records_request_body)
			// The twelve values fill the string resource's placeholders by position, so their
			// order must match the template; the fifth one is blank.
			val body = String.format(
				bodyTemplate,
				mDoctor!!.profile.profileTitle,
				currentUser.fullName,
				currentUser.lastName,
				currentUser.firstName,
				"",
				currentUser.getGenderStr(requireContext()),
				currentUser.birthdayString,
				currentUser.homeAddress,
				currentUser.homeZip,
				currentUser.homeCity,
				currentUser.userName + "@records-mail.example",
				if (currentUser.gender == null || currentUser.gender != 0) "Ms." else "Mr."
			)
			// The file name has the form "<doctor last name>_<user last name>_HIPAARelease_"
			// followed by the current date as MMddyy in the device locale.
			val dateFormat = SimpleDateFormat("MMddyy", Locale.getDefault())
			val fileName = mDoctor!!.profile.lastName +
					"_" + currentUser.lastName +
					"_HIPAARelease_" + dateFormat.format(Date())
			// This call also passes the NPI and the attachment file name, unlike the plain
			// direct-message call above.
			UiUtils.showWriteDirectMessage(
				activity,
				mDirectAddress,
				getString(R.string.medical_records_request),
				body, mDoctor!!.npi,
				fileName
			)
		}

		addToList.setOnClickListener { onAddToContactsClicked() }
	}

	/**
	 * Saved values replace the argument values, so the care-team flag survives recreation.
	 * initDirectEmail runs again because the view already exists at this point.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		if (savedInstanceState != null) {
			mDoctor = savedInstanceState.getSerializable(ARG_DOCTOR) as Doctor?
			mDoctorAddedToCareTeam = savedInstanceState.getBoolean(
				ARG_DOCTOR_ADDED_TO_CARE_TEAM
			)
			initDirectEmail(view)
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// The saved doctor includes any fields merged in from the profile loader.
		outState.putSerializable(ARG_DOCTOR, mDoctor)
		outState.putBoolean(ARG_DOCTOR_ADDED_TO_CARE_TEAM, mDoctorAddedToCareTeam)
		super.onSaveInstanceState(outState)
	}

	private fun addSpecialties() {
		// Every pass writes the same TextView, so the last specialty's description is what remains
		// shown; an empty list leaves the text as it was.
		if (mDoctor?.specialties == null) return
		for (item in mDoctor!!.specialties!!) {
			requireView().findViewById<TextView>(R.id.specialtyTextView).text =
				item.description
		}
	}

	/**
	 * As with specialties, the last degree is what remains in eduTextView.
	 */
	private fun addEduExp() {
		if (mDoctor?.educations == null) return
		for (item in mDoctor!!.educations!!) {
			binding.eduTextView.text = item.degree
		}
	}

	/**
	 * The last language name is what remains in langTextView.
	 */
	private fun addLanguages() {
		if (mDoctor?.profile?.languages == null) return
		for (item in mDoctor!!.profile.languages!!) {
			requireView().findViewById<TextView>(R.id.langTextView).text = item.name
		}
	}

	@Suppress("MemberVisibilityCanBePrivate")
	fun onAddToContactsClicked() {
		// The progress dialog is hidden in onLoadFinished when LOADER_ADD_DOCTOR delivers.
		UiUtils.showProgressDialog(context, getString(R.string.adding_to_care_team))
		val data = Bundle()
		// This token is used only for non-Talvadex doctors; the Talvadex branch in onCreateLoader
		// reads the session token from Application directly.
		data.putString("ARG_SESSION_TOKEN", Application.getInstance().authenticatedUser.result.sessionToken)
		data.putSerializable(ARG_DOCTOR, mDoctor)
		LoaderManager.getInstance(this).restartLoader(LOADER_ADD_DOCTOR, data, this)
	}

	@Suppress("unused")
	fun onGrantAccessClicked() {
		val getSharedRecordTypes = PostSharedRecord()
		val intent = Intent(requireActivity(), SelectAccessRecordsActivity::class.java)
		// uid must be non-null and numeric, or parseInt throws NumberFormatException.
		intent.putExtra("ARG_DOCTOR_UID", Integer.parseInt(mDoctor!!.uid!!))
		intent.putExtra("ARG_GET_SHARED_RECORD_TYPES", getSharedRecordTypes)
		startActivityForResult(intent, REQUEST_CODE_SELECT_RECORDS)
	}

	fun onAccessGrantedDetailsClicked() {
		val intent = Intent(requireActivity(), ShortGrantedAccessDetailActivity::class.java)
		intent.putExtra("ARG_DOCTOR_ID", Integer.parseInt(mDoctor!!.uid!!))
		intent.putExtra("ARG_IS_EXPIRED", false)
		startActivityForResult(intent, REQUEST_CODE_ACCESS_DETAIL)
	}

	private fun addDoctorCompleted(validationModel: SimpleResponseModel?) {
		// A null result gets the generic error toast.
		if (validationModel == null) {
			UiUtils.toast(R.string.something_is_wrong)
		} else {
			// FORBIDDEN or UNAUTHORIZED logs the user out; === works here because enum constants
			// are singletons.
			if (validationModel.httpStatus === HttpStatus.FORBIDDEN || validationModel.httpStatus === HttpStatus.UNAUTHORIZED) {
				Application.getInstance().logout()
			} else {
				if (validationModel.success) {
					UiUtils.toast(R.string.added_to_care_team)
					// The flag is updated so saved state and later initDirectEmail runs keep the
					// add button hidden.
					mDoctorAddedToCareTeam = true
					requireView().findViewById<View>(R.id.add_to_list).visibility = GONE
					// A result is set only when the host is SearchDoctorActivity.
					if (activity is SearchDoctorActivity)
						requireActivity().setResult(Activity.RESULT_OK)
				} else if (!TextUtils.isEmpty(validationModel.error)) {
					val status = validationModel.httpStatus
					// CONFLICT also hides the add button, then the server's error text is shown.
					if (status === HttpStatus.CONFLICT) {
						requireView().findViewById<View>(R.id.add_to_list).visibility = GONE
					}
					UiUtils.toast(validationModel.error)
				} else {
					UiUtils.toast(R.string.something_is_wrong)
				}
			}
		}
	}

	private fun chatButtonClicked() {
		val intent = Intent(requireContext(), NewChatActivity::class.java)
		intent.putExtra("ARG_JUMP_TO_CHAT", true)
		intent.putExtra("ARG_IS_NETWORK", true)
		intent.putExtra("ARG_DOCTOR_UID", mDoctor!!.uid)
		// Started through the activity with request code 100, so the result goes to the activity
		// and not to this fragment's onActivityResult.
		requireActivity().startActivityForResult(intent, 100)
	}

	/**
	 * Hides the progress dialog, then checks the status the same way as addDoctorCompleted;
	 * success only writes a log line.
	 */
	private fun initiateGroupChatCompleted(groupChatRootModel: GroupChatRootModel?) {
		UiUtils.hideProgressDialog()
		if (groupChatRootModel == null) {
			UiUtils.toast(R.string.something_is_wrong)
		} else {
			if (groupChatRootModel.httpStatus === HttpStatus.FORBIDDEN || groupChatRootModel.httpStatus === HttpStatus.UNAUTHORIZED) {
				Application.getInstance().logout()
			} else {
				if (groupChatRootModel.success) {
					L.e("ConnectToGroupChat finished")
				} else if (!TextUtils.isEmpty(groupChatRootModel.error)) {
					UiUtils.toast(groupChatRootModel.error)
				} else {
					UiUtils.toast(R.string.something_is_wrong)
				}
			}
		}
	}

	private fun getDoctorNpiCompleted(model: FindDirectByNpiModel?) {
		UiUtils.hideProgressDialog()
		if (model == null) {
			UiUtils.toast(R.string.something_is_wrong)
		} else {
			if (model.httpStatus === HttpStatus.FORBIDDEN || model.httpStatus === HttpStatus.UNAUTHORIZED) {
				Application.getInstance().logout()
			} else {
				if (model.success) {
					// On success, opens the direct-message composer addressed to the returned
					// result.
					UiUtils.showWriteDirectMessage(activity, model.result, "", "")
				} else {
					UiUtils.toast(model.error)
				}
			}
		}
	}

	override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
		return when (id) {
			// The loader depends on the doctor: Talvadex doctors are sent a network request,
			// others are added to the care team.
			LOADER_ADD_DOCTOR -> {
				// Needs the bundle built in onAddToContactsClicked; a null args throws.
				val doctor = args!!.getSerializable(ARG_DOCTOR) as Doctor
				if (doctor.isTalvadexDoctor) {
					UserSendNetworkLoader(  //Add to network
							activity,
							Application.getInstance().sessionToken,
							doctor.uid
					)
				} else {
					AddDoctorToCareTeamLoader(  //Add to care team
							activity,
							args.getString("ARG_SESSION_TOKEN"),
							doctor
					)
				}
			}
			LOADER_INITIATE_GROUP_CHAT -> {
				InitiateGroupChatManyLoader(
					context,
					args!!.getString("ARG_SESSION_TOKEN"),
					args.getString("ARG_HASH_TAG"),
					args.getSerializable("ARG_USERS") as ArrayList<String>?
				)
			}
			LOADER_DIRECT_EMAIL_BY_NPI -> {
				FindDirectByNpiLoader(activity, args!!.getString(ARG_NPI))
			}
			LOADER_GET_DOCTOR_BY_ID -> {
				// The loader type follows isTalvadexDoctor: network profiles come from
				// GetProfileByID and other doctors from GetDoctorByIdLoader, both keyed by the
				// doctor's uid.
				if (mDoctor!!.isTalvadexDoctor) {
					GetProfileByID(
						requireActivity(),
						args!!.getString("ARG_DOCTOR_RESULT_MODEL")
					)
				} else {
					GetDoctorByIdLoader(
						activity,
						args!!.getString("ARG_DOCTOR_RESULT_MODEL")
					)
				}
			}
			else -> {
				// Any other id gets a base Loader, which delivers no data.
				Loader(requireActivity().applicationContext)
			}
		}
	}

	override fun onLoadFinished(loader: Loader<Any>, data: Any) {
		when (loader.id) {
			LOADER_ADD_DOCTOR -> {
				UiUtils.hideProgressDialog()
				addDoctorCompleted(data as SimpleResponseModel)
			}
			LOADER_INITIATE_GROUP_CHAT -> initiateGroupChatCompleted(data as GroupChatRootModel)
			LOADER_DIRECT_EMAIL_BY_NPI -> getDoctorNpiCompleted(data as FindDirectByNpiModel)
			LOADER_GET_DOCTOR_BY_ID -> {
				// The branch is picked again from isTalvadexDoctor, matching the choice made in
				// onCreateLoader, so the cast below expects a UserDetailModel here and a
				// GetDoctorByIdLoader result otherwise.
				if (mDoctor!!.isTalvadexDoctor) {
					UiUtils.hideProgressDialog()
					val model = data as UserDetailModel
					// The access flag is updated even when the merge below is skipped.
					binding.isAccessGranted = model.result!!.grantedAccess

					// Profile fields are merged only when the user record has a direct address.
					if ((model.result!!.data as UserModel).hasDirect) {
						if (mDoctor == null) {
							mDoctor = Doctor()
						}
						if (mDoctor!!.profile == null) {
							mDoctor!!.profile = ProfileItem()
						}
						val data = model.result!!.data as UserModel
						mDoctor!!.directAddress = data.email
						mDoctor!!.specialties = data.getmSpecialties()
						// The free-text experience becomes a single EducationItem with an empty
						// school, so addEduExp can show it as the degree.
						val educations: ArrayList<EducationItem> = ArrayList()
						val item = EducationItem()
						item.degree = data.experience
						item.school = ""
						educations.add(item)
						mDoctor!!.educations = educations
						mDoctor!!.profile.languages = data.getmLanguages()
						mDoctor!!.profile.biography = data.someInfo
						mDoctor!!.setmHomePhoneNumber(data.homePhoneNumber)
						// The view fillers and init methods run again so the merged fields reach
						// the screen.
						addSpecialties()
						requireView().findViewById<TextView>(R.id.bioDescription).text =
							mDoctor!!.profile.biography
						addEduExp()
						addLanguages()
						initCall()
						initChat()
						initDirectEmail(view)
						requireView().findViewById<TextView>(R.id.prof_region).text = String.format(
							"%1\$s - %2\$s",
							mDoctor!!.specialtiesAsString,
							mDoctor!!.stateFull
						)
					}
				} else {
					val result = loader as GetDoctorByIdLoader
					getDoctorByIdCompleted(
						data as GetDoctorByIdResult?,
						if (result.doctorResultModel == null) "" else result.doctorResultModel!!.directAddress!!
					)
				}
			}

		}
		// Each loader is destroyed after it delivers, so its result is not sent again; the next
		// restartLoader creates a new one.
		LoaderManager.getInstance(this).destroyLoader(loader.id)
	}

	/**
	 * Hides the progress dialog, shows the metadata error if there is one, and otherwise runs
	 * initDirectEmail again when a doctor came back.
	 */
	private fun getDoctorByIdCompleted(
		doctorsModelData: GetDoctorByIdResult?,
		directAddress: String?
	) {
		UiUtils.hideProgressDialog()
		if (doctorsModelData == null) {
			UiUtils.toast(R.string.something_is_wrong)
		} else {
			if (doctorsModelData.metadata != null && doctorsModelData.metadata!!.isError) {
				UiUtils.toast(doctorsModelData.metadata!!.message)
			} else {
				if (doctorsModelData.doctor != null) {
					// Guards against the result arriving after the view has been destroyed.
					if (view == null) return
					initDirectEmail(view)
				}
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Canceled or failed results are ignored; both request codes reload the profile so access
		// changes appear.
		if (resultCode != Activity.RESULT_OK) {
			return
		}
		when (requestCode) {
			REQUEST_CODE_SELECT_RECORDS -> loadData()
			REQUEST_CODE_ACCESS_DETAIL -> loadData()
		}
	}

	override fun onLoaderReset(loader: Loader<Any>) {}

	/**
	 * Each click flips the target view between GONE and VISIBLE and sets the arrow icon to up when
	 * expanded and down when collapsed.
	 */
	@Suppress("MemberVisibilityCanBePrivate")
	private class ExpandCollapseListener(
		val view: View,
		val icon: ImageView
	) : View.OnClickListener {
		override fun onClick(v: View) {
			if (view.visibility == GONE) {
				view.visibility = VISIBLE
				icon.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp)
			} else {
				view.visibility = GONE
				icon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
			}
		}
	}

	companion object {
		val TAG = BetterDoctorDetailsFragment::class.java.name
		/**
		 * Loader ids belong to this fragment's LoaderManager only; the request codes 1 and 2 below
		 * are a separate set of numbers for activity results.
		 */
		private const val LOADER_ADD_DOCTOR = 1
		private const val LOADER_INITIATE_GROUP_CHAT = 2
		private const val LOADER_DIRECT_EMAIL_BY_NPI = 3
		private const val LOADER_GET_DOCTOR_BY_ID = 4
		private const val ARG_DOCTOR = "ARG_DOCTOR"
		private const val ARG_DOCTOR_ADDED_TO_CARE_TEAM = "ARG_DOCTOR_ADDED_TO_CARE_TEAM"
		private const val REQUEST_CODE_SELECT_RECORDS = 1
		private const val REQUEST_CODE_ACCESS_DETAIL = 2
		private const val ARG_DIRECT_ADDRESS = "ARG_DIRECT_ADDRESS"
		const val ARG_NPI = "ARG_NPI"

		@JvmStatic
		fun newInstance(doctor: Doctor?, doctorAddedToCareTeam: Boolean, directAddress: String?): BetterDoctorDetailsFragment {
			val fragment = BetterDoctorDetailsFragment()
			val args = Bundle()
			args.putSerializable(ARG_DOCTOR, doctor)
			args.putBoolean(ARG_DOCTOR_ADDED_TO_CARE_TEAM, doctorAddedToCareTeam)
			args.putString(ARG_DIRECT_ADDRESS, directAddress)
			fragment.arguments = args
			return fragment
		}
	}
}
