/*
 * Shows a searchable list of patients. The search key and pull-to-refresh both call loadData,
 * which clears the rows and restarts a PatientSearchLoader with the session token and the typed
 * query. onLoadFinished destroys that loader and posts the result to the view, where a null result
 * shows a toast, 401 or 403 logs the user out, and anything else is appended to the list. The
 * rows, page number and has-more flag are saved with the instance state. The adapter is rebuilt
 * over the same list on every resume, and tapping a row opens that patient's records.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.loaders.patients.PatientSearchLoader;
import com.milatec.talvadex_android.loaders.patients.UserApproveNetworkLoader;
import com.milatec.talvadex_android.model.users.SearchUserModelData;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.milatec.talvadex_android.views.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;

public class PatientsListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object> {

    //region Fields
    public static final String TAG = "com.milatec.talvadex_android.fragment.PatientsListFragment";
    /**
     * Bundle keys for the list, the has-more flag and the page number saved in
     * onSaveInstanceState.
     */
    public static final String ARG_LIST_DATA = "ARG_LIST_DATA";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_HAVE_DATA = "ARG_HAVE_DATA";
    private static final int mPageSize = 10;
    /**
     * onCreateLoader builds loaders only for the approve-network and search IDs and returns null
     * for any other ID.
     */
    protected static final int LOADER_PATIENTS_LIST = 1;
    protected static final int LOADER_APPROVE_NETWORK = 2;
    protected static final int LOADER_SEARCH_PATIENT = 3;
    /**
     * The adapter is built over this same list object, so the clear and addAll calls in loadData
     * and showData show up after notifyDataSetChanged.
     */
    private ArrayList<UserModel> mListData = new ArrayList<>();
    private PatientsAdapter mAdapter;
    private int mCurrentUserId;
    private EditText mSearchEditText;
    private ListView mListView;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Starts at 1, is reset to 1 on every refresh, and is incremented after each successful
     * result.
     */
    private int mPageNumber = 1;
    /**
     * Set from the server's page info. When it is false, a non-refresh load stops early and only
     * turns off the spinner.
     */
    private boolean mHaveData = true;
    //endregion

    //region Fragment initialization
    public static PatientsListFragment newInstance(){
        return new PatientsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no authenticated user model, mCurrentUserId stays 0.
        if (Application.getInstance().getAuthenticatedUserModel() != null){
            mCurrentUserId = Application.getInstance().getAuthenticatedUserModel().getUserId();
        }
        if (savedInstanceState != null){
            // Restoring here, before onViewCreated runs, lets that method see the saved rows and
            // skip the initial search.
            mListData = (ArrayList<UserModel>) savedInstanceState.getSerializable(ARG_LIST_DATA);
            mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA);
            mPageNumber = savedInstanceState.getInt(ARG_PAGE_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.patients_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchEditText = view.findViewById(R.id.search);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(mSearchEditText);
                    // Hides the keyboard and starts a new search from page 1. Returning true
                    // consumes the search action, and every other action falls through to the
                    // default handling.
                    loadData(true);
                    return true;
                }
                return false;
            }
        });
        mListView = view.findViewById(R.id.list);
        mSwipeLayout = view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        // A search runs only when there are no rows: on a fresh start, or when the saved list was
        // absent or empty.
        if (mListData == null || mListData.size() == 0) {
            loadData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is recreated on each resume over the current mListData, so rows restored
        // from state or loaded before a pause are shown.
        setListViewAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null){
            mListData = (ArrayList<UserModel>) savedInstanceState.getSerializable(ARG_LIST_DATA);
            mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA);
            mPageNumber = savedInstanceState.getInt(ARG_PAGE_NUMBER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(ARG_LIST_DATA, mListData);
        outState.putBoolean(ARG_HAVE_DATA, mHaveData);
        outState.putInt(ARG_PAGE_NUMBER, mPageNumber);
        super.onSaveInstanceState(outState);
    }

    private void setListViewAdapter(){
        mAdapter = new PatientsAdapter(getActivity(), R.layout.patient_list_item, 0, mListData);
        mListView.setAdapter(mAdapter);
        if (mListData.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Passing true resets to page 1 and empties the list. Passing false keeps the rows and returns
     * early when the server reported no further page.
     */
    private void loadData(boolean refreshLayout){
        if (refreshLayout){
            mPageNumber = 1;
            mListData.clear();
            // On the first load, called from onViewCreated before onResume, no adapter exists yet,
            // so the notify call is guarded.
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        } else {
            if (!mHaveData ){
                mSwipeLayout.setRefreshing(false);
                return;
            }
        }
        mSwipeLayout.setRefreshing(true);
        Bundle arguments = new Bundle();
        arguments.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
        arguments.putString("ARG_QUERY", mSearchEditText.getText().toString());
        // restartLoader drops any running search under this ID, so only the result for the latest
        // query is delivered. The bundle keys must match the ones read in onCreateLoader.
        LoaderManager.getInstance(this).restartLoader(LOADER_SEARCH_PATIENT, arguments, this);
    }
    private void showData(SearchUserModelData friends) {
        // For example, a result with 10 patients and the next flag set appends 10 rows, moves the
        // page from 1 to 2 and leaves mHaveData true.
        mHaveData = friends.getPageInfo().isNextButton();
        mListData.addAll(friends.getResult());
        mPageNumber++;
        mAdapter.notifyDataSetChanged();
    }
    //endregion

    //region Loader callbacks
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        String sessionToken;
        switch (id){
            case LOADER_APPROVE_NETWORK:
                sessionToken = args.getString("ARG_SESSION_TOKEN");
                String friendRequestId = args.getString("ARG_FRIEND_REQUEST_ID");
                return new UserApproveNetworkLoader(getActivity(), sessionToken, friendRequestId);
            case LOADER_SEARCH_PATIENT:
                sessionToken = args.getString("ARG_SESSION_TOKEN");
                String query = args.getString("ARG_QUERY");
                return new PatientSearchLoader(getActivity(), sessionToken, query);

        }
        return null;
    }
    @Override
    public void onLoadFinished(Loader<Object> loader, final Object data) {
        // The loader is destroyed as soon as it finishes so that LoaderManager does not deliver
        // the same cached result again when the fragment is re-attached.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        if (loader.getId() == LOADER_SEARCH_PATIENT) {
            // The result is handled in a runnable posted to the view, so the list and refresh
            // indicator change after this callback returns. requireView throws if the view is
            // already gone.
            requireView().post(() -> loadPatientsRequestCompleted((SearchUserModelData) data));
        }
    }
    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    private void loadPatientsRequestCompleted(SearchUserModelData s) {
        // The spinner is stopped before any branch, so it also stops on errors and on logout.
        mSwipeLayout.setRefreshing(false);
        if (s == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else if (s.getHttpStatus() == HttpStatus.FORBIDDEN || s.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else {
            showData(s);
        }
    }
    //endregion

    //region Private class ViewHolder
    private static class ViewHolder {
        private TextView mFullName;
        private TextView mAge;
        private AsyncImageView mPhoto;
        private ImageButton mMailButton;
        private ImageButton mCallButton;

        public TextView getFullName() {
            return mFullName;
        }

        public TextView getAge() {
            return mAge;
        }

        public AsyncImageView getPhoto() {
            return mPhoto;
        }

        public ImageButton getMailButton() {
            return mMailButton;
        }

        public ImageButton getCallButton() {
            return mCallButton;
        }

        public ViewHolder(View view) {
            mFullName = view.findViewById(R.id.full_name);
            mAge = view.findViewById(R.id.age);
            mPhoto = view.findViewById(R.id.photo);
            mMailButton = view.findViewById(R.id.mail_button);
            mCallButton = view.findViewById(R.id.call_button);
        }
    }

    private class PatientsAdapter extends ArrayAdapter<UserModel> {

        private Activity activity;

        public PatientsAdapter(Activity activity, int layoutResourceId, int textViewResourceId, List<UserModel> objects) {
            super(activity, layoutResourceId, textViewResourceId, objects);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PatientsListFragment.ViewHolder holder;
            // A new row is inflated and tagged with a holder, while a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.patient_list_item, parent, false);
                holder = new PatientsListFragment.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PatientsListFragment.ViewHolder) convertView.getTag();
            }

            int user1IdId = Application.getInstance().getAuthenticatedUser().getResult().getData().getUserId();
            UserModel user2Id = this.getItem(position);

            // The listeners are set again on every bind so that a recycled row acts on the user at
            // its current position, not on the user it showed before.
            convertView.setOnClickListener(v -> onListItemClicked(user2Id));

            holder.getMailButton().setOnClickListener(v -> onMailButtonClicked(user2Id));

            holder.getCallButton().setOnClickListener(v -> onCallButtonClicked(user2Id));

            holder.getFullName().setText(String.format("%1$s %2$s", user2Id.getFirstName(), user2Id.getLastName()));
            // With no birthday the age text is blanked, which also clears an age left over from a
            // recycled row.
            if (user2Id.getBirthday() == null) {
                holder.getAge().setText("");
            } else {
                holder.getAge().setText(String.format(getString(R.string.age), Integer.toString(Utils.getAge(user2Id.getBirthday()))));
            }
            // When the profile picture URL is empty, the photo is loaded from MedService.IMAGE_URL
            // with the user id appended.
            if (TextUtils.isEmpty(user2Id.getProfilePictureUrl())){
                holder.getPhoto().loadImage(MedService.IMAGE_URL + Integer.toString(user2Id.getUserId()));
            } else {
                holder.getPhoto().loadImage(user2Id.getProfilePictureUrl());
            }
            return convertView;
        }
    }
    //endregion

    //region Button Actions
    private void onListItemClicked(UserModel patientUser) {
        // Opens SimpleActivity on the records dashboard for this patient, passing the title, base
        // color and user model as extras.
        Intent intent = new Intent(getContext(), SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.viewing_patient_records));
        intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.patients_color));
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORDS_DASHBOARD);
        intent.putExtra("ARG_RECORD_FRAGMENT_TYPE", 0);
        intent.putExtra("ARG_USER_MODEL", patientUser);
        // The activity is started from the host activity with request code 5, so the result goes
        // to the activity's onActivityResult and not to this fragment's.
        requireActivity().startActivityForResult(intent, 5);
    }

    private void onCallButtonClicked(UserModel userFriendModel){
        L.e("On call button clicked. User friend last name =  ");
    }
    private void onMailButtonClicked(UserModel userFriendModel){
        L.e("On mail button clicked. User friend last name =  ");
    }
    //endregion
}
