/*
 * Shows the signed-in user's profile from the application's authenticated-user state and lets them
 * open an edit screen. onCreate wires the back and edit buttons, then calls updateUI, which binds
 * the user model and reloads the photo. The same updateUI runs again only when the edit screen
 * returns RESULT_OK, so the view refreshes after a confirmed edit and not after a cancel.
 */
package com.milatec.talvadex_android.ui.activities.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.PatientProfileBinding
import com.milatec.talvadex_android.helpers.AppUtils
import com.milatec.talvadex_android.helpers.TalvaDexUtils
import com.milatec.talvadex_android.model.users.UserModel
import com.milatec.talvadex_android.ui.activities.BaseFirebaseAppCompatActivity

class PatientProfileActivity : BaseFirebaseAppCompatActivity() {

    private lateinit var binding: PatientProfileBinding

    companion object {
        /**
         * Request code that onActivityResult matches to tell the edit screen's result apart from
         * any other.
         */
        private const val REQUEST_EDIT_PROFILE = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.patient_profile)
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.editBtn.setOnClickListener { showProfileEditActivity() }
        updateUI()
    }

    private fun updateUI() {
        // Requires the stored result data to be a non-null UserModel, since the unchecked cast
        // throws otherwise.
        binding.item = Application.getInstance().authenticatedUser.result.data as UserModel
        reloadPhoto()
    }

    private fun showProfileEditActivity() {
        val intent = Intent(this, ProfileEditActivity::class.java)
        startActivityForResult(intent, REQUEST_EDIT_PROFILE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit or an unrelated request leaves the displayed data as it was.
        if (requestCode == REQUEST_EDIT_PROFILE && resultCode == Activity.RESULT_OK) {
            updateUI()
        }
    }

    private fun reloadPhoto() {
        // With no authenticated user model nothing is loaded and the image view keeps its current
        // content.
        Application.getInstance().authenticatedUserModel?.run {
            // A progress drawable shows while loading, and the default user icon replaces it if
            // the load fails.
            val request = Glide.with(this@PatientProfileActivity)
                .load(TalvaDexUtils.genUserImgUrlWithoutCache(userId))
                .centerCrop()
                .placeholder(AppUtils.glideProgressDrawable(this@PatientProfileActivity))
                .error(R.drawable.user_default_icon)
            request.into(binding.profileImage)
        }
    }

}
