/*
 * Runs the first-launch welcome flow: on creation, a stored first-time flag decides whether to
 * show the first welcome fragment here or to open the landing screen in SimpleActivity. The
 * welcome fragments move forward by calling the public show methods, which swap the fragment
 * through UiUtils and set the shared back button, hidden only on the first screen. skipWelcome
 * clears the flag and picks the next screen by whether a current user is stored. Both exit routes
 * start a fresh task.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.fragment.WelcomeFragmentFifth
import com.milatec.talvadex_android.fragment.WelcomeFragmentFirst
import com.milatec.talvadex_android.fragment.WelcomeFragmentFourth
import com.milatec.talvadex_android.fragment.WelcomeFragmentSecond
import com.milatec.talvadex_android.fragment.WelcomeFragmentThird
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.users.UserDetailModel
import timber.log.Timber

class WelcomeActivity : BasePinCompatActivity() {

    /**
     * Set in onCreate and dereferenced with !! by every show method, so those methods must run
     * only after onCreate.
     */
    var mBackButton: ImageButton? = null
    var isDoctor: Boolean = false

    companion object {
        val TAG = WelcomeActivity::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_welcome)

        mBackButton = findViewById<View>(R.id.back) as ImageButton

        mBackButton!!.setOnClickListener({
            onBackPressed()
        })

        // The flag defaults to true, so a fresh install with nothing stored sees the welcome
        // screens; only skipWelcome sets it to false.
        if (PrefUtils.getBoolean("KEY_FIRST_TIME_LOGIN", true)) {
            showFirstFragment()
        } else {
            showLandingFragment()
        }

    }

    fun skipWelcome() {
        PrefUtils.put("KEY_FIRST_TIME_LOGIN", false)

        // A non-null stored user leads to PreMembershipActivity with ARG_FROM_LOGIN set; otherwise
        // the landing screen opens.
        val user: UserDetailModel? = PrefUtils.getSerializable("KEY_CURRENT_USER") as UserDetailModel?

        Timber.d(user.toString())

        if (user != null) {
            showPatientMainScreen()
        } else {
            showLandingFragment()
        }

        finish()
    }

    private fun showLandingFragment() {
        val intent = Intent(this, SimpleActivity::class.java)
        // Clearing the task makes the started screen the new root, so back cannot return to the
        // welcome flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_LANDING_FRAGMENT)
        startActivity(intent)
    }

    private fun showPatientMainScreen() {
        val intent = Intent(this, PreMembershipActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("ARG_FROM_LOGIN", true)
        startActivity(intent)
    }

    fun showFirstFragment() {
        mBackButton!!.visibility = View.GONE
        UiUtils.showFragment(supportFragmentManager, WelcomeFragmentFirst.newInstance(), false)
    }

    fun showSecondFragment(isDoctor: Boolean) {
        this.isDoctor = isDoctor
        mBackButton!!.visibility = View.VISIBLE
        UiUtils.showFragment(supportFragmentManager, WelcomeFragmentThird.newInstance(), true)
    }


    fun showThirdFragment() {
        mBackButton!!.visibility = View.VISIBLE
        UiUtils.showFragment(supportFragmentManager, WelcomeFragmentSecond.newInstance(), true)
    }

    fun showFourthFragment() {
        mBackButton!!.visibility = View.VISIBLE
        UiUtils.showFragment(supportFragmentManager, WelcomeFragmentFourth.newInstance(), true)
    }

    fun showFifthFragment() {
        mBackButton!!.visibility = View.VISIBLE
        UiUtils.showFragment(supportFragmentManager, WelcomeFragmentFifth.newInstance(), true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // An empty fragment back stack after the default handling means no earlier welcome screen
        // remains, so the activity closes.
        if (supportFragmentManager.backStackEntryCount == 0) finish()
    }

}
