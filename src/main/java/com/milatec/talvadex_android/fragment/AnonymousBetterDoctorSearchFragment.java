/*
 * Lets a user who is not signed in search doctors by free text and page through the results in a
 * list. Every search action (keyboard action, search button, swipe refresh, or the sign-up button
 * before any results exist) calls searchDoctors(true), which clears the list and restarts the
 * search loader. onLoadFinished checks the result and hands good data to showData, which appends
 * it and decides whether more pages exist. The adapter calls back into searchDoctors(false) as the
 * user nears the end of the list, so later pages are requested with a skip equal to the current
 * item count. The list, the more-pages flag and the active query are saved and restored with the
 * instance state.
 */
package com.milatec.talvadex_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.betterDoctors.SearchDoctorsLoader;
import com.milatec.talvadex_android.loaders.direct_email.FindDirectByNpiRequest;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorSearchModel;
import com.milatec.talvadex_android.model.betterDoctorData.SearchDoctorsResult;
import com.milatec.talvadex_android.ui.activities.SignupActivity;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AnonymousBetterDoctorSearchFragment extends Fragment implements LoaderManager
        .LoaderCallbacks<Object> {
    /**
     * Loader id matched in both onCreateLoader and onLoadFinished; no other loader is created
     * here.
     */
    private static final int LOADER_SEARCH_DOCTORS = 2;
    /**
     * Results requested per page; showData treats a page whose count equals its limit as full, so
     * further pages may exist.
     */
    private static final int PAGE_SIZE = 50;
    public static final String TAG = "com.milatec.talvadex_android.fragment" +
            ".AnonymousBetterDoctorSearchFragment";
    public static final String ARG_HAVE_DATA = "ARG_HAVE_DATA";
    public static final String ARG_LIST_DATA = "ARG_LIST_DATA";
    private EditText mSearchQuery;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mListView;
    private DoctorsListAdapter mAdapter;
    /**
     * True while another page may exist; it starts true so the first search runs, and showData
     * clears it when a page comes back short.
     */
    private boolean mHaveData = true;
    /**
     * Query behind the list currently shown; paging keeps using it even if the text box has been
     * edited since, and only a fresh search replaces it.
     */
    private String mQuery;
    private Button mSearchButton;
    public static final String ARG_FRAGMENT_STATE = "ARG_FRAGMENT_STATE";
    public static final String ARG_DIRECT_EMAIL = "ARG_DIRECT_EMAIL";

    public AnonymousBetterDoctorSearchFragment() {
        // Required empty public constructor
    }

    public static AnonymousBetterDoctorSearchFragment newInstance() {
        AnonymousBetterDoctorSearchFragment fragment = new AnonymousBetterDoctorSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.anonymous_better_doctor_search_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSearchQuery = view.findViewById(R.id.search);
        // Any editor action, not just a specific IME action, hides the keyboard and starts a fresh
        // search; returning true consumes the event.
        mSearchQuery.setOnEditorActionListener((v, actionId, event) -> {
            UiUtils.hideKeyboard(mSearchQuery);
            searchDoctors(true);
            return true;
        });

        mSwipeLayout = view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(() -> searchDoctors(true));

        mListView = view.findViewById(R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));

        view.findViewById(R.id.search_button).setOnClickListener(v -> {
            UiUtils.hideKeyboard(mSearchQuery);
            searchDoctors(true);
        });
        // The sign_up view is held as mSearchButton because it searches while the list is empty
        // and opens sign-up once results exist; showData swaps its label.
        mSearchButton = view.findViewById(R.id.sign_up);
        mSearchButton.setOnClickListener(v -> {
            // Results on screen open SignupActivity as a non-provider; with an empty list the
            // button runs the search instead.
            if (mAdapter.mDataList.size() > 0) {
                Intent intent = new Intent(getContext(), SignupActivity.class);
                intent.putExtra("ARG_IS_PROVIDER", false);
                requireActivity().startActivity(intent);
            } else {
                UiUtils.hideKeyboard(mSearchQuery);
                searchDoctors(true);
            }
        });

        // The adapter must exist before state is restored below, otherwise setData would have no
        // target.
        setListViewAdapter();

        // After recreation the saved list, more-pages flag and query are restored, so paging
        // continues from where it stopped instead of starting over.
        if (savedInstanceState != null) {
            if (mAdapter != null) {
                mAdapter.setData((ArrayList<Doctor>) savedInstanceState.getSerializable(ARG_LIST_DATA));
            }
            mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA);
            mQuery = savedInstanceState.getString("ARG_QUERY");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // mAdapter is created in onViewCreated, so this relies on the view having been created
        // before state is saved.
        outState.putSerializable(ARG_LIST_DATA, mAdapter.mDataList);
        outState.putBoolean(ARG_HAVE_DATA, mHaveData);
        outState.putString("ARG_QUERY", mQuery);
        super.onSaveInstanceState(outState);
    }

    //region Search doctors
    private void searchDoctors(boolean clear) {
        String searchString = mSearchQuery.getText().toString();
        if (TextUtils.isEmpty(searchString)) return;

        // A next-page request with no further pages only stops the refresh indicator, which a
        // swipe may have started.
        if (!mHaveData && !clear) {
            mSwipeLayout.setRefreshing(false);
            return;
        }
        if (clear) {
            mHaveData = true;
            mAdapter.clearData();
        }
        // A fresh search adopts the current text; a page request keeps the earlier query unless
        // none was ever set.
        if (clear || mQuery == null) mQuery = searchString;

        mSwipeLayout.setRefreshing(true);
        DoctorSearchModel query = new DoctorSearchModel(mQuery);
        Bundle args = new Bundle();
        // The skip is read after clearData, so a fresh search always sends 0.
        args.putInt("ARG_SKIP", mAdapter.getItemCount());
        args.putInt("ARG_PAGE_SIZE", PAGE_SIZE);
        args.putSerializable("ARG_QUERY", query);
        // A fixed location string is sent with every search; it is not derived from the device.
        args.putSerializable("ARG_USER_LOCATION", "49.95,-57.44,25.80,-125.38");
        // restartLoader replaces any load still running under the same id, so only the latest
        // request delivers results.
        LoaderManager.getInstance(this).restartLoader(LOADER_SEARCH_DOCTORS, args, this);
    }

    /**
     * Creates the adapter and its listeners only once, then attaches it to the current
     * RecyclerView, which is new each time the view is recreated.
     */
    private void setListViewAdapter() {
        if (mAdapter == null) {
            mAdapter = new DoctorsListAdapter();
            mAdapter.setOnDoctorViewItemClickListener(doctor -> {
                String message;
                // The dialog text depends on whether a direct address is known for the doctor;
                // both messages take the doctor's full name.
                if (TextUtils.isEmpty(doctor.getDirectAddress())) {
                    message = String.format(getString(R.string.doctor_item_clicked1),
                            doctor.getProfile().getFirstName() + " " + doctor.getProfile().getLastName());
                } else {
                    message = String.format(getString(R.string.doctor_item_clicked2),
                            doctor.getProfile().getFirstName() + " " + doctor.getProfile().getLastName());
                }
                new AlertDialog.Builder(getContext())
                        .setMessage(message)
                        .setCancelable(true)
                        .show();
            });

            // The refresh indicator acts as a busy flag: while a load runs, further near-end binds
            // are ignored, so one page is not requested twice.
            mAdapter.setOnScrollChangedListener(() -> {
                if (mSwipeLayout.isRefreshing()) return;
                searchDoctors(false);
            });
        }
        mListView.setAdapter(mAdapter);
        // Restored data is already in the adapter, so the new RecyclerView is told to redraw it.
        if (mAdapter.getItemCount() > 0) mAdapter.notifyDataSetChanged();
    }

    private void showData(SearchDoctorsResult result) {

        // Example: limit 50 and count 50 means more may follow; count 37 ends paging. Missing
        // metadata also ends paging.
        mHaveData = (result.getMetadata() != null
                && result.getMetadata().getCount() == result.getMetadata().getLimit());
        mAdapter.addData(result.getDoctors());
        mAdapter.notifyDataSetChanged();
        if (mAdapter.mDataList.size() > 0) mSearchButton.setText(R.string.sign_up);
    }
    //endregion

    //region loader
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_SEARCH_DOCTORS:
                Loader<Object> loader = new SearchDoctorsLoader(getActivity(),
                        args.getInt("ARG_SKIP"),
                        args.getInt("ARG_PAGE_SIZE"),
                        (DoctorSearchModel) args.getSerializable("ARG_QUERY"),
                        args.getString("ARG_USER_LOCATION"));
                return loader;
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        // Any failure (null result, error metadata, or no doctor list) only shows a toast and
        // leaves the list as it was.
        switch (loader.getId()) {
            case LOADER_SEARCH_DOCTORS:
                UiUtils.hideProgressDialog();
                mSwipeLayout.setRefreshing(false);
                SearchDoctorsResult res = (SearchDoctorsResult) data;
                if (res == null) {
                    UiUtils.toast(R.string.something_is_wrong);
                } else if (res.getMetadata() != null && res.getMetadata().isError()) {
                    UiUtils.toast(res.getMetadata().getMessage());
                } else if (res.getDoctors() == null) {
                    UiUtils.toast(R.string.something_is_wrong);
                } else {
                    showData(res);
                }
                break;
        }
        // The loader is destroyed after each delivery so a finished result is not delivered again,
        // for example when the fragment is recreated.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }
    //endregion

    //region list adapter
    private class DoctorsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Read directly by the fragment for the size checks and for saving state.
         */
        private final ArrayList<Doctor> mDataList = new ArrayList<>();
        private OnDoctorViewItemClickListener mOnDoctorViewItemClickListener;
        private OnScrollChangedClickListener mOnScrollChangedClickListener;

        /**
         * @param doctorViewItemClickListener to get click events
         */
        private void setOnDoctorViewItemClickListener
        (OnDoctorViewItemClickListener doctorViewItemClickListener) {
            this.mOnDoctorViewItemClickListener = doctorViewItemClickListener;
        }

        private void setOnScrollChangedListener(OnScrollChangedClickListener onScrollChangedListener) {
            this.mOnScrollChangedClickListener = onScrollChangedListener;
        }

        /**
         * reset list with new data
         * @param newData - new dataset
         */
        public void setData(Collection<Doctor> newData) {
            mDataList.clear();
            if (newData != null) {
                mDataList.addAll(newData);
            }
            notifyDataSetChanged();
        }

        /**
         * clear list data
         */
        public void clearData() {
            mDataList.clear();
            notifyDataSetChanged();
        }

        /**
         * append new list to existing data set
         * @param items - new dataset
         */
        public void addData(List<Doctor> items) {
            // Items are appended after those already loaded, so page order matches the skip values
            // that were sent.
            mDataList.addAll(items);
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.anonymous_search_doctor_list_item,
                    parent, false);
            return new DoctorViewHolder(view);
        }

        /**
         * The page trigger fires only when the bound position is exactly ten before the end. For
         * example, with 50 items it fires when position 40 is bound. With fewer than ten items no
         * position matches, so no further page is requested from scrolling.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DoctorViewHolder) {
                ((DoctorViewHolder) holder).bind(mDataList.get(position), mOnDoctorViewItemClickListener);
            }
            // load the next page shortly before the end of the list is reached
            if (position == getItemCount() - 10)
                mOnScrollChangedClickListener.OnScrollChanged();
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }
    //endregion

    //region view holder
    private static class DoctorViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle, mDescription, proLable;
        private OvalAsyncImageView mPhoto;
        private View mRootView;
        private ImageView mHasDirectAddress, mHasPhoneNumber;
        /**
         * Doctor currently shown by this recycled holder; the address callback compares against it
         * before touching the views.
         */
        private Doctor mDoctor;

        public DoctorViewHolder(View v) {
            super(v);
            mRootView = v.findViewById(R.id.root_view);
            mTitle = v.findViewById(R.id.title);
            proLable = v.findViewById(R.id.pro_label);
            mDescription = v.findViewById(R.id.description);
            mPhoto = v.findViewById(R.id.photo);
            mHasDirectAddress = v.findViewById(R.id.has_direct_address);
            mHasPhoneNumber = v.findViewById(R.id.has_phone_number);
        }

        /**
         * @param doctor                   - doctor to show
         * @param onDoctorViewItemClickListener - listener for item clicks
         */
        public void bind(final Doctor doctor,
                         final OnDoctorViewItemClickListener onDoctorViewItemClickListener) {
            // Every view is set on each bind because holders are reused for other doctors, except
            // the photo, which is only loaded when an image URL exists.
            mDoctor = doctor;
            mTitle.setText(String.format("%1$s %2$s",
                    doctor.getProfile().getFirstName(), mDoctor.getProfile().getLastName()));
            mDescription.setText(String.format("[%1$s] %2$s",
                    mDoctor.getShortState(), mDoctor.getSpecialtiesAsString()));

            if (!TextUtils.isEmpty(mDoctor.getProfile().getImageUrl())) {
                mPhoto.loadImage(mDoctor.getProfile().getImageUrl());
            }

            mRootView.setOnClickListener(v -> onDoctorViewItemClickListener.OnDoctorItemClicked(mDoctor));

            proLable.setVisibility(mDoctor.isTalvadexDoctor() ? View.VISIBLE : View.GONE);
            mHasPhoneNumber.setImageResource(TextUtils.isEmpty(mDoctor.getFirstLandlinePhoneNumber())
                    ? R.drawable.not_available : R.drawable.available);

            // The direct-address lookup runs at most once per Doctor object, tracked by flags
            // stored on the doctor. The icon stays blank until the lookup finishes; when it does,
            // the result is stored on the doctor so later binds take the else branch.
            if (!mDoctor.isDirectAddressRequestFinished() && mDoctor.getDirectAddress() == null) {
                mHasDirectAddress.setImageDrawable(null);
                if (!mDoctor.isDirectAddressRequestStarted()) {
                    FindDirectByNpiRequest req = new FindDirectByNpiRequest((res, data) -> {
                        UiUtils.hideProgressDialog();
                        data.setDirectAddressRequested(true);
                        if (res != null && res.getSuccess()) {
                            data.setDirectAddress(res.getResult());
                        }
                        // The icon is updated only if this holder still shows the doctor the
                        // request was made for and its icon is still blank, so a recycled row
                        // never shows another doctor's result.
                        if (data == mDoctor && mHasDirectAddress.getDrawable() == null)
                            mHasDirectAddress.setImageResource(TextUtils.isEmpty(data.getDirectAddress())
                                    ? R.drawable.not_available : R.drawable.available);
                    }, mDoctor);
                    req.execute(doctor.getNpi());
                    // The started flag lets later binds of the same doctor skip sending a second
                    // request while the first is still pending.
                    mDoctor.setDirectAddressRequesteStarted(true);
                }
            } else mHasDirectAddress.setImageResource(!TextUtils.isEmpty(mDoctor.getDirectAddress())
                    ? R.drawable.available : R.drawable.not_available);
        }
    }
    //endregion

    //region  interfaces
    public interface OnDoctorViewItemClickListener {
        /**
         * Called with the doctor whose row was tapped.
         */
        void OnDoctorItemClicked(Doctor doctor);
    }

    public interface OnScrollChangedClickListener {
        /**
         * Called by the adapter when a bound row is near the end of the list.
         */
        void OnScrollChanged();
    }

    //endregion
}
