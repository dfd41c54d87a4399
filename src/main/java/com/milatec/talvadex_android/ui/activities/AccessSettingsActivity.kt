/*
 * Shows the access settings pager and meanwhile fetches the doctor list through a loader to decide
 * whether to stay. onCreate builds the binding and tabs before starting the loader; the progress
 * dialog shown when loading starts is hidden in onFetchDoctors. An empty doctor list finishes the
 * activity with a result flag for the caller. A RESULT_OK from the detail screen makes every
 * reloadable fragment refresh.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivityAccessSettingsBinding
import com.milatec.talvadex_android.helper.ext.setHomAsUpEnable
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorsLoader
import com.milatec.talvadex_android.model.DoctorsModelData
import com.milatec.talvadex_android.ui.adapter.AccessSettingPagerAdapter

class AccessSettingsActivity : BasePinCompatToolbarActivity(), LoaderManager.LoaderCallbacks<Any> {

    companion object {
        @JvmField
        val REQUEST_CODE_ACCESS_DETAIL = 1

        private const val LOADER_GET_DOCTORS = 1
    }

    private lateinit var binding: ActivityAccessSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_access_settings)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setHomAsUpEnable()

        initViewPager2()
        loadDoctors()
    }

    /**
     * restartLoader, unlike initLoader, drops any existing loader with this id, so each call
     * issues a fresh request.
     */
    private fun loadDoctors() {
        UiUtils.showProgressDialog(this)
        LoaderManager.getInstance(this)
            .restartLoader(LOADER_GET_DOCTORS, null, this)
    }

    private fun initViewPager2() {
        binding.viewPager.adapter =
            AccessSettingPagerAdapter(this, supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Only LOADER_GET_DOCTORS builds a real request, using the current session token and user id;
     * other ids get a bare Loader.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_GET_DOCTORS -> GetDoctorsLoader(
                this,
                Application.getInstance().sessionToken,
                "1",
                "30",
                false,
                Application.getInstance().authenticatedUserModel.userId
            )
            else -> Loader(this)
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        if (loader.id == LOADER_GET_DOCTORS) {
            onFetchDoctors(data as DoctorsModelData?)
        }
        // Destroying the loader once its data has been handled stops the same result from being
        // delivered again later.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {
    }

    /**
     * The progress dialog is hidden first, whatever checkNetData decides.
     */
    private fun onFetchDoctors(data: DoctorsModelData?) {
        UiUtils.hideProgressDialog()

        if (this.checkNetData(data)) {
            // Only a non-null empty list jumps away; otherwise the pager set up in onCreate stays.
            if (data?.result?.isEmpty() == true) {
                finishToJumpDoctorsScreen()
            }
        }
    }

    /**
     * Puts jump_doctor set to true into the RESULT_OK data so the screen that started this one can
     * react to it.
     */
    fun finishToJumpDoctorsScreen() {
        val intent = Intent()
        intent.putExtra("jump_doctor", true)

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_ACCESS_DETAIL -> if (resultCode == RESULT_OK) {
                reloadData()
            }
        }
    }

    /**
     * Only fragments that implement ReloadableCallback are refreshed; the rest are left alone.
     */
    private fun reloadData() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is ReloadableCallback) (fragment as ReloadableCallback).onReload()
        }
    }

    /**
     * Implemented by fragments that must reload when the detail screen returns RESULT_OK.
     */
    interface ReloadableCallback {
        fun onReload()
    }
}
