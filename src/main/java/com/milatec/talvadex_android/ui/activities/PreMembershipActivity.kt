/*
 * Decides, from the signed-in user's membership status, whether to go to purchase or to the main
 * screen. In onCreate, a user with NoPayment is sent to PurchaseProductActivity for a result,
 * Ending and Paid users go straight to PatientMainActivity with this activity's extras, and any
 * other status keeps this screen open with subscribe, cancel and sign-out actions. If there is no
 * authenticated user, logout is called. Back, cancel and an unsuccessful purchase all end in
 * finishAffinity.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivityPreMembershipBinding
import com.milatec.talvadex_android.model.billing.MembershipStatus

class PreMembershipActivity : BaseAppCompatActivity() {
    private lateinit var binding: ActivityPreMembershipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pre_membership)
        binding.activity = this

        // The else branch does nothing, so this screen stays visible for the user to choose an
        // action.
        Application.getInstance().authenticatedUserModel?.let { user ->
            when (user.membershipStatus) {
                MembershipStatus.NoPayment -> {
                    jumpToPurchaseProductScreen()
                }
                MembershipStatus.Ending -> {
                    jumpToMainScreen()
                }
                MembershipStatus.Paid -> {
                    jumpToMainScreen()
                }
                else -> {}
            }
        } ?: onLogOut()
    }

    fun onSubscribeClick() {
        jumpToPurchaseProductScreen()
    }

    fun onCancelClick() {
        onBackPressed()
    }

    fun onSignOutClick() {
        onLogOut()
    }

    override fun onBackPressed() {
        // finishAffinity finishes this activity and the activities below it in the same task, so
        // back does not return to an earlier screen.
        finishAffinity()
    }

    private fun jumpToPurchaseProductScreen() {
        val intent = Intent(this, PurchaseProductActivity::class.java).apply {
            putExtra("ARG_IS_NEED_PURCHASE", true)
        }
        startActivityForResult(intent, REQ_CODE_EXTEND_MEMBERSHIP)
    }

    private fun jumpToMainScreen() {
        val intent = Intent(this, PatientMainActivity::class.java)
        // Copies every incoming extra to the main screen; the !! cannot throw, because let runs
        // only when extras is non-null.
        getIntent().extras?.let { extras: Bundle? -> intent.putExtras(extras!!) }
        startActivity(intent)
        // Finishing here removes this screen, so back from the main screen does not return to it.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQ_CODE_EXTEND_MEMBERSHIP) {
            if (resultCode == RESULT_OK) {
                jumpToMainScreen()
            } else {
                // Any result other than RESULT_OK, including a user cancel, goes through
                // onBackPressed and therefore finishAffinity.
                onBackPressed()
            }
        }
    }

    private fun onLogOut() {
        Application.getInstance()
            .logout()
    }

    companion object {
        private const val REQ_CODE_EXTEND_MEMBERSHIP = 210
    }
}
