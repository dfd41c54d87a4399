/*
 * Entry screen where the user picks ID card or passport validation, which opens
 * IdVerification2Activity with the chosen type code, a title and a blue base colour. When that
 * screen returns, its result code and data are passed back unchanged to this activity's caller,
 * and this screen finishes.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivityIdVerification1Binding
import com.milatec.talvadex_android.domain.ValidationTypeEnum
import com.milatec.talvadex_android.helpers.UiUtils

class IdVerification1Activity : BaseAppCompatActivity() {
    private lateinit var binding: ActivityIdVerification1Binding

    companion object {
        private const val REQ_CODE_ID_VALIDATE = 1002
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_id_verification1)
        binding.activity = this
    }

    fun onIdValidateClicked() {
        jumpToValidationActivity(ValidationTypeEnum.ID_VALIDATION)
    }

    fun onPassportClicked() {
        jumpToValidationActivity(ValidationTypeEnum.PASSPORT_VALIDATION)
    }

    /**
     * The enum's code, not the enum itself, goes in the extra, so the receiving screen must read
     * it as that code.
     */
    private fun jumpToValidationActivity(type: ValidationTypeEnum) {
        Intent(this, IdVerification2Activity::class.java).apply {
            putExtra("ARG_ACTIVITY_TITLE", getString(R.string.id_validation))
            putExtra("ARG_BASE_COLOR", UiUtils.getColor(this@IdVerification1Activity, R.color.blue_color))
            putExtra("ARG_VALIDATION_TYPE", type.code)
            startActivityForResult(this, REQ_CODE_ID_VALIDATE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code, including a cancel, is relayed as is.
        if (requestCode == REQ_CODE_ID_VALIDATE) {
            setResult(resultCode, data)
            finish()
        }
    }
}
