/*
 * Searches for doctors for the care member passed in the intent, shows them as a paged list, and
 * lets the user open a doctor's details or add the doctor to the care team. loadData builds a
 * LivePagedList from SearchCareTeamDataSource and feeds each list into the adapter. Row clicks
 * reach SearchCallback, which records selectedItem and then either starts the details screen or
 * restarts one of two loaders handled by ApiCallbacks. The completion handlers show toasts, log
 * out on 401/403, or call updateUi, whose isUpdated flag finish turns into RESULT_OK for the
 * caller.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.SearchCareTeamPagedAdapter
import com.milatec.talvadex_android.adapters.datasource.SearchCareTeamDataSource
import com.milatec.talvadex_android.databinding.ActivitySearchCareTeamBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.AddDoctorToCareTeamLoader2
import com.milatec.talvadex_android.loaders.patients.UserSendNetworkLoader
import com.milatec.talvadex_android.model.SearchData
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel
import com.milatec.talvadex_android.model.users.SendNetworkModel
import com.milatec.talvadex_android.observable.CareMember
import java.io.Serializable
import java.util.concurrent.Executors
import org.springframework.http.HttpStatus

class SearchCareTeamActivity : BasePinCompatActivity() {
  companion object {
    const val ARG_CARE_MEMBER = "ARG_CARE_MEMBER"
    const val ARG_ADDED_IDS = "ARG_ADDED_IDS"

    private const val LOADER_ADD_DOCTOR                = 1
    private const val LOADER_SEND_NETWORK_REQUEST      = 2

    private const val REQ_CODE_BETTER_DOCTOR_DETAILS   = 1
  }

  private lateinit var binding    : ActivitySearchCareTeamBinding
  /**
   * Built during construction with the inner SearchCallback, so row clicks call back into this
   * activity instance.
   */
  private val mAdapter            : SearchCareTeamPagedAdapter = SearchCareTeamPagedAdapter(SearchCallback())
  /**
   * Set only by updateUi and read in finish. It stays true once any add succeeds, even if later
   * requests fail.
   */
  private var isUpdated           : Boolean = false
  private var searchData          : SearchData? = null
  /**
   * The last doctor the user clicked. When it is still null, updateUi only sets isUpdated.
   */
  private var selectedItem        : DoctorModel? = null
  /**
   * Shared by every PagedList built in loadData and shut down in onDestroy.
   */
  private val fetchExecutor       = Executors.newFixedThreadPool(5)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_search_care_team)

    val item = intent.getSerializableExtra(ARG_CARE_MEMBER) as CareMember?
    if(item == null)
      finish()
    // Falls back to an empty SearchData when the caller passed none.
    searchData = intent.getSerializableExtra(ARG_ADDED_IDS) as SearchData? ?: SearchData()

    binding.item = item
    binding.isEmpty = true

    // init views
    binding.back.setOnClickListener {
      finish()
    }
    binding.rv.layoutManager = LinearLayoutManager(this)
    binding.rv.adapter = mAdapter
    // A pull from either direction rebuilds the whole paged list from the first page instead of
    // loading the next page.
    binding.swipeLayout.setOnRefreshListener { direction: SwipyRefreshLayoutDirection ->
      loadData()
    }

    // load data
    loadData()
  }

  private fun loadData() {
    binding.isEmpty = false
    // Posted to the view's queue, so the spinner is switched on after the current pass, for
    // example while onCreate is still running before layout.
    binding.swipeLayout.post { binding.swipeLayout.isRefreshing = true }

    // The data source is keyed on the care member bound in onCreate.
    val dataSourceFactory = SearchCareTeamDataSource.Factory(binding.item)
    // With placeholders off, the list size counts only loaded items, and it grows by pages of 30
    // as the user scrolls.
    val config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(30)
        .build()
    val b = LivePagedListBuilder<Int, DoctorModel>(dataSourceFactory, config)
    // Every refresh builds a new PagedList that shares this activity's pool of five fetch threads.
    b.setFetchExecutor(fetchExecutor)
    // Observed with the activity as lifecycle owner, so lists are delivered only while the
    // activity is started.
    b.build().observe(this, { onApiResult(it) })
  }

  private fun onApiResult(resultList: PagedList<DoctorModel>) {
    mAdapter.submitList(resultList)
    // Checked on the list as delivered, which holds only the initial load at that point.
    binding.isEmpty = resultList.isEmpty()
    binding.swipeLayout.isRefreshing = false
  }

  /**
   * Checks run in this order: null gives a generic toast; 403 or 401 logs out before success is
   * checked; success confirms and marks the doctor; otherwise the server's error text is shown, or
   * a generic message when that text is empty.
   */
  private fun sendNetworkRequestCompleted(validationModel: SendNetworkModel?) {
    if(validationModel == null)
      UiUtils.toast(R.string.something_is_wrong)
    else if(validationModel.httpStatus == HttpStatus.FORBIDDEN || validationModel.httpStatus == HttpStatus.UNAUTHORIZED)
      Application.getInstance().logout()
    else {
      if(validationModel.success) {
        UiUtils.toast(R.string.network_sended)
        updateUi()
      }
      else if(!TextUtils.isEmpty(validationModel.error))
        UiUtils.toast(validationModel.error)
      else
        UiUtils.toast(R.string.something_is_wrong)
    }
  }

  /**
   * Same decision chain as sendNetworkRequestCompleted, used for doctors added directly rather
   * than by request.
   */
  private fun addDoctorCompleted(validationModel: SimpleResponseModel?) {
    if(validationModel == null)
      UiUtils.toast(R.string.something_is_wrong)
    else if(validationModel.httpStatus == HttpStatus.FORBIDDEN || validationModel.httpStatus == HttpStatus.UNAUTHORIZED)
      Application.getInstance().logout()
    else {
      if(validationModel.success) {
        UiUtils.toast(R.string.added_to_care_team)
        updateUi()
      }
      else if(!TextUtils.isEmpty(validationModel.error))
        UiUtils.toast(validationModel.error)
      else
        UiUtils.toast(R.string.something_is_wrong)
    }
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if(resultCode != RESULT_OK)
      return

    // Any RESULT_OK from the details screen is taken to mean the selected doctor was added there.
    when(requestCode) {
      REQ_CODE_BETTER_DOCTOR_DETAILS -> {
        updateUi()
      }
    }
  }

  private fun updateUi() {
    // Changes the model already held by the paged list in place; no new list is submitted to the
    // adapter.
    selectedItem?.setAddedToCareTeam()
    isUpdated = true
  }

  override fun onDestroy() {
    // Detaches the list before the executor stops. shutdown lets running fetches finish but
    // rejects new ones.
    mAdapter.submitList(null)
    fetchExecutor.shutdown()
    super.onDestroy()
  }

  override fun finish() {
    if (isUpdated) setResult(RESULT_OK)
    super.finish()
  }

  inner class SearchCallback : SearchCareTeamPagedAdapter.Callback {
    override fun onDoctorItemClick(model: DoctorModel)  {
      selectedItem = model
      val intent = Intent(this@SearchCareTeamActivity, SimpleActivity::class.java)
      // Extras are keyed by string literals that SimpleActivity must read under the same names.
      intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_NEW_DOCTOR_DETAILS)
      intent.putExtra("ARG_IS_PRO", model.isProUser)
      intent.putExtra("ARG_IS_ADDED_TO_CARE_TEAM", model.addedToCareTeam)
      intent.putExtra("ARG_PRO_REQ_STATUS", model.convertToStatus())
      intent.putExtra("ARG_DOCTOR_ID", model.doctorUid)
      intent.putExtra("ARG_DOCTOR_MODEL", model as Serializable)
      startActivityForResult(intent, REQ_CODE_BETTER_DOCTOR_DETAILS)
    }

    override fun onAddDoctorClicked(model: DoctorModel) {
      selectedItem = model
      UiUtils.showProgressDialog(this@SearchCareTeamActivity, getString(R.string.adding_to_care_team))
      val args = Bundle()
      // Pro users receive a network request addressed by their uid. Other doctors are added
      // directly, with the whole model serialized into the args.
      if(model.isProUser) {
        args.putString("ARG_SESSION_TOKEN", Application.getInstance().authenticatedUser.result.sessionToken)
        args.putString("ARG_DESTINATION_USER_ID", model.doctorUid)
        // restartLoader drops any running loader with the same id, so a second quick click
        // replaces the first request.
        LoaderManager.getInstance(this@SearchCareTeamActivity).restartLoader(LOADER_SEND_NETWORK_REQUEST, args, ApiCallbacks())
      }
      else {
        args.putString("ARG_SESSION_TOKEN", Application.getInstance().authenticatedUser.result.sessionToken)
        args.putSerializable("ARG_DOCTOR", model as Serializable)
        LoaderManager.getInstance(this@SearchCareTeamActivity).restartLoader(LOADER_ADD_DOCTOR, args, ApiCallbacks())
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  inner class ApiCallbacks : LoaderManager.LoaderCallbacks<Any> {
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
      // Ids other than the two constants get a plain Loader, which never delivers a result to
      // onLoadFinished.
      var loader: Loader<Any>? = null
      when (id) {
        LOADER_ADD_DOCTOR -> loader = AddDoctorToCareTeamLoader2(
            this@SearchCareTeamActivity,
            args?.getString("ARG_SESSION_TOKEN"),
            args?.getSerializable("ARG_DOCTOR") as DoctorModel?
        ) as Loader<Any>
        LOADER_SEND_NETWORK_REQUEST -> loader = UserSendNetworkLoader(
            this@SearchCareTeamActivity,
            args?.getString("ARG_SESSION_TOKEN"),
            args?.getString("ARG_DESTINATION_USER_ID")
        ) as Loader<Any>
        else -> loader = Loader(this@SearchCareTeamActivity)
      }
      return loader!!
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
      when (loader.id) {
        LOADER_ADD_DOCTOR -> {
          UiUtils.hideProgressDialog()
          // Each id's data is cast to the model its loader returns. The progress dialog is closed
          // before the result is handled.
          addDoctorCompleted(data as SimpleResponseModel?)
        }
        LOADER_SEND_NETWORK_REQUEST -> {
          UiUtils.hideProgressDialog()
          sendNetworkRequestCompleted(data as SendNetworkModel?)
        }
      }
      // Destroying the loader after delivery keeps its retained result from being delivered, and
      // toasted, a second time.
      LoaderManager.getInstance(this@SearchCareTeamActivity).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {}
  }
}
