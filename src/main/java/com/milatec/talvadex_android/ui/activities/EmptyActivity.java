/*
 * Hosts a single screen fragment chosen by an integer code in the launching intent and fills it
 * from that intent's extras. onCreate reads ARG_FIRST_FRAGMENT, defaulting to the direct-email
 * screen, and calls the matching show method. Each show method builds its fragment through that
 * fragment's newInstance factory and passes it to UiUtils.showFragment. A fragment is only added
 * when none is active, and back presses pop through the fragment manager until nothing is left,
 * then the activity finishes.
 */
package com.milatec.talvadex_android.ui.activities;

import android.os.Bundle;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.FeedImageDetailsFragment;
import com.milatec.talvadex_android.fragment.HospitalConnectedFragment;
import com.milatec.talvadex_android.fragment.HospitalRecordsFragment;
import com.milatec.talvadex_android.fragment.PhotoTutorialFragment;
import com.milatec.talvadex_android.fragment.ProfileInfoFragment;
import com.milatec.talvadex_android.fragment.WriteDirectEmailFragment;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.model.hospitals.HospitalItem;
import com.milatec.talvadex_android.model.patient_posts.FeedItem;
import com.milatec.talvadex_android.model.users.UserModel;

public class EmptyActivity extends BasePinCompatActivity {
    /**
     * Intent extra holding one of the FIRST_FRAGMENT_* codes; when it is missing the code reads as
     * 0, which opens the direct-email screen.
     */
    public static final String ARG_FIRST_FRAGMENT = "ARG_FIRST_FRAGMENT";

    /**
     * String extras for the direct-email screen; they are only read when the intent carries no
     * ARG_CCDA extra.
     */
    public static final String ARG_EMAIL_TO = "ARG_EMAIL_TO";
    public static final String ARG_SUBJECT = "ARG_SUBJECT";
    public static final String ARG_BODY = "ARG_BODY";
    public static final String ARG_NPI = "ARG_NPI";
    public static final String ARG_CCDA = "ARG_CCDA";

    public static final int FIRST_FRAGMENT_WRITE_DIRECT_EMAIL = 0;

    public static final String ARG_FEED_IMAGE_ITEM = "ARG_FEED_IMAGE_ITEM";
    public static final int FIRST_FRAGMENT_FEED_IMAGE_DETAILS = 1;
    public static final int FIRST_FRAGMENT_PHOTO_TUTORIAL = 2;

    /**
     * ARG_HOSPITAL is read both by the connected-hospital screen and by the hospital-records
     * screen, each as a HospitalItem.
     */
    public static final String ARG_HOSPITAL = "ARG_HOSPITAL";
    public static final String ARG_BASE_COLOR = "ARG_BASE_COLOR";
    public static final int FIRST_FRAGMENT_HOSPITAL_CONNECTED = 3;
    /**
     * The codes are not in declaration order: records is 5 and profile info below is 4. A code
     * outside 0 to 5 matches no branch, so the activity shows only its empty layout.
     */
    public static final int FIRST_FRAGMENT_HOSPITAL_RECORDS = 5;

    public static final String ARG_USER_ACCOUNT = "ARG_USER_ACCOUNT";
    public static final int FIRST_FRAGMENT_PROFILE_INFO = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        int firstFragmentType = getIntent().getIntExtra(ARG_FIRST_FRAGMENT, FIRST_FRAGMENT_WRITE_DIRECT_EMAIL);

        // When the activity is recreated, the fragment manager restores the fragment it already
        // had, so this check keeps a second copy from being added on top.
        if (UiUtils.getActiveFragment(this) == null) {
            if (firstFragmentType == FIRST_FRAGMENT_WRITE_DIRECT_EMAIL) {
                // A CCDA extra takes precedence, and any recipient, subject or body extras in the
                // same intent are then ignored.
                if (getIntent().hasExtra(ARG_CCDA)) {
                    showWriteDirectEmailFragment((CcdaModel) getIntent()
                            .getSerializableExtra(EmptyActivity.ARG_CCDA));
                } else {
                    // A missing extra is passed as null. The file name, SMTP id and direct id keys
                    // are plain literals here, so callers must use exactly these strings.
                    showWriteDirectEmailFragment(getIntent().getStringExtra(EmptyActivity.ARG_EMAIL_TO),
                            getIntent().getStringExtra(EmptyActivity.ARG_SUBJECT),
                            getIntent().getStringExtra(EmptyActivity.ARG_BODY),
                            getIntent().getStringExtra(EmptyActivity.ARG_NPI),
                            getIntent().getStringExtra("ARG_FILE_NAME"),
                            getIntent().getStringExtra("ARG_SMTP_ID_NAME"),
                            getIntent().getStringExtra("ARG_DIRECT_ID_NAME"));
                }
            } else if (firstFragmentType == FIRST_FRAGMENT_FEED_IMAGE_DETAILS) {
                // getSerializableExtra returns null when the key is absent, and the cast throws
                // ClassCastException if the extra holds a different type; the same applies to the
                // casts in the branches below.
                showFeedImageDetails((FeedItem) getIntent().getSerializableExtra(ARG_FEED_IMAGE_ITEM));
            } else if (firstFragmentType == FIRST_FRAGMENT_PHOTO_TUTORIAL) {
                showPhotoTutorialFragment();
            } else if (firstFragmentType == FIRST_FRAGMENT_HOSPITAL_CONNECTED) {
                showHospitalConnectedFragment((HospitalItem) getIntent().getSerializableExtra(ARG_HOSPITAL));
            } else if (firstFragmentType == FIRST_FRAGMENT_PROFILE_INFO) {
                showEditProfileInfo((UserModel) getIntent().getSerializableExtra(ARG_USER_ACCOUNT));
            } else if (firstFragmentType == FIRST_FRAGMENT_HOSPITAL_RECORDS) {
                showHospitalRecordsFragment((HospitalItem) getIntent().getSerializableExtra(ARG_HOSPITAL));
            }
        }
    }

    /**
     * One of two overloads that build the same fragment type: this one from separate string
     * fields, the other from a CcdaModel.
     */
    private void showWriteDirectEmailFragment(String emailTo, String subject, String body,
                                              String npi, String fileName, String smtpId,
                                              String directId) {
        WriteDirectEmailFragment writeDirectEmailFragment = WriteDirectEmailFragment.newInstance(emailTo, subject, body, npi, fileName, smtpId, directId);
        UiUtils.showFragment(getSupportFragmentManager(), writeDirectEmailFragment, true);
    }

    private void showWriteDirectEmailFragment(CcdaModel ccdaModel) {
        WriteDirectEmailFragment writeDirectEmailFragment = WriteDirectEmailFragment.newInstance(ccdaModel);
        UiUtils.showFragment(getSupportFragmentManager(), writeDirectEmailFragment, true);
    }

    private void showFeedImageDetails(FeedItem item) {
        FeedImageDetailsFragment fragment = FeedImageDetailsFragment.newInstance(item);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showPhotoTutorialFragment() {
        PhotoTutorialFragment fragment = PhotoTutorialFragment.newInstance();
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showHospitalConnectedFragment(HospitalItem hospital) {
        HospitalConnectedFragment fragment = HospitalConnectedFragment.newInstance(hospital);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showEditProfileInfo(UserModel user) {
        ProfileInfoFragment fragment = ProfileInfoFragment.newInstance(user);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    private void showHospitalRecordsFragment(HospitalItem hospital) {
        HospitalRecordsFragment fragment = HospitalRecordsFragment.newInstance(hospital);
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super pops the top back-stack entry when there is one. If the count is then 0, no
        // fragment is left to show, so the activity is finished explicitly rather than left on its
        // empty layout.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }
}
