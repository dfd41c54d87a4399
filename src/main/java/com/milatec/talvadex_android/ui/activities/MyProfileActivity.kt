/*
 * Shows the signed-in user's profile, taken from the application's authenticated user, and opens
 * dialogs to edit the image, phone and address. The view model's uiChanged flag is observed, and
 * setting it true makes the screen rebind. updateUI resets the flag to false after each rebind. If
 * no user is signed in, the screen closes. The flag also decides whether leaving returns
 * RESULT_OK.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivityMyProfileBinding
import com.milatec.talvadex_android.helper.ext.setHomAsUpEnable
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.users.UserModel
import com.milatec.talvadex_android.model.viewmodel.MyProfileViewModel
import com.milatec.talvadex_android.ui.dialog.EditUserAddressDialog
import com.milatec.talvadex_android.ui.dialog.EditUserImageDialog
import com.milatec.talvadex_android.ui.dialog.EditUserPhoneDialog

class MyProfileActivity : BasePinCompatToolbarActivity() {
	private lateinit var binding: ActivityMyProfileBinding
	private val vm: MyProfileViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile)
		binding.activity = this
		setSupportActionBar(binding.toolbar)
		supportActionBar.setHomAsUpEnable()

		vm.uiChanged.observe(this, Observer {
			if (it == true) {
				updateUI()
			}
		})
		updateUI()
	}

	private fun updateUI() {
		val user = Application.getInstance().authenticatedUser
		if (user == null) {
			// Calls the base back handling directly, skipping this class's override, so no result
			// is set.
			super.onBackPressed()
			return
		}
		// Reset before binding, so a true value posted later triggers exactly one more rebind.
		vm.uiChanged.value = false
		binding.item = user.result.data
		// Forces the binding to apply now instead of on the next frame.
		binding.executePendingBindings()
	}

	override fun onBackPressed() {
		// While a change is still pending, back behaves normally; otherwise the caller receives
		// RESULT_OK.
		if (vm.uiChanged.value == true) {
			super.onBackPressed()
		} else {
			setResult(Activity.RESULT_OK)
			finish()
		}
	}

	fun onEditImageClicked(v: View, item: UserModel) {
		UiUtils.hideKeyboard(v)
		// The user's id is passed so the dialog knows whose image to change.
		EditUserImageDialog.newInstance(item.userId).show(supportFragmentManager)
	}

	fun onEditPhoneClicked(v: View) {
		UiUtils.hideKeyboard(v)
		EditUserPhoneDialog.newInstance().show(supportFragmentManager)
	}

	fun onEditAddressClicked(v: View) {
		UiUtils.hideKeyboard(v)
		EditUserAddressDialog.newInstance().show(supportFragmentManager)
	}
}
