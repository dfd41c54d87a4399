/*
 * Adds a patient's first name, last name, optional gender and birth date to a SignUpUserModel
 * handed in through the fragment arguments, then sends it to the server through a loader.
 * newInstance stores the model and an SMS flag in the arguments, and onCreateView reads them back.
 * onViewCreated wires the views and builds the birthday picker, and the Next button then runs
 * validation, registerUser and proceedRegisterUser in turn. When the SMS flag is true the
 * update-account loader is started and a successful result logs the user straight in with the
 * model's email and password; otherwise the register loader runs and a successful result ends on
 * the login page after an email-validation alert.
 */
package com.milatec.talvadex_android.fragment.signup

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.preference.PreferenceManager
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.loaders.login_registration.RegisterUserNameLoader
import com.milatec.talvadex_android.loaders.login_registration.UpdateAccountLoader
import com.milatec.talvadex_android.model.SignUpUserModel
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.users.GenderEnum
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.service.FinishHandler
import com.milatec.talvadex_android.service.RetryHandler
import com.milatec.talvadex_android.service.request.LoginRequest
import com.milatec.talvadex_android.ui.activities.LoginActivity
import com.milatec.talvadex_android.ui.activities.PreMembershipActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import com.milatec.talvadex_android.ui.dialog.UserAgreeBottomDialog
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Calendar
import java.util.Date
import org.springframework.http.HttpStatus

/**
 * Both loaders report to this one callback set, and each result is cast to SimpleResponseModel.
 */
class SignupPatientFragment : BaseSignupFragment(), LoaderManager.LoaderCallbacks<Any> {

    private var mFirstName: EditText? = null
    private var mLastName: EditText? = null
    private var mGender: TextView? = null
    private var mBirthday: TextView? = null
    /**
     * Filled from the arguments and changed in place: the form fields and the gender are written
     * into it, and initialLogin reads its email and password. While it is null the Next button
     * does nothing.
     */
    private var mSignUpUserModel: SignUpUserModel? = null
    private var birthdayDatePickerDialog: DatePickerDialog? = null
    /**
     * Set only by the date picker callback and null until the user picks a date. Validation reads
     * it, and onViewCreated uses it as the picker's starting date.
     */
    private var mSelectedDate: Date? = null
    /**
     * Null when there were no arguments, and both SMS checks then treat it as false.
     */
    private var mIsSmsOption: Boolean? = null

    /**
     * Checks run in order: birthday missing, age under 13, then any empty text field. Only the
     * first failure is toasted, so each read of this property can show one toast. Gender is not
     * required.
     */
    private val isAllRequiredFieldsEntered: Boolean
        get() {
            if (mSelectedDate == null) {
                UiUtils.toast(R.string.error_require_birthday)
                return false
            }
            // If someone picks the date exactly 13 years back from today, the check passes: the
            // picked Calendar keeps the time of day at which it was picked, which comes before the
            // time of this check.
            if (isUserUnderYear(mSelectedDate, 13)) {
                UiUtils.toast(R.string.birth_age_not_min_13)
                return false
            }
            // The birthday text and mSelectedDate are set together in the picker callback, so the
            // text check agrees with the date check above.
            return if (TextUtils.isEmpty(mBirthday!!.text.toString()) || TextUtils.isEmpty(mLastName!!.text.toString()) || TextUtils.isEmpty(mFirstName!!.text.toString())) {
                UiUtils.toast(R.string.requires_fields_are_empty)
                false
            } else {
                true
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.signup_patient_fragment, container, false)
        if (arguments != null) {
            // getBoolean returns false when the key is missing.
            mSignUpUserModel = requireArguments().getSerializable(ARG_SIGN_UP_USER_MODEL) as SignUpUserModel?
            mIsSmsOption = requireArguments().getBoolean(ARG_IS_SMS_OPTION)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFirstName = view.findViewById(R.id.first_name)
        mLastName = view.findViewById(R.id.last_name)
        mGender = view.findViewById(R.id.gender)
        // The gender view is null-checked here and in genderPopup, while the birthday view is used
        // with !!.
        if (mGender != null) {
            mGender!!.apply {
                setOnClickListener { genderPopup() }
            }
        }
        mBirthday = view.findViewById(R.id.date_of_birth)
        mBirthday!!.apply {
            // The click cannot happen before birthDayDatePicker below has set this dialog.
            setOnClickListener { birthdayDatePickerDialog!!.show() }
        }
        val newCalendar = Calendar.getInstance()
        // The picker opens twenty years before today unless a date has already been chosen.
        if (mSelectedDate == null) {
            newCalendar[Calendar.YEAR] = newCalendar[Calendar.YEAR] - 20
        } else {
            newCalendar.time = mSelectedDate!!
        }
        birthDayDatePicker(newCalendar)

        val nextBtn = view.findViewById<Button>(R.id.next)
        // This lambda's view parameter shadows the outer one and is the Next button itself.
        nextBtn.setOnClickListener { view ->
            UiUtils.hideKeyboard(view)
            if (isAllRequiredFieldsEntered) {
                if (mSignUpUserModel != null) {
                    mSignUpUserModel!!.firstName = mFirstName!!.text.toString()
                    mSignUpUserModel!!.lastName = mLastName!!.text.toString()
                    // Marks the account as a patient rather than a provider.
                    mSignUpUserModel!!.setIsProvider(false)
                    mSignUpUserModel!!.dateOfBirth = mSelectedDate
                    registerUser(mSignUpUserModel!!)
                }
            }
        }
    }

    /**
     * Returns true when the birth date is later than the present moment moved back by the given
     * number of years, so a null date counts as underage. For example, with year 13, a birth date
     * one day after the date 13 years ago returns true.
     */
    private fun isUserUnderYear(birthDate: Date?, year: Int): Boolean {
        if (birthDate == null) return true
        val birthDateCalendar = Calendar.getInstance()
        birthDateCalendar.time = birthDate

        val minimumBirthdayValid = Calendar.getInstance()
        minimumBirthdayValid[Calendar.YEAR] = minimumBirthdayValid[Calendar.YEAR] - year

        return birthDateCalendar.after(minimumBirthdayValid)
    }

    private fun registerUser(cloneUserModel: SignUpUserModel) {
        // Users under 18 see the agreement dialog, and registration goes on only from its
        // onProceedClicked callback.
        if (isUserUnderYear(cloneUserModel.dateOfBirth, 18)) {
            val dialog = UserAgreeBottomDialog.newInstance(object : UserAgreeBottomDialog.Callback {
                override fun onProceedClicked() {
                    proceedRegisterUser(cloneUserModel)
                }
            })
            dialog.show(parentFragmentManager)
        } else {
            proceedRegisterUser(cloneUserModel)
        }
    }

    private fun proceedRegisterUser(cloneUserModel: SignUpUserModel) {
        val args = Bundle()
        // The loader reads the model back under this same key in onCreateLoader.
        args.putSerializable("ARG_USER_MODEL", cloneUserModel)
        // Each path in registrationCompleted or in initialLogin hides this dialog again.
        UiUtils.showProgressDialog(requireContext())
        if (mIsSmsOption != null && mIsSmsOption!!) {
            // restartLoader throws away any earlier loader with the same id, so a second tap sends
            // a fresh request instead of getting back the old result.
            LoaderManager.getInstance(this@SignupPatientFragment).restartLoader(LOADER_UPDATE_ACCOUNT, args, this@SignupPatientFragment)
        } else {
            LoaderManager.getInstance(this@SignupPatientFragment).restartLoader(LOADER_REGISTER, args, this@SignupPatientFragment)
        }
    }

    // year, month and day of month of the calendar
    private fun Calendar.toTriple(): Triple<Int, Int, Int> =
        Triple(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))

    /**
     * The picker's latest selectable date is 13 years before today, which matches the age check.
     * Months here are zero-based, as in Calendar.MONTH.
     */
    private fun birthDayDatePicker(datePickerDefaultCalendar: Calendar) {
        val defaultBirthday: Triple<Int, Int, Int> = datePickerDefaultCalendar.toTriple()

        // date picker for max birthday calendar
        val maxDateCalendar = Calendar.getInstance()
        maxDateCalendar[Calendar.YEAR] = maxDateCalendar[Calendar.YEAR] - 13
        val maxDate: Triple<Int, Int, Int> = maxDateCalendar.toTriple()
        birthdayDatePickerDialog =
            SpinnerDatePickerDialogBuilder().context(context).callback { _, year, monthOfYear, dayOfMonth ->
                val selectedDate = Calendar.getInstance()
                // set(year, month, day) leaves the present time of day in place. This is what lets
                // a birthday exactly 13 years ago pass isUserUnderYear.
                selectedDate[year, monthOfYear] = dayOfMonth
                mSelectedDate = selectedDate.time
                // Validation checks this displayed text as well.
                mBirthday!!.text = Utils.getFormattedDate_MonthShortDayYear(selectedDate.time)
            }
                .maxDate(maxDate.first, maxDate.second, maxDate.third)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(false)
                .showDaySpinner(true)
                .dialogTheme(R.style.AlertDialogCustom)
                .defaultDate(defaultBirthday.first, defaultBirthday.second, defaultBirthday.third)
                .build()
    }

    private fun genderPopup() {
        // Position 0 is the prompt and starts out selected. The tapped position goes straight to
        // GenderEnum.getItem, so this order has to match that method's indexing.
        val choices = arrayOf<CharSequence?>(
            getString(R.string.select_gender),
            getString(R.string.male),
            getString(R.string.female),
            getString(R.string.other)
        )

        AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom)
            .setSingleChoiceItems(choices, 0) { dialogInterface, which ->
                mSignUpUserModel!!.gender = GenderEnum.getItem(which).code.toString()
                if (mGender != null) {
                    mGender!!.text = GenderEnum.getItem(which).getName(requireContext())
                }
            }
            .setPositiveButton(getString(R.string.done), null)
            .setNegativeButton(getString(R.string.cancel)) { di, i ->
                mSignUpUserModel!!.gender = null
                if (mGender != null) {
                    mGender!!.text = ""
                }
                di.dismiss()
            }
            .create()
            .show()
    }

    /**
     * The plusAccount preference chooses the target. With it set, the validation screen opens in
     * SimpleActivity; without it, PreMembershipActivity starts with clear-task flags, which
     * replaces the whole back stack.
     */
    private fun onLoginCompleted(isPlusAccount: Boolean) {
        if (isPlusAccount) {
            val intent = Intent(activity, SimpleActivity::class.java)
            intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.account_validation))
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_ID_VALIDATION)
            intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(context, R.color.blue_color))
            requireActivity().startActivity(intent)
        } else {
            val intent = Intent(activity, PreMembershipActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("ARG_FROM_LOGIN", true)
            requireActivity().startActivity(intent)
        }
    }

    private fun showLoginPage() {
        // The current activity is finished first, and then the login screen is started from it.
        requireActivity().finish()
        val intent = Intent(activity, LoginActivity::class.java)
        requireActivity().startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        mListener.changeTitle(getString(R.string.sign_up))
    }

    /**
     * Only ids 2 and 3 are ever started by this fragment, and any other id gets a bare Loader.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_REGISTER -> {
                val user = args!!.getSerializable("ARG_USER_MODEL") as SignUpUserModel?
                RegisterUserNameLoader(activity, user) as Loader<Any>
            }
            LOADER_UPDATE_ACCOUNT-> {
                val user = args!!.getSerializable("ARG_USER_MODEL") as SignUpUserModel?
                UpdateAccountLoader(activity, user) as Loader<Any>
            }
            else -> {
                Loader(requireContext())
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any) {
        // Destroying the loader before handling the result keeps LoaderManager from delivering the
        // same result again later. Posting to the view moves the handling out of the loader
        // callback.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
        when (loader.id) {
            LOADER_REGISTER -> {
                requireView().post { registrationCompleted(data as SimpleResponseModel) }
            }
            LOADER_UPDATE_ACCOUNT -> {
                requireView().post { registrationCompleted(data as SimpleResponseModel) }
            }
        }
    }

    /**
     * Null data and a failure with no message both give the generic error toast, while a failure
     * with a message shows that message. Success clears the stored user data first, then either
     * logs in at once (SMS) or shows the email-validation alert, where either button leads to the
     * login page.
     */
    private fun registrationCompleted(data: SimpleResponseModel?) {
        if (data == null) {
            UiUtils.hideProgressDialog()
            UiUtils.toast(R.string.something_is_wrong)
        } else {
            if (data.success) {
                UiUtils.toast(getString(R.string.signup_completed))
                Application.getInstance().clearUserData()
                if (mIsSmsOption != null && mIsSmsOption!!) {
                    initialLogin()
                } else {
                    UiUtils.hideProgressDialog()
                    UiUtils.showAlertDialog(context, getString(R.string.validate_email), "OK", "", object :
                        RetryHandler {

                        override fun onPositiveButtonClicked() {
                            showLoginPage()
                        }

                        override fun onNegativeButtonClicked() {
                            showLoginPage()
                        }
                    })
                }
            } else if (!TextUtils.isEmpty(data.error)) {
                UiUtils.toast(data.error)
                UiUtils.hideProgressDialog()
            } else {
                UiUtils.toast(R.string.something_is_wrong)
                UiUtils.hideProgressDialog()
            }
        }
    }

    /**
     * This login uses the credentials the user has just registered with. On success it stores the
     * authenticated user, updates the push registration key, and moves on through
     * onLoginCompleted. A FORBIDDEN status shows an invalid-credentials toast, and
     * UNPROCESSABLE_ENTITY clears the user data without a message. Every failure path ends on the
     * login page.
     */
    private fun initialLogin() {
        LoginRequest(FinishHandler { data: UserDetailModel? ->
            UiUtils.hideProgressDialog()
            if (data == null) {
                UiUtils.toast(R.string.something_is_wrong)
                showLoginPage()
            } else {
                if (data.success) {
                    Application.getInstance().setAuthenticatedUser(data, true)
                    Application.getInstance().updateGCMRegistrationKey(data)
                    onLoginCompleted(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("plusAccount", false))
                } else {
                    if (data.httpStatus == HttpStatus.FORBIDDEN) {
                        UiUtils.toast(R.string.invalid_credentials)
                        showLoginPage()
                    } else if (data.httpStatus == HttpStatus.UNPROCESSABLE_ENTITY) {
                        Application.getInstance().clearUserData()
                        showLoginPage()
                    } else if (!TextUtils.isEmpty(data.error)) {
                        UiUtils.toast(data.error)
                        showLoginPage()
                    } else {
                        UiUtils.toast(R.string.something_is_wrong)
                        showLoginPage()
                    }
                }
            }
        }).execute(mSignUpUserModel!!.email, mSignUpUserModel!!.password)
    }

    /**
     * Nothing here keeps loader data, so there is nothing to let go of.
     */
    override fun onLoaderReset(loader: Loader<Any>) {

    }

    companion object {
        /**
         * These ids tell the two requests apart in onCreateLoader and onLoadFinished.
         */
        private const val LOADER_REGISTER = 2
        private const val LOADER_UPDATE_ACCOUNT = 3

        private const val ARG_SIGN_UP_USER_MODEL = "ARG_SIGN_UP_USER_MODEL"
        private const val ARG_IS_SMS_OPTION = "ARG_IS_SMS_OPTION"
        /**
         * Both values go into the arguments, which the fragment manager restores when it
         * re-creates the fragment.
         */
        fun newInstance(isSmsOption: Boolean, signUpUserModel: SignUpUserModel): SignupPatientFragment {
            val fragment = SignupPatientFragment()

            val args = Bundle()
            args.putSerializable(ARG_SIGN_UP_USER_MODEL, signUpUserModel)
            args.putBoolean(ARG_IS_SMS_OPTION, isSmsOption)
            fragment.arguments = args

            return fragment
        }
    }
}
