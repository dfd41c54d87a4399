/*
 * Shows a single insurance record taken from the launch intent and lets the user edit it in a
 * dialog fragment or delete it through a loader. The binding's isAnyChange flag is the shared
 * state. Both a successful save and a successful delete set it, and onBackPressed turns it into
 * RESULT_OK so the caller knows the data changed. Deletion goes through a confirmation dialog, a
 * progress dialog and the delete loader, and once the loader confirms, the activity closes itself
 * through the same back-press path.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivityInsuranceDetailBinding
import com.milatec.talvadex_android.helper.ext.setHomAsUpEnable
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.login_registration.DeleteInsuranceLoader
import com.milatec.talvadex_android.model.InsuranceResultModel
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.ui.fragment.UpdateInsuranceFragment
import java.io.Serializable

class InsuranceDetailActivity : BasePinCompatToolbarActivity(), LoaderManager.LoaderCallbacks<Any?> {

    private lateinit var binding: ActivityInsuranceDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_insurance_detail)
        binding.activity = this
        binding.isAnyChange = false

        setSupportActionBar(binding.toolbar)
        supportActionBar.setHomAsUpEnable()

        // With no extra the screen binds an empty model.
        binding.item = (intent.getSerializableExtra(ARG_INSURANCE_MODEL) as InsuranceResultModel?)
            ?: InsuranceResultModel()
    }

    /**
     * With changes the activity finishes with RESULT_OK. Without them the default back handling
     * leaves the result at RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (binding.getIsAnyChange() == true) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }

        super.onBackPressed()
    }

    /**
     * The loader starts only after the user confirms. insuranceId must be non-null or the lambda
     * throws.
     */
    fun onDeleteClick(item: InsuranceResultModel) = UiUtils.showQuestionDialog(
        this,
        getString(R.string.warning_delete_insurance)
    ) {
        UiUtils.showProgressDialog(this)
        val bundle = Bundle()
        bundle.putInt("ARG_INSURANCE_ID", item.insuranceId!!)
        LoaderManager.getInstance(this@InsuranceDetailActivity)
            .restartLoader(LOADER_DELETE_INSURANCE, bundle, this@InsuranceDetailActivity)
    }

    fun onEditClicked(item: InsuranceResultModel) {
        UpdateInsuranceFragment.newInstance(item, object : UpdateInsuranceFragment.Callback {
            override fun onSuccessSave(item: InsuranceResultModel) {
                // The saved item replaces the one shown, and executePendingBindings applies it
                // immediately instead of on the next frame.
                binding.setItem(item)
                binding.setIsAnyChange(true)
                binding.executePendingBindings()
            }
        }).show(supportFragmentManager)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any?> {
        return when (id) {
            LOADER_DELETE_INSURANCE -> {
                // A missing bundle passes null to the loader, and a bundle without the key passes
                // 0.
                DeleteInsuranceLoader(this, args?.getInt("ARG_INSURANCE_ID"))
            }
            else -> Loader(this)
        } as Loader<Any?>
    }

    override fun onLoadFinished(loader: Loader<Any?>, data: Any?) {
        when (loader.id) {
            LOADER_DELETE_INSURANCE -> onFetchDeleteInsurance(data as SimpleResponseModel?)
        }
        // The loader is destroyed so that a finished delete is not delivered again after
        // recreation.
        LoaderManager.getInstance(this@InsuranceDetailActivity).destroyLoader(loader.id)
    }

    private fun onFetchDeleteInsurance(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(this@InsuranceDetailActivity, data)) {
            binding.setIsAnyChange(true)
            binding.executePendingBindings()
            // The flag is already true, so this back press finishes with RESULT_OK.
            onBackPressed()
        }
    }

    override fun onLoaderReset(loader: Loader<Any?>) = Unit

    companion object {

        private const val LOADER_DELETE_INSURANCE = 1

        private const val ARG_INSURANCE_MODEL = "ARG_INSURANCE_MODEL"

        /**
         * Builds the launch intent. A null item makes the screen show an empty model.
         */
        fun newInstance(context: Context, item: InsuranceResultModel?): Intent {
            val intent = Intent(context, InsuranceDetailActivity::class.java)
            intent.putExtra(ARG_INSURANCE_MODEL, item as Serializable?)
            return intent
        }
    }
}
