/*
 * Shows the access the user has granted to one doctor and lets them change or revoke it. onCreate
 * reads the doctor id, expiry flag and date from the intent, then loadData starts a chain: a
 * successful profile result triggers loadRecordTypes, and that result fills the adapter and hides
 * the progress dialog opened at the start. Editing goes through SelectAccessRecordsActivity; an OK
 * result reloads the types and marks the content as updated, so going back reports RESULT_OK.
 * Revoking posts the doctor id through a third loader and finishes with RESULT_OK on success.
 * onLoadFinished handles all three loader results and destroys each loader afterwards.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivityGrantedAccessBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.loaders.betterDoctors.GetProfileByID
import com.milatec.talvadex_android.loaders.betterDoctors.GetSharedRecordsTypesLoader
import com.milatec.talvadex_android.loaders.betterDoctors.RevokeAccessLoader
import com.milatec.talvadex_android.model.PostSharedDoctorsRecord
import com.milatec.talvadex_android.model.PostSharedRecord
import com.milatec.talvadex_android.model.SharedRecordTypeModelData
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.betterDoctorData.SharedRecordTypeModel
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.ui.adapter.GrantedSharedTypesAdapter
import java.io.Serializable
import java.util.Date
import org.springframework.http.HttpStatus

class GrantedAccessDetailActivity : BasePinCompatToolbarActivity(),
    LoaderManager.LoaderCallbacks<Any> {

    /**
     * Intent extra keys for callers, the request code and the loader ids. Each loader id selects a
     * branch in both onCreateLoader and onLoadFinished, so the three ids must stay distinct.
     */
    companion object {
        const val ARG_DOCTOR_ID = "ARG_DOCTOR_ID"
        const val ARG_EXPIRED_DATE = "ARG_EXPIRED_DATE"
        const val ARG_IS_EXPIRED = "ARG_IS_EXPIRED"
        private const val REQUEST_CODE_SELECT_RECORDS = 1
        private const val LOADER_GET_DOCTOR_BY_ID = 1
        private const val LOADER_GET_SHARED_RECORD_TYPES = 2
        private const val LOADER_POST_REVOKE_ACCESS = 3
    }

    private lateinit var binding: ActivityGrantedAccessBinding
    private var doctorId: Int? = null
    /**
     * Becomes true once the selection screen returns RESULT_OK, and onBackPressed reads it to
     * report the change to the caller.
     */
    private var isContentUpdated = false
    private var isExpired: Boolean = false
    private var expiredDate: Date = Date()
    /**
     * Created in onCreate, so every use goes through a safe call.
     */
    private var adapter: GrantedSharedTypesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_granted_access)
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        // The id defaults to 0 when the extra is absent.
        doctorId = intent.getIntExtra(ARG_DOCTOR_ID, 0)
        isExpired = intent.getBooleanExtra(ARG_IS_EXPIRED, false)
        expiredDate = intent.getSerializableExtra(ARG_EXPIRED_DATE) as Date
        if (doctorId == null) {
            makeToast(getString(R.string.something_is_wrong))
            finish()
            return
        }

        binding.activity = this
        binding.isExpired = isExpired
        binding.expiredDate = expiredDate

        // The expiry flag goes to the adapter, and RecordListener opens the detail screen for a
        // tapped type.
        adapter = GrantedSharedTypesAdapter(isExpired, RecordListener())

        binding.rv.layoutManager = LinearLayoutManager(this)
        val divider =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val dividerDrawable =
            ContextCompat.getDrawable(this, R.drawable.divider)
        // The custom divider is applied only if the drawable resolves; otherwise the decoration
        // keeps its default divider.
        dividerDrawable?.let { divider.setDrawable(dividerDrawable) }
        binding.rv.addItemDecoration(divider)
        binding.rv.adapter = adapter

        loadData()
    }

    /**
     * When access was changed, the screen finishes with RESULT_OK instead of taking the default
     * back path, so the caller learns to refresh.
     */
    override fun onBackPressed() {
        if (isContentUpdated) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        super.onBackPressed()
    }

    /**
     * The progress dialog opened here stays up across both requests. Only a failed profile result
     * or the record-types result hides it. restartLoader runs a fresh request with the new bundle
     * even if a loader with this id already exists.
     */
    private fun loadData() {
        UiUtils.showProgressDialog(this)
        val loaderManager = LoaderManager.getInstance(this)
        val bundle = Bundle()
        // The id travels as a string under ARG_DOCTOR_UID, and onCreateLoader reads it back with
        // getString.
        bundle.putString("ARG_DOCTOR_UID", doctorId?.toString())
        loaderManager.restartLoader(LOADER_GET_DOCTOR_BY_ID, bundle, this)
    }

    /**
     * Called after a successful profile load and after a selection returns. It opens no dialog of
     * its own, so onActivityResult shows one explicitly, while the one from loadData is still
     * open.
     */
    private fun loadRecordTypes() {
        val loaderManager = LoaderManager.getInstance(this)
        val bundle = Bundle()
        bundle.putString("ARG_DOCTOR_UID", doctorId?.toString())
        bundle.putBoolean("ARG_IS_EXPIRED", isExpired)
        loaderManager.restartLoader(LOADER_GET_SHARED_RECORD_TYPES, bundle, this)
    }

    fun onGrantedAccessClicked() {
        val postData = PostSharedRecord()
        // Passes the types currently shown so the selection screen starts from them. An empty list
        // gives an empty types list, and a missing adapter gives null.
        postData.types = adapter?.currentList?.map { it.type }

        val intent =
            Intent(this, SelectAccessRecordsActivity::class.java)
        intent.putExtra("ARG_DOCTOR_UID", doctorId as Serializable?)
        intent.putExtra(
            "ARG_GET_SHARED_RECORD_TYPES",
            postData as Serializable
        )
        // The outcome comes back through onActivityResult under REQUEST_CODE_SELECT_RECORDS.
        startActivityForResult(
            intent, REQUEST_CODE_SELECT_RECORDS
        )
    }

    fun onCancelAccessClicked() {
        // The revoke request takes a list of ids, here holding only this doctor.
        val postData = PostSharedDoctorsRecord()
        postData.milatecUserIds = listOf(doctorId)
        UiUtils.showProgressDialog(this)
        val loaderManager = LoaderManager.getInstance(this)
        val bundle = Bundle()
        bundle.putSerializable("ARG_POST_DATA", postData)
        loaderManager.restartLoader(LOADER_POST_REVOKE_ACCESS, bundle, this)
    }

    /**
     * Updating reuses the same selection flow as granting.
     */
    fun onUpdateAccessDetailClick() {
        onGrantedAccessClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result, such as a cancel, leaves the screen unchanged.
        if (requestCode == REQUEST_CODE_SELECT_RECORDS && resultCode == Activity.RESULT_OK) {
            isContentUpdated = true
            // The snackbar appears only when a date comes back; the record types reload either
            // way.
            val date = data?.getSerializableExtra("RES_ACCESS_DATE") as Date?
            if (date != null) {
                binding.expiredDate = date
                val expireDate =
                    Utils.getFormattedDate_MonthDayYear(date)
                val message = getString(R.string.snackbar_access_granted)
                val parent: View = binding.btnUpdateAccess
                val textColor = ContextCompat.getColor(this, R.color.white)
                val bgColor = ContextCompat.getColor(this, R.color.lightGreen2)
                // The message format receives the user's full name (empty if no profile is bound)
                // and then the formatted date, in that order.
                Snackbar.make(parent, String.format(message, binding.user?.fullName ?: "", expireDate), Snackbar.LENGTH_LONG)
                    .setAction(R.string.dismiss) { }
                    .setTextColor(textColor)
                    .setActionTextColor(textColor)
                    .setBackgroundTint(bgColor)
                    .show()
            }
            // Shown here because loadRecordTypes opens no dialog; onFinishedSharedRecordTypes
            // hides it.
            UiUtils.showProgressDialog(this)
            loadRecordTypes()
        }
    }

    /**
     * Builds the loader for each id from the bundle its caller filled in. If args is null, every
     * argument passed becomes null. An unknown id yields a bare Loader.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_GET_DOCTOR_BY_ID -> GetProfileByID(
                this,
                args?.getString("ARG_DOCTOR_UID")
            ) as Loader<Any>
            LOADER_GET_SHARED_RECORD_TYPES -> GetSharedRecordsTypesLoader(
                this,
                args?.getString("ARG_DOCTOR_UID"),
                args?.getBoolean("ARG_IS_EXPIRED")
            ) as Loader<Any>
            LOADER_POST_REVOKE_ACCESS -> RevokeAccessLoader(
                this,
                args?.getSerializable("ARG_POST_DATA") as PostSharedDoctorsRecord?
            ) as Loader<Any>
            else -> Loader(this)
        }
    }

    /**
     * Casts the result by loader id and hands it to the matching handler. Destroying the loader
     * afterwards means a later restartLoader starts a new request rather than redelivering this
     * result.
     */
    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_GET_DOCTOR_BY_ID -> {
                // A null result is passed on to the null check in onFinishedProfileData; the same
                // holds for record types.
                onFinishedProfileData(data as UserDetailModel?)
            }
            LOADER_GET_SHARED_RECORD_TYPES -> {
                onFinishedSharedRecordTypes(data as SharedRecordTypeModelData?)
            }
            LOADER_POST_REVOKE_ACCESS -> {
                onFinishedRevokeAccess(data as SimpleResponseModel?)
            }
        }
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    /**
     * Every exit except success hides the dialog. On success the dialog stays open for the
     * record-types request that follows.
     */
    private fun onFinishedProfileData(data: UserDetailModel?) {
        if (data == null) {
            UiUtils.hideProgressDialog()
            makeToast(getString(R.string.something_is_wrong))
            return
        }

        // A forbidden or unauthorized status logs the user out instead of showing an error. This
        // check comes before the success flag is read.
        if (data.httpStatus == HttpStatus.FORBIDDEN ||
            data.httpStatus == HttpStatus.UNAUTHORIZED
        ) {
            UiUtils.hideProgressDialog()
            Application.getInstance().logout()
            return
        }

        if (data.success) {
            // executePendingBindings applies the user to the views at once instead of waiting for
            // the next frame.
            binding.user = data.result.data
            binding.executePendingBindings()
            loadRecordTypes()
        } else if (!TextUtils.isEmpty(data.error)) {
            UiUtils.hideProgressDialog()
            makeToast(data.error)
        } else {
            UiUtils.hideProgressDialog()
            makeToast(R.string.something_is_wrong)
        }
    }

    private fun onFinishedSharedRecordTypes(data: SharedRecordTypeModelData?) {
        // Hidden first, since this result ends the loading chain whatever the outcome.
        UiUtils.hideProgressDialog()
        if (data == null) {
            makeToast(getString(R.string.something_is_wrong))
            return
        }

        if (data.httpStatus == HttpStatus.FORBIDDEN ||
            data.httpStatus == HttpStatus.UNAUTHORIZED
        ) {
            Application.getInstance().logout()
            return
        }

        if (data.success) {
            // The types card is made visible only after a successful load.
            binding.typesCardView.visibility = View.VISIBLE
            // The submitted list becomes adapter.currentList, which onGrantedAccessClicked sends
            // to the selection screen.
            adapter?.submitList(data.result)
        } else if (!TextUtils.isEmpty(data.error)) {
            makeToast(data.error)
        } else {
            makeToast(R.string.something_is_wrong)
        }
    }

    /**
     * On success the screen finishes with RESULT_OK so the caller can refresh. On failure it stays
     * open and shows a toast.
     */
    private fun onFinishedRevokeAccess(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        if (data == null) {
            makeToast(getString(R.string.something_is_wrong))
            return
        }

        if (data.httpStatus == HttpStatus.FORBIDDEN ||
            data.httpStatus == HttpStatus.UNAUTHORIZED
        ) {
            Application.getInstance().logout()
            return
        }

        if (data.success) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (!TextUtils.isEmpty(data.error)) {
            makeToast(data.error)
        } else {
            makeToast(R.string.something_is_wrong)
        }
    }

    /**
     * Results go straight to the binding and adapter, so there is nothing to release here.
     */
    override fun onLoaderReset(loader: Loader<Any>) {}

    /**
     * Opens the detail screen for a tapped type with the same doctor id and expiry flag. The item
     * is cast to Serializable to fit into the intent.
     */
    private inner class RecordListener : GrantedSharedTypesAdapter.Callback {
        override fun onItemSelected(item: SharedRecordTypeModel) {
            val intent =
                Intent(this@GrantedAccessDetailActivity, SharedRecordDetailActivity::class.java)
            intent.putExtra(ARG_IS_EXPIRED, isExpired)
            intent.putExtra("ARG_DOCTOR_UID", doctorId as Serializable?)
            intent.putExtra("ARG_SHARED_RECORD_ITEM", item as Serializable)
            startActivity(intent)
        }
    }
}
