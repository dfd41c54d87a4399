/*
 * Hosts the sharing history as tabs over a ViewPager, with tab titles and pages supplied by
 * SharingHistoryPagerAdapter. When a screen started with REQUEST_CODE_ACCESS_DETAIL returns
 * RESULT_OK, the activity asks its fragments to reload. Only fragments that implement
 * ReloadableCallback take part.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivitySharingHistoryBinding
import com.milatec.talvadex_android.ui.adapter.SharingHistoryPagerAdapter

class SharingHistoryActivity : BasePinCompatToolbarActivity() {
    companion object {
        const val REQUEST_CODE_ACCESS_DETAIL = 1
    }

    private lateinit var binding: ActivitySharingHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sharing_history)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        binding.viewPager.adapter = SharingHistoryPagerAdapter(this, supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes leave the tabs unchanged.
        if (requestCode == REQUEST_CODE_ACCESS_DETAIL && resultCode == RESULT_OK) {
            reloadData()
        }
    }

    private fun reloadData() {
        // Only fragments currently held by the fragment manager are reached, so pages the adapter
        // has not created yet are skipped.
        supportFragmentManager.fragments.forEach {
            if (it is ReloadableCallback) {
                it.onReload()
            }
        }
    }

    /**
     * Fragments implement this to refresh their data after an access change on the detail screen.
     */
    interface ReloadableCallback {
        fun onReload()
    }
}
