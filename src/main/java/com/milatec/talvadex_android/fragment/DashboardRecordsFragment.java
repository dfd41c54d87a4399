/*
 * Dashboard screen with three view types (grid, timeline and doctor), stored in the data binding
 * and advanced in a cycle by setNextViewType. On each view creation it loads two paged lists,
 * providers and timeline records. Each list is built from a data source factory keyed by the
 * logged-in user's session token, is fetched on a shared pool of five threads, and is observed for
 * the life of the view. A swipe on either list reloads it. The empty-state flags in the binding
 * follow each emitted page list. Tapping an item or a record category opens SimpleActivity for a
 * result. The result either jumps to the care team or is passed on as the host activity's own
 * result, and the host then finishes. When a patient UserModel is given, a header shows that
 * patient's name, email and photo.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.DashboardProviderPagedAdapter;
import com.milatec.talvadex_android.adapters.DashboardTimeLinePagedAdapter;
import com.milatec.talvadex_android.adapters.datasource.Record3ProviderDataSource;
import com.milatec.talvadex_android.adapters.datasource.Record3TimelineDataSource;
import com.milatec.talvadex_android.databinding.FragmentRecordsBinding;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.RecordTypeEnum;
import com.milatec.talvadex_android.model.ValidationModel;
import com.milatec.talvadex_android.model.recordsData.RecordProviderModel;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.ui.activities.BaseMainActivity;
import com.milatec.talvadex_android.ui.activities.PatientMainActivity;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.milatec.talvadex_android.views.AsyncImageView;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Fragment for providers and timeline dashboard bottom tabs
 */
public class DashboardRecordsFragment extends BaseMainFragment {

    public static final String TAG = "com.milatec.talvadex_android.fragment.DashboardRecordsFragment";

    /**
     * The view types form a cycle in setNextViewType: 0 grid, then 1 timeline, then 2 doctor, then
     * back to 0. VIEW_TYPE_DOCTOR is the default whenever no type is known.
     */
    public static final int VIEW_TYPE_GRID = 0;
    public static final int VIEW_TYPE_TIMELINE = 1;
    public static final int VIEW_TYPE_DOCTOR = 2;
    /**
     * All three launches from this screen use this one code, so onActivityResult treats their
     * results alike.
     */
    public static final int REQUEST_CODE_CHAT_ATTACH_RECORD = 201;

    private static final String ARG_VIEW_TYPE = "ARG_VIEW_TYPE";
    private static final String ARG_FRAGMENT_TYPE = "ARG_FRAGMENT_TYPE";
    private static final String ARG_PATIENT_MODEL = "ARG_PATIENT_MODEL";

    /**
     * The pool is static, so every instance and every reload shares the same five fetch threads.
     */
    private static final Executor FETCH_EXECUTOR = Executors.newFixedThreadPool(5);

    private FragmentRecordsBinding binding;
    private int mViewType;
    private int mRecordsFragmentType;
    private UserModel mUserModel;
    private ViewTypeListener listener;

    /**
     * The adapters are created with the fragment instance, not the view, so they are reattached to
     * a new view in onCreateView. Their callbacks are inner classes that launch activities through
     * this fragment.
     */
    private DashboardProviderPagedAdapter mProviderAdapter = new DashboardProviderPagedAdapter(new DoctorsCallback());
    private DashboardTimeLinePagedAdapter mTimelineAdapter = new DashboardTimeLinePagedAdapter(new TimelineCallback());

    /**
     * Shortcut that opens in the doctor view type.
     */
    public static DashboardRecordsFragment newInstance(
            int recordsFragmentType,
            UserModel userModel
    ) {
        return newInstance(
                VIEW_TYPE_DOCTOR,
                recordsFragmentType,
                userModel
        );
    }

    public static DashboardRecordsFragment newInstance(
            int viewType,
            int recordsFragmentType,
            UserModel userModel
    ) {
        DashboardRecordsFragment fragment = new DashboardRecordsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_VIEW_TYPE, viewType);
        args.putInt(ARG_FRAGMENT_TYPE, recordsFragmentType);
        args.putSerializable(ARG_PATIENT_MODEL, userModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing view type falls back to the doctor view. A missing fragment type reads as
            // 0.
            mViewType = getArguments().getInt(ARG_VIEW_TYPE, VIEW_TYPE_DOCTOR);
            mRecordsFragmentType = getArguments().getInt(ARG_FRAGMENT_TYPE);
            mUserModel = (UserModel) getArguments().getSerializable(ARG_PATIENT_MODEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRecordsBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        // Both empty flags are cleared before any data arrives, so no empty state shows while the
        // first load runs.
        binding.setIsTimelineEmpty(false);
        binding.setIsDoctorsEmpty(false);
        binding.setViewType(mViewType);
        // Only a listener set before the view is created hears the initial view type. One set
        // later learns it only from setNextViewType.
        if (listener != null) {
            listener.onViewTypeChanged(mViewType);
        }

        // On restore, the saved-state bundle replaces the values read from arguments. A missing
        // key gives 0 for the fragment type and null for the user model, and a null model hides
        // the patient header.
        if (savedInstanceState != null) {
            mRecordsFragmentType = savedInstanceState.getInt(ARG_FRAGMENT_TYPE);
            mUserModel = (UserModel) savedInstanceState.getSerializable(ARG_PATIENT_MODEL);
        }

        binding.timelineview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.timelineview.setAdapter(mTimelineAdapter);
        // The swipe direction is ignored. A pull either way runs a full reload of that list.
        binding.timelineSwipeLayout.setOnRefreshListener((SwipyRefreshLayoutDirection direction) -> loadTimeline());
        loadTimeline();

        binding.doctorsView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.doctorsView.setAdapter(mProviderAdapter);
        binding.doctorsSwipeLayout.setOnRefreshListener((SwipyRefreshLayoutDirection direction) -> loadDoctors());
        // Both lists load on every view creation, whichever view type is showing.
        loadDoctors();

        return binding.getRoot();
    }

    /**
     * Only the timeline can be reloaded this way, and only while it is the current view type;
     * other view types do nothing. binding must already exist, so this must be called after
     * onCreateView.
     */
    public void reloadData() {
        if (binding.getViewType() == VIEW_TYPE_TIMELINE) {
            loadTimeline();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (FragmentRecordsBinding) DataBindingUtil.bind(view);

        // The patient header is shown only when a UserModel was given. Without one, the layout's
        // own visibility for it stays.
        if (mUserModel != null) {
            view.findViewById(R.id.patient_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.name)).setText(mUserModel.getFullName());
            ((TextView) view.findViewById(R.id.email)).setText(mUserModel.getEmail());
            AsyncImageView iv = (AsyncImageView) view.findViewById(R.id.photo);
            // With no profile picture URL, the photo is loaded from MedService.IMAGE_URL followed
            // by the user id. For user id 42, that is IMAGE_URL + "42".
            if (TextUtils.isEmpty(mUserModel.getProfilePictureUrl())) {
                iv.loadImage(MedService.IMAGE_URL + mUserModel.getUserId());
            } else {
                iv.loadImage(mUserModel.getProfilePictureUrl());
            }

            // The action bar is made visible only when the host is a SimpleActivity. Other hosts
            // are left unchanged.
            if (requireActivity() instanceof SimpleActivity) {
                ((SimpleActivity) requireActivity()).actionBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadDoctors() {
        binding.setIsDoctorsEmpty(false);
        // The spinner call is posted to the layout's message queue, so it runs after the current
        // call, including the first one from onCreateView, has returned.
        binding.doctorsSwipeLayout.post(() -> binding.doctorsSwipeLayout.setRefreshing(true));

        // The token is read again on each load, so a reload uses whatever session is current. This
        // assumes an authenticated user with a result is present.
        String sessionToken = Application.getInstance().getAuthenticatedUser()
                .getResult()
                .getSessionToken();

        Record3ProviderDataSource.Factory factory = new Record3ProviderDataSource.Factory(sessionToken);

        // With placeholders off, the adapter counts only items already loaded. Only the page size
        // is set, so the first load uses the Paging library's default hint of three pages: 90
        // providers, then 30 per later page.
        PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(30)
                .build();

        // Observed with the view lifecycle, so updates stop when the view is destroyed. Every call
        // shares one pool of five threads.
        new LivePagedListBuilder<>(factory, pagedListConfig)
                .setFetchExecutor(FETCH_EXECUTOR)
                .build()
                .observe(getViewLifecycleOwner(), this::onCompleteDoctors);
    }

    private void loadTimeline() {
        binding.setIsTimelineEmpty(false);
        binding.timelineSwipeLayout.post(() -> binding.timelineSwipeLayout.setRefreshing(true));

        String sessionToken = Application.getInstance().getAuthenticatedUser()
                .getResult()
                .getSessionToken();

        // The record-type string from TalvaDexUtils is handed to the timeline data source together
        // with the session token.
        String recordsType = TalvaDexUtils.generateAllRecordTypeStr();
        Record3TimelineDataSource.Factory factory = new Record3TimelineDataSource.Factory(sessionToken, recordsType);

        // Unlike the provider list, the first load is pinned to 30, so the first timeline page is
        // the same size as later pages.
        PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(30)
                .setPageSize(30)
                .build();

        new LivePagedListBuilder<>(factory, pagedListConfig)
                .setFetchExecutor(FETCH_EXECUTOR)
                .build()
                .observe(getViewLifecycleOwner(), this::onCompleteTimeline);
    }

    /**
     * Runs on the main thread for each page list the LiveData emits. The empty flag reflects the
     * items loaded at that moment, and the spinner is stopped even when the list is empty.
     */
    private void onCompleteDoctors(PagedList<RecordProviderModel> pagedList) {
        mProviderAdapter.submitList(pagedList);
        binding.setIsDoctorsEmpty(pagedList.isEmpty());
        binding.doctorsSwipeLayout.setRefreshing(false);
    }

    /**
     * Timeline counterpart of onCompleteDoctors, with the same flag and spinner handling.
     */
    private void onCompleteTimeline(PagedList<RecordResult3Model> pagedList) {
        mTimelineAdapter.submitList(pagedList);
        binding.setIsTimelineEmpty(pagedList.isEmpty());
        binding.timelineSwipeLayout.setRefreshing(false);
    }

    public void setListener(ViewTypeListener listener) {
        this.listener = listener;
    }

    public int getCurrentViewType() {
        // Before the view exists, or after binding is cleared, this reports the doctor view as the
        // default.
        return binding == null ? VIEW_TYPE_DOCTOR : binding.getViewType();
    }

    /**
     * Moves one step through the cycle and notifies the listener. From doctor (2), the next value
     * 3 is past the last type, so it wraps to grid (0). binding must exist.
     */
    public void setNextViewType() {
        int nextViewType = binding.getViewType() + 1;
        if (nextViewType > VIEW_TYPE_DOCTOR) {
            nextViewType = VIEW_TYPE_GRID;
        }
        binding.setViewType(nextViewType);
        if (listener != null) {
            listener.onViewTypeChanged(nextViewType);
        }
    }

    public void onEmptyButtonClicked() {
        // The care team opens only when the host is a PatientMainActivity. Any other host makes
        // the empty-state button do nothing.
        if (requireActivity() instanceof PatientMainActivity) {
            ((PatientMainActivity) requireActivity()).onCareTeamClicked(true);
        }
    }

    public void onRecordItemClicked(RecordTypeEnum recordType, String title) {
        // The enum's code string is used as the record template for the list screen.
        onRecordItemClicked(recordType.getCode(), title);
    }

    /**
     * Opens the record list for one record type. It passes the fragment type and the optional
     * patient model, so the list covers the same patient as this dashboard.
     */
    public void onRecordItemClicked(String recordType, String title) {
        Intent intent = new Intent(getContext(), SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE", title);
        intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
        intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.patients_color));
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_DAHSBOARD_RECORD_LIST);
        intent.putExtra("ARG_RECORD_FRAGMENT_TYPE", mRecordsFragmentType);
        intent.putExtra("ARG_RECORD_TEMPLATE", recordType);
        intent.putExtra("ARG_USER_MODEL", mUserModel);
        startActivityForResult(intent, REQUEST_CODE_CHAT_ATTACH_RECORD);
    }

    /**
     * Like the empty button, this acts only in a PatientMainActivity host.
     */
    public void onDocumentRecordItemClicked() {
        if (requireActivity() instanceof PatientMainActivity) {
            ((PatientMainActivity) requireActivity()).onCcdaListButtonClicked();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from this screen's own launches that are OK and carry data are handled.
        // Cancelled or empty results are ignored.
        if (requestCode == REQUEST_CODE_CHAT_ATTACH_RECORD && resultCode == Activity.RESULT_OK && data != null) {
            // With RES_JUMP_TO_CARE_TEAM set, the host switches to the care team. Otherwise the
            // returned data becomes the host activity's result and the host finishes, which passes
            // a chosen record back to whoever started it.
            if (data.getBooleanExtra("RES_JUMP_TO_CARE_TEAM", false)) {
                // getMainActivity is called only after the host is confirmed to be a
                // BaseMainActivity.
                if (requireActivity() instanceof BaseMainActivity) {
                    getMainActivity().onCareTeamClicked(false);
                }
            } else {
                requireActivity().setResult(Activity.RESULT_OK, data);
                requireActivity().finish();
            }
        }
    }

    public interface ViewTypeListener {
        void onViewTypeChanged(int viewType);
    }

    /**
     * Opens the records of one provider. The provider name serves as both the screen title and the
     * record title.
     */
    private class DoctorsCallback implements DashboardProviderPagedAdapter.Callback {

        @Override
        public void onProviderItemClick(RecordProviderModel recordProviderModel) {
            final String provider = recordProviderModel.getProvider();

            Intent intent = new Intent(getActivity(), SimpleActivity.class);
            intent.putExtra("ARG_ACTIVITY_TITLE", provider);
            intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
            intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getActivity(), R.color.blue_color));
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORDS_BY_PROVIDER);
            intent.putExtra("ARG_RECORD_TITLE", provider);
            startActivityForResult(intent, REQUEST_CODE_CHAT_ATTACH_RECORD);
        }
    }

    /**
     * Opens the details of one timeline record. The record is wrapped in a ValidationModel as
     * ARG_RECORD_DATA, attaching is enabled, and the record's type is used as both the title and
     * the template.
     */
    private class TimelineCallback implements DashboardTimeLinePagedAdapter.Callback {

        @Override
        public void onTimelineItemClick(RecordResult3Model recordResultModel) {
            Intent intent = new Intent(getActivity(), SimpleActivity.class);
            ValidationModel<RecordResult3Model> validationModel = new ValidationModel<>();
            validationModel.setResult(recordResultModel);
            intent.putExtra("ARG_ACTIVITY_TITLE", recordResultModel.getType());
            intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
            intent.putExtra("ARG_RECORD_DATA", validationModel);
            intent.putExtra("ARG_RECORD_TEMPLATE", recordResultModel.getType());
            intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getActivity(), R.color.blue_color));
            intent.putExtra("ARG_IS_ATTACH_AVAILABLE", true);
            intent.putExtra("ARG_GROUP_CHAT_ID", -1);
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORD_DETAILS);
            startActivityForResult(intent, REQUEST_CODE_CHAT_ATTACH_RECORD);
        }
    }
}
