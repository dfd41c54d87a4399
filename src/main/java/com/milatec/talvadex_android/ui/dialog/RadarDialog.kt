/*
 * Shows a full-screen list of location broadcasts near the device, reloaded as the device's
 * position changes. onViewCreated builds the location clients and the list, then seeds a first
 * load from the last known fix. Each onResume asks for location permission and, once granted,
 * checks the device settings before requesting updates; onPause removes them. Every fix is stored
 * in currentLocation and passed to loadData, which swaps in a new paged list keyed by the fix's
 * geohash. The binding.loading flag lets only one load run at a time, and
 * isRequestingLocationUpdates keeps start and stop calls paired.
 */
package com.milatec.talvadex_android.ui.dialog

import android.annotation.SuppressLint
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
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
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.DialogRadarBinding
import com.milatec.talvadex_android.domain.remote.source.SearchGeoHashNeighborsDataSource
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.geohash.GeoHash
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.model.LocationBroadcastModel
import com.milatec.talvadex_android.ui.adapter.WirelessSharingAdapter
import com.milatec.talvadex_android.ui.fragment.SimpleRecordDetailsFragment
import java.util.concurrent.Executors
import timber.log.Timber

class RadarDialog : BaseFullDialogFragment<DialogRadarBinding>() {

    /**
     * Built in init because they need no Context; locationSettingsRequest wraps locationRequest so
     * the settings check tests the same accuracy and interval that updates will use.
     */
    private val locationRequest: LocationRequest
    private val locationCallback: LocationCallback
    private val locationSettingsRequest: LocationSettingsRequest
    /**
     * Assigned in onViewCreated. The lifecycle runs onResume after that, so startLocationUpdates
     * finds both clients set.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var settingsClient: SettingsClient
    private var currentLocation: Location? = null
    /**
     * Set true only after the settings check succeeds, and set false only when removal completes,
     * so repeated resume/pause calls never register the callback twice.
     */
    private var isRequestingLocationUpdates: Boolean = false
    private lateinit var adapter: WirelessSharingAdapter
    /**
     * One thread for paging fetches, shared by every LiveData that loadData builds and shut down
     * in onDestroy.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(1)
    private var pagedListLiveData: LiveData<PagedList<LocationBroadcastModel>>? = null

    init {
        this.locationRequest = LocationRequest()
                .apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    // Updates about every 2000 ms, but accepted as often as every 1000 ms when
                    // other apps request location sooner.
                    interval = 2_000
                    fastestInterval = 1_000
                }
        this.locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Only the newest location in a batch is used; older ones in the same result are
                // ignored.
                locationResult?.lastLocation?.let { this@RadarDialog.onLocationChanged(it) }
            }
        }
        this.locationSettingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build()
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_radar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        this.settingsClient = LocationServices.getSettingsClient(requireContext())
        // Item clicks go to RadarItemClickListener, which opens record details.
        this.adapter = WirelessSharingAdapter(RadarItemClickListener())

        binding.fragment = this
        binding.loading = false
        binding.rv.setHasFixedSize(false)
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        // If the divider drawable fails to resolve, the decoration keeps its default drawable.
        DividerItemDecoration(requireContext(), LinearLayout.VERTICAL)
                .also { itemDecoration ->
                    ContextCompat.getDrawable(requireContext(), R.drawable.divider)
                            ?.let { itemDecoration.setDrawable(it) }
                }
                .let { binding.rv.addItemDecoration(it) }
        binding.rv.adapter = adapter

        // Lets the list fill from the cached fix before the first live update arrives from
        // onResume.
        apiStartLocationBroadcast()
    }

    fun onRefreshClicked() {
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Updates start only from the grant callback, so nothing is requested without permission.
        PermissionUtils.requestLocationPermissions(
                requireContext(),
                { startLocationUpdates() }
        )
    }

    override fun onPause() {
        super.onPause()
        stopLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because onDestroy can run when onViewCreated never assigned the adapter.
        if (::adapter.isInitialized) adapter.submitList(null)
        fetchExecutor.shutdown()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // onResume runs on every return to the screen, so this skips a second registration.
        if (isRequestingLocationUpdates) {
            return
        }
        Timber.v("Location request is starting....")
        settingsClient!!.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener {
                    isRequestingLocationUpdates = true
                    // Callbacks arrive on the looper of the thread running this listener, so
                    // onLocationChanged touches the binding on that thread.
                    fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
                }
                .addOnFailureListener { e ->
                    isRequestingLocationUpdates = false
                    // The cast assumes every failure from the settings check is an ApiException
                    // carrying a status code.
                    val statusCode = (e as ApiException).statusCode
                    when (statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            try {
                                val rae = e as ResolvableApiException
                                // Shows the system prompt to change settings; its result comes
                                // back to the activity under REQUEST_CHECK_SETTINGS.
                                rae.startResolutionForResult(requireActivity(), REQUEST_CHECK_SETTINGS)
                            } catch (sie: IntentSender.SendIntentException) {
                                Timber.e("PendingIntent unable to execute request.")
                            }
                        }
                        // The user cannot fix this from a prompt, so only a log and toast are
                        // shown and no updates start.
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                            Timber.e("Location settings are inadequate, and cannot be fixed here. Fix in Settings.")
                                .also { makeToast("Location settings are inadequate, and cannot be fixed here. Fix in Settings.") }
                    }
                }
    }

    private fun stopLocationUpdates() {
        if (!isRequestingLocationUpdates) {
            return
        }
        Timber.v("Location request is stopping....")
        // The flag clears on completion whether removal succeeded or failed, so a later start is
        // not blocked.
        fusedLocationClient!!.removeLocationUpdates(locationCallback)
                .addOnCompleteListener { this.isRequestingLocationUpdates = false }
    }

    /**
     * While a load is running, loadData returns early; the fix is still stored and used by the
     * next load.
     */
    private fun onLocationChanged(location: Location) {
        currentLocation = location
        loadData()
    }

    @SuppressLint("MissingPermission")
    private fun apiStartLocationBroadcast() {
        fusedLocationClient.lastLocation
                .addOnSuccessListener {
                    // A null last location leaves currentLocation unset; the list then waits for
                    // the first live update.
                    if (it != null) {
                        currentLocation = it
                        loadData()
                    }
                }
                .addOnFailureListener {
                    Timber.e(it)
                    // With no stored location this call returns at once; it only reloads if an
                    // earlier fix exists.
                    loadData()
                }
    }

    private fun loadData() {
        // Returns when detached, before any fix, or while a previous page list has not yet
        // delivered, so overlapping loads never start.
        if (context == null || currentLocation == null || binding.loading == true) {
            return
        }

        binding.loading = true
        // The fix is turned into a precision-9 geohash string, and that string keys the data
        // source factory.
        val geohash = GeoHash.fromLocation(currentLocation!!, 9)
                .toString()
                .let { SearchGeoHashNeighborsDataSource.Factory(it) }

        // Pages of 50 without placeholders, so the adapter holds only items already loaded.
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50)
                .build()

        // Each call builds a new LiveData on the shared single-thread executor and replaces the
        // previous observer tied to the view lifecycle; the list shown is the latest one.
        pagedListLiveData?.removeObservers(viewLifecycleOwner)
        val factory = LivePagedListBuilder<Int, LocationBroadcastModel>(geohash, config)
                .setFetchExecutor(fetchExecutor)
                .build()
                .apply {
                    pagedListLiveData = this
                    // The first delivered list clears binding.loading, which lets the next fix or
                    // refresh start a load.
                    observe(viewLifecycleOwner, Observer {
                        adapter.submitList(it)
                        binding.loading = false
                    })
                }
    }

    private inner class RadarItemClickListener : WirelessSharingAdapter.Callback {

        override fun onViewItemClicked(view: View, item: LocationBroadcastModel) {
            // Blank or null sources are ignored, so the details fragment always gets a non-empty
            // value.
            if (!item.source.isNullOrBlank())
                SimpleRecordDetailsFragment.newInstance(item.source!!).show(requireFragmentManager())
        }
    }

    companion object {

        /**
         * Request code passed with the settings-resolution prompt.
         */
        private const val REQUEST_CHECK_SETTINGS = 916

        @JvmStatic
        fun newInstance(): RadarDialog {
            return RadarDialog()
        }
    }
}
