/*
 * A paged doctor search screen: the user types a query and either presses the keyboard search
 * action or pulls from the top to start over, and pulls from the bottom to load the next page.
 * Each network call runs through the LoaderManager with a bundle of string arguments.
 * onLoadFinished routes each result by loader id to showData, addDoctorCompleted or
 * getDoctorByIdCompleted. The fragment and the adapter share mListData, so new rows appear by
 * appending to that list and calling notifyDataSetChanged. The mode argument decides whether
 * tapping a row returns the doctor's email to the calling activity, and whether the add button is
 * shown.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorByIdLoader;
import com.milatec.talvadex_android.loaders.patients.UserSearchLoader;
import com.milatec.talvadex_android.loaders.patients.UserSendNetworkLoader;
import com.milatec.talvadex_android.model.SearchUserModelData;
import com.milatec.talvadex_android.model.betterDoctorData.GetDoctorByIdResult;
import com.milatec.talvadex_android.model.users.SendNetworkModel;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.ui.activities.SearchDoctorActivity;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;

public class BetterDoctorSearchFragment2 extends Fragment implements LoaderManager.LoaderCallbacks<Object> {

    public static final String TAG = "com.milatec.talvadex_android.fragment.BetterDoctorSearchFragment2";
    /**
     * Rows requested per page; showData treats a page of exactly this many results as a sign that
     * another page may follow.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Mode 0 shows each row's add button and ignores row taps. Mode 1 hides the add button and
     * makes a row tap return the doctor's email.
     */
    public static final int FRAGMENT_STATE_CAN_ADD_DOCTOR = 0;
    public static final int FRAGMENT_STATE_SELECT_DOCTOR_DIRECT_EMAIL = 1;
    public static final String ARG_FRAGMENT_STATE = "ARG_FRAGMENT_STATE";

    public static final String ARG_DIRECT_EMAIL = "ARG_DIRECT_EMAIL";

    /**
     * onCreateLoader and onLoadFinished both switch on these ids to pick the loader type and the
     * result handler.
     */
    protected static final int LOADER_ADD_DOCTOR = 1;
    protected static final int LOADER_SEARCH_DOCTORS = 2;
    protected static final int LOADER_GET_DOCTOR_BY_ID = 3;

    public static final String ARG_HAVE_DATA = "ARG_HAVE_DATA";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_LIST_DATA = "ARG_LIST_DATA";
    /**
     * Becomes false once a page comes back short or empty, which stops bottom-pull paging until a
     * fresh search sets it back to true.
     */
    private boolean mHaveData = true;
    /**
     * Query used by the current paging run; it is held apart from the text field so that later
     * pages keep the query the run started with.
     */
    private String mQuery;
    private ArrayList<UserModel> mListData = new ArrayList<>();
    /**
     * One-based number of the next page to request; showData increments it after each successful
     * page.
     */
    private int mPageNumber = 1;
    private int mFragmentState = FRAGMENT_STATE_CAN_ADD_DOCTOR;

    private ListView mListView;
    private DoctorsListAdapter mAdapter;
    private EditText mSearchQuery;
    private SwipyRefreshLayout mSwipeLayout;

    /**
     * The mode is stored in the arguments bundle, which survives fragment re-creation, and
     * onCreate reads it back from there.
     */
    public static BetterDoctorSearchFragment2 newInstance(int fragmentState) {
        BetterDoctorSearchFragment2 fragment = new BetterDoctorSearchFragment2();
        Bundle args = new Bundle();
        args.putInt(ARG_FRAGMENT_STATE, fragmentState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the add-doctor mode when no mode argument was given.
            mFragmentState = getArguments().getInt(ARG_FRAGMENT_STATE, FRAGMENT_STATE_CAN_ADD_DOCTOR);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.better_doctor_search_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchQuery = view.findViewById(R.id.search);
        mSearchQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a fresh search. Returning false for any other
                // action leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(mSearchQuery);
                    searchDoctors(true);
                    return true;
                }
                return false;
            }
        });
        mListView = view.findViewById(R.id.list);
        mSwipeLayout = view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the bottom appends the next page, and a pull from the top clears the
                // list and restarts from page 1.
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    searchDoctors(false);
                } else if (direction == SwipyRefreshLayoutDirection.TOP) {
                    searchDoctors(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebuilt on every resume around the current mListData, so rows restored in
        // onActivityCreated are shown again. It also means mAdapter exists before any search can
        // call notifyDataSetChanged.
        setListViewAdapter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the rows, paging flags and query saved by onSaveInstanceState; on a first
        // launch the field defaults stay in place.
        if (savedInstanceState != null) {
            mListData = (ArrayList<UserModel>) savedInstanceState.getSerializable(ARG_LIST_DATA);
            mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA);
            mPageNumber = savedInstanceState.getInt(ARG_PAGE_NUMBER);
            // "ARG_QUERY" is a literal key here and in onSaveInstanceState, and the two must stay
            // identical.
            mQuery = savedInstanceState.getString("ARG_QUERY");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable(ARG_LIST_DATA, mListData);
        outState.putBoolean(ARG_HAVE_DATA, mHaveData);
        outState.putInt(ARG_PAGE_NUMBER, mPageNumber);
        outState.putString("ARG_QUERY", mQuery);
        super.onSaveInstanceState(outState);
    }

    /**
     * When cleanResults is true, the search starts from page 1 with an empty list. When it is
     * false, the search requests mPageNumber and appends to what is already shown.
     */
    private void searchDoctors(boolean cleanResults) {
        // An empty search field stops the spinner and sends no request, even for a next-page pull.
        if (TextUtils.isEmpty(mSearchQuery.getText().toString())) {
            mSwipeLayout.setRefreshing(false);
            return;
        }
        // A next-page pull after the last short page only stops the spinner.
        if ((mHaveData == false) && (cleanResults == false)) {
            mSwipeLayout.setRefreshing(false);
            return;
        }
        // The visible list is emptied before the request runs, so old results are not shown while
        // new ones load.
        if (cleanResults) {
            mPageNumber = 1;
            mHaveData = true;
            mListData.clear();
            mAdapter.notifyDataSetChanged();
            mSwipeLayout.setRefreshing(true);
        }
        // A next-page request keeps the current run's query; the field is read only on a fresh
        // search or when no query is set yet. Example: search "smith", change the field to
        // "jones", then pull from the bottom, and page 2 of "smith" is requested.
        if (cleanResults || mQuery == null) mQuery = mSearchQuery.getText().toString();

        Bundle bundle = new Bundle();
        // Every loader argument is a string, numbers included; page 3 sends "10" and "3".
        // restartLoader replaces any search already running, so each call's new arguments take
        // effect.
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        bundle.putString("ARG_PAGE_SIZE", Integer.toString(PAGE_SIZE));
        bundle.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
        bundle.putString("ARG_QUERY", mQuery);
        LoaderManager.getInstance(this).restartLoader(LOADER_SEARCH_DOCTORS, bundle, this);
    }

    private void setListViewAdapter() {
        mAdapter = new DoctorsListAdapter(getActivity(), R.layout.update_list_item, 0, mListData);
        mListView.setAdapter(mAdapter);
        if (mListData.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In email-selection mode, this hands the doctor's email back as RESULT_OK and closes the
     * activity. In add-doctor mode a row tap changes nothing here.
     */
    private void onListItemClicked(UserModel user) {
        if (mFragmentState != FRAGMENT_STATE_CAN_ADD_DOCTOR) {
            Intent intent = new Intent();
            intent.putExtra(ARG_DIRECT_EMAIL, user.getEmail());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().supportFinishAfterTransition();
        }
    }

    /**
     * Example: 10 results on page 1 give mPageNumber 2 and mHaveData true, while 4 results give
     * mHaveData false, so further bottom pulls stop. A null result list ends paging and adds no
     * rows.
     */
    private void showData(SearchUserModelData data) {
        mPageNumber++;
        mHaveData = (data.getResult() != null) && (data.getResult().size() == PAGE_SIZE);
        if (data.getResult() != null) {
            mListData.addAll(data.getResult());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Backed directly by mListData, so any change to that list shows up after
     * notifyDataSetChanged.
     */
    private class DoctorsListAdapter extends ArrayAdapter<UserModel> {

        private Activity activity;

        public DoctorsListAdapter(@NonNull Activity activity, int resource, int textViewResourceId, @NonNull List<UserModel> objects) {
            super(activity, resource, textViewResourceId, objects);
            this.activity = activity;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_doctor_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

                // The add button is hidden only when a row view is first inflated. Recycled views
                // keep that state because the mode is set once in onCreate.
                if (mFragmentState == FRAGMENT_STATE_SELECT_DOCTOR_DIRECT_EMAIL) {
                    holder.mAddDoctor.setVisibility(View.GONE);
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both click listeners are set again on every bind so that a recycled row acts on its
            // current doctor, not the one it showed before.
            final UserModel doctor = getItem(position);

            holder.getTitle().setText(doctor.getFullName());
            holder.getDescription().setText(doctor.getSomeInfo());
            holder.getPhoto().loadImage(MedService.IMAGE_URL + Integer.toString(doctor.getUserId()));

            // add doctor
            holder.getAddDoctor().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDoctorClicked(doctor);
                }
            });

            // open doctor details
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListItemClicked(doctor);
                }
            });

            return convertView;
        }
    }

    /**
     * Holds the four child views looked up once per inflated row, so binding a recycled row needs
     * no further findViewById calls.
     */
    private static class ViewHolder {
        private TextView mTitle;
        private TextView mDescription;
        private OvalAsyncImageView mPhoto;
        private ImageButton mAddDoctor;

        public ImageButton getAddDoctor() {
            return mAddDoctor;
        }

        public TextView getTitle() {
            return mTitle;
        }

        public TextView getDescription() {
            return mDescription;
        }

        public OvalAsyncImageView getPhoto() {
            return mPhoto;
        }

        public ViewHolder(View view) {
            mTitle = view.findViewById(R.id.title);
            mDescription = view.findViewById(R.id.description);
            mPhoto = view.findViewById(R.id.photo);
            mAddDoctor = view.findViewById(R.id.add_doctor);
        }
    }

    @Override
    public Loader<Object> onCreateLoader(int id, @Nullable Bundle args) {
        switch (id) {
            case LOADER_ADD_DOCTOR:
                // Reads the same string keys that searchDoctors and addDoctorClicked put in their
                // bundles; args must not be null for these ids.
                return new UserSendNetworkLoader(getActivity(), args.getString("ARG_SESSION_TOKEN"), args.getString("ARG_DESTINATION_USER_ID"));
            case LOADER_SEARCH_DOCTORS:
                return new UserSearchLoader(getActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_PAGE_SIZE"),
                        args.getString("ARG_PAGE_NUMBER"),
                        args.getString("ARG_QUERY"),
                        1);
            case LOADER_GET_DOCTOR_BY_ID:
                return new GetDoctorByIdLoader(getActivity(), args.getString("ARG_DOCTOR_UID"));
            default:
                // An id not listed above gets no loader.
                return null;
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
        switch (loader.getId()) {
            case LOADER_ADD_DOCTOR:
                UiUtils.hideProgressDialog();
                addDoctorCompleted((SendNetworkModel) data);
                break;
            case LOADER_SEARCH_DOCTORS:
                UiUtils.hideProgressDialog();
                // The spinner and progress dialog are cleared before any result check, so they
                // also stop on failure.
                mSwipeLayout.setRefreshing(false);
                SearchUserModelData searchData = (SearchUserModelData) data;
                // A null result means the request produced nothing usable; only a generic toast is
                // shown.
                if (searchData == null) {
                    UiUtils.toast(R.string.something_is_wrong);
                    return;
                }
                // A 403 or 401 response logs the user out and returns before any rows are added.
                if ((searchData.getHttpStatus() == HttpStatus.FORBIDDEN) || (searchData.getHttpStatus() == HttpStatus.UNAUTHORIZED)) {
                    Application.getInstance().logout();
                    return;
                } else if (searchData.getSuccess()) {
                    showData(searchData);
                } else if (!TextUtils.isEmpty(searchData.getError())) {
                    UiUtils.toast(searchData.getError());
                } else {
                    UiUtils.toast(getString(R.string.something_is_wrong));
                }
                break;
            case LOADER_GET_DOCTOR_BY_ID:
                getDoctorByIdCompleted((GetDoctorByIdResult) data);
                break;
        }
        LoaderManager.getInstance(this).destroyLoader(getId());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {

    }

    /**
     * On success this shows a toast and, when hosted by SearchDoctorActivity, sets RESULT_OK
     * without finishing the activity, so the caller learns that a request was sent once the screen
     * closes.
     */
    private void addDoctorCompleted(SendNetworkModel validationModel) {
        if (validationModel == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else {
            if ((validationModel.getHttpStatus() == HttpStatus.FORBIDDEN) || (validationModel.getHttpStatus() == HttpStatus.UNAUTHORIZED)) {
                // On 403 or 401 the user is logged out, and no toast is shown.
                UiUtils.hideProgressDialog();
                Application.getInstance().logout();
            } else if (validationModel.getSuccess()) {
                UiUtils.toast(R.string.request_add_to_friend);
                if (getActivity() instanceof SearchDoctorActivity) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
            } else if (!TextUtils.isEmpty(validationModel.getError())) {
                UiUtils.toast(validationModel.getError());
            } else {
                UiUtils.toast(getString(R.string.something_is_wrong));
            }
        }
    }

    /**
     * An error in the metadata takes priority: its message is shown and the doctor payload is not
     * read.
     */
    private void getDoctorByIdCompleted(final GetDoctorByIdResult doctorsModelData) {
        UiUtils.hideProgressDialog();
        if (doctorsModelData == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else {
            if ((doctorsModelData.getMetadata() != null) && doctorsModelData.getMetadata().isError()) {
                UiUtils.toast(doctorsModelData.getMetadata().getMessage());
                return;
            }
            if (doctorsModelData.getDoctor() == null) {
                UiUtils.toast(R.string.something_is_wrong);
            } else {
                final Activity activity = getActivity();
                if (activity instanceof SearchDoctorActivity) {
                    // The view can be gone if the fragment was torn down while loading. Posting to
                    // it runs the switch to the details fragment on the view's message queue,
                    // outside this loader callback.
                    if (getView() == null) {
                        return;
                    }

                    getView().post(new Runnable() {
                        @Override
                        public void run() {
                            ((SearchDoctorActivity) activity).showDoctorDetailsFragment(doctorsModelData.getDoctor());
                        }
                    });
                }
            }
        }
    }

    private void addDoctorClicked(final UserModel doctor) {
        // The progress dialog shown here is hidden in onLoadFinished when the LOADER_ADD_DOCTOR
        // result arrives.
        UiUtils.showProgressDialog(getContext(), getString(R.string.adding_to_care_team));
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        // The user id travels as a string and is turned into the loader's destination id in
        // onCreateLoader.
        bundle.putString("ARG_DESTINATION_USER_ID", Integer.toString(doctor.getUserId()));
        LoaderManager.getInstance(this).restartLoader(LOADER_ADD_DOCTOR, bundle, this);
    }

}
