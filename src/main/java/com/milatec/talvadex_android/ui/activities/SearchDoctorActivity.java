/*
 * Runs the doctor search flow inside a PIN-protected activity, pushing a search fragment and then
 * doctor details fragments onto the back stack and keeping a custom toolbar in step with what is
 * shown. An int state, saved across recreation, drives onCurrentStateChanged, which sets the
 * title, the back and add buttons and the action bar. Each show method and each back press sets
 * the state first and then calls it. Fragments queue runnables that wait for permission results
 * and run in arrival order, one per result, only when all requested permissions are granted.
 */
package com.milatec.talvadex_android.ui.activities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.BetterDoctorDetailsFragment;
import com.milatec.talvadex_android.fragment.BetterDoctorSearchFragment;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.ui.activities.listeners.OnPermissionSuccessListener;

import java.util.LinkedList;
import java.util.Queue;

public class SearchDoctorActivity extends BasePinCompatActivity implements OnPermissionSuccessListener {
    public static final String TAG = SearchDoctorActivity.class.getCanonicalName();
    public static final int STATE_IMPORT_SELECTED = 1;
    public static final int STATE_SEARCH_SELECTED = 2;
    public static final int STATE_DOCTOR_SELECTED = 3;
    public static final String ARG_CURRENT_STATE = "ARG_CURRENT_STATE";
    private RelativeLayout actionBar;

    private TextView mTitle;
    private ImageButton mBackButton;
    private Button mAddDoctorButton;
    private int mCurrentState;
    /**
     * FIFO queue: each permission result removes the head action whether or not the request was
     * granted.
     */
    private Queue<Runnable> mPermissionSuccessActions = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doctor);
        if (Build.VERSION.SDK_INT >= 21) {
            int color = UiUtils.getColor(this, R.color.blue_button_color);
            getWindow().setStatusBarColor(color);
        }
        actionBar = findViewById(R.id.custom_action_bar);
        mBackButton = findViewById(R.id.back);
        mBackButton.setOnClickListener(v -> onBackPressed());
        mAddDoctorButton = findViewById(R.id.add_doctor);
        // The add button only acts when a details fragment is on top; with any other fragment
        // active the tap does nothing.
        mAddDoctorButton.setOnClickListener(v -> {
            Fragment activeFragment = UiUtils.getActiveFragment(this);
            if (activeFragment instanceof BetterDoctorDetailsFragment) {
                ((BetterDoctorDetailsFragment) activeFragment).onAddToContactsClicked();
            }
        });
        mTitle = findViewById(R.id.activity_title);
        // On first launch the search fragment is pushed. After recreation the fragment manager
        // restores its own back stack, so only the saved state is reapplied to the toolbar.
        if (savedInstanceState == null) {
            showSearchFragment();
        } else {
            mCurrentState = savedInstanceState.getInt(ARG_CURRENT_STATE);
            onCurrentStateChanged();
        }
    }


    private void showImportFragment() {
        mCurrentState = STATE_IMPORT_SELECTED;
        onCurrentStateChanged();
    }

    private void showSearchFragment() {
        BetterDoctorSearchFragment fragment = BetterDoctorSearchFragment.newInstance();
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
        mCurrentState = STATE_SEARCH_SELECTED;
        onCurrentStateChanged();
    }

    public void showDoctorDetailsFragment(Doctor doctor) {
        BetterDoctorDetailsFragment fragment = BetterDoctorDetailsFragment.newInstance(doctor, false, doctor.getFirstPracticeEmail());
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
        mCurrentState = STATE_DOCTOR_SELECTED;
        onCurrentStateChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplying here also picks up the state set in onRestoreInstanceState, which runs before
        // onResume.
        onCurrentStateChanged();
    }

    /**
     * Only three states are handled. Any other value, such as 0 from getInt on a bundle without
     * the key, leaves the toolbar views as they are.
     */
    private void onCurrentStateChanged() {
        if (mCurrentState == STATE_IMPORT_SELECTED) {
            mBackButton.setVisibility(View.VISIBLE);
            mAddDoctorButton.setVisibility(View.GONE);
            mTitle.setText(R.string.import_care_team);
          actionBar.setVisibility(View.VISIBLE);
        } else if (mCurrentState == STATE_SEARCH_SELECTED) {
            mAddDoctorButton.setVisibility(View.GONE);
            mBackButton.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.doctor_search);
          actionBar.setVisibility(View.GONE);
        } else if (mCurrentState == STATE_DOCTOR_SELECTED) {
            mAddDoctorButton.setVisibility(View.VISIBLE);
            mBackButton.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.doctors);
          actionBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The state is written before super so it is part of the saved bundle.
        outState.putInt(ARG_CURRENT_STATE, mCurrentState);
        super.onSaveInstanceState(outState);
        L.e("ChatActivity onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCurrentState = savedInstanceState.getInt(ARG_CURRENT_STATE);
        L.e("ChatActivity onRestoreInstanceState");
    }

    @Override
    public void onBackPressed() {
        // With one entry left, the search fragment pushed in onCreate, back finishes the activity
        // instead of popping that entry.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            // The immediate pop lets getActiveFragment see the fragment now on top. A deferred pop
            // would still report the old one. If neither fragment type matches, the previous state
            // is kept.
            getSupportFragmentManager().popBackStackImmediate();
            Fragment activeFragment = UiUtils.getActiveFragment(this);
            if (activeFragment instanceof BetterDoctorSearchFragment) {
                mCurrentState = STATE_SEARCH_SELECTED;
            } else if (activeFragment instanceof BetterDoctorDetailsFragment) {
                mCurrentState = STATE_DOCTOR_SELECTED;
            }
            onCurrentStateChanged();
        }
    }

    @Override
    public void addPermissionSuccessAction(final Runnable runnable) {
        mPermissionSuccessActions.add(runnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The action is polled before the results are checked, so a denied request still discards
        // its action. For example, with two queued actions, a denied first result and a granted
        // second result, only the second action runs.
        Runnable runnable = mPermissionSuccessActions.poll();
        // Records activity so that time spent in the system permission dialog does not count
        // toward the app lock timeout.
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }
        // An empty grantResults array passes this loop, so the queued action still runs.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (runnable != null) {
            runOnUiThread(runnable);
        }
    }
}
