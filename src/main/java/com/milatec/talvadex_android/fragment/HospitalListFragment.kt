/*
 * Shows a paged, searchable list of hospitals for the signed-in user and lets them open records or
 * connect to a hospital. Pull-to-refresh, every search edit, the search key and successful
 * activity results all call loadData(true), which resets paging and clears the adapter. Scrolling
 * calls loadData(false) to fetch the next page. Both network calls run as LoaderManager loaders,
 * and onLoadFinished sends each result to its handler by loader id and then destroys that loader.
 * Tapping a connected hospital opens its records screen; tapping an unconnected one opens a
 * connect dialog that hands off to the inherited onConnectClicked.
 */
package com.milatec.talvadex_android.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.HospitalListAdapter
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.helper.ext.alertDialog
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.SimpleTextWatcher
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.direct_email.RegisterUserToHealthGorillaLoader
import com.milatec.talvadex_android.loaders.hospitals.GetHospitalsLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.hospitals.HospitalItem
import com.milatec.talvadex_android.model.hospitals.HospitalsData
import com.milatec.talvadex_android.ui.activities.EmptyActivity
import com.milatec.talvadex_android.ui.activities.IdentityValidationActivity
import com.milatec.talvadex_android.ui.activities.MyProfileActivity
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import org.springframework.http.HttpStatus
import timber.log.Timber
import java.io.Serializable

/**
 * Extends AddHospitalFragment to reuse its connect flow: mHospital and onConnectClicked come from
 * there. Implements the loader callbacks for both of its own loaders.
 */
class HospitalListFragment : AddHospitalFragment(), LoaderManager.LoaderCallbacks<Any> {

    companion object {
        /**
         * Loader ids, used both to start a loader and to route its result in onCreateLoader and
         * onLoadFinished.
         */
        private const val LOADER_GET_HOSPITALS = 0
        private const val LOADER_GET_HEALTH_GORILLA = 1

        /**
         * Request codes compared in onActivityResult to decide whether a returning screen should
         * trigger a reload.
         */
        private const val REQUEST_CODE_GET_RECORDS = 2
        private const val REQUEST_CODE_HOSPITAL_AUTH = 1

        /**
         * Sent to the server as a string in each page request.
         */
        private const val PAGE_SIZE = 100
        /**
         * Keys for the paging state and list contents written in onSaveInstanceState.
         */
        private const val ARG_HAVE_DATA = "ARG_HAVE_DATA"
        private const val ARG_LIST_DATA = "ARG_LIST_DATA"
        private const val ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER"
        val TAG: String = HospitalListFragment::class.java.name

        fun newInstance(): HospitalListFragment {
            return HospitalListFragment()
        }
    }

    private lateinit var mSwipeLayout: SwipeRefreshLayout
    private lateinit var mAddDialog: Dialog
    private lateinit var mListView: RecyclerView
    private lateinit var searchEditText: EditText
    /**
     * Created once in setListViewAdapter and kept across view recreation, so onResume can reattach
     * it.
     */
    private var mAdapter: HospitalListAdapter? = null
    /**
     * One-based page to request next: reset to 1 on a clearing load and incremented in showData
     * after each page is appended.
     */
    private var mPageNumber = 1
    /**
     * Holds the next-page flag of the last page shown; when it is false, a non-clearing loadData
     * only proceeds if search text is present.
     */
    private var mHaveData = false
    /**
     * Gates scroll-triggered loads; set from each response's next-page flag in
     * getHospitalsCompleted.
     */
    private var canLoadMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the paging position and next-page flag saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            mAdapter?.setData(savedInstanceState.getSerializable(ARG_LIST_DATA) as ArrayList<*>?)
            mPageNumber = savedInstanceState.getInt(ARG_PAGE_NUMBER)
            mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hospital_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSwipeLayout = view.findViewById(R.id.swipe_container)
        // Pull-to-refresh discards the current pages and reloads from page 1.
        mSwipeLayout.setOnRefreshListener { loadData(true) }

        searchEditText = view.findViewById(R.id.search)

        val clearBtn: View = view.findViewById(R.id.clearBtn)
        clearBtn.setOnClickListener {
            // Clearing the text fires the watcher below, which reloads the list; the blank check
            // avoids that reload when there is nothing to clear.
            if (!searchEditText.text.toString().isBlank()) {
                searchEditText.setText("")
            }
        }

        val clearIcon = view.findViewById<ImageView>(R.id.clearIcon)
        searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The icon shows search while the field is blank and delete once it has text,
                // matching what clearBtn does.
                clearIcon.setImageResource(
                    if (s.isNullOrBlank()) R.drawable.ic_search_black_24dp else R.drawable.delete_icon
                )
                // Each keystroke restarts the hospitals loader with the new query, so only the
                // latest text's request is kept.
                loadData(true)
            }
        })

        // Returning true consumes the search action; any other IME action falls through to default
        // handling.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadData(true)
                UiUtils.hideKeyboard(searchEditText)
                true
            } else {
                false
            }
        }

        mListView = view.findViewById(R.id.list)
        mListView.layoutManager = LinearLayoutManager(context)
        setListViewAdapter()
        // Fetches the first page when the list is empty and no later page has been loaded.
        if (mAdapter?.itemCount == 0 && mPageNumber == 1) {
            loadData(true)
        }
    }

    /**
     * Reattaches the kept adapter to the possibly new RecyclerView and redraws it.
     */
    override fun onResume() {
        super.onResume()
        if (mAdapter == null) {
            setListViewAdapter()
        } else {
            mListView.setAdapter(mAdapter)
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Requires the adapter to exist and its dataList to be Serializable, since the whole mixed
        // list of headers and items is stored.
        outState.putSerializable(ARG_LIST_DATA, mAdapter!!.dataList as Serializable)
        outState.putInt(ARG_PAGE_NUMBER, mPageNumber)
        outState.putBoolean(ARG_HAVE_DATA, mHaveData)
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds the adapter only on first use and wires the scroll and click listeners. It then
     * attaches the adapter and starts a fresh page-1 load.
     */
    private fun setListViewAdapter() {
        if (mAdapter == null) {
            mAdapter = HospitalListAdapter()
            mAdapter?.apply {
                setOnScrollChangedClickListener {
                    // A visible refresh indicator means a request is already running, so scroll
                    // events do not queue another page.
                    if (mSwipeLayout.isRefreshing) {
                        return@setOnScrollChangedClickListener
                    }
                    // Stays false once the server reports no next page, which ends endless
                    // scrolling.
                    if (canLoadMore) {
                        loadData(false)
                    }
                }
                setOnListItemClickListener(object : HospitalListAdapter.OnListItemClickListener {
                    override fun OnItemClicked(hospitalItem: HospitalItem) {
                        onListItemClicked(hospitalItem)
                    }

                    override fun onGorillaItemClicked(v: View) {
                        loadHealthGorilla()
                    }
                })
            }
        }
        mListView.setAdapter(mAdapter)
        loadData(true)
    }

    /**
     * The connected flag picks the path: true opens the records screen, false asks the user
     * whether to connect.
     */
    private fun onListItemClicked(hospitalItem: HospitalItem) {
        if (hospitalItem.connected) {
            val intent = Intent(context, EmptyActivity::class.java)
            intent.putExtra("ARG_ACTIVITY_TITLE", hospitalItem.name)
            intent.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_HOSPITAL_RECORDS)
            intent.putExtra(
                "ARG_BASE_COLOR",
                UiUtils.getColor(context, R.color.doctors_color)
            )
            intent.putExtra("ARG_HOSPITAL", hospitalItem)
            // An OK result from the records screen reloads the list in onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_GET_RECORDS)
        } else {
            showDialog(hospitalItem)
        }
    }

    private fun showDialog(hospitalItem: HospitalItem) {
        // A new non-cancelable dialog is built per tap, so the user must press cancel or connect
        // to leave it.
        mAddDialog = Dialog(requireContext())
        mAddDialog.setCancelable(false)
        mAddDialog.setContentView(R.layout.hospital_connect_dialog)
        Glide.with(requireContext())
            .load(hospitalItem.logo)
            .error(R.drawable.default_profile)
            .placeholder(R.drawable.default_profile)
            .circleCrop()
            .into(mAddDialog.findViewById<ImageView>(R.id.hospitalImage))

        (mAddDialog.findViewById(R.id.hospital_name) as TextView).text = hospitalItem.name
        (mAddDialog.findViewById(R.id.cancel) as TextView).setOnClickListener {
            mAddDialog.dismiss()
        }
        (mAddDialog.findViewById(R.id.connect) as TextView).setOnClickListener {
            // Stores the chosen hospital in the inherited field, then calls the inherited connect
            // handler.
            mHospital = hospitalItem
            onConnectClicked()
            mAddDialog.dismiss()
        }
        mAddDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful hospital-auth result reloads only when the host is PatientMainActivity.
        // Records results and request code 4 reload unconditionally.
        if (requestCode == REQUEST_CODE_HOSPITAL_AUTH && resultCode == Activity.RESULT_OK) {
            if (mainActivity is PatientMainActivity) {
                loadData(true)
            }
        } else if (requestCode == REQUEST_CODE_GET_RECORDS && resultCode == Activity.RESULT_OK) {
            loadData(true)
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            loadData(true)
        }
    }

    /**
     * Without a signed-in user it only stops the spinner. A clearing call restarts at page 1 with
     * an empty adapter. A paging call returns early when the last page had no next page and the
     * search is empty. Example: page 1 came back with isNextButton false. loadData(false) with an
     * empty search does nothing, but with text "abc" it still requests the current mPageNumber.
     */
    fun loadData(clearData: Boolean) {
        if (Application.getInstance().authenticatedUser == null) {
            mSwipeLayout.isRefreshing = false
            return
        }
        if (clearData) {
            mPageNumber = 1
            mAdapter!!.clearData()
        } else if (!mHaveData) {
            if (TextUtils.isEmpty(searchEditText.text)) return
        }
        // The spinner doubles as the in-flight flag checked by the scroll listener.
        mSwipeLayout.isRefreshing = true
        val args = Bundle()
        args.putString(
            "ARG_SESSION_TOKEN",
            Application.getInstance().authenticatedUser.result.sessionToken
        )
        args.putString("ARG_PAGE_NUMBER", mPageNumber.toString())
        args.putString("ARG_PAGE_SIZE", PAGE_SIZE.toString())
        if (!TextUtils.isEmpty(searchEditText.text)) {
            args.putString("ARG_QUERY", searchEditText.text.toString())
        } else {
            // An empty query is sent explicitly, so the loader always receives a non-null string.
            args.putString("ARG_QUERY", "")
        }
        // restartLoader replaces any running hospitals request with one built from these args.
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_HOSPITALS, args, this)
    }

    /**
     * Appends one page and inserts a "hospitals you may know" header where connected items give
     * way to unconnected ones. connectedItem starts true, so [A connected, B connected, C not]
     * becomes [A, B, header, C]. A page starting with an unconnected item gets the header first.
     * The header is skipped if an earlier page already put it into the adapter.
     */
    private fun showData(doctorsModelData: HospitalsData) {
        mHaveData = doctorsModelData.getmPageInfo().isNextButton
        var connectedItem = true
        val list: MutableList<Any> = ArrayList()
        for (hospitalItem in doctorsModelData.result) {
            // A header goes in once where the connected hospitals end
            if (connectedItem != hospitalItem.connected) {
                if (!mAdapter!!.dataList.contains(getString(R.string.hospitals_u_may_know))) {
                    list.add(getString(R.string.hospitals_u_may_know))
                }
            }
            connectedItem = hospitalItem.connected
            list.add(hospitalItem)
        }
        mAdapter!!.addData(list)
        // Advancing only after data is shown means a failed or empty response retries the same
        // page.
        mPageNumber++
    }

    /**
     * Users who still need identity validation get a prompt instead of the download; otherwise a
     * progress dialog stays up until onFetchHealthGorilla hides it.
     */
    private fun loadHealthGorilla() {
        if (Application.getInstance().isNeedValidateIdentity()) {
            alertDialog(R.string.you_need_to_validate) { dialog, _ ->
                jumpToValidatingIdentity()
                dialog.dismiss()
            }
        } else {
            UiUtils.showProgressDialog(requireContext(), getString(R.string.downloading_records))
            LoaderManager.getInstance(this).restartLoader(LOADER_GET_HEALTH_GORILLA, null, this)
        }
    }

    /**
     * Identity validation needs a phone number, so a missing or blank one sends the user to their
     * profile with a warning.
     */
    private fun jumpToValidatingIdentity() {
        val model = Application.getInstance().authenticatedUserModel
        Timber.v("anyPhoneNumber: ${model?.anyPhoneNumber}")
        if (model?.anyPhoneNumber.isNullOrBlank()) {
            makeToast(this, R.string.warning_required_phone_number_for_upgrade)
            val intent = Intent(requireContext(), MyProfileActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), IdentityValidationActivity::class.java).apply {
                putExtra("ARG_ACTIVITY_TITLE", getString(R.string.id_validation))
                putExtra(
                    "ARG_BASE_COLOR",
                    UiUtils.getColor(requireContext(), R.color.blue_color)
                )
            }
            startActivity(intent)
        }
    }

    /**
     * The hospitals loader reads its args with !!, which holds because loadData always supplies
     * them; any other id yields a plain Loader that never delivers data.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_GET_HEALTH_GORILLA -> {
                RegisterUserToHealthGorillaLoader(requireContext()) as Loader<Any>
            }

            LOADER_GET_HOSPITALS -> {
                GetHospitalsLoader(
                    activity,
                    args!!.getString("ARG_SESSION_TOKEN"),
                    args.getString("ARG_PAGE_NUMBER"),
                    args.getString("ARG_PAGE_SIZE"),
                    args.getString("ARG_QUERY")
                ) as Loader<Any>
            }

            else -> {
                Loader(requireActivity().applicationContext)
            }
        }
    }

    /**
     * The result is cast according to the loader id. Destroying the loader afterwards stops
     * LoaderManager from redelivering the same cached result, for example after the view is
     * recreated.
     */
    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_GET_HOSPITALS -> {
                mSwipeLayout.isRefreshing = false
                UiUtils.hideProgressDialog()
                getHospitalsCompleted(data as HospitalsData?)
            }
            LOADER_GET_HEALTH_GORILLA -> {
                onFetchHealthGorilla(data as SimpleResponseModel?)
            }
        }
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    /**
     * On success the search text is cleared, which through the text watcher reloads the list from
     * page 1.
     */
    private fun onFetchHealthGorilla(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(this, data)) {
            makeToast(this, R.string.successfully_downloaded)
            searchEditText.setText("")
        }
    }

    /**
     * A null result shows a generic error. FORBIDDEN or UNAUTHORIZED logs the user out without
     * touching the list. A null result list shows the server's error text, or an
     * invalid-credentials message when that text is empty.
     */
    private fun getHospitalsCompleted(hospitalsData: HospitalsData?) {
        UiUtils.hideProgressDialog()
        mSwipeLayout.isRefreshing = false
        if (hospitalsData == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }
        // Identity comparison works here because each HttpStatus enum constant is a single
        // instance.
        if (hospitalsData.httpStatus === HttpStatus.FORBIDDEN || hospitalsData.httpStatus === HttpStatus.UNAUTHORIZED) {
            UiUtils.hideProgressDialog()
            Application.getInstance().logout()
            return
        }
        // Set before the result check, so even an error response with page info updates whether
        // scrolling may load more.
        canLoadMore = hospitalsData.getmPageInfo().isNextButton
        if (hospitalsData.result == null) {
            UiUtils.toast(
                if (TextUtils.isEmpty(hospitalsData.error))
                    Application.getInstance().getString(R.string.invalid_credentials)
                else
                    hospitalsData.error
            )
        } else {
            showData(hospitalsData)
        }
    }

    /**
     * Nothing to release: no loader data is held outside the adapter.
     */
    override fun onLoaderReset(loader: Loader<Any>) {}
}
