/*
 * Hosts the signed-in patient's main screen, with a navigation drawer, a custom action bar and a
 * bottom tab bar that swap root fragments and launch child activities. Each navigation action sets
 * the inherited integer mCurrentState and then calls onCurrentStateChanged. That call restyles the
 * action bar, tab labels, icons and drawer lock for the new state, so the two must be called in
 * that order. onCreate binds the views, registers two local broadcast receivers, and then runs the
 * post-login check, signs out, or reloads the user status. Child activity results return through
 * onActivityResult by request code, and a chain of loaders (user zip, state lookup, bind test,
 * bind) is dispatched by loader id in onLoadFinished.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.orangegangsters.lollipin.lib.managers.LockManager
import com.onurkagan.ksnack_lib.Animations.Fade
import com.onurkagan.ksnack_lib.KSnack.KSnack
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivityPatientMainBinding
import com.milatec.talvadex_android.fragment.CareTeamFragment
import com.milatec.talvadex_android.fragment.DashboardRecordsFragment
import com.milatec.talvadex_android.fragment.FeedFragment
import com.milatec.talvadex_android.fragment.MessagesFragment
import com.milatec.talvadex_android.fragment.RecordDetailsFragment
import com.milatec.talvadex_android.fragment.SearchPatientFragment
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.FhirConectivityListItem
import com.milatec.talvadex_android.model.LookupStateByZipCodeModel
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.chat.ChatAttachment
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.model.users.UserModel
import com.milatec.talvadex_android.ui.fragment.RecordIdDetailsFragment
import java.util.ArrayList
import timber.log.Timber

/**
 * Extends BaseMainActivity and uses fields not declared here, such as mCurrentState, mBackButton,
 * mTitle, mActionBar and mSearchButton, plus helpers such as loadUserStatus and the loader
 * callbacks. onCreate assigns the view fields before any method here reads them.
 */
class PatientMainActivity : BaseMainActivity() {

    companion object {

        /**
         * Request code for ImportVaccineActivity. In state 610, onActivityResult skips its result
         * silently; in any other state it reaches the final logging branch.
         */
        val ARG_IMPORT_VACCINE_REQUEST_CODE = 13

        /**
         * Has the same value, 16, as ARG_RECORDS_REQUEST_CODE, so onActivityResult handles both in
         * one branch that expects an ARG_ATTACHED_RECORD extra.
         */
        val ARG_FAVORITES_REQUEST_CODE = 16

        /**
         * Local broadcast action. Sending it makes mDashRecordsChangingReceiver reload the
         * dashboard records, but only when that fragment is visible.
         */
        const val FILTER_RECORDS_RELOAD =
            "com.milatec.talvadex_android.KEY_RECORDS_RELOAD"

        /**
         * Used by onCcdaListButtonClicked for the medical files screen. Its value equals
         * ARG_FAVORITES_REQUEST_CODE.
         */
        val ARG_RECORDS_REQUEST_CODE = 16

        // LOADER TYPE IDS
        private val LOADER_ZIP_LOOKUP = 1
        /**
         * Loader ids 1 to 4 must stay distinct. onLoadFinished picks the completion handler by
         * loader.id, and restartLoader with the same id replaces a load of that kind.
         */
        private val LOADER_GET_USER_ZIP = 2
        private val LOADER_GET_BIND_TEST = 3
        private val LOADER_BIND_TO_MIHIN = 4
    }

    /**
     * These are looked up in onCreate. They are nullable but dereferenced with !! in
     * onCurrentStateChanged, so that method must not run before onCreate has assigned them.
     */
    private var mHamburgerMenuIcon: ImageButton? = null
    private var mRecordsIcon: ImageView? = null
    private var mAllRecordsIcon: ImageView? = null

    private var mCareTeamIcon: ImageView? = null
    private var mChatIcon: ImageView? = null

    /**
     * Data binding for activity_patient_main. Its activity and userModel variables feed the
     * layout, and userModel is replaced whenever the authenticated user's data is available.
     */
    private lateinit var binding: ActivityPatientMainBinding

    /**
     * Bottom tab bar, shown or hidden per state. onDirectCreationWaiting also uses it to post work
     * until after layout.
     */
    var mTabBar: View? = null

    /**
     * A single instance is created with the activity and reused each time the records tab is
     * shown. Because of this, the view-type listener set in onCreate and every reloadData call
     * reach the same object.
     */
    private val dashboardRecordsFragment: DashboardRecordsFragment =
        DashboardRecordsFragment.newInstance(0, null)

    /**
     * show main dashboard records fragment
     * */
    private fun showDashRecordsScreen() {
        UiUtils.showRootFragment(supportFragmentManager, dashboardRecordsFragment)
        // State 600 is the dashboard records state. onCurrentStateChanged re-shows the grid view
        // type switch only for it, and onFavoritesButtonClicked opens favorites from it.
        mCurrentState = 600
        onCurrentStateChanged()
        UiUtils.hideKeyboard(currentFocus)
    }

    // reload the user status when a direct message notification arrives
    private val mDirectReceiver = object : BroadcastReceiver() {
        // Broadcasts without the KEY_GCM_DATA extra are ignored; only those carrying it trigger a
        // status reload.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getSerializableExtra("com.milatec.talvadex_android.KEY_GCM_DATA") != null) {
                loadUserStatus()
            }
        }
    }

    // reload the dashboard records when they are visible
    private val mDashRecordsChangingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // When the records fragment is not on screen, the broadcast is dropped and nothing is
            // queued for later.
            if (UiUtils.isVisible(supportFragmentManager, DashboardRecordsFragment::class.java)) {
                dashboardRecordsFragment.reloadData()
            }
        }
    }

    /**
     * Labels under the four tab icons. In any state at most one of them is visible and tinted
     * blue, while the others are hidden and gray.
     */
    lateinit var mhomeIconName: TextView
    lateinit var mrecordIconName: TextView
    lateinit var mchatIconName: TextView
    lateinit var mcareTeamIconName: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bind to the activity
        binding = DataBindingUtil.setContentView(this, R.layout.activity_patient_main)
        // An empty UserModel first gives the layout a non-null model, until real user data is
        // bound further down or by refreshDrawerMenu.
        binding.activity = this
        binding.userModel = UserModel()

        // Both receivers are registered before any early return below. This keeps the unregister
        // calls in onDestroy matched even when onCreate signs the user out.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mDirectReceiver,
            IntentFilter("com.milatec.talvadex_android.KEY_GCM_DIRECT")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
            mDashRecordsChangingReceiver,
            IntentFilter(PatientMainActivity.FILTER_RECORDS_RELOAD)
        )

        // Whenever the dashboard reports a view type, the action bar title and switch icon follow
        // it through renameTitle.
        dashboardRecordsFragment.setListener { viewType ->
            renameTitle(viewType)
        }

        // mBackButton, mDrawerLayout, mNewChatMessagesCount, mActionBar, mTitle and mSearchButton
        // are not declared in this class. They are assigned here before onResume calls
        // onCurrentStateChanged, which reads them.
        mBackButton = findViewById<ImageButton>(R.id.BackButton)
        mBackButton.setOnClickListener { onBackPressed() }

        mDrawerLayout = binding.drawer
        mNewChatMessagesCount = binding.newMessagesCount

        mTabBar = findViewById<View>(R.id.tab_bar)
        mActionBar = findViewById<RelativeLayout>(R.id.custom_action_bar)
        mTitle = findViewById<TextView>(R.id.activity_title)
        mhomeIconName = findViewById<TextView>(R.id.homeIconName)
        mrecordIconName = findViewById<TextView>(R.id.recordIconName)
        mchatIconName = findViewById<TextView>(R.id.chatIconName)
        mcareTeamIconName = findViewById<TextView>(R.id.careTeamIconName)


        mSearchButton = findViewById<ImageButton>(R.id.search_button)
        // The search button only acts in state 200; in any other state the click does nothing.
        // showSearchPatientFragment then moves to state 210.
        mSearchButton.setOnClickListener {
            if (mCurrentState == 200) {
                showSearchPatientFragment()
            }
        }

        mRecordsIcon = findViewById<ImageView>(R.id.records_icon)
        mCareTeamIcon = findViewById<ImageView>(R.id.care_team_icon)
        mChatIcon = findViewById<ImageView>(R.id.chat_icon)
        mAllRecordsIcon = findViewById<ImageView>(R.id.all_records_icon)
        mHamburgerMenuIcon = findViewById<ImageButton>(R.id.hamburger_menu)
        // The keyboard is hidden before the drawer is toggled, so it does not stay over the
        // drawer.
        mHamburgerMenuIcon!!.setOnClickListener { v ->
            UiUtils.hideKeyboard(v)
            openNavigationDrawer()
        }

        // There are three start paths. Right after login, the direct-account check runs. With no
        // authenticated user, the app logs out and onCreate stops. Otherwise the status is
        // reloaded only when checkForPinEntry returns false.
        if (intent.getBooleanExtra("ARG_FROM_LOGIN", false)) {
            // user just signed in
            checkUserDirectAccountOnExists()
        } else {
            if (Application.getInstance().authenticatedUser == null) {
                UiUtils.hideProgressDialog()
                Application.getInstance().logout()
                return
            } else {
                // user already signed in
                if (!checkForPinEntry()) {
                    // pin entry is not required
                    if (Application.getInstance().authenticatedUser ==
                        null
                    ) {
                        return
                    }
                    // refresh user account
                    loadUserStatus()
                }
            }
        }

        // Guards the rest of onCreate. On the ARG_FROM_LOGIN path this is the first null check of
        // the user, and a missing user causes a logout and return, so binding.userModel is only
        // set from real data.
        val authenticatedUser: UserDetailModel =
            Application.getInstance().authenticatedUser ?: let {
                Application.getInstance().logout()
                return
            }
        binding.userModel = authenticatedUser.result.data

        // Pending record data held on the Application is shown once as a RecordIdDetailsFragment
        // dialog. It is then cleared, so a later onCreate does not show it again.
        val dynamicData = Application.getInstance().dynamicData
        if (dynamicData != null) {
            RecordIdDetailsFragment.newInstance(dynamicData.recordId)
                .show(supportFragmentManager)

            Application.getInstance().dynamicData = null
        }
    }

    fun setCustomActivityTitle(title: String) {
        mTitle.setText(title)
    }

    /**
     * Ignores its user argument and rebinds the drawer from the Application's authenticated user
     * instead.
     */
    override fun onCheckUserStatusDone(user: UserDetailModel?) {
        refreshDrawerMenu()
    }

    override fun onDestroy() {
        // Unregisters the two receivers added in onCreate before the base teardown runs, so no
        // broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDirectReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDashRecordsChangingReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // State 0 means no screen has been chosen yet, so the home feed is shown. For any other
        // state, the bars are restyled for the state already set.
        if (mCurrentState == 0) {
            onDrawerHomeClicked()
        } else {
            onCurrentStateChanged()
        }

        // Runs on every resume. If the authenticated user's data has been cleared in the meantime,
        // the activity logs out here.
        refreshDrawerMenu()
    }

    fun closeNavigationDrawer() {
        // Exceptions from the drawer are caught and printed rather than propagated to the caller.
        try {
            binding.drawer.closeDrawer(GravityCompat.START)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * open navigation drawer
     */
    fun openNavigationDrawer() {
        try {
            // Works as a toggle: it closes the drawer when the drawer is already open at the start
            // edge, and opens it otherwise.
            if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
                closeNavigationDrawer()
            } else {
                binding.drawer.openDrawer(GravityCompat.START)
                binding.drawer.openDrawer(GravityCompat.START)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * show Import Vaccines activity on result
     */
    private fun showImportVaccineActivity() {
        // The result comes back to onActivityResult under request code 13.
        startActivityForResult(
            Intent(
                this,
                ImportVaccineActivity::class.java
            ), ARG_IMPORT_VACCINE_REQUEST_CODE
        )
    }

    /**
     * show the search patient fragment
     * */
    private fun showSearchPatientFragment() {
        val fragment = SearchPatientFragment.newInstance()
        UiUtils.showFragment(supportFragmentManager, fragment, true)

        // State 210 has no branch in onCurrentStateChanged, so only its reset runs. The back
        // button and grid switch are hidden, and everything else stays as the previous state left
        // it.
        mCurrentState = 210
        onCurrentStateChanged()
    }

    /// TAP ON FAVORITES BUTTON
    private fun onFavoritesButtonClicked() {
        // Acts in only two states. In 600 it opens the favorites activity. In 620 it adds the
        // shown record to favorites when the active fragment is a RecordDetailsFragment. Any other
        // state or fragment does nothing.
        if (mCurrentState == 600) {
            showRecordsFavoritesFragment()
        } else if (mCurrentState == 620) {
            // check fragment class
            val fragment = UiUtils.getActiveFragment(this)
            if (fragment is RecordDetailsFragment) {
                fragment.addToFavorites()
            }
        }
    }

    /**
     * show activity with the medical files list
     */
    fun onCcdaListButtonClicked() {
        // Opens SimpleActivity on its CCDA list fragment, passing title, flags and base color as
        // extras. An OK result carrying ARG_ATTACHED_RECORD opens messages with that attachment.
        val color = UiUtils.getColor(this, R.color.patients_color)

        val i = Intent(this, SimpleActivity::class.java)
        i.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.medical_files))
        i.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
        i.putExtra("ARG_SHOW_HIDE_AVAILABLE", true)
        i.putExtra(
            "ARG_FIRST_FRAGMENT",
            SimpleActivity.FIRST_FRAGMENT_CCDA_LIST
        )
        i.putExtra("ARG_BASE_COLOR", color)
        startActivityForResult(i, ARG_RECORDS_REQUEST_CODE)
    }

    /**
     * show favorites activity with Records list
     */
    private fun showRecordsFavoritesFragment() {
        // Unlike the medical files screen, no action-bar-title or show-hide flags are passed. The
        // result returns under code 16, the same as the records screen.
        val color = UiUtils.getColor(this, R.color.patients_color)

        val i = Intent(this, SimpleActivity::class.java)
        i.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.favorites))
        i.putExtra(
            "ARG_FIRST_FRAGMENT",
            SimpleActivity.FIRST_FRAGMENT_FAVORITES_RECORDS
        )
        i.putExtra("ARG_BASE_COLOR", color)
        startActivityForResult(i, ARG_FAVORITES_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Updates the PIN lock's last-active time whenever any child activity returns. This step
        // is skipped when no app lock is set up.
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setLastActiveMillis()
        }

        // Request 35 comes from AccessSettingsActivity. If it returns OK with jump_doctor true,
        // the providers tab opens and the rest of the handling is skipped. A missing intent or
        // extra reads as false.
        if (resultCode == Activity.RESULT_OK && requestCode == 35) {
            val jumpDoctor = intent?.getBooleanExtra("jump_doctor", false) ?: false
            if(jumpDoctor ==  true)  {
                onBottomProvidersClicked()
                return;
            }
        }
        // Codes 31 (IdentityValidationActivity) and 32 (PurchaseProductActivity) reload the user
        // status on OK. This is a separate if, so handling continues into the chain below. For
        // example, 31 with RESULT_OK reloads, then matches none of 13, 14, 16 or 1 and reaches the
        // logging branch.
        if ((requestCode == 32 || requestCode == 31) &&
            resultCode == Activity.RESULT_OK
        ) {
            loadUserStatus()
        }
        // Code 13 while in state 610 is swallowed whatever the result code is. In other states it
        // falls through to the final logging branch.
        if (requestCode == ARG_IMPORT_VACCINE_REQUEST_CODE &&
            mCurrentState == 610
        ) {
            // do not jump on requestCode == ARG_IMPORT_VACCINE_REQUEST_CODE
        } else if (requestCode == 14 &&
            resultCode == Activity.RESULT_OK
        ) {
            onDrawerHomeClicked()
        } else if ((requestCode == ARG_RECORDS_REQUEST_CODE ||
                    requestCode == ARG_FAVORITES_REQUEST_CODE) &&
            resultCode == Activity.RESULT_OK
        ) {

            // show messages with sended attachment
            val attachment: ChatAttachment =
                intent!!.getSerializableExtra("ARG_ATTACHED_RECORD") as ChatAttachment
            // The extra is cast without a null check, so an OK result under code 16 must carry a
            // ChatAttachment in ARG_ATTACHED_RECORD.
            onMessagesButtonClicked(attachment)
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing intent or extra gives chat id 0, the same id the messages tab passes
                // when it is opened from the bottom bar.
                val chatId: Int = intent?.getIntExtra("ARG_CREATED_CHAT_ID", 0)
                    ?: 0;
                onMessagesButtonClicked(chatId)
            }
        } else {
            // Every request code not matched above ends here, including 35 without jump_doctor,
            // and 31 or 32 after their reload.
            Timber.e("onActivityResult handled by IABUtil.")
        }
    }

    /**
     * update the action bar and the bottom tab bar for the current screen state
     */
    override fun onCurrentStateChanged() {
        // The toolbar animation is loaded on each call and played only on the tab icon that the
        // state selects.
        val loadAnimation: Animation =
            AnimationUtils.loadAnimation(this, R.anim.toolbar_animation)
        // hide back button and grid view type switch
        mBackButton.visibility = View.GONE
        // This reset runs first. Only state 600 re-shows the grid switch, and only states 620 and
        // 830 re-show the back button.
        binding.gridViewType.visibility = View.GONE

        // Branches exist for 600, 120, 100, 310, 300, 630, 830, 400, 410, 411, 610 and 620. Any
        // other value keeps only the reset above. Here, in 600, the title is not set; renameTitle
        // sets it when the dashboard reports its view type.
        if (mCurrentState == 600) {
            // dashboard records
            mTabBar!!.visibility = View.VISIBLE
            binding.gridViewType.visibility = View.VISIBLE
            mActionBar.setBackgroundColor(UiUtils.getColor(this, R.color.blue_button_color))
            mrecordIconName.visibility = View.VISIBLE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.blue_button_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            // The drawer is enabled in 600, 120, 100, 310, 300 and 400, and the hamburger is
            // visible in all of those except 120. Every other listed state disables the drawer.
            mHamburgerMenuIcon!!.visibility = View.VISIBLE
            enableNavigationDrawer()
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.isSelected = false
            mAllRecordsIcon!!.isSelected = true
            mAllRecordsIcon!!.startAnimation(loadAnimation)
            mChatIcon!!.isSelected = false
            mCareTeamIcon!!.isSelected = false
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            // Only this state uses the active records image. States 610 and 620 also select the
            // records icon but keep its inactive image.
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_active_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource((R.drawable.ic_care_team_nonactive_icon))
        } else if (mCurrentState == 120) {
            mTabBar!!.visibility = View.VISIBLE
            // The title comes from post_details, yet the home icon is selected with its inactive
            // image and no label is shown.
            mTitle.setText(getString(R.string.post_details))
            mActionBar.setBackgroundColor(UiUtils.getColor(this, R.color.blue_button_color))
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mHamburgerMenuIcon!!.visibility = View.INVISIBLE
            enableNavigationDrawer()
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.isSelected = true
            mRecordsIcon!!.startAnimation(loadAnimation)
            mAllRecordsIcon!!.isSelected = false
            mChatIcon!!.isSelected = false
            mCareTeamIcon!!.isSelected = false
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource(R.drawable.ic_care_team_nonactive_icon)
        } else if (mCurrentState == 100) {
            // home feed
            mTabBar!!.visibility = View.VISIBLE
            // Only the home state uses colorPrimary for the action bar. Every other branch sets
            // blue_button_color, except 610, which keeps the previous color.
            mTitle.setText(getString(R.string.home))
            mActionBar.setBackgroundColor(
                UiUtils.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            mhomeIconName.visibility = View.VISIBLE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.blue_button_color)
            )
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )

            mHamburgerMenuIcon!!.visibility = View.VISIBLE

            enableNavigationDrawer()
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.isSelected = true
            mRecordsIcon!!.startAnimation(loadAnimation)
            mAllRecordsIcon!!.isSelected = false
            mChatIcon!!.isSelected = false
            mCareTeamIcon!!.isSelected = false
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_active_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource(R.drawable.ic_care_team_nonactive_icon)
        } else if (mCurrentState == 310) {
            // States 310 and 300 share the messages title and the selected chat icon. Only 300
            // shows the chat label and the active chat image.
            mTabBar!!.visibility = View.VISIBLE
            mTitle.setText(getString(R.string.messages))
            mActionBar.setBackgroundColor(UiUtils.getColor(this, R.color.blue_button_color))
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mHamburgerMenuIcon!!.visibility = View.VISIBLE
            enableNavigationDrawer()
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.isSelected = false
            mAllRecordsIcon!!.isSelected = false
            mChatIcon!!.isSelected = true
            mChatIcon!!.startAnimation(loadAnimation)
            mCareTeamIcon!!.isSelected = false
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource((R.drawable.ic_care_team_nonactive_icon))
        } else if (mCurrentState == 300) {
            mTabBar!!.visibility = View.VISIBLE
            mTitle.setText(getString(R.string.messages))
            mActionBar.setBackgroundColor(UiUtils.getColor(this, R.color.blue_button_color))
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.VISIBLE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.blue_button_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mHamburgerMenuIcon!!.visibility = View.VISIBLE
            enableNavigationDrawer()
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.isSelected = false
            mAllRecordsIcon!!.isSelected = false
            mChatIcon!!.isSelected = true
            mChatIcon!!.startAnimation(loadAnimation)
            mCareTeamIcon!!.isSelected = false
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_active_icon)
            mCareTeamIcon!!.setImageResource((R.drawable.ic_care_team_nonactive_icon))
        } else if (mCurrentState == 630) {
            // States 630 and 830 hide the tab bar and leave the icons' selected flags unchanged,
            // so the previous selection stays. Their images are all reset to inactive.
            mTabBar!!.visibility = View.GONE
            mTitle.setText(getString(R.string.select_chat))
            mActionBar.setBackgroundColor(UiUtils.getColor(this, R.color.blue_button_color))
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mHamburgerMenuIcon!!.visibility = View.INVISIBLE
            disableNavigationDrawer()
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource((R.drawable.ic_care_team_nonactive_icon))
        } else if (mCurrentState == 830) {
            mTabBar!!.visibility = View.GONE
            // State 830 sets no title, so the action bar keeps its previous text. It is one of the
            // two states that show the back button.
            mActionBar.setBackgroundColor(UiUtils.getColor(this, R.color.blue_button_color))
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mHamburgerMenuIcon!!.visibility = View.INVISIBLE
            disableNavigationDrawer()
            mBackButton.visibility = View.VISIBLE
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource((R.drawable.ic_care_team_nonactive_icon))
        } else if (mCurrentState == 400) {
            // providers
            mTabBar!!.visibility = View.VISIBLE
            // State 400 is the only one showing the care team label and the active care team
            // image. States 410 and 411 select the same icon without them and lock the drawer.
            mTitle.setText(getString(R.string.providers))
            mActionBar.setBackgroundColor(UiUtils.getColor(this, R.color.blue_button_color))
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.VISIBLE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.blue_button_color)
            )
            mHamburgerMenuIcon!!.visibility = View.VISIBLE
            enableNavigationDrawer()
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.isSelected = false
            mAllRecordsIcon!!.isSelected = false
            mChatIcon!!.isSelected = false
            mCareTeamIcon!!.isSelected = true
            mCareTeamIcon!!.startAnimation(loadAnimation)
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource((R.drawable.ic_care_team_active_icon))
        } else if (mCurrentState == 410) {
            // doctor
            mTabBar!!.visibility = View.VISIBLE
            mTitle.setText(getString(R.string.doctor))
            mActionBar.setBackgroundColor(UiUtils.getColor(this, R.color.blue_button_color))
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mHamburgerMenuIcon!!.visibility = View.INVISIBLE
            disableNavigationDrawer()
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.isSelected = false
            mAllRecordsIcon!!.isSelected = false
            mChatIcon!!.isSelected = false
            mCareTeamIcon!!.isSelected = true
            mCareTeamIcon!!.startAnimation(loadAnimation)
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource(R.drawable.ic_care_team_nonactive_icon)
        } else if (mCurrentState == 411) {
            // hospital
            mTabBar!!.visibility = View.VISIBLE
            mTitle.setText("Hospital")
            mActionBar.setBackgroundColor(UiUtils.getColor(this, R.color.blue_button_color))
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mHamburgerMenuIcon!!.visibility = View.INVISIBLE
            disableNavigationDrawer()
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.isSelected = false
            mAllRecordsIcon!!.isSelected = false
            mChatIcon!!.isSelected = false
            mCareTeamIcon!!.isSelected = true
            mCareTeamIcon!!.startAnimation(loadAnimation)
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource((R.drawable.ic_care_team_nonactive_icon))
        } else if (mCurrentState == 610) {
            // State 610 sets neither the title nor the action bar color, so both keep their
            // previous values. onActivityResult checks for this state to skip import vaccine
            // results.
            mTabBar!!.visibility = View.VISIBLE
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mHamburgerMenuIcon!!.visibility = View.INVISIBLE
            disableNavigationDrawer()
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.isSelected = false
            mAllRecordsIcon!!.isSelected = true
            mAllRecordsIcon!!.startAnimation(loadAnimation)
            mChatIcon!!.isSelected = false
            mCareTeamIcon!!.isSelected = false
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource((R.drawable.ic_care_team_nonactive_icon))
        } else if (mCurrentState == 620) {
            // State 620 is also where onFavoritesButtonClicked adds the shown record to favorites.
            mTabBar!!.visibility = View.GONE
            mActionBar.setBackgroundColor(UiUtils.getColor(this, R.color.blue_button_color))
            mrecordIconName.visibility = View.GONE
            mrecordIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mhomeIconName.visibility = View.GONE
            mhomeIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mchatIconName.visibility = View.GONE
            mchatIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mcareTeamIconName.visibility = View.GONE
            mcareTeamIconName.setTextColor(
                ContextCompat.getColor(this, R.color.gray_text_color)
            )
            mHamburgerMenuIcon!!.visibility = View.INVISIBLE
            disableNavigationDrawer()
            mBackButton.visibility = View.VISIBLE
            mSearchButton.visibility = View.GONE
            mRecordsIcon!!.isSelected = false
            mAllRecordsIcon!!.isSelected = true
            mAllRecordsIcon!!.startAnimation(loadAnimation)
            mChatIcon!!.isSelected = false
            mCareTeamIcon!!.isSelected = false
            mRecordsIcon!!.setImageResource(R.drawable.ic_home_nonactive_icon)
            mAllRecordsIcon!!.setImageResource(R.drawable.ic_records_nonactive_icon)
            mChatIcon!!.setImageResource(R.drawable.ic_message_nonactive_icon)
            mCareTeamIcon!!.setImageResource((R.drawable.ic_care_team_nonactive_icon))
        }
    }

    public override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        // Creation is left entirely to the base class; the loader ids only matter when results
        // arrive.
        val loader: Loader<Any> = super.onCreateLoader(id, args)
        return loader
    }

    public override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        super.onLoadFinished(loader, data)

        // Each id maps to its completion handler through an unchecked cast. A null result is
        // passed on as null, and unknown ids are ignored.
        when (loader.id) {
            LOADER_ZIP_LOOKUP -> lookupZipCodeCompleted(data as LookupStateByZipCodeModel?)
            LOADER_GET_USER_ZIP -> getUserZipCompleted(data as LookupStateByZipCodeModel?)
            LOADER_GET_BIND_TEST -> bindTestCompleted(data as ArrayList<FhirConectivityListItem>?)
            LOADER_BIND_TO_MIHIN -> bindToMihinCompleted(data as SimpleResponseModel?)
        }

        // Destroying the loader after each result keeps a finished load from being delivered
        // again, and makes the next restartLoader with that id begin a fresh load.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onDirectCreationWaiting() {
        // Posting to the tab bar delays the switch to the records tab until the view hierarchy is
        // attached and can run queued work.
        mTabBar!!.post(Runnable {
            // run processing after view will be created
            onBottomRecordsClicked()
        })
    }

    /**
     * Second step of the zip chain: it asks for the state of the given zip. It does nothing when
     * there is no authenticated user model.
     */
    private fun lookupZip(zip: String?) {
        if (Application.getInstance().authenticatedUserModel == null) {
            return
        }

        val args: Bundle = Bundle()
        args.putString("ARG_ZIP", zip)

        LoaderManager.getInstance(this).restartLoader(LOADER_ZIP_LOOKUP, args, this)
    }

    protected fun lookupZipCodeCompleted(data: LookupStateByZipCodeModel?) {
        // Both checks tolerate null. Null data or a null status fails the Success match, and a
        // null result does not equal MI, so the chain stops quietly. Only a Success reply with
        // result MI, in any letter case, moves on to getBindTest.
        if ("Success".equals(data?.status, ignoreCase = true)) {
            // data include the information about MI state
            if (data?.result.equals("MI", ignoreCase = true)) {
                // ask about MIHIN binding
                getBindTest()
            }
        }
    }

    /**
     * First step of the chain: it asks the server for the user's home zip using the session token.
     * The reply arrives at getUserZipCompleted through loader id 2.
     */
    private fun getUserZip() {
        if (Application.getInstance().authenticatedUser == null) {
            return
        }

        val args: Bundle = Bundle()
        args.putString(
            "ARG_SESSION_TOKEN",
            Application.getInstance().authenticatedUser.result.sessionToken
        )

        LoaderManager.getInstance(this).restartLoader(LOADER_GET_USER_ZIP, args, this)
    }

    private fun getUserZipCompleted(data: LookupStateByZipCodeModel?) {
        // A null or empty zip stops the chain. A found zip is stored as the model's homeZip before
        // lookupZip is called, because bindToMihin later sends the stored homeZip.
        if ("Success".equals(data?.status, ignoreCase = true)) {
            val zip = data?.result
            if (!TextUtils.isEmpty(zip)) {
                // server has found home zip for user
                Application.getInstance().authenticatedUserModel!!.homeZip = zip
                // get state by model zip
                lookupZip(zip)
            }
        }
    }

    /**
     * Third step: it fetches the user's existing bindings. The list arrives at bindTestCompleted
     * through loader id 3.
     */
    private fun getBindTest() {
        if (Application.getInstance().authenticatedUser == null) {
            return
        }

        val args: Bundle = Bundle()
        args.putString(
            "ARG_SESSION_TOKEN",
            Application.getInstance().authenticatedUser.result.sessionToken
        )

        LoaderManager.getInstance(this).restartLoader(LOADER_GET_BIND_TEST, args, this)
    }

    protected fun bindTestCompleted(data: ArrayList<FhirConectivityListItem>?) {
        // A null list stops the chain, and a non-empty list means bindings already exist. Only an
        // empty list triggers bindToMihin.
        if (data == null) {
            return
        }

        if (data.isEmpty()) {
            // user has no binds to MIHIN regions
            // bind the user to them
            bindToMihin()
        }
    }

    /**
     * Final step: it sends the session token, first and last name, and the stored homeZip under
     * loader id 4.
     */
    private fun bindToMihin() {
        if (Application.getInstance().authenticatedUser == null) {
            return
        }

        val args: Bundle = Bundle()
        args.putString(
            "ARG_SESSION_TOKEN",
            Application.getInstance().authenticatedUser.result.sessionToken
        )
        args.putString(
            "ARG_FIRST_NAME",
            Application.getInstance().authenticatedUserModel!!.firstName
        )
        args.putString(
            "ARG_LAST_NAME",
            Application.getInstance().authenticatedUserModel!!.lastName
        )
        args.putString(
            "ARG_ZIP",
            Application.getInstance().authenticatedUserModel!!.homeZip
        )

        LoaderManager.getInstance(this).restartLoader(LOADER_BIND_TO_MIHIN, args, this)
    }

    private fun bindToMihinCompleted(data: SimpleResponseModel?) {
        // Both outcomes are only logged, and a null response counts as a failure.
        if (data?.success == true) {
            Timber.e("User successfully binded to MIHIN")
        } else {
            Timber.e("Error while binding user to MIHIN")
        }
    }

    /**
     * change the view type: vertical/horizontal
     * */
    fun onBarGridViewTypeClicked() {
        // Only the fragment's view type changes here. The title and switch icon are updated
        // separately, through the listener set in onCreate.
        dashboardRecordsFragment.setNextViewType()
    }

    /**
     * change the record bar title depend on selected grid view type
     * */
    private fun renameTitle(viewType: Int) {
        // 0 maps to category, 1 to date and 2 to source. Any other value leaves the icon and title
        // unchanged.
        when (viewType) {
            2 -> {
                binding.gridViewType.setImageResource(R.drawable.ic_source_icon)
                mTitle.setText(getString(R.string.records_by_source))
            }

            1 -> {
                binding.gridViewType.setImageResource(R.drawable.ic_timeline_icon)
                mTitle.setText(getString(R.string.records_by_date))
            }

            0 -> {
                binding.gridViewType.setImageResource(R.drawable.ic_grid_icon)
                mTitle.setText(getString(R.string.records_by_category))
            }
        }
    }

    /**
     * refresh the user data of the drawer menu, sign out when it is missing
     * */
    private fun refreshDrawerMenu() {
        // let returns Unit when the user data exists, so the comparison with null is true only
        // when the authenticated user, its result or its data is missing. In that case the app
        // logs out.
        if (Application.getInstance().authenticatedUser?.result?.data?.let {
                binding.userModel = it
            } == null) {
            Application.getInstance().logout()
        }
    }

    /**
     * COVID19 - show fragment with Covid19 info and actions
     */
    fun onDrawerCovid19Clicked() {
        // Launched with startActivity, so no result comes back; the drawer is closed after the
        // launch.
        val color = UiUtils.getColor(this, R.color.patients_color)

        val i = Intent(this, SimpleActivity::class.java)
        i.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.covid19))
        i.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
        i.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_COVID_19)
        i.putExtra("ARG_BASE_COLOR", color)
        startActivity(i)

        closeNavigationDrawer()
    }

    /**
     * MedyPass - show activity with Purchase Product fragment
     */
    fun onDrawerMedyPassClicked() {
        startActivity(Intent(this, PurchaseProductActivity::class.java))

        closeNavigationDrawer()
    }

    /**
     * Feed item
     * */
    fun onDrawerHomeClicked() {
        // A new FeedFragment becomes the root on each call, unlike the reused dashboard fragment.
        // State 100 then restyles the bars.
        val fragment = FeedFragment.newInstance(0)
        UiUtils.showRootFragment(supportFragmentManager, fragment)

        mCurrentState = 100
        onCurrentStateChanged()

        UiUtils.hideKeyboard(currentFocus)

        closeNavigationDrawer()
    }

    /**
     * Share History
     * */
    fun onDrawerSharingHistoryClicked() {
        startActivity(Intent(this, SharingHistoryActivity::class.java))

        closeNavigationDrawer()
    }

    /**
     * My Profile item
     * */
    fun onDrawerMyProfileClicked() {
        showProfileActivity()

        closeNavigationDrawer()
    }

    /**
     * show activity with My Subscription fragment
     * */
    fun onDrawerMySubscriptionClicked() {
        // Users without billing info go to purchase under code 32, whose OK result reloads the
        // user status. Users with billing info see their subscription instead.
        if (Application.getInstance().authenticatedUserModel
                .billingInfoData == null
        ) {
            startActivityForResult(
                Intent(
                    this,
                    PurchaseProductActivity::class.java
                ), 32
            )
        } else {
            startActivity(Intent(this, MySubscriptionActivity::class.java))
        }
    }

    /**
     * show My insurances list activity
     * */
    fun onDrawerMyInsuranceClicked() {
        startActivity(Intent(this, MyInsuranceActivity::class.java))

        closeNavigationDrawer()
    }

    fun onDrawerGeneralSettingsClicked() {
        showSettingsActivity()

        closeNavigationDrawer()
    }

    fun onDrawerAccessSettingsClicked() {
        // Code 35 lets AccessSettingsActivity request the providers tab on return, through
        // jump_doctor.
        startActivityForResult(
            Intent(
                this,
                AccessSettingsActivity::class.java
            ),35
        )

        closeNavigationDrawer()
    }

    fun onDrawerTopicsClicked() {
        startActivity(Intent(this, TopicsActivity::class.java))

        closeNavigationDrawer()
    }

    fun onScanQRClicked() {
        startActivity(Intent(this, ScanQRActivity::class.java))

        closeNavigationDrawer()
    }

    /**
     * show the Privacy Policy
     */
    fun onDrawerPrivacyPolicyClicked() {
        showPrivacyPolicy()

        closeNavigationDrawer()
    }

    /**
     * show the support contact screen
     */
    fun onDrawerContactSupportClicked() {
        showSupport()

        closeNavigationDrawer()
    }

    /**
     * show identity validation to upgrade free user
     * */
    fun onDrawerUpgradeToPlusClicked() {
        // check if user already has phone number
        val userData = Application.getInstance().authenticatedUserModel
        Timber.v("anyPhoneNumber: " + userData?.anyPhoneNumber)
        // A null model, a null phone or a whitespace-only phone all block the upgrade. In that
        // case a five-second snack is shown whose action opens the profile.
        if (userData?.anyPhoneNumber == null || userData.anyPhoneNumber.isBlank()) {
            // alert user about phone number is required for upgrade
            KSnack(this)
                .setMessage(getString(R.string.warning_required_phone_number_for_upgrade))
                .setAction(
                    (getString(R.string.action_go_to_profile)),
                    View.OnClickListener {
                        onDrawerMyProfileClicked()
                    })
                .setTextColor(R.color.white)
                .setBackColor(R.color.dark_grey_color)
                .setButtonTextColor(R.color.white)
                .setAnimation(Fade.In.animation, Fade.Out.animation)
                .setDuration(5000)
                .show()
            return
        }

        val color = UiUtils.getColor(this, R.color.blue_color)

        // IdentityValidationActivity returns under code 31, and an OK result reloads the user
        // status.
        val i = Intent(this, IdentityValidationActivity::class.java)
        i.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.id_validation))
        i.putExtra("ARG_BASE_COLOR", color)
        startActivityForResult(i, 31)
    }

    /**
     * sign out
     * */
    fun onDrawerSignOutClicked() {
        // Clears the session through the Application first, then finishes this activity.
        Application.getInstance().logout()
        finish()
    }

    fun onBottomHomeClicked() {
        // Each bottom tab acts only when its fragment is not already visible, so tapping the
        // current tab does nothing. The switch is posted to the root view, so it runs after the
        // current click has been handled.
        if (UiUtils.isNotVisible(
                supportFragmentManager,
                FeedFragment::class.java
            )
        ) {
            binding.getRoot().post(Runnable { onDrawerHomeClicked() })
        }
    }

    fun onBottomProvidersClicked() {
        if (UiUtils.isNotVisible(
                supportFragmentManager,
                CareTeamFragment::class.java
            )
        ) {
            binding.getRoot().post(Runnable { onCareTeamClicked(false) })
        }
    }

    fun onBottomMessagesClicked() {
        if (UiUtils.isNotVisible(
                supportFragmentManager,
                MessagesFragment::class.java
            )
        ) {
            // Passes chat id 0, the same default that onActivityResult uses when no chat id comes
            // back.
            binding.getRoot().post(Runnable { onMessagesButtonClicked(0) })
        }
    }

    fun onBottomRecordsClicked() {
        if (UiUtils.isNotVisible(
                supportFragmentManager,
                DashboardRecordsFragment::class.java
            )
        ) {
            // Shows the shared dashboard fragment instance and then moves to state 600.
            binding.getRoot().post(Runnable { showDashRecordsScreen() })
        }
    }
}
