/*
 * Runs the signup doctor search. The text in the search box, or the search string passed in as an
 * argument, goes to one of two loaders: an NPI lookup when the trimmed text is all digits, or a
 * paged name search otherwise. Results are appended to mListData, which backs the list adapter.
 * The search key and pull-to-refresh start a fresh search, and scrolling near the end asks for the
 * next page until mHaveData turns false. Tapping a row starts a third loader for the doctor's
 * direct address, then opens ClaimIdentityFragment.
 */
package com.milatec.talvadex_android.fragment.signup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.betterDoctors.SearchDoctorByNpiLoader;
import com.milatec.talvadex_android.loaders.betterDoctors.SearchDoctorsLoader;
import com.milatec.talvadex_android.loaders.direct_email.FindDirectByNpiLoader;
import com.milatec.talvadex_android.model.FindDirectByNpiModel;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorSearchModel;
import com.milatec.talvadex_android.model.betterDoctorData.SearchDoctorsByNpiResult;
import com.milatec.talvadex_android.model.betterDoctorData.SearchDoctorsResult;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One LoaderCallbacks implementation serves all three loader IDs, so onCreateLoader and
 * onLoadFinished both switch on the ID and cast the untyped result to the model that ID produces.
 */
public class SignupDoctorSearchResultFragment extends BaseSignupFragment implements LoaderManager.LoaderCallbacks<Object> {
    public static final String TAG = "com.milatec.talvadex_android.fragment.signup.SignupDoctorSearchResultFragment";

    public static final String ARG_SEARCH_STRING = "ARG_SEARCH_STRING";
    public static final String ARG_LIST_DATA = "ARG_LIST_DATA";
    public static final String ARG_HAVE_DATA = "ARG_HAVE_DATA";


    private EditText mSearchQuery;
    private TextView mNoResultsText;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView;
    private View mNoDoctorsView;
    private DoctorsListAdapter mAdapter;
    private static final int PAGE_SIZE = 50;
    /**
     * True while another page may exist. A short page clears it, and so does any NPI result, which
     * has at most one doctor. After that, scroll paging stops until a clean search sets it back to
     * true.
     */
    private boolean mHaveData = true;
    /**
     * Query used for paging. It is re-read from the search box only on a clean search or when it
     * is still null, so editing the box without searching does not change the next-page requests.
     */
    private String mQuery;
    /**
     * The adapter holds this same list object, so rows are changed in place and followed by
     * notifyDataSetChanged. A restored state replaces the reference in onActivityCreated, which
     * runs before onResume, where the adapter is rebuilt over the current list.
     */
    private ArrayList<Doctor> mListData = new ArrayList<>();

    /**
     * IDs are local to this fragment's LoaderManager. Reusing one with restartLoader replaces any
     * running load of that kind.
     */
    protected static final int LOADER_SEARCH_DOCTOR_BY_NPI = 1;
    protected static final int LOADER_SEARCH_DOCTORS = 2;
    protected static final int LOADER_DIRECT_EMAIL_BY_NPI = 3;

    /**
     * The search string is only placed in the search box in onViewCreated; no search starts until
     * the user acts or a scroll callback fires.
     */
    public static SignupDoctorSearchResultFragment newInstance(String searchString){
        SignupDoctorSearchResultFragment fragment = new SignupDoctorSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_STRING, searchString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.signup_doctor_search_result_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        mSearchQuery = view.findViewById(R.id.search);
        mSearchQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves their default handling in place.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    UiUtils.hideKeyboard(mSearchQuery);
                    searchDoctors(true);
                    return true;
                }
                return false;
            }
        });
        mNoResultsText = view.findViewById(R.id.no_result_text);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is a clean search, so it clears the rows and resets paging instead of
                // appending.
                searchDoctors(true);
            }
        });
        mListView = view.findViewById(R.id.list);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While a load is running the spinner is on, so repeated scroll callbacks return
                // here instead of restarting the loader.
                if(mSwipeRefreshLayout.isRefreshing()){
                    return;
                }
                // Loads more when the last visible row is within 10 of the end. Example: 50 rows,
                // first visible 35, 6 visible gives 41 > 40, so the next page is requested. On an
                // empty list the test is 0 + 0 > -10, so any scroll callback asks for a search.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 10) {
                    searchDoctors(false);
                }
            }
        });
        mNoDoctorsView = view.findViewById(R.id.no_doctors_container);
        if(getArguments() != null){
            String searchString = getArguments().getString(ARG_SEARCH_STRING);
            if(!TextUtils.isEmpty(searchString)){
                mSearchQuery.setText(searchString);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setListViewAdapter();
        mListener.changeTitle(getString(R.string.search_results));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null){
            // Restores the rows, the paging flag and the query saved in onSaveInstanceState under
            // the same keys.
            mListData = (ArrayList<Doctor>) savedInstanceState.getSerializable(ARG_LIST_DATA);
            mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA);
            mQuery = savedInstanceState.getString("ARG_QUERY");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(ARG_LIST_DATA, mListData);
        outState.putBoolean(ARG_HAVE_DATA, mHaveData);
        outState.putString("ARG_QUERY", mQuery);
        super.onSaveInstanceState(outState);
    }

    /**
     * cleanResults true starts a new search from the box and resets paging; false requests the
     * next page for mQuery.
     */
    private void searchDoctors(boolean cleanResults){
        if(cleanResults || mQuery == null){
            mQuery = mSearchQuery.getText().toString();
        }
        String query = mQuery;
        // An empty query returns before the spinner is shown or any loader starts.
        if(TextUtils.isEmpty(query)){
            return;
        }
        mNoDoctorsView.setVisibility(View.GONE);
        // For a next-page request with no more pages, the spinner is turned off and nothing is
        // loaded.
        if(!mHaveData && !cleanResults){
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Rows are cleared and shown as empty before the request, so new results are not appended
        // to the old ones. mAdapter is created in onResume and must exist by this point.
        if(cleanResults){
            mHaveData = true;
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }
        mSwipeRefreshLayout.setRefreshing(true);
        // An all-digit query is treated as an NPI and runs a single-doctor lookup with no paging
        // arguments.
        if(TextUtils.isDigitsOnly(query.trim())){
            Bundle args = new Bundle();
            args.putString("ARG_NPI", query.trim());
            LoaderManager.getInstance(this).restartLoader(LOADER_SEARCH_DOCTOR_BY_NPI, args, this);
        }else{
            DoctorSearchModel doctorSearch = new DoctorSearchModel(query);
            Bundle args = new Bundle();
            // Skip equals the rows already shown. Example: after two full pages of 50, the next
            // request skips 100.
            args.putInt("ARG_SKIP", mListData.size());
            args.putInt("ARG_PAGE_SIZE", PAGE_SIZE);
            args.putSerializable("ARG_QUERY", doctorSearch);
            // A fixed location string is passed to the loader as is.
            args.putSerializable("ARG_USER_LOCATION", "49.95,-57.44,25.80,-125.38");
            LoaderManager.getInstance(this).restartLoader(LOADER_SEARCH_DOCTORS, args, this);
        }
    }
    /**
     * Rebuilds the adapter on every resume over mListData and routes row taps to
     * onListItemClicked.
     */
    private void setListViewAdapter(){
        mAdapter = new DoctorsListAdapter(getActivity(), R.layout.signup_search_doctor_list_item, 0, mListData);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Doctor item) {
                onListItemClicked(item);
            }
        });
        mListView.setAdapter(mAdapter);
        if(mListData.size() > 0){
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Shows the not-found view only when nothing is listed yet and this page brought no doctors.
     * Otherwise the page is appended, so an empty later page leaves the existing rows visible.
     */
    private void showData(SearchDoctorsResult searchDoctorsResult){
        if(mListData.size() == 0 && (searchDoctorsResult.getDoctors() == null || searchDoctorsResult.getDoctors().size() == 0)){
            mNoDoctorsView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNoResultsText.setText(String.format(getString(R.string.not_found_doctor), mSearchQuery.getText().toString()));
        }else {
            mNoDoctorsView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            // A full page suggests more may follow. Example: limit 50 and count 50 keeps paging
            // on; count 23 turns it off.
            mHaveData = searchDoctorsResult.getMetadata().getCount() == searchDoctorsResult.getMetadata().getLimit();
            mListData.addAll(searchDoctorsResult.getDoctors());
            mAdapter.notifyDataSetChanged();
        }
    }
    private void showData(Doctor doctor){
        // If the list is empty and no doctor came back, the not-found view is shown. If the list
        // already has rows, a null doctor is skipped by the add call below.
        if(mListData.size() == 0 && doctor == null){
            mNoDoctorsView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNoResultsText.setText(String.format(getString(R.string.not_found_doctor), mSearchQuery.getText().toString()));
        }else {
            mNoDoctorsView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            // A lookup by NPI yields one doctor at most, so there is never a next page to request.
            mHaveData = false;
            if(doctor != null){
                mListData.add(doctor);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_SEARCH_DOCTOR_BY_NPI:
                return new SearchDoctorByNpiLoader(getActivity(), args.getString("ARG_NPI"));
            case LOADER_SEARCH_DOCTORS:
                return new SearchDoctorsLoader(getActivity(), args.getInt("ARG_SKIP"), args.getInt("ARG_PAGE_SIZE"),
                        (DoctorSearchModel) args.getSerializable("ARG_QUERY"), args.getString("ARG_USER_LOCATION"));
            case LOADER_DIRECT_EMAIL_BY_NPI:
                return new FindDirectByNpiLoader(getActivity(), (Doctor) args.getSerializable("ARG_DOCTOR"));
        }
        return null;
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<Object> loader, final Object data) {
        // The loader is destroyed first, so its cached result is not delivered again and the next
        // restartLoader with this ID starts a fresh load.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        switch (loader.getId()) {
            case LOADER_SEARCH_DOCTOR_BY_NPI:
                UiUtils.hideProgressDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                SearchDoctorsByNpiResult searchByNpiResult = (SearchDoctorsByNpiResult) data;
                if (searchByNpiResult == null) {
                    UiUtils.toast(R.string.something_is_wrong);
                    return;
                }
                // For an NPI lookup the error text is shown but the call still goes on to
                // showData, which can show the not-found view for a null doctor.
                if (searchByNpiResult.getMetadata() != null && searchByNpiResult.getMetadata().isError()) {
                    UiUtils.toast(searchByNpiResult.getMetadata().getMessage());
                }
                showData(searchByNpiResult.getDoctor());
                break;
            case LOADER_SEARCH_DOCTORS:
                UiUtils.hideProgressDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                SearchDoctorsResult result = (SearchDoctorsResult) data;
                if (result == null) {
                    UiUtils.toast(R.string.something_is_wrong);
                    return;
                }
                // For a name search an error leaves the list as it was and does not change paging.
                if (result.getMetadata() != null && result.getMetadata().isError()) {
                    UiUtils.toast(result.getMetadata().getMessage());
                    return;
                }
                if (result.getDoctors() == null) {
                    UiUtils.toast(R.string.something_is_wrong);
                    return;
                }
                showData((SearchDoctorsResult) data);
                break;
            case LOADER_DIRECT_EMAIL_BY_NPI:
                // Posting to the list view defers the fragment switch until this callback has
                // returned. The loader is cast back to read the doctor that was tapped.
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        directEmailByNpiFinished((FindDirectByNpiModel) data, ((FindDirectByNpiLoader) loader).getDoctor());
                    }
                });
                break;
        }
    }

    /**
     * Hides the dialog opened in onListItemClicked. A null model passes a null result to
     * ClaimIdentityFragment rather than failing.
     */
    private void directEmailByNpiFinished(FindDirectByNpiModel model, Doctor doctor) {
        UiUtils.hideProgressDialog();
        ClaimIdentityFragment fragment = ClaimIdentityFragment.newInstance(doctor, (model == null ? null : model.getResult()));
        UiUtils.showFragment(getFragmentManager(), fragment, true);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {

    }

    public interface OnItemClickListener{
        public void onItemClick(Doctor doctor);
    }

    /**
     * Rows are bound directly in getView, with a click listener that passes the row's doctor to
     * the listener set by setListViewAdapter.
     */
    private class DoctorsListAdapter extends ArrayAdapter<Doctor> {
        private Activity activity;
        private OnItemClickListener mOnItemClickListener;

        public DoctorsListAdapter(Activity activity, int resource, int textViewResourceId, List<Doctor> data) {
            super(activity, resource, textViewResourceId, data);
            this.activity = activity;
        }

        private void setOnItemClickListener(OnItemClickListener onItemClickListener){
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the view tag, so child lookups happen only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.signup_search_doctor_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Doctor doctor = getItem(position);
            // A doctor without a profile gets a blank title; otherwise the title reads "First
            // Last, Title".
            if(doctor.getProfile() == null){
                holder.getTitle().setText("");
            }else{
                holder.getTitle().setText(String.format("%1$s %2$s, %3$s",
                        doctor.getProfile().getFirstName(),
                        doctor.getProfile().getLastName(),
                        doctor.getProfile().getTitle()));
            }
            holder.getDescription().setText(String.format("[%1$s] %2$s",
                    doctor.getShortState(),
                    doctor.getSpecialtiesAsString()));
            if(doctor.getProfile() != null && !TextUtils.isEmpty(doctor.getProfile().getImageUrl())){
                holder.getPhoto().loadImage(doctor.getProfile().getImageUrl());
            }else{
                // Clearing the drawable keeps a recycled row from showing the previous doctor's
                // photo.
                holder.getPhoto().setImageDrawable(null);
            }
            // A new listener is set on every bind, because a recycled view must report the doctor
            // now at this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(doctor);
                }
            });
            return convertView;
        }
    }

    /**
     * Used here as a tag on ListView rows; the RecyclerView base class only keeps itemView.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mDescription;
        private OvalAsyncImageView mPhoto;

        public TextView getTitle() {
            return mTitle;
        }

        public TextView getDescription() {
            return mDescription;
        }

        public OvalAsyncImageView getPhoto() {
            return mPhoto;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mDescription = itemView.findViewById(R.id.description);
            mPhoto = itemView.findViewById(R.id.photo);
        }

        /**
         * Applies the same binding as getView to itemView, with the click listener passed in.
         */
        public void bind(final Doctor doctor, final OnItemClickListener onItemClickListener) {
            if(doctor.getProfile() == null){
                getTitle().setText("");
            }else{
                getTitle().setText(String.format("%1$s %2$s, %3$s",
                        doctor.getProfile().getFirstName(),
                        doctor.getProfile().getLastName(),
                        doctor.getProfile().getTitle()));
            }
            getDescription().setText(String.format("[%1$s] %2$s",
                    doctor.getShortState(),
                    doctor.getSpecialtiesAsString()));
            if(doctor.getProfile() != null && !TextUtils.isEmpty(doctor.getProfile().getImageUrl())){
                getPhoto().loadImage(doctor.getProfile().getImageUrl());
            }else{
                getPhoto().setImageDrawable(null);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(doctor);
                }
            });
        }
    }

    /**
     * Opens a progress dialog that directEmailByNpiFinished closes. The tapped doctor goes to the
     * loader and is read back from it when the lookup finishes.
     */
    protected void onListItemClicked(Doctor doctor) {
        UiUtils.showProgressDialog(getContext());
        Bundle args = new Bundle();
        args.putSerializable("ARG_DOCTOR", doctor);
        LoaderManager.getInstance(this).restartLoader(LOADER_DIRECT_EMAIL_BY_NPI, args, this);
    }
}
