/*
 * Shows the signed-in user's care-team doctors in a paged list with pull-to-refresh, a local text
 * filter and per-row actions to open details, dial, write a direct message or delete. Requests go
 * out through LoaderManager: a caller packs a Bundle and restarts a loader id, onCreateLoader
 * rebuilds the loader from that Bundle, and onLoadFinished destroys it and hands the cast result
 * to the matching *Completed handler. Each handler checks in this order: a null result, then
 * 403/401 (which logs out), then the success flag, and only then touches the UI. Paging state
 * lives in mPageNumber and mHaveData. loadData reads them, showData advances them, and
 * onSaveInstanceState keeps them across recreation.
 */
package com.milatec.talvadex_android.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.DoctorListAdapter
import com.milatec.talvadex_android.helpers.L
import com.milatec.talvadex_android.helpers.SimpleTextWatcher
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.DeleteDoctorFromCareTeamLoader
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorByIdLoader
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorsLoader
import com.milatec.talvadex_android.loaders.direct_email.FindDirectByNpiLoader
import com.milatec.talvadex_android.model.DoctorResultModel
import com.milatec.talvadex_android.model.DoctorsModelData
import com.milatec.talvadex_android.model.FindDirectByNpiModel
import com.milatec.talvadex_android.model.HospitalResultModel
import com.milatec.talvadex_android.model.SearchData
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.betterDoctorData.GetDoctorByIdResult
import com.milatec.talvadex_android.ui.activities.SimpleActivity

import java.io.Serializable
import java.util.ArrayList

import org.springframework.http.HttpStatus

/**
 * Implements LoaderCallbacks<Any> so that one set of callbacks serves all four loader ids, with
 * results cast per id in onLoadFinished.
 */
class DoctorListFragment : BaseMainFragment(), LoaderManager.LoaderCallbacks<Any> {

    @JvmField
    var mAdapter: DoctorListAdapter? = null

    /**
     * The next page to request, counting from 1. A refresh resets it to 1, and showData increments
     * it after each page arrives.
     */
    private var mPageNumber = 1
    /**
     * Holds the server's next-page flag from the last page. When it is false, loads that don't
     * clear the list stop before any request is made.
     */
    private var mHaveData = true

    lateinit var mListView: RecyclerView
    lateinit var mSwipeLayout: SwipeRefreshLayout
    lateinit var noDoctorsLayout: RelativeLayout
    lateinit var newDoctors: FloatingActionButton
    lateinit var searchLayout: CardView

    /**
     * The safe call applies the restored list only if an adapter already exists at this point. The
     * page number and more-data flag are restored in either case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(savedInstanceState != null) {
            mAdapter?.setData(savedInstanceState.getSerializable(ARG_LIST_DATA) as ArrayList<DoctorResultModel>?)
            mPageNumber = savedInstanceState.getInt(ARG_PAGE_NUMBER)
            mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_doctor_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noDoctorsLayout = view.findViewById<View>(R.id.noDoctorsLayout) as RelativeLayout
        searchLayout = view.findViewById<View>(R.id.searchLayout) as CardView
        // The search card starts hidden, and both branches of showData keep it GONE.
        searchLayout.visibility = View.GONE
        newDoctors = view.findViewById<View>(R.id.newDoctors) as FloatingActionButton

        mSwipeLayout = view.findViewById<View>(R.id.swipe_container) as SwipeRefreshLayout
        // Pull-to-refresh reloads from page 1 and empties the current rows first.
        mSwipeLayout.setOnRefreshListener { loadData(true) }

        val text = view.findViewById<View>(R.id.search) as EditText
        view.findViewById<View>(R.id.searchNowBtn).setOnClickListener {
            // Collects the doctorUid of every loaded row into the SearchData passed to the
            // add-doctors screen. The list is null if there is no adapter yet.
            val preAddedIds = mAdapter?.dataList?.map {x -> x.doctorUid }
            mainActivity.showAddNewDoctorsActivity(SearchData(preAddedIds))
        }
        view.findViewById<View>(R.id.clearBtn).setOnClickListener {
            val searchValue = text.toString()
            if (!searchValue.isBlank()) {
                text.setText("")
            }
        }

        val clearIcon = view.findViewById<View>(R.id.clearIcon) as ImageView
        // On each keystroke the icon switches between search and delete, and the text goes to the
        // adapter's filter. No page request is made here.
        text.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (sequence == null || sequence.isBlank()) {
                    clearIcon.setImageResource(R.drawable.ic_search_black_24dp)
                } else {
                    clearIcon.setImageResource(R.drawable.delete_icon)
                }
                mAdapter!!.setFilter(sequence.toString())
            }
        })
        // The IME search action only hides the keyboard and consumes the event, because filtering
        // already ran on each keystroke. Other actions return false, so default handling
        // continues.
        text.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UiUtils.hideKeyboard(text)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        mListView = view.findViewById(R.id.list)
        mListView.layoutManager = LinearLayoutManager(context)

        setListViewAdapter()
        if (mAdapter != null) {
            if (mAdapter!!.itemCount == 0 && mPageNumber == 1) {
                loadData(true)
            }
        }
        newDoctors.setOnClickListener {
            val preAddedIds = mAdapter?.dataList?.map {x -> x.doctorUid }
            mainActivity.showAddNewDoctorsActivity(SearchData(preAddedIds))
        }
    }

    /**
     * Reattaches the kept adapter to the possibly new RecyclerView and redraws it. If there is no
     * adapter, setListViewAdapter creates one and may start a load.
     */
    override fun onResume() {
        super.onResume()
        if (mAdapter == null) {
            setListViewAdapter()
        } else {
            mListView.adapter = mAdapter
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Requires an adapter to exist, and its dataList must actually be Serializable (for
        // example an ArrayList) for the cast to succeed.
        outState.putSerializable(ARG_LIST_DATA, mAdapter!!.dataList as Serializable)
        outState.putInt(ARG_PAGE_NUMBER, mPageNumber)
        outState.putBoolean(ARG_HAVE_DATA, mHaveData)
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds the adapter once and routes every row callback to this fragment's handlers. It then
     * attaches the adapter and either redraws existing rows or starts a fresh first-page load
     * unless one is already running.
     */
    private fun setListViewAdapter() {
        if (mAdapter == null) {
            mAdapter = DoctorListAdapter()
            mAdapter!!.setOnDoctorViewItemClickListener { doctorResultModel -> onListItemClicked(doctorResultModel) }
            mAdapter!!.setOnDoctorCallItemClickListener { doctorResultModel -> onCallButtonClicked(doctorResultModel) }
            mAdapter!!.setOnDoctorMailItemClickListener { doctorResultModel -> onMailButtonClicked(doctorResultModel) }
            mAdapter!!.setOnDoctorDeleteItemClickListener { doctorResultModel -> onDeleteListItemClicked(doctorResultModel) }
            // Paging trigger: scroll events are ignored while the swipe spinner is on, which
            // doubles as the in-flight flag. Otherwise the next page is appended without clearing.
            mAdapter!!.setOnScrollChangedListener {
                if (mSwipeLayout.isRefreshing) {
                    return@setOnScrollChangedListener
                }
                loadData(false) }
        }
        mListView.adapter = mAdapter
        if (mAdapter!!.itemCount > 0) {
            mAdapter!!.notifyDataSetChanged()
        } else {
            if (!mSwipeLayout.isRefreshing)
                loadData(true)
        }
    }

    /**
     * Returns at once when nobody is signed in. For example, after two pages have arrived
     * mPageNumber is 3, so a scroll sends page "3" with size "50". A refresh instead sends page
     * "1" after emptying the adapter. restartLoader replaces any running request with the same id.
     */
    private fun loadData(clearData: Boolean) {
        if (Application.getInstance().authenticatedUser == null) {
            return
        }

        if (clearData) {
            mPageNumber = 1
            mAdapter!!.clearData()
        } else if (!mHaveData) {
            // No further pages, so the spinner is turned off here because no handler will run to
            // clear it.
            mSwipeLayout.isRefreshing = false
            return
        }
        mSwipeLayout.isRefreshing = true

        val args = Bundle()
        args.putString("ARG_SESSION_TOKEN", Application.getInstance().authenticatedUser.result.sessionToken)
        // Page number and size travel as strings, and onCreateLoader reads them back as strings
        // for GetDoctorsLoader.
        args.putString(ARG_PAGE_NUMBER, mPageNumber.toString())
        args.putString("ARG_PAGE_SIZE", PAGE_SIZE.toString())
        args.putInt("ARG_CURRENT_USER_ID", Application.getInstance().authenticatedUserModel.userId)
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_DOCTORS, args, this)
    }

    /**
     * Appends the page and records whether another exists. The empty-state check runs before
     * mPageNumber++, so it fires only on the first page. For example, if page 1 returns 0 rows,
     * the empty layout shows, the list and add button hide, and the counter becomes 2.
     */
    private fun showData(doctorsModelData: DoctorsModelData) {
        mHaveData = doctorsModelData.pageInfo.isNextButton
        mAdapter!!.addData(doctorsModelData.result)
        if (mAdapter!!.itemCount == 0 && mPageNumber == 1) {
            noDoctorsLayout.visibility = View.VISIBLE
            mSwipeLayout.visibility = View.GONE
            searchLayout.visibility = View.GONE
            newDoctors.visibility = View.GONE
        } else {
            noDoctorsLayout.visibility = View.GONE
            mSwipeLayout.visibility = View.VISIBLE
            searchLayout.visibility = View.GONE
            newDoctors.visibility = View.VISIBLE
        }
        mPageNumber++
    }

    //////////////////////////////////////////////
    //loader callbacks
    //////////////////////////////////////////////
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        // Each branch reads the Bundle keys written by the code that restarted that id, so key
        // names must match on both sides.
        when (id) {
            LOADER_GET_DOCTOR_BY_ID -> {
                val doctor = args!!.getSerializable("ARG_DOCTOR_RESULT_MODEL") as DoctorResultModel?
                return GetDoctorByIdLoader(activity, doctor)
            }
            LOADER_GET_DOCTORS -> {
                val token = args!!.getString("ARG_SESSION_TOKEN")
                val pageNumber = args.getString(ARG_PAGE_NUMBER)
                val pageSize = args.getString("ARG_PAGE_SIZE")
                val userId = args.getInt("ARG_CURRENT_USER_ID")
                return GetDoctorsLoader(activity, token, pageNumber, pageSize, false, userId)
            }
            LOADER_DIRECT_EMAIL_BY_NPI -> {
                val doctorNpi = args!!.getString(ARG_NPI)
                return FindDirectByNpiLoader(activity, doctorNpi)
            }
            LOADER_DELETE_DOCTOR -> {
                val token = args!!.getString("ARG_SESSION_TOKEN")
                val doctorResultModel = args.getSerializable("ARG_DOCTOR") as DoctorResultModel?
                return DeleteDoctorFromCareTeamLoader(context, token, doctorResultModel)
            }
        }
        // Any other id gets a base Loader, which has no loading behaviour of its own.
        return Loader(requireActivity().applicationContext)
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        // Destroying the loader before handling means its result is not kept and redelivered
        // later. A redelivery would rerun handlers such as showData and advance the page counter
        // again.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
        when (loader.id) {
            LOADER_GET_DOCTOR_BY_ID -> {
                // The direct address comes from the model the loader was built with, and is an
                // empty string when there was none.
                val directAddress =
                    if (((loader as GetDoctorByIdLoader).doctorResultModel == null)) ""
                    else loader.doctorResultModel.directAddress
                // as? turns a result of the wrong type into null, which the handler reports as a
                // generic error.
                val doctorByIdModel = data as? GetDoctorByIdResult
                getDoctorByIdCompleted(doctorByIdModel, directAddress)
            }
            LOADER_GET_DOCTORS -> {
                val model = data as DoctorsModelData?
                getDoctorsCompleted(model)
            }
            LOADER_DIRECT_EMAIL_BY_NPI -> {
                val model = data as FindDirectByNpiModel
                getDoctorNpiCompleted(model)
            }
            LOADER_DELETE_DOCTOR -> {
                // The deleted doctor is read back from the loader, because the callback itself
                // only carries the server response.
                val doctorResultModel = (loader as DeleteDoctorFromCareTeamLoader).doctor
                val simpleResponseModel = data as? SimpleResponseModel
                deleteDoctorCompleted(simpleResponseModel, doctorResultModel)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {

    }

    /**
     * On success, opens the direct-message composer addressed to the address the lookup returned.
     */
    private fun getDoctorNpiCompleted(model: FindDirectByNpiModel?) {
        UiUtils.hideProgressDialog()
        if (model == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }

        if (model.httpStatus == HttpStatus.FORBIDDEN || model.httpStatus == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout()
            return
        }

        if (!model.success) {
            UiUtils.toast(model.error)
            return
        }
        UiUtils.showWriteDirectMessage(mainActivity, model.result, "", "")
    }

    /**
     * Checks a null result, then a metadata error, then a missing doctor, then whether the view
     * still exists. Posting to the view defers the switch to the details fragment until after this
     * loader callback returns.
     */
    private fun getDoctorByIdCompleted(doctorsModelData: GetDoctorByIdResult?, directAddress: String) {
        UiUtils.hideProgressDialog()
        if (doctorsModelData == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }

        if (doctorsModelData.metadata != null && doctorsModelData.metadata.isError) {
            UiUtils.toast(doctorsModelData.metadata.message)
            return
        }

        if (doctorsModelData.doctor == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }
        if (this.view == null) {
            return
        }

        requireView().post {
            mListener.showBetterDoctorDetailsFragment(doctorsModelData.doctor, directAddress)
        }
    }

    private fun getDoctorsCompleted(doctorsModelData: DoctorsModelData?) {
        UiUtils.hideProgressDialog()
        // The spinner is cleared before any check, so every outcome lets the scroll listener
        // request pages again.
        mSwipeLayout.isRefreshing = false

        if (doctorsModelData == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }

        if (doctorsModelData.httpStatus == HttpStatus.FORBIDDEN || doctorsModelData.httpStatus == HttpStatus.UNAUTHORIZED) {
            UiUtils.hideProgressDialog()
            Application.getInstance().logout()
            return
        }

        if (!doctorsModelData.success) {
            // An unsuccessful response with an empty error falls back to the invalid_credentials
            // string.
            UiUtils.toast(if (TextUtils.isEmpty(doctorsModelData.error)) Application.getInstance().getString(R.string.invalid_credentials) else doctorsModelData.error)
            return
        }
        showData(doctorsModelData)
    }

    /**
     * The row is removed only when the server reports success and an adapter exists. On failure, a
     * toast appears only if the server sent error text.
     */
    private fun deleteDoctorCompleted(model: SimpleResponseModel?, doctorResultModel: DoctorResultModel) {
        UiUtils.hideProgressDialog()
        if (model == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }

        if (model.httpStatus == HttpStatus.FORBIDDEN || model.httpStatus == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout()
            return
        }
        if (!model.success || mAdapter == null) {
            if (!TextUtils.isEmpty(model.error))
                UiUtils.toast(model.error)
            return
        }

        mAdapter!!.removeDoctor(doctorResultModel)
    }

    /**
     * Hospital rows open the hospital details screen. Any other row opens SimpleActivity on the
     * new-doctor-details fragment, marked as already on the care team. The status is added only
     * when present, and the full model is attached only for non-pro doctors. Starting through the
     * activity means request code 7 comes back to the activity's onActivityResult, not to this
     * fragment.
     */
    private fun onListItemClicked(doctorResultModel: DoctorResultModel) {
        if(doctorResultModel is HospitalResultModel) {
            mainActivity.showHospitalDetailsFragment(doctorResultModel)
            return
        }

        val intent = Intent(requireActivity(), SimpleActivity::class.java)
        intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.doctor))
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_NEW_DOCTOR_DETAILS)
        intent.putExtra("ARG_IS_ADDED_TO_CARE_TEAM", true)
        intent.putExtra("ARG_IS_PRO", doctorResultModel.isPro)
        intent.putExtra("ARG_DOCTOR_ID", doctorResultModel.doctorUid)
        doctorResultModel.doctorStatus?.let {
            intent.putExtra("ARG_PRO_REQ_STATUS", it.toInt())
        }
        if(!doctorResultModel.isPro)
            intent.putExtra("ARG_DOCTOR_MODEL", doctorResultModel.toDoctorModel() as Serializable)
        requireActivity().startActivityForResult(intent, 7)
    }

    /**
     * Hospital rows cannot be deleted from this list. Other rows need the user to confirm; then a
     * progress dialog shows, and deleteDoctorCompleted hides it when the result arrives.
     */
    private fun onDeleteListItemClicked(doctorResultModel: DoctorResultModel) {
        if(doctorResultModel is HospitalResultModel)
            return

        UiUtils.showQuestionDialog(context, getString(R.string.delete_doctor_alert)) {
            UiUtils.showProgressDialog(activity)
            val args = Bundle()
            args.putString("ARG_SESSION_TOKEN", Application.getInstance().authenticatedUser.result.sessionToken)
            args.putSerializable("ARG_DOCTOR", doctorResultModel)
            LoaderManager.getInstance(this).restartLoader(LOADER_DELETE_DOCTOR, args, this)
        }
    }

    private fun onCallButtonClicked(doctorResultModel: DoctorResultModel) {
        L.e("Care team call button clicked. Name = " + doctorResultModel.lastName)
        val phoneNumber = doctorResultModel.phoneNumber
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // Uri.encode keeps characters such as '#' intact inside the tel: URI.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + Uri.encode(phoneNumber))
        try {
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onMailButtonClicked(doctorResultModel: DoctorResultModel) {
        L.e("Care team mail button clicked. Name = " + doctorResultModel.lastName)
        // Uses the row's own direct address, with the two trailing arguments empty as in
        // getDoctorNpiCompleted.
        UiUtils.showWriteDirectMessage(mainActivity, doctorResultModel.directAddress, "", "")
    }

    companion object {

        val TAG = DoctorListFragment::class.java.name

        /**
         * Rows asked for per request. The server's next-page flag, not this size, decides whether
         * another page is requested.
         */
        private const val PAGE_SIZE = 50
        const val ARG_LIST_DATA = "ARG_LIST_DATA"
        /**
         * Used both as a saved-state key and as the page key in the loader Bundle.
         */
        const val ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER"
        const val ARG_HAVE_DATA = "ARG_HAVE_DATA"
        const val ARG_NPI = "ARG_NPI"

        /**
         * Loader ids dispatched in both onCreateLoader and onLoadFinished. Reusing an id in
         * restartLoader replaces the pending request for that id.
         */
        protected const val LOADER_GET_DOCTOR_BY_ID = 1
        protected const val LOADER_GET_DOCTORS = 2
        protected const val LOADER_DIRECT_EMAIL_BY_NPI = 3
        protected const val LOADER_DELETE_DOCTOR = 4

        fun newInstance(): DoctorListFragment {
            return DoctorListFragment()
        }
    }
}
