/*
 * Starts broadcasting the user's location for the record passed in the arguments, then shows a
 * paged list of nearby broadcasters found through a geohash of the current position. onViewCreated
 * checks the record, and initData sets up the list and the sharing spinner before asking the
 * server to start the broadcast through a loader. A successful start sets broadcastStarted, and
 * from then on every location fix runs a new neighbor search. Location updates are registered in
 * onResume, after the permission and device-settings checks, and removed in onPause. The flags on
 * binding.item (loading, broadcastStarted, neighborLoading) and currentLocation are shared across
 * these steps. The stop switch ends updates, sends the stop request and dismisses the dialog once
 * the server confirms.
 */
package com.milatec.talvadex_android.ui.dialog

import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.DialogWirelessSharingBinding
import com.milatec.talvadex_android.domain.remote.source.SearchGeoHashNeighborsDataSource
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.TalvaDexUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.geohash.GeoHash
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.loaders.betterDoctors.StartLocationBroadcastLoader
import com.milatec.talvadex_android.loaders.betterDoctors.StopLocationBroadcastLoader
import com.milatec.talvadex_android.model.LocationBroadcastModel
import com.milatec.talvadex_android.model.LocationBroadcastModelData
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.WirelessSharingData
import com.milatec.talvadex_android.ui.adapter.WirelessSharingAdapter
import com.milatec.talvadex_android.ui.fragment.SimpleRecordDetailsFragment
import com.milatec.talvadex_android.views.SimpleOnItemSelectedListener
import java.util.concurrent.Executors
import org.springframework.http.HttpStatus
import timber.log.Timber

/**
 * Full-screen dialog that also serves as its own loader callback, so both server requests report
 * back to onLoadFinished here.
 */
class WirelessSharingDialog
    : BaseFullDialogFragment<DialogWirelessSharingBinding>()
    , LoaderManager.LoaderCallbacks<Any> {

    companion object {

        /**
         * Loader ids keep the start and stop requests apart in onCreateLoader and onLoadFinished.
         */
        private const val LOADER_START_LOCATION_BROADCAST = 1
        private const val LOADER_STOP_LOCATION_BROADCAST = 2

        /**
         * Request code passed to startResolutionForResult when the device location settings need
         * the user to change them.
         */
        private const val REQUEST_CHECK_SETTINGS = 916;
        const val ARG_WIRELESS_SHARING_DATA = "ARG_WIRELESS_SHARING_DATA"

        /**
         * The data is stored as a serializable argument. A null value is accepted here, but
         * onViewCreated then dismisses the dialog because recordId is blank.
         */
        @JvmStatic
        fun newInstance(sharingData: WirelessSharingData? = null) = WirelessSharingDialog().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_WIRELESS_SHARING_DATA, sharingData)
            }
        }
    }

    // Lets onSharingTypeChanged skip the first selection callback, which comes from the
    // setSelection in initData rather than from the user.
    private var isSpinnerInitialized = false
    private lateinit var adapter: WirelessSharingAdapter
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var currentLocation: Location? = null
    // A single thread, so paging loads run one at a time off the main thread. It is shut down in
    // onDestroy.
    private val neighborsFetchExecutor = Executors.newFixedThreadPool(1)
    // The current neighbor list is kept so its observers can be removed before a new search
    // replaces it.
    private var neighbors: LiveData<PagedList<LocationBroadcastModel>>? = null
    // Set to true only after the settings check succeeds, and back to false when removal
    // completes. It keeps updates from being registered or removed twice.
    private var isRequestingLocationUpdates = false
    private lateinit var settingsClient: SettingsClient
    // High accuracy with a fix about every 2 s and no faster than every 1 s. This sets how often
    // onLocationChanged, and so a neighbor search, can run.
    private val locationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 2000 //in milliseconds
        fastestInterval = 1000
    }

    private val locationCallback = object: LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            locationResult?.lastLocation?.let { onLocationChanged(it) }
        }
    }
    // Built once from locationRequest, so the device-settings check asks for the same accuracy
    // that the updates use.
    private val locationSettingsRequest: LocationSettingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .build()

    // The location clients and the adapter are created before initData, because initData and the
    // callbacks it starts use them.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        settingsClient = LocationServices.getSettingsClient(requireContext())
        adapter = WirelessSharingAdapter(WirelessItemClickListener())
        binding.fragment = this
        // A missing argument gives a null item, and isNullOrBlank treats that the same as a blank
        // recordId.
        binding.item = arguments?.getSerializable(ARG_WIRELESS_SHARING_DATA) as WirelessSharingData?
        if (binding.item?.recordId.isNullOrBlank()) {
            makeToast("Record data does not found")
            dismiss()
        } else {
            initData()
        }
    }

    private fun initData() {
        binding.rv.setHasFixedSize(false)
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let { dividerItemDecoration.setDrawable(it) }
        binding.rv.addItemDecoration(dividerItemDecoration)
        binding.rv.adapter = adapter

        // The !! relies on the recordId check in onViewCreated, which only reaches initData with a
        // non-null item.
        binding.item?.userFullName = TalvaDexUtils.getPersonAlias(binding.item!!.sharingType)
        val sharingTypeAdapter = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_dropdown_item,
            listOf(getString(R.string.no), getString(R.string.yes))
        )
        sharingTypeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
        binding.sharingTypeSpinner.adapter = sharingTypeAdapter
        binding.sharingTypeSpinner.onItemSelectedListener = object: SimpleOnItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onSharingTypeChanged(position)
            }
        }
        // Any sharingType other than "Private" selects index 1 ("yes"). For example, "Public"
        // gives 1 and "Private" gives 0.
        binding.sharingTypeSpinner.setSelection(if (binding.item!!.sharingType != "Private") 1 else 0)

        // The start request uses the last known location, so it does not wait for the first update
        // from onResume.
        apiStartLocationBroadcast()
    }

    // Position 0 maps to "Private" and 1 to "Public", and the alias is recomputed from the new
    // type. The start request is only sent again when the broadcast is already running, so the
    // server gets the new type.
    private fun onSharingTypeChanged(position: Int) {
        if (!isSpinnerInitialized) {
            isSpinnerInitialized = true
            return
        }
        Timber.v("---- position: $position ------")
        binding.item?.sharingType = if (position == 0) "Private" else "Public"
        binding.item?.userFullName = TalvaDexUtils.getPersonAlias(binding.item!!.sharingType)
        if (binding.item?.broadcastStarted == true) {
            Timber.v("---- position2: $position ----")
            apiStartLocationBroadcast()
        }
    }

    override fun getLayoutRes() = R.layout.dialog_wireless_sharing
    fun onRefreshClicked() { apiSearchGeoHashNeighbors() }
    // Updates are stopped first, so no location fix triggers a neighbor search while the stop
    // request is pending.
    fun onSwitchClicked() {
        stopLocationUpdates()
        apiStopLocationBroadcast()
    }

    // Updates are registered only once the permission callback runs. onPause removes them, so the
    // pair repeats each time the dialog resumes.
    override fun onResume() {
        super.onResume()
        PermissionUtils.requestLocationPermissions(requireContext()) {
            startLocationUpdates()
        }
    }

    override fun onPause() {
        super.onPause()
        stopLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a dialog destroyed before onViewCreated created the adapter.
        if (::adapter.isInitialized) adapter.submitList(null)
        neighborsFetchExecutor.shutdown()
    }

    private fun startLocationUpdates() {
        if (isRequestingLocationUpdates) return

        Timber.v("Location request is starting....")
        // The device settings are checked before requesting updates. A failure can offer the user
        // a fix instead.
        val task: Task<LocationSettingsResponse> = settingsClient.checkLocationSettings(locationSettingsRequest)

        task.addOnSuccessListener {
            isRequestingLocationUpdates = true
            fusedLocationClient.requestLocationUpdates(locationRequest,
                locationCallback, Looper.myLooper()
            )
        }

        task.addOnFailureListener { e ->
            isRequestingLocationUpdates = false
            // Only the two status codes below are handled. Any other failure just leaves the flag
            // false.
            when ((e as ApiException).statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        val rae = e as ResolvableApiException
                        rae.startResolutionForResult(requireActivity(), REQUEST_CHECK_SETTINGS)
                    } catch (sie: IntentSender.SendIntentException) {
                        Timber.e("PendingIntent unable to execute request.")
                    }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    val errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings."
                    Timber.e(errorMessage)
                    makeToast(errorMessage)
                }
            }
        }
    }
    private fun stopLocationUpdates() {
        if (!isRequestingLocationUpdates) return

        Timber.v("Location request is stopping....")
        // The flag is cleared when removal completes, not right away. A start call made in the
        // meantime returns early.
        fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener { isRequestingLocationUpdates = false }
    }

    // Before the broadcast starts, a fix retries the start request, but only when no request is in
    // flight. After it starts, each fix refreshes the neighbor list.
    private fun onLocationChanged(location: Location) {
        currentLocation = location
        Timber.v("started: ${binding.item?.broadcastStarted}, ---GeoHash: ${GeoHash.fromLocation(currentLocation, 9)}, currentLocation: $currentLocation")
        if (binding.item?.broadcastStarted != true) {
            if (binding.item?.loading == false) {
                apiStartLocationBroadcast()
            }
        } else {
            currentLocation = location
            apiSearchGeoHashNeighbors()
        }
    }

    // Returns without work until a location exists. The position is encoded as a 9-character
    // geohash, and its string keys the data source. Pages hold 50 items and there are no
    // placeholders.
    private fun apiSearchGeoHashNeighbors() {
        if (currentLocation == null) return

        binding.item?.neighborLoading = true
        val geoHash = GeoHash.fromLocation(currentLocation, 9)

        val factory = SearchGeoHashNeighborsDataSource.Factory(geoHash.toString())
        val config = PagedList.Config.Builder().setEnablePlaceholders(false) .setPageSize(50).build()
        // A new paged list and a new observer, replacing the previous one, are created on every
        // call, so with frequent location fixes this runs about once per update.
        neighbors?.removeObservers(viewLifecycleOwner)
        val liveData = LivePagedListBuilder(factory, config) .setFetchExecutor(neighborsFetchExecutor).build()
        neighbors = liveData

        // The observer is tied to the view lifecycle. Each emitted page list replaces the adapter
        // contents and clears neighborLoading.
        liveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.item?.neighborLoading = false
        }
    }

    // The loading flag blocks overlapping start requests. It is reset here when no last location
    // exists or the lookup fails. Otherwise it stays set until onFetchStartLocationBroadcast.
    private fun apiStartLocationBroadcast() {
        if (binding.item?.loading == true) return

        binding.item?.loading = true
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                Timber.v("----- fusedLocationClient.lastLocation: $location")
                if (location != null) {
                    currentLocation = location
                    proceedLocationBroadcast()
                } else {
                    binding.item?.loading = false
                }
            }
            .addOnFailureListener { e ->
                Timber.e(e)
                binding.item?.loading = false
            }
    }

    private fun proceedLocationBroadcast() {
        // If the dialog has lost its context, loading is reset so a later fix can try again.
        if (context != null) {
            UiUtils.showProgressDialog(context)
            // restartLoader discards any earlier loader with this id. The new request therefore
            // uses the current item and location.
            LoaderManager.getInstance(this).restartLoader(LOADER_START_LOCATION_BROADCAST, null, this)
        } else {
            binding.item?.loading = false
        }
    }

    private fun apiStopLocationBroadcast() {
        // Any progress dialog is hidden before one is shown for the stop request.
        UiUtils.hideProgressDialog()
        UiUtils.showProgressDialog(requireContext())
        LoaderManager.getInstance(this).restartLoader(LOADER_STOP_LOCATION_BROADCAST, null, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_START_LOCATION_BROADCAST  -> StartLocationBroadcastLoader(requireContext(), binding.item, currentLocation?.latitude ?: 0.0, currentLocation?.longitude ?: 0.0) as Loader<Any>
            LOADER_STOP_LOCATION_BROADCAST -> StopLocationBroadcastLoader(requireContext(), binding.item!!.checkInType!!) as Loader<Any>
            else -> Loader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_START_LOCATION_BROADCAST -> onFetchStartLocationBroadcast(data as LocationBroadcastModelData?)
            LOADER_STOP_LOCATION_BROADCAST -> onFetchStopLocationBroadcast(data as SimpleResponseModel?)
        }
        // The loader is destroyed after each result, so a finished result is not delivered again
        // and the next restartLoader begins fresh.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    // Loading and the progress dialog are cleared whatever the result. Only a response that passes
    // the check marks the broadcast as started and loads neighbors.
    private fun onFetchStartLocationBroadcast(data: LocationBroadcastModelData?) {
        binding.item?.loading = false
        UiUtils.hideProgressDialog()
        if (customCheckNetData(data)) {
            binding.item?.broadcastStarted = true
            apiSearchGeoHashNeighbors()
        }
    }

    // The dialog is dismissed only on success. On failure it stays open and broadcastStarted keeps
    // its value.
    private fun onFetchStopLocationBroadcast(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(this, data)) {
            binding.item?.broadcastStarted = false
            dismiss()
        }
    }

    // Checks run in order: a null response shows a generic toast, and 403 or 401 logs out without
    // a toast. An unsuccessful response shows the server error, or the generic text if that error
    // is empty. Returns true only when all checks pass.
    private fun customCheckNetData(data: LocationBroadcastModelData?): Boolean {
        if (data == null) {
            makeToast(getString(R.string.something_is_wrong))
            return false
        }
        if (data.httpStatus == HttpStatus.FORBIDDEN || data.httpStatus == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout()
            return false
        }
        if (!data.success) {
            if (!TextUtils.isEmpty(data.error)) {
                makeToast(data.error)
            } else {
                makeToast(getString(R.string.something_is_wrong))
            }
            return false
        }
        return true
    }

    // Nothing is held from loader data, since each loader is destroyed once it finishes.
    override fun onLoaderReset(loader: Loader<Any>) {

    }

    // A tapped neighbor opens the record details only when its source is non-blank. Other items
    // ignore the tap.
    private inner class WirelessItemClickListener: WirelessSharingAdapter.Callback {
        override fun onViewItemClicked(v: View, item: LocationBroadcastModel) {
            if (!item.source.isNullOrBlank()) {
                val fragment = SimpleRecordDetailsFragment.newInstance(item.source!!)
                fragment.show(requireFragmentManager())
            }
        }
    }

}
