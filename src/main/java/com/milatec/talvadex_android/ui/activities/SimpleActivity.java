/*
 * Shows one screen, picked by an integer code in the launching intent, under a custom action bar
 * with back, favorites, download, share and add-PDF buttons. onCreate reads that code, inflates
 * the layout, wires the buttons and, when no fragment is active yet, runs the matching show
 * method. Nearly every show method builds a fragment from intent extras through its factory and
 * hands it to UiUtils.showFragment with true; code -1 instead opens LoginActivity. Back presses,
 * permission results and child-activity results then decide when this activity finishes and what
 * it returns. Fragments queue permission-success actions here, and each permission result consumes
 * one of them in arrival order.
 */
package com.milatec.talvadex_android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.talvadex.idvalidation.model.DriverLicense;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.AccountValidationFragment;
import com.milatec.talvadex_android.fragment.AddChildAccountFragment;
import com.milatec.talvadex_android.fragment.AddHospitalFragment;
import com.milatec.talvadex_android.fragment.AnonymousBetterDoctorSearchFragment;
import com.milatec.talvadex_android.fragment.ArchiveChatFragment;
import com.milatec.talvadex_android.fragment.BetterDoctorDetailsFragment;
import com.milatec.talvadex_android.fragment.BrowserFragment;
import com.milatec.talvadex_android.fragment.CcdaFragment;
import com.milatec.talvadex_android.fragment.CcdaTabsFragment;
import com.milatec.talvadex_android.fragment.ChatListFragment;
import com.milatec.talvadex_android.fragment.Covid19Fragment;
import com.milatec.talvadex_android.fragment.CreateDirectEmailFragment;
import com.milatec.talvadex_android.fragment.DashboardRecordsFragment;
import com.milatec.talvadex_android.fragment.DeactivateAccount1Fragment;
import com.milatec.talvadex_android.fragment.FeedFragment;
import com.milatec.talvadex_android.fragment.FeedImageDetailsFragment;
import com.milatec.talvadex_android.fragment.LandingFragment;
import com.milatec.talvadex_android.fragment.MailDetailsFragment;
import com.milatec.talvadex_android.fragment.MembershipCurrentFragment;
import com.milatec.talvadex_android.fragment.MembershipEndingFragment;
import com.milatec.talvadex_android.fragment.NewFeedFragment;
import com.milatec.talvadex_android.fragment.QRPdfViewFragment;
import com.milatec.talvadex_android.fragment.RecordDetailsFragment;
import com.milatec.talvadex_android.fragment.RecordsFragment;
import com.milatec.talvadex_android.fragment.SimpleImageFragment;
import com.milatec.talvadex_android.fragment.SupportFragment;
import com.milatec.talvadex_android.fragment.account.PhotoCapture2Fragment;
import com.milatec.talvadex_android.fragment.account.UserAddressFragment2;
import com.milatec.talvadex_android.helpers.FragmentBackPressCallback;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.RecordTypeEnum;
import com.milatec.talvadex_android.model.ValidationModel;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;
import com.milatec.talvadex_android.model.billing.SubscriptionPrice;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.directEmail.MailModel;
import com.milatec.talvadex_android.model.hospitals.HospitalItem;
import com.milatec.talvadex_android.model.patient_posts.FeedItem;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.ui.activities.listeners.OnMainFragmentsInteractionListener;
import com.milatec.talvadex_android.ui.activities.listeners.OnPermissionSuccessListener;
import com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment;
import com.milatec.talvadex_android.ui.fragment.SecureEmailFragment;
import com.milatec.talvadex_android.ui.fragment.SelectCareDoctorsFragment;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Responsible for replacing fragment on its layout
 */
public class SimpleActivity extends BasePinCompatActivity implements
        OnPermissionSuccessListener, OnMainFragmentsInteractionListener {

    /**
     * Screen codes read from ARG_FIRST_FRAGMENT in onCreate. When the extra is absent the code
     * defaults to 0, so a bare intent opens the deactivate-account screen. There is no constant
     * for 17, and any code without a branch leaves the activity with no fragment.
     */
    public static final int FIRST_FRAGMENT_LANDING_FRAGMENT = -1;
    public static final int FIRST_FRAGMENT_DEACTIVATE_ACCOUNT = 0;
    public static final int FIRST_FRAGMENT_SUPPORT = 1;
    public static final int FIRST_FRAGMENT_GET_DOCTOR_DIRECT = 2;
    public static final int FIRST_FRAGMENT_CCDA_LIST = 3;
    public static final int FIRST_FRAGMENT_FEED_IMAGE_DESCRIPTION = 4;
    public static final int FIRST_FRAGMENT_CHILD_ACCOUNT = 5;
    public static final int FIRST_FRAGMENT_DIRECT_EMAIL = 6;
    public static final int FIRST_FRAGMENT_RECORD_DETAILS = 7;
    public static final int FIRST_FRAGMENT_RECORDS_DASHBOARD = 8;
    public static final int FIRST_FRAGMENT_PATIENTS_HEALTH_RECORDS = 9;
    public static final int FIRST_FRAGMENT_ID_VALIDATION = 10;
    public static final int FIRST_FRAGMENT_MAIL_DETAILS = 11;
    public static final int FIRST_FRAGMENT_NEW_FEED = 12;
    public static final int FIRST_FRAGMENT_SEARCH_DOCTOR = 13;
    public static final int FIRST_FRAGMENT_RECORDS = 14;
    public static final int FIRST_FRAGMENT_CURRENT_MEMBERSHIP = 15;
    public static final int FIRST_FRAGMENT_MEMBERSHIP_ENDING = 16;
    public static final int FIRST_FRAGMENT_BROWSER = 18;
    public static final int FIRST_FRAGMENT_FAVORITES_RECORDS = 19;
    public static final int FIRST_FRAGMENT_DOCTOR_DETAILS = 20;
    public static final int FIRST_FRAGMENT_ADD_HOSPITAL = 21;
    public static final int FIRST_FRAGMENT_ARCHIVE_CHAT = 22;
    public static final int FIRST_FRAGMENT_IMAGE_VIEW = 23;
    public static final int FIRST_FRAGMENT_CCDA_DETAILS = 24;
    public static final int FIRST_FRAGMENT_DAHSBOARD_RECORD_LIST = 25;
    public static final int FIRST_FRAGMENT_ATTACH_TO_CHAT_LIST = 26;
    public static final int FIRST_FRAGMENT_OPEN_CHAT_LIST_BY_ID = 27;
    public static final int FIRST_FRAGMENT_RECORDS_BY_PROVIDER = 28;
    public static final int FIRST_FRAGMENT_RECORDS_CCDA = 29;
    public static final int FIRST_FRAGMENT_PHOTO_CAPTURE_2 = 30;
    public static final int FIRST_FRAGMENT_USER_ADDRESS_2 = 31;
    public static final int FIRST_FRAGMENT_CREATE_DIRECT_EMAIL = 32;
    public static final int FIRST_FRAGMENT_COVID_19 = 33;
    public static final int FIRST_FRAGMENT_NEW_DOCTOR_DETAILS = 34;
    public static final int FIRST_FRAGMENT_RECORD_DETAILS2 = 35;
    public static final int FIRST_FRAGMENT_QR_PDF_VIEW = 36;

    /**
     * Intent extra keys shared with callers. Some key strings differ from their constant names, so
     * callers must pass the constants, not literal copies of the names.
     */
    public static final String ARG_FIRST_FRAGMENT = "ARG_FIRST_FRAGMENT";
    public static final String ARG_ACTIVITY_TITLE = "ARG_ACTIVITY_TITLE";
    public static final String ARG_WEB_URL = "ARG_WEB_URL";
    public static final String ARG_SHOW_HIDE_AVAILABLE = "ARG_SHOW_HIDE_AVAILABLE";
    public static final String ARG_DIRECT_ADDRESS = "ARG_DIRECT_ADDRESS";
    public static final String ARG_DOCTOR_ADDED_TO_CARE = "ARG_DOCTOR_ADDED_TO_CARE";
    public static final String ARG_IS_INBOX = "ARG_IS_INBOX";
    public static final String ARG_RECORD_FRAGMENT_TYPE = "ARG_RECORD_FRAGMENT_TYPE";
    public static final String ARG_DASHBOARD_RECORD_VIEW_TYPE = "ARG_DASHBOARD_RECORD_VIEW_TYPE";
    public static final String ARG_IS_ATTACH_AVAILABLE = "ARG_IS_ATTACH_AVAILABLE";
    /**
     * The key text is "ARG_RECORD_TEMPLATE", not "ARG_RECORD_TYPE". A caller that hard-codes the
     * constant's name would not be read.
     */
    public static final String ARG_RECORD_TYPE = "ARG_RECORD_TEMPLATE";
    public static final String ARG_IS_PROVIDER = "ARG_IS_PROVIDER";
    public static final String ARG_UPDATE_ID = "ARG_UPDATE_ID";
    public static final String ARG_RECORD_ID = "ARG_RECORD_ID";
    public static final String ARG_CHAT_MESSAGE_ID = "ARG_CHAT_MESSAGE_ID";
    public static final String ARG_SOURCE_ID = "ARG_SOURCE_ID";
    public static final String ARG_GROUP_CHAT_ID = "ARG_GROUP_CHAT_ID";
    public static final String ARG_CURRENT_SUBSCRIPTION = "ARG_CURRENT_SUBSCRIPTION";
    public static final String ARG_RECORD = "ARG_RECORD";
    public static final String ARG_DOCTOR = "ARG_DOCTOR";
    public static final String ARG_HOSPITAL = "ARG_HOSPITAL";
    public static final String ARG_IS_FAVORITE_VISIBLE = "ARG_IS_FAVORITE_VISIBLE";
    public static final String ARG_SHOW_ACTION_BAR_TITLE = "ARG_SHOW_ACTION_BAR_TITLE";
    public static final String ARG_ATTACH_CHAT_LIST = "ARG_ATTACH_CHAT_LIST";

    /**
     * Request codes that onActivityResult handles when the child activity returns RESULT_OK.
     */
    public static final int REQUEST_CODE_CHAT_WITH_CURRENT_DOCTOR = 100;
    public static final int REQUEST_CODE_CHAT_ATTACH_RECORD = 101;

    /**
     * The stored key is "ARG_IS_MAIL_ITEM", while the constant is named ARG_MAIL_ITEM.
     */
    public static final String ARG_MAIL_ITEM = "ARG_IS_MAIL_ITEM";
    public static final String ARG_FEED_ITEM = "ARG_FEED_ITEM";
    public static final String ARG_BASE_COLOR = "ARG_BASE_COLOR";
    public static final String ARG_USER_MODEL = "ARG_USER_MODEL";
    public static final String ARG_RECORD_DATA = "ARG_RECORD_DATA";
    public static final String ARG_OPEN_CHAT_ID = "ARG_OPEN_CHAT_ID";

    /**
     * Set in onCreate after setContentView. All the button fields stay null until then.
     */
    private ImageButton mBackButton;
    protected ImageButton mFavoritesButton;
    protected ImageButton mShareCcdaDocumentButton;
    protected ImageButton mCcdaAddPdfButton;
    protected ImageButton mDownloadButton;
    /**
     * Root of the custom action bar. It is visible only when the intent sets
     * ARG_SHOW_ACTION_BAR_TITLE to true.
     */
    public View actionBar;

    /**
     * FIFO queue of actions added through addPermissionSuccessAction. onRequestPermissionsResult
     * removes exactly one entry per result and runs it only when every permission was granted.
     */
    private Queue<Runnable> mPermissionSuccessActions = new LinkedList<>();

    /**
     * Accessors for the action-bar buttons. onBackPressed itself uses getShareButton and
     * getFavoritesButton to toggle them.
     */
    public ImageButton getBackButton() {
        return mBackButton;
    }

    public ImageButton getFavoritesButton() {
        return mFavoritesButton;
    }

    public ImageButton getDownloadButton() {
        return mDownloadButton;
    }

    public ImageButton getShareButton() {
        return mShareCcdaDocumentButton;
    }

    public ImageButton getCcdaAddPdfButton() {
        return mCcdaAddPdfButton;
    }

    /**
     * Looks the TextView up again on every call, so it only works after setContentView. Before
     * that, findViewById returns null and the call throws.
     */
    public void setActivityTitle(String activityTitle) {
        ((TextView)findViewById(R.id.activity_title)).setText(activityTitle);
    }

    /**
     * These listener callbacks have empty bodies, so calls to them have no effect in this
     * activity.
     */
    @Override public void fragmentChanged(int fragmentId){

    }

    @Override public void fragmentChanged(int fragmentId, String title){

    }

    @Override public void showBetterDoctorDetailsFragment(Doctor doctor, String directAddress){

    }

    @Override public void showBetterDoctorDetailsFragment(boolean isPRo, Integer isAddedCare, String recordID){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 0 (FIRST_FRAGMENT_DEACTIVATE_ACCOUNT) when the launcher omits the extra.
        int firstFragmentId = getIntent().getIntExtra(ARG_FIRST_FRAGMENT, 0);
        // Must come before every findViewById below and before setActivityTitle, which all look up
        // views in this layout.
        setContentView(R.layout.activity_simple);
        actionBar = findViewById(R.id.custom_action_bar);

        final String activityTitle = getIntent().getStringExtra(ARG_ACTIVITY_TITLE);
        setActivityTitle(activityTitle);

        mBackButton = (ImageButton) findViewById(R.id.back);
        // Routes the on-screen back arrow through onBackPressed, so fragment callbacks, button
        // toggling and the empty-stack finish apply to it as well.
        mBackButton.setOnClickListener(v -> {
            onBackPressed();
        });

        mFavoritesButton = (ImageButton) findViewById(R.id.favorites_button);
        mDownloadButton = findViewById(R.id.download_as_pdf);
        // instanceof is false for null. On a fresh launch nothing is shown yet at this point, so
        // favorites and download start hidden. They stay visible only if a RecordDetailsFragment
        // is already active when onCreate runs.
        if (!(UiUtils.getActiveFragment(this) instanceof RecordDetailsFragment)) {
            mFavoritesButton.setVisibility(View.GONE);
            mDownloadButton.setVisibility(View.GONE);
        }
        // The click handlers check the active fragment type again, so a click while another
        // fragment is on top does nothing.
        mFavoritesButton.setOnClickListener(v -> {
            onFavoritesButtonClicked();
        });
        mDownloadButton.setOnClickListener(v -> {
            onDownloadButtonClicked();
        });

        mShareCcdaDocumentButton = (ImageButton) findViewById(R.id.share_ccda_document_button);
        mCcdaAddPdfButton = (ImageButton) findViewById(R.id.ccda_add_pdf);
        // Defaults to false, so the bar is hidden unless the caller opts in.
        boolean showActionBarTitle = getIntent().getBooleanExtra(ARG_SHOW_ACTION_BAR_TITLE, false);
        actionBar.setVisibility(showActionBarTitle ? View.VISIBLE : View.GONE);

        Fragment activeFragment = UiUtils.getActiveFragment(this);
        // The initial fragment is added only when none is active. This keeps a fragment the
        // manager already holds from being stacked again.
        if (activeFragment == null) {

            // Code -1 does not show a fragment. It starts LoginActivity and finishes this
            // activity.
            if (firstFragmentId == FIRST_FRAGMENT_LANDING_FRAGMENT) {
                showLoginActivity();
            } else if (firstFragmentId == FIRST_FRAGMENT_DEACTIVATE_ACCOUNT) {
                showDeactivateAccountFragment();
            } else if (firstFragmentId == FIRST_FRAGMENT_SUPPORT) {
                showSupportFragment();
            } else if (firstFragmentId == FIRST_FRAGMENT_GET_DOCTOR_DIRECT) {
                showCareTeamToGetDirect();
            } else if (firstFragmentId == FIRST_FRAGMENT_CCDA_LIST) {
                // Defaults to false when the extra is missing.
                boolean showHideAvailable = getIntent().getBooleanExtra(ARG_SHOW_HIDE_AVAILABLE, false);
                showCcdaList(showHideAvailable);
            } else if (firstFragmentId == FIRST_FRAGMENT_DAHSBOARD_RECORD_LIST) {
                showSelectedDahsboardRecordsFragment();
            } else if (firstFragmentId == FIRST_FRAGMENT_FEED_IMAGE_DESCRIPTION) {
                FeedItem feedItem = (FeedItem) getIntent().getSerializableExtra(ARG_FEED_ITEM);
                showFeedImageFragment(feedItem);
            } else if (firstFragmentId == FIRST_FRAGMENT_CHILD_ACCOUNT) {
                showAddChildAccount();
            } else if (firstFragmentId == FIRST_FRAGMENT_DIRECT_EMAIL) {
                // ARG_IS_INBOX is read as an int (default 0), not a boolean, and passed on as the
                // list type.
                int type = getIntent().getIntExtra(ARG_IS_INBOX, 0);
                showDirectEmailListFragment(type);
            } else if (firstFragmentId == FIRST_FRAGMENT_RECORD_DETAILS) {
                // Requires ARG_RECORD_DATA to hold a ValidationModel whose result is a
                // RecordResult3Model. Otherwise the getResult call or the cast throws. Attach
                // defaults to true and the group chat id to -1.
                ValidationModel model = (ValidationModel) getIntent().getSerializableExtra(ARG_RECORD_DATA);
                String recordType = getIntent().getStringExtra(ARG_RECORD_TYPE);
                boolean isAttachAvailable = getIntent().getBooleanExtra(ARG_IS_ATTACH_AVAILABLE, true);
                int groupChatID = getIntent().getIntExtra(ARG_GROUP_CHAT_ID, -1);
                showRecordsDetailsFragment((RecordResult3Model)model.getResult(), recordType, isAttachAvailable, groupChatID);
            } else if (firstFragmentId == FIRST_FRAGMENT_RECORD_DETAILS2) {
                // Same as the branch above, plus a favorites flag that defaults to true. It uses
                // the six-argument RecordDetailsFragment factory.
                ValidationModel model = (ValidationModel) getIntent().getSerializableExtra(ARG_RECORD_DATA);
                String recordType = getIntent().getStringExtra(ARG_RECORD_TYPE);
                boolean isAttachAvailable = getIntent().getBooleanExtra(ARG_IS_ATTACH_AVAILABLE, true);
                boolean isFavoriteEnabled = getIntent().getBooleanExtra(ARG_IS_FAVORITE_VISIBLE, true);
                int groupChatID = getIntent().getIntExtra(ARG_GROUP_CHAT_ID, -1);
                showRecordsDetailsFragment2((RecordResult3Model)model.getResult(), recordType, isAttachAvailable, isFavoriteEnabled, groupChatID);
            } else if (firstFragmentId == FIRST_FRAGMENT_RECORDS_DASHBOARD) {
                // Defaults: record fragment type 0, dashboard view type 2. The user model is null
                // if absent.
                int recordFragmentType = getIntent().getIntExtra(ARG_RECORD_FRAGMENT_TYPE, 0);
                int dashboardViewType = getIntent().getIntExtra(ARG_DASHBOARD_RECORD_VIEW_TYPE, 2);
                UserModel userModel = (UserModel) getIntent().getSerializableExtra(ARG_USER_MODEL);
                showRecordsDashboardFragment(dashboardViewType, recordFragmentType, userModel);
            } else if (firstFragmentId == FIRST_FRAGMENT_ID_VALIDATION) {
                // Defaults to false when the extra is missing.
                boolean isProvider = getIntent().getBooleanExtra(ARG_IS_PROVIDER, false);
                showIdValidationFragment(isProvider);
            } else if (firstFragmentId == FIRST_FRAGMENT_PATIENTS_HEALTH_RECORDS) {
                showPatientsHealthRecords();
            } else if (firstFragmentId == FIRST_FRAGMENT_MAIL_DETAILS) {
                MailModel mailModel = (MailModel)getIntent().getSerializableExtra(ARG_MAIL_ITEM);
                showMailItemFragment(mailModel);
            }  else if (firstFragmentId == FIRST_FRAGMENT_NEW_FEED) {
                showNewFeedFragment();
            } else if (firstFragmentId == FIRST_FRAGMENT_SEARCH_DOCTOR) {
                showSearchDoctorFragment();
            } else if (firstFragmentId == FIRST_FRAGMENT_CCDA_DETAILS) {
                // Despite its local name, this value is the record id from ARG_RECORD_ID (default
                // 0). The activity title is passed in the recordType position of the
                // three-argument overload.
                int showHideAvailable = getIntent().getIntExtra(ARG_RECORD_ID, 0);
                RecordResult3Model record = (RecordResult3Model) getIntent().getSerializableExtra(ARG_RECORD);
                showRecordsFragmentWithRecordId(activityTitle, showHideAvailable, record);
            } else if (firstFragmentId == FIRST_FRAGMENT_RECORDS) {
                // Branches are checked in priority order: a positive source id wins, then a
                // positive update id, then the record-id path. For example, sourceID 3 with
                // updateID 5 opens the source list. sourceID 0 with updateID 5 opens the tabs
                // screen, and updateID is not passed to it.
                int updateID = getIntent().getIntExtra(ARG_UPDATE_ID, 0);
                int recordID = getIntent().getIntExtra(ARG_RECORD_ID, 0);
                int sourceID = getIntent().getIntExtra(ARG_SOURCE_ID, 0);
                long messageid = getIntent().getLongExtra(ARG_CHAT_MESSAGE_ID, 0);
                int groupChatId = getIntent().getIntExtra(ARG_GROUP_CHAT_ID,0);
                if( sourceID > 0 ){
                    showRecordsFragmentWithSourceId(activityTitle, sourceID);
                } else if(updateID > 0) {
                    showFHIRTabFragmentWithRecordId();
                }else{
                    // recordID, messageid and groupChatId are used only on this fallback path. All
                    // default to 0.
                    showRecordsFragmentWithRecordId(activityTitle, recordID,messageid ,groupChatId);
                }
            } else if (firstFragmentId == FIRST_FRAGMENT_RECORDS_CCDA) {
                // Opens the same argument-less tabs fragment as the update-id path above.
                showFHIRTabFragmentWithRecordId();
            } else if (firstFragmentId == FIRST_FRAGMENT_CURRENT_MEMBERSHIP) {
                // Read as a Parcelable, unlike the Serializable extras elsewhere in this method.
                // The value is null if absent.
                SubscriptionPrice currentSubscription = getIntent().getParcelableExtra(ARG_CURRENT_SUBSCRIPTION);
                showCurrentMembershipFragment(currentSubscription);
            } else if (firstFragmentId == FIRST_FRAGMENT_MEMBERSHIP_ENDING) {
                SubscriptionPrice currentSubscription = getIntent().getParcelableExtra(ARG_CURRENT_SUBSCRIPTION);
                showMembershipEndingFragment(currentSubscription);
            } else if (firstFragmentId == FIRST_FRAGMENT_BROWSER) {
                // ARG_WEB_URL serves both the browser screen and the image viewer below.
                String webUrl = getIntent().getStringExtra(ARG_WEB_URL);
                showBrowserFragment(webUrl);
            } else if (firstFragmentId == FIRST_FRAGMENT_IMAGE_VIEW) {
                String imageUrl = getIntent().getStringExtra(ARG_WEB_URL);
                showImageViewFragment(imageUrl);
            } else if (firstFragmentId == FIRST_FRAGMENT_FAVORITES_RECORDS) {
                showFavoritesRecordsFragment();
            } else if (firstFragmentId == FIRST_FRAGMENT_RECORDS_BY_PROVIDER) {
                showRecordsByProvider();
            } else if (firstFragmentId == FIRST_FRAGMENT_DOCTOR_DETAILS) {
                Doctor doctor = (Doctor) getIntent().getSerializableExtra(ARG_DOCTOR);
                String directAddress = getIntent().getStringExtra(ARG_DIRECT_ADDRESS);
                // Defaults to true when the launcher omits the flag.
                boolean isAddedToCareTeam = getIntent().getBooleanExtra(ARG_DOCTOR_ADDED_TO_CARE, true);
                showDoctorDetails(doctor,directAddress,isAddedToCareTeam);
            }else  if (firstFragmentId == FIRST_FRAGMENT_NEW_DOCTOR_DETAILS) {
                // These keys are string literals with no constants, so callers must use the exact
                // same text. Defaults: pro true, request status 0 (boxed to Integer), added true.
                boolean isPro = getIntent().getBooleanExtra("ARG_IS_PRO", true);
                int isAddedCare = getIntent().getIntExtra("ARG_PRO_REQ_STATUS", 0);
                boolean isAddedToCareTeam = getIntent().getBooleanExtra("ARG_IS_ADDED_TO_CARE_TEAM", true);
                String recordID = getIntent().getStringExtra("ARG_DOCTOR_ID");
                DoctorModel drModel = (DoctorModel) getIntent().getSerializableExtra("ARG_DOCTOR_MODEL");
                showNewDoctorDetails(isPro,isAddedCare,recordID,isAddedToCareTeam,drModel);
            } else if (firstFragmentId == FIRST_FRAGMENT_ADD_HOSPITAL) {
                HospitalItem hospitalItem = (HospitalItem) getIntent().getSerializableExtra(ARG_HOSPITAL);
                showAddHospital(hospitalItem);
            } else if (firstFragmentId == FIRST_FRAGMENT_ARCHIVE_CHAT) {
                int chatId = getIntent().getIntExtra(ARG_GROUP_CHAT_ID, 0);
                showArchiveChatFragment(chatId);
            } else if (firstFragmentId == FIRST_FRAGMENT_ATTACH_TO_CHAT_LIST) {
                showAttachToChatListFragment();
            } else if (firstFragmentId == FIRST_FRAGMENT_OPEN_CHAT_LIST_BY_ID) {
                // Reads ARG_OPEN_CHAT_ID itself, defaulting to 0.
                openChatListFragmentById();
            }else if (firstFragmentId == FIRST_FRAGMENT_PHOTO_CAPTURE_2) {
                showPhotoCapture2();
            }else if (firstFragmentId == FIRST_FRAGMENT_USER_ADDRESS_2) {
                showUserAddress2();
            }else if (firstFragmentId == FIRST_FRAGMENT_CREATE_DIRECT_EMAIL) {
                createDirectEmail();
            }else if (firstFragmentId == FIRST_FRAGMENT_COVID_19) {
                showCovid19Web();
            }else if (firstFragmentId == FIRST_FRAGMENT_QR_PDF_VIEW) {
                // A code that matches no branch, such as 17, falls through and no fragment is
                // shown.
                showQRPdfWebViewFragment();
            }  
        }
    }

    /**
     * Forwards the favorites tap only when a RecordDetailsFragment is active. Otherwise the tap is
     * ignored.
     */
    private void onFavoritesButtonClicked() {
        Fragment fragment = UiUtils.getActiveFragment(this);
        if (fragment instanceof RecordDetailsFragment) {
            ((RecordDetailsFragment) fragment).addToFavorites();
        }
    }

    /**
     * Same forwarding rule as favorites, but for the PDF download.
     */
    private void onDownloadButtonClicked() {
        Fragment fragment = UiUtils.getActiveFragment(this);
        if (fragment instanceof RecordDetailsFragment) {
            ((RecordDetailsFragment) fragment).downloadAsPdf();
        }
    }

    /**
     * The show methods below share one pattern. Each builds the fragment through its factory from
     * the given values and passes it to UiUtils.showFragment with the same true flag.
     */
    private void showArchiveChatFragment(int groupChatId) {
        ArchiveChatFragment fragment = ArchiveChatFragment.newInstance(groupChatId);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showAddHospital(HospitalItem hospitalItem) {
        AddHospitalFragment fragment = AddHospitalFragment.newInstance(hospitalItem);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showDoctorDetails(Doctor doctor, String directAddress, boolean isAddedToCareTeam) {
        BetterDoctorDetailsFragment fragment = BetterDoctorDetailsFragment.newInstance(doctor, isAddedToCareTeam, directAddress);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showNewDoctorDetails(boolean isPro, Integer proStatus, String recordID, boolean isAddedToCareTeam, DoctorModel drModel) {
        DoctorDetailsFragment fragment = DoctorDetailsFragment.newInstance(isPro, proStatus, recordID, isAddedToCareTeam, drModel);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showFavoritesRecordsFragment() {
        // Uses the FAVORITES enum's code and its localized name from this context, with fragment
        // type 0 and no user model.
        RecordsFragment fragment = RecordsFragment.newInstance(RecordTypeEnum.FAVORITES.getCode(), RecordTypeEnum.FAVORITES.getName(this),0,null);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showRecordsByProvider() {
        // Reads the literal key "ARG_RECORD_TITLE", which has no constant. The value is null if
        // absent.
        RecordsFragment fragment = RecordsFragment.newInstance(getIntent().getStringExtra("ARG_RECORD_TITLE"));
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showAttachToChatListFragment() {
        // ARG_ATTACH_CHAT_LIST must hold a ChatAttachment, or the cast throws ClassCastException.
        ChatListFragment fragment = ChatListFragment.newInstance((ChatAttachment) getIntent().getSerializableExtra(ARG_ATTACH_CHAT_LIST));
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showPhotoCapture2() {
        // Capture mode defaults to 1 when "ARG_CAPTURE_MODE" is absent.
        PhotoCapture2Fragment fragment = PhotoCapture2Fragment.newInstance(getIntent().getIntExtra("ARG_CAPTURE_MODE", 1));
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showUserAddress2() {
        // from-settings defaults to false. The driver license is null when "ARG_DRIVER_LICENSE" is
        // absent.
        UserAddressFragment2 fragment = UserAddressFragment2.newInstance(getIntent().getBooleanExtra("ARG_FROM_SETTINGS",false)
                ,(DriverLicense) getIntent().getSerializableExtra("ARG_DRIVER_LICENSE"));
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }


    private void createDirectEmail() {
        CreateDirectEmailFragment fragment = CreateDirectEmailFragment.newInstance();
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showCovid19Web() {
        Covid19Fragment fragment = new Covid19Fragment();
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showQRPdfWebViewFragment() {
        // Reads the literal key "ARG_PDF_URL". The value is null when missing.
        QRPdfViewFragment fragment = QRPdfViewFragment.newInstance(getIntent().getStringExtra("ARG_PDF_URL"));
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }


    private void openChatListFragmentById() {
        // Chat id defaults to 0, and no attachment is passed (null).
        ChatListFragment fragment = ChatListFragment.newInstance(getIntent().getIntExtra(ARG_OPEN_CHAT_ID,0),null);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showSelectedDahsboardRecordsFragment() {
        // Re-reads the intent rather than taking parameters: record type, activity title, record
        // fragment type (default 0) and user model.
        RecordsFragment fragment = RecordsFragment.newInstance( getIntent().getStringExtra(ARG_RECORD_TYPE),getIntent().getStringExtra(ARG_ACTIVITY_TITLE), getIntent().getIntExtra(ARG_RECORD_FRAGMENT_TYPE, 0)
                ,(UserModel) getIntent().getSerializableExtra(ARG_USER_MODEL));
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showBrowserFragment(String webUrl) {
        BrowserFragment fragment = BrowserFragment.newInstance(webUrl);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showImageViewFragment(String webUrl) {
        SimpleImageFragment fragment = SimpleImageFragment.newInstance(webUrl);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showMembershipEndingFragment(SubscriptionPrice currentSubscription) {
        MembershipEndingFragment fragment = MembershipEndingFragment.newInstance(currentSubscription);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showCurrentMembershipFragment(SubscriptionPrice currentSubscription) {
        MembershipCurrentFragment fragment = MembershipCurrentFragment.newInstance(currentSubscription);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showRecordsFragment(String title, int updateID, int recordID) {
        RecordsFragment fragment = RecordsFragment.newInstance(title, updateID, recordID);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showRecordsFragmentWithRecordId(String title, int recordID, long messageId, int groupChatId) {
        // A positive message id selects the four-argument overload. Otherwise groupChatId is
        // dropped. For example, messageId 0 with groupChatId 7 opens the plain record-id list.
        RecordsFragment fragment = messageId > 0 ? RecordsFragment.newInstanceWithRecordId(title,recordID, messageId, groupChatId) :
                RecordsFragment.newInstanceWithRecordId(title,recordID);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showFHIRTabFragmentWithRecordId() {
        CcdaTabsFragment fragment = new CcdaTabsFragment();
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    /**
     * This overload takes the record object along with its id. It is reached from the CCDA-details
     * code.
     */
    private void showRecordsFragmentWithRecordId(String recordType, int recordID, RecordResult3Model record) {
        RecordsFragment fragment = RecordsFragment.newInstanceWithRecordId(recordType, recordID, record);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showRecordsFragmentWithSourceId(String recordType, int recordID) {
        // The first argument is always true here, and the source id goes in the id position.
        RecordsFragment fragment = RecordsFragment.newInstanceWithSourceId(true, recordType, recordID);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showRecordsDashboardFragment(int viewType, int recordType, UserModel userModel) {
        DashboardRecordsFragment fragment = DashboardRecordsFragment.newInstance(viewType, recordType, userModel);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showPatientsHealthRecords() {
        // Always creates the feed with the value 1.
        FeedFragment fragment = FeedFragment.newInstance(1);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showRecordsDetailsFragment(RecordResult3Model record, String recordType, boolean isAttachAvailable, int groupChatID) {
        // The third factory argument is always null from this activity.
        RecordDetailsFragment fragment = RecordDetailsFragment.newInstance(record, recordType, null, isAttachAvailable, groupChatID);

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showRecordsDetailsFragment2(RecordResult3Model record, String recordType, boolean isAttachAvailable, boolean isFavoriteEnable, int groupChatID) {
        // Same as showRecordsDetailsFragment, but uses the factory that also takes the
        // favorites-visibility flag.
        RecordDetailsFragment fragment = RecordDetailsFragment.newInstance(record, recordType, null, isAttachAvailable, isFavoriteEnable, groupChatID);

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showSupportFragment() {
        SupportFragment fragment = SupportFragment.newInstance();

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showFeedImageFragment(FeedItem feedItem) {
        FeedImageDetailsFragment fragment = FeedImageDetailsFragment.newInstance(feedItem);

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showCareTeamToGetDirect() {
        SelectCareDoctorsFragment fragment = SelectCareDoctorsFragment.newInstance();

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showCcdaList(boolean showHideAvailable) {
        CcdaFragment fragment = CcdaFragment.newInstance(showHideAvailable);

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }



    public void showAddChildAccount() {
        AddChildAccountFragment fragment = AddChildAccountFragment.newInstance();

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    /**
     * Finishes this activity after starting login, so back from login does not return here.
     */
    public void showLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public void showLandingFragment() {
        LandingFragment fragment = LandingFragment.newInstance();

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showDeactivateAccountFragment() {
        DeactivateAccount1Fragment fragment = DeactivateAccount1Fragment.newInstance();

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showDirectEmailListFragment(int type) {
        SecureEmailFragment fragment = SecureEmailFragment.newInstance(type);

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showMailItemFragment(MailModel mailModel) {
        MailDetailsFragment fragment = MailDetailsFragment.newInstance(mailModel);

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showNewFeedFragment() {
        NewFeedFragment fragment = NewFeedFragment.newInstance();

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showIdValidationFragment(boolean isProvider) {
        AccountValidationFragment fragment = AccountValidationFragment.newInstance(isProvider);

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showSearchDoctorFragment() {
        AnonymousBetterDoctorSearchFragment fragment = AnonymousBetterDoctorSearchFragment.newInstance();

        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Fragment activeFragment = UiUtils.getActiveFragment(this);
        // A FragmentBackPressCallback that returns false from onHandleBackPress stops the method
        // here. The button toggling and the empty-stack finish are then skipped.
        if (activeFragment instanceof FragmentBackPressCallback){
            if (!((FragmentBackPressCallback) activeFragment).onHandleBackPress()) {
                return;
            }
        }

        // When the tabs fragment is on top again, share is shown and favorites is hidden.
        if (activeFragment instanceof CcdaTabsFragment) {
            getShareButton().setVisibility(View.VISIBLE);
            getFavoritesButton().setVisibility(View.GONE);
        }

        // Closes the activity once its back stack is empty, so backing out of the last screen
        // leaves the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }

    @Override
    public void addPermissionSuccessAction(Runnable action) {
        mPermissionSuccessActions.add(action);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The poll happens before the grant check, so a denied request still consumes its action
        // and the queue stays in step with requests. For example, with A and B queued, a denied
        // result drops A and the next granted result runs B. The poll returns null when the queue
        // is empty.
        Runnable permissionAction = mPermissionSuccessActions.poll();
        // Updates the PIN lock's last-active time on every result, granted or not, whenever a lock
        // exists.
        if (LockManager.getInstance().getAppLock() != null){
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }
        // A single denial cancels the action. An empty grantResults array skips the loop entirely,
        // so the action still runs.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        if (permissionAction != null) {
            // Posts the action to the UI thread.
            runOnUiThread(permissionAction);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs every result at error level through L.e.
        L.e("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Request code 23 finishes the activity whatever the result code, before the RESULT_OK
        // check.
        if (requestCode == 23) {
            finish();
            return;
        }
        // From here on, only RESULT_OK results are acted on. Any other result code leaves the
        // activity open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHAT_WITH_CURRENT_DOCTOR) {
            if (data != null) {
                // Copies the created chat id (default 0) into a fresh intent under the same key
                // and returns it to this activity's caller. With null data nothing happens and the
                // activity stays open.
                Integer chatId = data.getIntExtra("ARG_CREATED_CHAT_ID", 0);
                Intent intent = new Intent();
                intent.putExtra("ARG_CREATED_CHAT_ID", chatId);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if(requestCode == REQUEST_CODE_CHAT_ATTACH_RECORD) {
            // Passes the child's data through unchanged, even when it is null, and closes.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void changeFavIconTintColor(int color) {
        // Replaces the whole favorites drawable with the one UiUtils.getDrawable returns for this
        // value.
        mFavoritesButton.setImageDrawable(UiUtils.getDrawable(color));
    }

    @Override
    public void updateRecordsList() {
        // Finds a RecordsFragment only if one was added under its class name as tag. In that case
        // it reloads directly.
        RecordsFragment fragmentById = (RecordsFragment) getSupportFragmentManager().findFragmentByTag(RecordsFragment.class.getName());
        if ( fragmentById != null){
            fragmentById.reloadData();
        }else{
            // With no such fragment, the reload is sent as a local broadcast with this action
            // string. Only receivers registered in this process for that action get it.
            Intent intent = new Intent("com.milatec.talvadex_android.KEY_RECORDS_RELOAD");
            // send local broadcast
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }

}
