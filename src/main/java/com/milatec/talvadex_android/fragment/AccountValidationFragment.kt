/*
 * Runs an identity check in which the user supplies a selfie and both sides of a document as
 * fixed-name files in one pictures folder, along with a phone number, the last four SSN digits
 * and, when the extra section is shown, name, birth date and address. Submitting checks the form
 * and shows a progress dialog. Then validation() uploads one image at a time through restartable
 * loaders and records the numeric id returned for each. Every successful upload calls validation()
 * again until all three ids are positive, and then the basic or extended validation loader starts.
 * The validation result opens a question fragment or a direct-email fragment, or offers to email
 * support. Selection flags, upload ids, birth date and state are saved and restored across
 * recreation.
 */
package com.milatec.talvadex_android.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.viewpager.widget.ViewPager

import com.github.orangegangsters.lollipin.lib.managers.LockManager
import com.google.android.material.tabs.TabLayout
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helpers.FileUtils
import com.milatec.talvadex_android.helpers.L
import com.milatec.talvadex_android.helpers.PermissionRequestUtils
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.loaders.direct_email.AccountValidationExtendedLoader
import com.milatec.talvadex_android.loaders.direct_email.AccountValidationLoader
import com.milatec.talvadex_android.loaders.direct_email.ImageUploadLoader
import com.milatec.talvadex_android.model.directEmail.AccountValidationModel
import com.milatec.talvadex_android.model.directEmail.ImageUploadModel
import com.milatec.talvadex_android.service.RetryHandler
import com.milatec.talvadex_android.ui.activities.EmptyActivity
import com.milatec.talvadex_android.views.CustomViewPager
import com.tsongkha.spinnerdatepicker.DatePickerDialog

import java.io.File
import java.io.IOException
import java.util.Date

import org.springframework.http.HttpStatus

/**
 * One set of loader callbacks typed as Any serves three upload loaders and two validation loaders.
 * onCreateLoader casts each concrete loader to Loader<Any>, and onLoadFinished casts the data back
 * according to the loader id.
 */
class AccountValidationFragment : Fragment(), LoaderManager.LoaderCallbacks<Any> {
    /**
     * Index of the page last picked through the dot tabs. onCreateView applies it to the pager,
     * but it is not written to the saved-state bundle, so after recreation it starts at 0.
     */
    private var mCurrentSelectedTabIndex = 0
    /**
     * Form and preview views that submission, validation and result handling read; as lateinit
     * properties, reading one before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mInfo: ScrollView
    lateinit var mAdditionalFields: LinearLayout
    lateinit var mBackImage: ImageView
    lateinit var mFrontImage: ImageView
    lateinit var mSelfiPhoto: ImageView
    lateinit var mZip: EditText
    lateinit var mFirstName: EditText
    lateinit var mLastName: EditText
    lateinit var mState: Spinner
    lateinit var mAddress: EditText
    lateinit var mCity: EditText
    lateinit var mDateOfBirth: TextView
    lateinit var mLast4Ssn: EditText
    lateinit var mPhoneNumber: EditText
    /**
     * Absolute folder path that ends in "/Talvadex/". The image file names are appended to it
     * directly, so the trailing slash is what separates folder and file.
     */
    lateinit var mPictureFolderPath: String
    /**
     * State value sent as an int under ARG_STATE to the extended loader and kept across
     * recreation.
     */
    private var mSelectedState = 0
    private var mAdditionalParamsAreVisible = false
    /**
     * Set to true when a capture result for that slot arrives. Submission stops with a toast until
     * all three flags are true.
     */
    private var mSelfieImageSelected = false
    private var mFrontImageSelected = false
    private var mBackImageSelected = false
    /**
     * Server ids of the uploaded images. A value of 0 or less means the image still has to be
     * uploaded. Each id goes back to 0 when a new photo for its slot arrives, so the next
     * submission sends the new file.
     */
    private var mBackImageUploadedId = 0
    private var mSelfieImageUploadedId = 0
    private var mFrontImageUploadedId = 0
    /**
     * Birth date, restored from saved state only when one was saved and saved only when
     * initialized.
     */
    lateinit var mSelectedDate: Date
    lateinit var birthdayDatePickerDialog: DatePickerDialog

    /**
     * Comes from the ARG_IS_PROVIDER argument and is passed on to the question fragment.
     */
    private var mIsProAccount = false

    /**
     * Contract for receiving clicks on the document front, document back and selfie capture
     * controls; each method receives the clicked view.
     */
    interface PhotoCaptureListener {
        fun onClickDriverLicenseFront(view: View)
        fun onClickDriverLicenseBack(view: View)
        fun onClickSelfieFront(view: View)
    }

    init {
        L.e("AccountValidationFragment new Instance")
    }

    /**
     * Resolves the image folder and makes sure the three files exist before any capture. It then
     * reads the provider flag from the arguments and, on recreation, restores the flags, ids,
     * date, state and extra-section visibility that onSaveInstanceState wrote.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPictureFolderPath = FileUtils.getPicturesDirectoryPath() + "/Talvadex/"
        // Must come after the path assignment, because createTempFiles builds every file path from
        // mPictureFolderPath.
        createTempFiles()
        L.e("AccountValidationFragment onCreate")
        if (arguments != null) {
            mIsProAccount = requireArguments().getBoolean(ARG_IS_PROVIDER)
        }
        if (savedInstanceState != null) {
            mSelfieImageSelected = savedInstanceState.getBoolean(ARG_SELFI_IMAGE_SELECTED)
            mFrontImageSelected = savedInstanceState.getBoolean(ARG_FRONT_IMAGE_SELECTED)
            mBackImageSelected = savedInstanceState.getBoolean(ARG_BACK_IMAGE_SELECTED)
            (savedInstanceState.getSerializable(ARG_DATE_OF_BIRTH) as Date?)?.let { mSelectedDate = it }
            mAdditionalParamsAreVisible = savedInstanceState.getBoolean(ARG_ADDITIONAL_PARAMS_ARE_VISIBLE)
            mSelectedState = savedInstanceState.getInt(ARG_SELECTED_STATE)
            mSelfieImageUploadedId = savedInstanceState.getInt(ARG_SELFI_IMAGE_UPLOADED_ID)
            mFrontImageUploadedId = savedInstanceState.getInt(ARG_FRONT_IMAGE_UPLOADED_ID)
            mBackImageUploadedId = savedInstanceState.getInt(ARG_BACK_IMAGE_UPLOADED_ID)
        }
    }

    /**
     * Creates the folder and an empty selfie, front and back file wherever one is missing. Files
     * that already exist are left untouched, so earlier photos remain. Any exception, for example
     * from missing storage access, is logged and swallowed, so one or more files may still be
     * absent afterwards.
     */
    private fun createTempFiles() {
        createImagesFolder()
        val selfiePhotoPath = mPictureFolderPath + SELFIE_FILE_NAME
        val frontSidePhotoPath = mPictureFolderPath + FRONT_FILE_NAME
        val backSidePhotoPath = mPictureFolderPath + BACK_FILE_NAME
        val file = File(selfiePhotoPath)
        val front = File(frontSidePhotoPath)
        val back = File(backSidePhotoPath)
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            if (!front.exists()) {
                front.createNewFile()
            }
            if (!back.exists()) {
                back.createNewFile()
            }
        } catch (ex: Exception) {
            L.e(ex.message)
        }
    }

    /**
     * Inflates the layout and attaches the page adapter. The adapter uses childFragmentManager, so
     * the page fragments belong to this fragment and not to the activity. It then restores the
     * saved page index and links the dot tabs to the pager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.account_validation_fragment, container, false)
        val mPager = view.findViewById<ViewPager>(com.talvadex.general.R.id.pager)
        val mDotsTabLayout = view.findViewById<TabLayout>(com.talvadex.general.R.id.tabDots)
        mPager.adapter = IdVerificationPagerAdapter(childFragmentManager)
        mPager.currentItem = mCurrentSelectedTabIndex
        mDotsTabLayout.setupWithViewPager(mPager)
        // Converts an 8 dp margin to pixels: at density 2.0 it is 8 * 2.0 = 16 px. toInt
        // truncates, so density 2.625 gives 21.0 and therefore 21 px.
        mPager.pageMargin = (8 * resources.displayMetrics.density).toInt()
        val mGoBack = view.findViewById<ImageButton>(R.id.backBtn)
        // The back button passes the press to the hosting activity's back handling.
        mGoBack.setOnClickListener { requireActivity().onBackPressed() }
        return view
    }

    /**
     * Adds a tab listener that stores the chosen position and asks the pager to lay out again. The
     * pager is cast to CustomViewPager, so any other view type at that id would throw
     * ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dots = view.findViewById<TabLayout>(com.talvadex.general.R.id.tabDots)
        dots.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mCurrentSelectedTabIndex = tab.position
                (this@AccountValidationFragment.view?.findViewById<View>(R.id.pager) as CustomViewPager).requestLayout()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) { /* do nothing */
            }

            override fun onTabReselected(tab: TabLayout.Tab) { /* do nothing */
            }
        })
    }

    /**
     * Maps a popup selector to a capture. The selfie goes through the tutorial gate in takeSelfi,
     * and the document sides pass isFrontCamera = false. Values other than the three TO_*_POPUP
     * constants do nothing.
     */
    private fun takePhotoByContextMenu(toPopup: Int) {
        when (toPopup) {
            TO_SELFIE_POPUP -> takeSelfi()
            TO_FRONT_POPUP -> {
                val frontSidePhotoPath = mPictureFolderPath + FRONT_FILE_NAME
                tryTakePhoto(frontSidePhotoPath, REQUEST_CODE_TAKE_FRONT_DOC, false)
            }
            TO_BACK_POPUP -> {
                val backSidePhotoPath = mPictureFolderPath + BACK_FILE_NAME
                tryTakePhoto(backSidePhotoPath, REQUEST_CODE_TAKE_BACK_DOC, false)
            }
        }
    }

    /**
     * Wraps the caller's intent in a chooser titled with attach_an_image and starts it with the
     * gallery request code for that slot. An unknown selector returns without starting anything.
     */
    private fun openGalleryAppByContextMenu(toPopup: Int, chooseFile: Intent) {
        val requestCode: Int = when (toPopup) {
            TO_SELFIE_POPUP -> REQUEST_CODE_OPEN_SELFIE_GALLERY
            TO_FRONT_POPUP -> REQUEST_CODE_OPEN_FRONT_GALLERY
            TO_BACK_POPUP -> REQUEST_CODE_OPEN_BACK_GALLERY
            else -> return
        }
        startActivityForResult(
                Intent.createChooser(chooseFile, getString(R.string.attach_an_image)),
                requestCode)
    }

    /**
     * The first call shows the tutorial, marks it as seen and returns without a capture. When the
     * tutorial finishes, onActivityResult calls takeSelfi again, and that call finds the flag set
     * and goes on to tryTakePhoto.
     */
    private fun takeSelfi() {
        val alreadySeen = PrefUtils.getBoolean("KEY_TUTORIAL_SHOWED ")
        if (!alreadySeen) {
            showTutorialActivity()
            // The flag is written before the tutorial result comes back, so the repeat call from
            // onActivityResult does not show the tutorial a second time.
            PrefUtils.put("KEY_TUTORIAL_SHOWED ", true)
            return
        }
        val SelfiPhotoPath = mPictureFolderPath + SELFIE_FILE_NAME
        tryTakePhoto(SelfiPhotoPath, REQUEST_CODE_TAKE_SELFIE, true)
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns. The extra name
     * and address fields are checked only while that section is visible, and for those fields the
     * failing one is also focused and scrolled to. Then come the phone number, the SSN digits and
     * the three image flags.
     */
    private fun onSubmitButtonClicked() {
        if (mAdditionalFields.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(mFirstName.text.toString())) {
                UiUtils.toast(R.string.requires_fields_are_empty)
                mFirstName.requestFocus()
                mInfo.scrollTo(0, mFirstName.scrollY)
                return
            }
            if (TextUtils.isEmpty(mLastName.text.toString())) {
                UiUtils.toast(R.string.requires_fields_are_empty)
                mLastName.requestFocus()
                mInfo.scrollTo(0, mLastName.scrollY)
                return
            }
            if (mSelectedDate == null) {
                UiUtils.toast(R.string.requires_fields_are_empty)
                mDateOfBirth.requestFocus()
                mInfo.scrollTo(0, mDateOfBirth.scrollY)
                return
            }
            if (TextUtils.isEmpty(mAddress.text.toString())) {
                UiUtils.toast(R.string.requires_fields_are_empty)
                mAddress.requestFocus()
                mInfo.scrollTo(0, mAddress.scrollY)
                return
            }
            if (TextUtils.isEmpty(mCity.text.toString())) {
                UiUtils.toast(R.string.requires_fields_are_empty)
                mCity.requestFocus()
                mInfo.scrollTo(0, mCity.scrollY)
                return
            }
            if (TextUtils.isEmpty(mZip.text.toString())) {
                UiUtils.toast(R.string.requires_fields_are_empty)
                mZip.requestFocus()
                mInfo.scrollTo(0, mZip.scrollY)
                return
            }
        }
        if (TextUtils.isEmpty(mPhoneNumber.text.toString())) {
            UiUtils.toast(R.string.phone_number_empty)
            return
        }
        // Only the length of the sanitized number is checked: if sanitizing leaves 11 characters,
        // the invalid-number toast appears and submission stops.
        if (Utils.sanitizePhoneNumber(mPhoneNumber.text.toString()).length != 10) {
            UiUtils.toast(R.string.phone_number_is_not_valid)
            return
        }
        val s = mLast4Ssn.text.toString()
        // Any four characters pass, because only emptiness and length are tested.
        val last4SSN_ok = !TextUtils.isEmpty(s) && s.length == 4
        if (!last4SSN_ok) {
            UiUtils.toast(R.string.requires_fields_are_empty)
            return
        }
        // The images are checked in the order selfie, back, front, so the toast names the first
        // one missing in that order.
        if (!mSelfieImageSelected) {
            UiUtils.toast(R.string.selfie_photo_empty)
            return
        }
        if (!mBackImageSelected) {
            UiUtils.toast(R.string.doc_back_photo_empty)
            return
        }
        if (!mFrontImageSelected) {
            UiUtils.toast(R.string.doc_front_photo_empty)
            return
        }
        try {
            val inputFile = File(mPictureFolderPath + SELFIE_FILE_NAME)
            // The dialog stays up through the whole upload chain. It is hidden when an upload
            // fails, when a validation result arrives, or when an exception reaches the catch
            // below.
            UiUtils.showProgressDialog(context, getString(R.string.id_validation_progress))
            validation()
        } catch (e: Exception) {
            UiUtils.hideProgressDialog()
        }
    }

    /**
     * Drives the uploads in sequence, one at a time, in the order selfie, front, back. Starting
     * from ids 0, 0, 0 the selfie is uploaded. If it returns 42, the selfie id becomes 42 and this
     * method runs again from onLoadFinished, which then uploads the front. Once all three ids are
     * positive, runIdValidation starts. The ids persist, so a new submission after a validation
     * failure skips the images already uploaded.
     */
    private fun validation() {
        if (mSelfieImageUploadedId <= 0) {
            uploadImage(LOADER_UPLOAD_SELFI)
            return
        }
        if (mFrontImageUploadedId <= 0) {
            uploadImage(LOADER_UPLOAD_FRONT)
            return
        }
        if (mBackImageUploadedId <= 0) {
            uploadImage(LOADER_UPLOAD_BACK)
            return
        }
        runIdValidation()
    }

    /**
     * Builds the validation arguments from the form and the signed-in user's session token, and
     * always sends type "0" and the three image ids.
     */
    private fun runIdValidation() {
        UiUtils.hideKeyboard(view)
        val phoneNumber = Utils.sanitizePhoneNumber(mPhoneNumber.text.toString())
        val bundle = Bundle()
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance()
                .authenticatedUser.result.sessionToken)
        bundle.putString("ARG_PHONE_NUMBER", phoneNumber)
        // The visibility is read at this moment and decides both whether the extra fields are
        // added to the bundle and which loader id starts, so the two always match.
        if (mAdditionalFields.visibility == View.VISIBLE) {
            bundle.putString("ARG_ADDRESS", mAddress.text.toString())
            bundle.putString("ARG_CITY", mCity.text.toString())
            bundle.putSerializable(ARG_DATE_OF_BIRTH, mSelectedDate)
            bundle.putString("ARG_FIRST_NAME", mFirstName.text.toString())
            bundle.putString("ARG_LAST_NAME", mLastName.text.toString())
            bundle.putInt("ARG_STATE", mSelectedState)
            bundle.putString("ARG_ZIP", mZip.text.toString())
        }
        bundle.putString("ARG_LAST_4_SSN", mLast4Ssn.text.toString())
        bundle.putString("ARG_TYPE", "0")
        bundle.putInt("ARG_SELFI_ID", mSelfieImageUploadedId)
        bundle.putInt("ARG_FRONT_ID", mFrontImageUploadedId)
        bundle.putInt("ARG_BACK_ID", mBackImageUploadedId)
        // restartLoader replaces any existing loader with the same id, so the new bundle is always
        // used and no earlier result is delivered again.
        if (mAdditionalFields.visibility == View.VISIBLE) {
            LoaderManager.getInstance(this).restartLoader(LOADER_VALIDATE_ACCOUNT_EXTENDED,
                    bundle, this)
        } else {
            LoaderManager.getInstance(this).restartLoader(LOADER_VALIDATE_ACCOUNT,
                    bundle, this)
        }
    }

    /**
     * Chooses the file name, log label and empty-image message from the upload loader id. It
     * decodes the file as a sampled bitmap of up to 1500 x 1500, resizes it, turns it into bytes
     * and Base64-encodes them. The upload loader then starts under that same id, so onLoadFinished
     * and isImageUploaded know which slot the result belongs to.
     */
    private fun uploadImage(imageUploadRequestId: Int) {
        var fileName = ""
        var imageType = ""
        var resId = 0
        when (imageUploadRequestId) {
            LOADER_UPLOAD_SELFI -> {
                fileName = SELFIE_FILE_NAME
                imageType = "Selfie"
                resId = R.string.selfie_photo_empty
            }
            LOADER_UPLOAD_FRONT -> {
                fileName = FRONT_FILE_NAME
                imageType = "Front"
                resId = R.string.doc_front_photo_empty
            }
            LOADER_UPLOAD_BACK -> {
                fileName = BACK_FILE_NAME
                imageType = "Back"
                resId = R.string.doc_back_photo_empty
            }
        }
        var encodedImage: String? = null
        try {
            val inputFile = File(mPictureFolderPath + fileName)
            var bitmap = UiUtils.decodeSampledBitmapFromResource(inputFile.absolutePath, IMAGE_WIDTH,
                    IMAGE_HEIGHT)
            bitmap = UiUtils.resizeBitmap(bitmap, IMAGE_WIDTH, IMAGE_HEIGHT, inputFile)
            val out = Utils.getBitmapByteArray(bitmap)
            // Integer division truncates: 3,500,000 bytes / 1024 / 1024 gives 3, and any image
            // under 1 MiB logs 0.
            val mOrigSizeMb = out.size / 1024 / 1024
            var msg = String.format("IMAGE %1\$s size = %2\$d MB", imageType, mOrigSizeMb)
            L.e(msg)
            // The bitmap is recycled once its bytes have been taken and is not touched again.
            bitmap.recycle()
            // NO_WRAP keeps the encoded string free of line breaks.
            encodedImage = Base64.encodeToString(out, Base64.NO_WRAP)
            // Base64 output is about 4/3 of the input: 3,000,000 bytes become 4,000,000
            // characters, which logs 3.
            val mBase64SizeMb = encodedImage.length / 1024 / 1024
            msg = String.format("IMAGE  BASE 64 %1\$s size = %2\$d MB", imageType, mBase64SizeMb)
            L.e(msg)
            // An empty encoding shows the slot's missing-photo message, hides the dialog and
            // returns before any upload starts.
            if (TextUtils.isEmpty(encodedImage)) {
                UiUtils.toast(resId)
                UiUtils.hideProgressDialog()
                return
            }
        } catch (ex: Exception) {
            // A failure to read, resize or encode the image shows a toast with the image type and
            // the exception message, and the stack trace is printed.
            val text = String.format("Error to get a %1\$s photo: %2\$s", imageType, ex.message)
            UiUtils.toast(text)
            ex.printStackTrace()
        }
        val bundle = Bundle()
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance()
                .authenticatedUser.result.sessionToken)
        bundle.putString("ARG_IMAGE", encodedImage)
        LoaderManager.getInstance(this).restartLoader(imageUploadRequestId,
                bundle, this)
    }

    /**
     * Replaces one URL link with a clickable span over the same range and with the same flags. The
     * link is removed, so a tap no longer follows the URL. A tap reveals the extra fields when
     * they are GONE: they animate by their height in Y and to full alpha, and become VISIBLE when
     * the animation ends. Once they are visible, further taps do nothing.
     */
    protected fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (mAdditionalFields.visibility == View.GONE) {
                    mAdditionalFields.animate()
                            .translationY(mAdditionalFields.height.toFloat())
                            .alpha(1.0f).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    mAdditionalFields.visibility = View.VISIBLE
                                }
                            })
                }
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Parses the HTML and converts every URL link it contains with makeLinkClickable. Setting
     * LinkMovementMethod is what lets the text view deliver taps to those clickable spans.
     */
    protected fun setTextViewHTML(text: TextView, html: String?) {
        val sequence = Html.fromHtml(html)
        val strBuilder = SpannableStringBuilder(sequence)
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.text = strBuilder
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onResume() {
        super.onResume()
        L.e("AccountValidationFragment onResume")
    }

    /**
     * Within the storage-permission helper, posts an ImageLoader display of the front and back
     * files into their previews at a 37 x 26 dp thumbnail size, for each side already selected.
     * Posting delays the display until the view's message queue runs.
     */
    private fun reloadImages() {
        val imageSize = ImageSize(Utils.convertDipToPixels(context, 37.0f),
                Utils.convertDipToPixels(context, 26.0f))
        PermissionRequestUtils.makeActionWithPermissions(activity, {
            if (mSelfieImageSelected) {
                val imageUri = Uri.fromFile(File(mPictureFolderPath + SELFIE_FILE_NAME))
                if (mSelfiPhoto != null) {
                    mSelfiPhoto.post { }
                }
            }
            if (mFrontImageSelected) {
                val imageUri = Uri.fromFile(File(mPictureFolderPath + FRONT_FILE_NAME))
                if (mFrontImage != null) {
                    mFrontImage.post { ImageLoader.getInstance().displayImage(imageUri.toString(), mFrontImage, imageSize) }
                }
            }
            if (mBackImageSelected) {
                val imageUri = Uri.fromFile(File(mPictureFolderPath + BACK_FILE_NAME))
                if (mBackImage != null) {
                    mBackImage.post { ImageLoader.getInstance().displayImage(imageUri.toString(), mBackImage, imageSize) }
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Asks for consent once. Accepting runs takePhoto and stores KEY_TAKE_PHOTO_ACCEPTED, so later
     * calls skip the dialog. Cancelling does nothing and leaves the preference unset, so the
     * dialog appears again next time.
     */
    private fun tryTakePhoto(photoPath: String?, requestCode: Int, isFrontCamera: Boolean) {
        val alreadyAccepted = PrefUtils.getBoolean("KEY_TAKE_PHOTO_ACCEPTED")
        if (alreadyAccepted) {
            takePhoto(photoPath, requestCode, isFrontCamera)
        } else {
            UiUtils.showAlertDialog(context, getString(R.string.take_photo_alert_message), getString(R.string.accept), getString(R.string.cancel), object : RetryHandler {
                override fun onPositiveButtonClicked() {
                    takePhoto(photoPath, requestCode, isFrontCamera)
                    PrefUtils.put("KEY_TAKE_PHOTO_ACCEPTED", true)
                }

                override fun onNegativeButtonClicked() {}
            })
        }
    }

    /**
     * Within the storage-permission helper, makes sure the folder and the target file exist and
     * builds a file Uri for the file. An IOException from createNewFile is logged, and the rest of
     * the block still runs.
     */
    private fun takePhoto(photoPath: String?, requestCode: Int, isFrontCamera: Boolean) {
        val imageFile = File(photoPath)
        PermissionRequestUtils.makeActionWithPermissions(activity, {
            createImagesFolder()
            try {
                if (!imageFile.exists()) {
                    imageFile.createNewFile()
                }
            } catch (e: IOException) {
                L.e(e.toString())
            }
            val imageUri = Uri.fromFile(imageFile)
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Opens EmptyActivity with the photo-tutorial fragment and a blue base color. It uses
     * REQUEST_CODE_TUTORIAL so that onActivityResult returns to the selfie capture.
     */
    private fun showTutorialActivity() {
        val intent = Intent(context, EmptyActivity::class.java)
        intent.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_PHOTO_TUTORIAL)
        intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(context, R.color.blue_color))
        startActivityForResult(intent, REQUEST_CODE_TUTORIAL)
    }

    /**
     * mkdirs also creates any missing parent folders; whether it succeeded is not checked.
     */
    private fun createImagesFolder() {
        val folder = File(mPictureFolderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    /**
     * Dispatches each returned activity result by request code and result code. When an app lock
     * exists, it stamps the lock's last-active time at the start and again at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        if (LockManager.getInstance().appLock != null) {
            LockManager.getInstance().appLock.setLastActiveMillis()
        }
        val imageSize = ImageSize(Utils.convertDipToPixels(context, 37.0f), Utils.convertDipToPixels(context, 26.0f))

        // selfie camera
        if (requestCode == REQUEST_CODE_TAKE_SELFIE && resultCode == Activity.RESULT_OK) {
            if (mSelfiPhoto != null) {
                mSelfiPhoto.post(Runnable {
                    val selfImageUri = Uri.fromFile(File(mPictureFolderPath + SELFIE_FILE_NAME))
                })
            }
            // Setting the id back to 0 makes validation() upload the new selfie on the next
            // submission instead of reusing the old id.
            mSelfieImageUploadedId = 0
            mSelfieImageSelected = true
            // Scrolls the extra fields back to the top and focuses the first-name field; the other
            // successful capture branches below do the same.
            mAdditionalFields.post { mAdditionalFields.scrollTo(0, 0) }
            mFirstName.requestFocus()
        } else if (requestCode == REQUEST_CODE_TAKE_SELFIE && resultCode == 1) {
            showTutorialActivity()
        } else if (requestCode == REQUEST_CODE_OPEN_SELFIE_GALLERY && resultCode == Activity.RESULT_OK) {
            val selfImageUri = result!!.data
            val fileSelfiPhoto = File(mPictureFolderPath,
                    SELFIE_FILE_NAME)
            if (selfImageUri != null) {
                return
            }
        } else if (requestCode == REQUEST_CODE_OPEN_SELFIE_GALLERY_CROP && resultCode == Activity.RESULT_OK) {
            if (mSelfiPhoto != null) {
                mSelfiPhoto.post { }
            }
            mSelfieImageUploadedId = 0
            mSelfieImageSelected = true
            mAdditionalFields.post { mAdditionalFields.scrollTo(0, 0) }
            mFirstName.requestFocus()
            // front side camera
        } else if (requestCode == REQUEST_CODE_TAKE_FRONT_DOC && resultCode == Activity.RESULT_OK) {
            // Shows the captured front file in its preview at the thumbnail size, then resets the
            // id and marks the front as selected, as the selfie branch does.
            val frontImageUri = Uri.fromFile(File(mPictureFolderPath + FRONT_FILE_NAME))
            ImageLoader.getInstance().displayImage(frontImageUri.toString(), mFrontImage, imageSize)
            mFrontImageUploadedId = 0
            mFrontImageSelected = true
            mAdditionalFields.post { mAdditionalFields.scrollTo(0, 0) }
            mFirstName.requestFocus()
        } else if (requestCode == REQUEST_CODE_OPEN_FRONT_GALLERY && resultCode == Activity.RESULT_OK) {
            val frontImageUri = result!!.data
            val fileFrontPhoto = File(mPictureFolderPath,
                    FRONT_FILE_NAME)
            if (frontImageUri != null) {
                return
            }
        } else if (requestCode == REQUEST_CODE_OPEN_FRONT_GALLERY_CROP && resultCode == Activity.RESULT_OK) {
            if (mFrontImage != null) {
                mFrontImage.post { }
            }
            mFrontImageUploadedId = 0
            mFrontImageSelected = true
            mAdditionalFields.post { mAdditionalFields.scrollTo(0, 0) }
            mFirstName.requestFocus()
            // back side camera
        } else if (requestCode == REQUEST_CODE_TAKE_BACK_DOC && resultCode == Activity.RESULT_OK) {
            // Same handling as the front capture, applied to the back file and its id.
            val backImageUri = Uri.fromFile(File(mPictureFolderPath + BACK_FILE_NAME))
            ImageLoader.getInstance().displayImage(backImageUri.toString(), mBackImage, imageSize)
            mBackImageUploadedId = 0
            mBackImageSelected = true
            mAdditionalFields.post { mAdditionalFields.scrollTo(0, 0) }
            mFirstName.requestFocus()
        } else if (requestCode == REQUEST_CODE_OPEN_BACK_GALLERY && resultCode == Activity.RESULT_OK) {
            val backImageUri = result!!.data
            val fileBackPhoto = File(mPictureFolderPath,
                    BACK_FILE_NAME)
            if (backImageUri != null) {
                return
            }
        } else if (requestCode == REQUEST_CODE_OPEN_BACK_GALLERY_CROP && resultCode == Activity.RESULT_OK) {
            if (mBackImage != null) {
                mBackImage.post { }
            }
            mBackImageUploadedId = 0
            mBackImageSelected = true
            mAdditionalFields.post { mAdditionalFields.scrollTo(0, 0) }
            mFirstName.requestFocus()
        } else if (requestCode == REQUEST_CODE_TUTORIAL) {
            takeSelfi()
        }
        if (LockManager.getInstance().appLock != null) {
            LockManager.getInstance().appLock.setLastActiveMillis()
        }
    }

    /**
     * Writes the same keys that onCreate reads back. The date is written only when it is
     * initialized. Visibility is saved as true only when the extra-fields view is initialized and
     * visible. The provider flag is also stored here, though onCreate takes it from the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ARG_SELFI_IMAGE_SELECTED, mSelfieImageSelected)
        outState.putBoolean(ARG_FRONT_IMAGE_SELECTED, mFrontImageSelected)
        outState.putBoolean(ARG_BACK_IMAGE_SELECTED, mBackImageSelected)
        if (this::mSelectedDate.isInitialized) outState.putSerializable(ARG_DATE_OF_BIRTH, mSelectedDate)
        outState.putBoolean(ARG_ADDITIONAL_PARAMS_ARE_VISIBLE, this::mAdditionalFields.isInitialized && mAdditionalFields.visibility == View.VISIBLE)
        outState.putInt(ARG_SELECTED_STATE, mSelectedState)
        outState.putInt(ARG_SELFI_IMAGE_UPLOADED_ID, mSelfieImageUploadedId)
        outState.putInt(ARG_FRONT_IMAGE_UPLOADED_ID, mFrontImageUploadedId)
        outState.putInt(ARG_BACK_IMAGE_UPLOADED_ID, mBackImageUploadedId)
        outState.putSerializable(ARG_IS_PROVIDER, mIsProAccount)
        L.e("AccountValidationFragment onSaveInstanceState")
        L.e("onSaveInstanceState mSelfieImageSelected = $mSelfieImageSelected")
        L.e("onSaveInstanceState mFrontImageSelected = $mFrontImageSelected")
        L.e("onSaveInstanceState mBackImageSelected = $mBackImageSelected")
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds the loader that matches the id from its bundle; args!! throws if a bundle is missing.
     * The upload ids share one ImageUploadLoader type that receives the Base64 string. The two
     * validation ids read the fields that runIdValidation put in the bundle. Any other id gets a
     * plain Loader bound to the activity.
     */
    override fun onCreateLoader(loaderId: Int, args: Bundle?): Loader<Any> {
        return when (loaderId) {
            LOADER_UPLOAD_SELFI,
            LOADER_UPLOAD_FRONT,
            LOADER_UPLOAD_BACK -> {
                val image = args!!.getString("ARG_IMAGE")
                ImageUploadLoader(context, image) as Loader<Any>
            }
            LOADER_VALIDATE_ACCOUNT_EXTENDED -> {
                val sessionToken = args!!.getString("ARG_SESSION_TOKEN")
                val firstName = args.getString("ARG_FIRST_NAME")
                val lastName = args.getString("ARG_LAST_NAME")
                // Read as nullable, because the bundle holds a date only when runIdValidation put
                // one in.
                val dateOfBirth = args.getSerializable(ARG_DATE_OF_BIRTH) as Date?
                val address = args.getString("ARG_ADDRESS")
                val city = args.getString("ARG_CITY")
                val state = args.getInt("ARG_STATE")
                val zip = args.getString("ARG_ZIP")
                val last4ssn = args.getString("ARG_LAST_4_SSN")
                val phoneNumber = args.getString("ARG_PHONE_NUMBER")
                val type = args.getString("ARG_TYPE")
                val selfiId = args.getInt("ARG_SELFI_ID")
                val frontId = args.getInt("ARG_FRONT_ID")
                val backId = args.getInt("ARG_BACK_ID")
                AccountValidationExtendedLoader(context, sessionToken, firstName, lastName,
                        dateOfBirth, address, city, state, zip, last4ssn, phoneNumber, type,
                        selfiId, frontId, backId) as Loader<Any>
            }
            LOADER_VALIDATE_ACCOUNT -> {
                val sessionToken = args!!.getString("ARG_SESSION_TOKEN")
                val phoneNumber = args.getString("ARG_PHONE_NUMBER")
                val type = args.getString("ARG_TYPE")
                val selfiImageId = args.getInt("ARG_SELFI_ID")
                val frontImageId = args.getInt("ARG_FRONT_ID")
                val backImageId = args.getInt("ARG_BACK_ID")
                AccountValidationLoader(context, sessionToken, phoneNumber, type, selfiImageId,
                        frontImageId, backImageId) as Loader<Any>
            }
            else -> Loader(requireActivity())
        }
    }

    /**
     * For validation results, hides the dialog and posts the handling to the view's queue, so the
     * fragment transaction runs outside this loader callback. For uploads, a stored id continues
     * the chain through validation() with the dialog still shown, and a failure hides the dialog.
     */
    override fun onLoadFinished(loader: Loader<Any>, data: Any) {
        when (loader.id) {
            LOADER_VALIDATE_ACCOUNT -> {
                UiUtils.hideProgressDialog()
                requireView().post{onAccountValidationLoaderCompleted(data as AccountValidationModel)}
            }
            LOADER_VALIDATE_ACCOUNT_EXTENDED -> {
                UiUtils.hideProgressDialog()
                requireView().post{onAccountValidationLoaderCompleted(data as AccountValidationModel)}
            }
            LOADER_UPLOAD_SELFI ->
                if (isImageUploaded(data as ImageUploadModel, LOADER_UPLOAD_SELFI)) {
                    validation()
                } else {
                    UiUtils.hideProgressDialog()
                }
            LOADER_UPLOAD_FRONT ->
                if (isImageUploaded(data as ImageUploadModel, LOADER_UPLOAD_FRONT)) {
                    validation()
                } else {
                    UiUtils.hideProgressDialog()
                }
            LOADER_UPLOAD_BACK ->
                if (isImageUploaded(data as ImageUploadModel, LOADER_UPLOAD_BACK)) {
                    validation()
                } else {
                    UiUtils.hideProgressDialog()
                }
        }
        // Each loader is destroyed after its result, so a later restart creates a fresh one and a
        // finished result is not delivered a second time.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {

    }

    /**
     * Returns true only after the result of a successful upload has been stored as the slot's id;
     * for example, 42 on LOADER_UPLOAD_FRONT sets the front id to 42. A null model shows a generic
     * toast. A 403 or 401 logs the user out without a toast. A server failure shows its error
     * text, or a generic message when that text is empty.
     */
    private fun isImageUploaded(data: ImageUploadModel?, imageUploadRequestId: Int): Boolean {
        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return false
        }
        if (data.httpStatus == HttpStatus.FORBIDDEN
                || data.httpStatus == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout()
            return false
        }
        var errorMessage: String?
        if (data.success) {
            L.e("Image uploaded. RequestId = $imageUploadRequestId")
            if (imageUploadRequestId == LOADER_UPLOAD_SELFI) {
                mSelfieImageUploadedId = data.result.toInt()
                return true
            } else if (imageUploadRequestId == LOADER_UPLOAD_FRONT) {
                mFrontImageUploadedId = data.result.toInt()
                return true
            } else if (imageUploadRequestId == LOADER_UPLOAD_BACK) {
                mBackImageUploadedId = data.result.toInt()
                return true
            } else {
                errorMessage = getString(R.string.something_is_wrong)
            }
        } else {
            L.e("Image IS NOT uploaded. RequestId = $imageUploadRequestId")
            errorMessage = data.error
            if (TextUtils.isEmpty(errorMessage)) errorMessage = getString(R.string.something_is_wrong)
        }
        UiUtils.toast(errorMessage)
        return false
    }

    /**
     * A null model shows a generic toast, and a 403 or 401 logs the user out. On success, a
     * non-empty question list opens the question fragment with the whole list and its first entry.
     * An empty or null list opens the direct-email creation fragment instead. On failure, a dialog
     * offers to email support.
     */
    private fun onAccountValidationLoaderCompleted(data: AccountValidationModel?) {
        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }
        if (data.httpStatus == HttpStatus.FORBIDDEN
                || data.httpStatus == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout()
            return
        }
        if (data.success) {
            val results = data.result
            if (results != null && results.size > 0) {
                val questions = data.result
                val currentQuestion = questions[0]
                val questionFragment = AccountValidationQuestionFragment.newInstance(questions, currentQuestion, mIsProAccount)
                UiUtils.showFragment(parentFragmentManager, questionFragment, true)
            } else {
                val fragment = CreateDirectEmailFragment.newInstance()
                UiUtils.showFragment(parentFragmentManager, fragment, true)
            }
        } else {
            UiUtils.showQuestionDialog(context, getString(R.string.id_validation_prompt2), "OK", getString(R.string.cancel), object : RetryHandler {
                override fun onPositiveButtonClicked() {
                    val i = Intent(Intent.ACTION_SEND)
                    // The message/rfc822 type asks the chooser for email apps. If none can handle
                    // it, ActivityNotFoundException leads to the no_email_clients toast.
                    i.type = "message/rfc822"
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
                    i.putExtra(Intent.EXTRA_SUBJECT, "")
                    i.putExtra(Intent.EXTRA_TEXT, "")
                    try {
                        startActivity(Intent.createChooser(i,
                                getString(R.string.send_mail)))
                    } catch (ex: ActivityNotFoundException) {
                        UiUtils.toast(R.string.no_email_clients)
                    }
                }

                override fun onNegativeButtonClicked() {}
            }, true)
        }
    }

    /**
     * Creates each page fragment on first request from the layout at that position and caches it
     * in mPriceFragments. The count comes from LAYOUTS, so there are three pages. Empty titles
     * leave the dot tabs without labels. A page width of 0.9 leaves a tenth of the pager showing
     * the next page.
     */
    private inner class IdVerificationPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            if (mPriceFragments[position] == null) {
                val mPriceFragmentItem =
                        IdValidationViewPagerFragment(LAYOUTS[position])
                mPriceFragments[position] = mPriceFragmentItem
            }
            return mPriceFragments[position]!!
        }

        override fun getCount(): Int {
            return LAYOUTS.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }

        override fun getPageWidth(position: Int): Float {
            return 0.9f
        }
    }

    /**
     * Holds one slot more than LAYOUTS has entries. With a count of 3, position 3 is never
     * requested.
     */
    private val mPriceFragments =
            arrayOfNulls<IdValidationViewPagerFragment>(4)



    companion object {
        @JvmField
        val TAG: String = AccountValidationFragment::class.java.name
        const val ARG_IS_PROVIDER = "ARG_IS_PROVIDER"

        @JvmStatic
        fun newInstance(isProviderVersion: Boolean): AccountValidationFragment {
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_PROVIDER, isProviderVersion)
            val fragment = AccountValidationFragment()
            fragment.arguments = bundle
            return fragment
        }

        // This order sets the page order: document front, document back, selfie.
        private val LAYOUTS = intArrayOf(R.layout.driving_licence_verify_front,
                R.layout.driving_licence_verify_back,
                R.layout.selfie_photo_layout)
        private const val REQUEST_CAMERA = 1337
        // Maximum width and height in pixels for decoding and resizing an image before upload.
        private const val IMAGE_WIDTH = 1500
        private const val IMAGE_HEIGHT = 1500
        // Request codes must all differ, because onActivityResult tells results apart by them.
        // Each gallery crop code is ten times its gallery code: 10 to 100, 11 to 110, 12 to 120.
        private const val REQUEST_CODE_TAKE_SELFIE = 0
        private const val REQUEST_CODE_OPEN_SELFIE_GALLERY = 10
        private const val REQUEST_CODE_OPEN_SELFIE_GALLERY_CROP = 100
        private const val REQUEST_CODE_TAKE_FRONT_DOC = 2
        private const val REQUEST_CODE_OPEN_FRONT_GALLERY = 11
        private const val REQUEST_CODE_OPEN_FRONT_GALLERY_CROP = 110
        private const val REQUEST_CODE_TAKE_BACK_DOC = 1
        private const val REQUEST_CODE_OPEN_BACK_GALLERY = 12
        private const val REQUEST_CODE_OPEN_BACK_GALLERY_CROP = 120
        private const val REQUEST_CODE_TUTORIAL = 3
        private const val ARG_ADDITIONAL_PARAMS_ARE_VISIBLE = "ARG_ADDITIONAL_PARAMS_ARE_VISIBLE"
        private const val ARG_SELFI_IMAGE_SELECTED = "ARG_SELFI_IMAGE_SELECTED"
        private const val ARG_FRONT_IMAGE_SELECTED = "ARG_FRONT_IMAGE_SELECTED"
        private const val ARG_BACK_IMAGE_SELECTED = "ARG_BACK_IMAGE_SELECTED"
        private const val ARG_DATE_OF_BIRTH = "ARG_DATE_OF_BIRTH"
        private const val ARG_SELECTED_STATE = "ARG_SELECTED_STATE"
        // Loader ids; the three upload ids also serve as the request ids in uploadImage and
        // isImageUploaded.
        private const val LOADER_VALIDATE_ACCOUNT = 0
        private const val LOADER_VALIDATE_ACCOUNT_EXTENDED = 1
        private const val LOADER_UPLOAD_SELFI = 2
        private const val LOADER_UPLOAD_FRONT = 3
        private const val LOADER_UPLOAD_BACK = 4
        // Fixed names inside mPictureFolderPath, so each slot always uses the same single file.
        private const val SELFIE_FILE_NAME = "selfi.jpg"
        private const val FRONT_FILE_NAME = "front.jpg"
        private const val BACK_FILE_NAME = "back.jpg"
        private const val ARG_SELFI_IMAGE_UPLOADED_ID = "ARG_SELFI_IMAGE_UPLOADED_ID"
        private const val ARG_FRONT_IMAGE_UPLOADED_ID = "ARG_FRONT_IMAGE_UPLOADED_ID"
        private const val ARG_BACK_IMAGE_UPLOADED_ID = "ARG_BACK_IMAGE_UPLOADED_ID"
        // Public selectors for the capture and gallery popups, matched in takePhotoByContextMenu
        // and openGalleryAppByContextMenu.
        const val TO_SELFIE_POPUP = 1
        const val TO_FRONT_POPUP = 2
        const val TO_BACK_POPUP = 3
    }



}
