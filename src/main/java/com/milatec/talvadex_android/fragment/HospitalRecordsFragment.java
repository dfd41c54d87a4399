/*
 * Shows the records of the hospital passed in as an argument, fetched page by page and listed with
 * sticky date headers, and lets the user sync or disconnect that hospital. All three requests go
 * through the same LoaderManager callbacks, which route by loader id and read their inputs from a
 * Bundle carrying the authenticated user's session token. Records accumulate in mListData, and
 * mPageNumber advances once per delivered page so the scroll listener knows when to ask for the
 * next one. Each loader is destroyed as soon as it finishes, so its result is not held and
 * delivered again.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.loaders.hospitals.DisconnectHospitalLoader;
import com.milatec.talvadex_android.loaders.hospitals.SyncHospitalLoader;
import com.milatec.talvadex_android.loaders.records.GetUpdatesBySourceIdLoader;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.hospitals.HospitalItem;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.recordsData.RecordsModelData3;
import com.milatec.talvadex_android.views.CustomStickyListHeadersListView;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.util.ArrayList;

import org.springframework.http.HttpStatus;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Screen for a single hospital; it acts as callback for every loader it starts, so results come
 * back through onLoadFinished keyed by id.
 */
public class HospitalRecordsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object> {
    public static final String TAG = HospitalRecordsFragment.class.getName();

    private static final String ARG_HOSPITAL = "ARG_HOSPITAL";

    /**
     * Records requested per page; the scroll check also multiplies it by the page counter to find
     * where loaded data ends.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Loader ids; onCreateLoader and onLoadFinished both switch on them to pick the request and
     * the result handling.
     */
    private static final int LOADER_GET_HOSPITAL_RECORDS = 1;

    private static final int LOADER_SYNC_HOSPITAL = 2;

    private static final int LOADER_DISCONNECT_HOSPITAL = 3;

    private HospitalItem mHospital;

    private CustomStickyListHeadersListView mList;

    private RecordsListAdapter mAdapter;

    /**
     * Next page to request, starting at 1; it advances only in showData, so pages already
     * delivered equal mPageNumber minus one.
     */
    private int mPageNumber = 1;

    /**
     * Backing store read directly by the adapter; it is cleared only by a reset load.
     */
    private final ArrayList<RecordResult3Model> mListData = new ArrayList<>();

    /**
     * The hospital travels as a Serializable argument so onCreate can read it back after the
     * fragment is recreated.
     */
    public static HospitalRecordsFragment newInstance(HospitalItem hospital) {
        HospitalRecordsFragment fragment = new HospitalRecordsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_HOSPITAL, hospital);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mHospital is set only when arguments exist, and onViewCreated dereferences it, so
            // the fragment must be built through newInstance.
            mHospital = (HospitalItem) getArguments().getSerializable(ARG_HOSPITAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hospital_records, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        OvalAsyncImageView logoView = view.findViewById(R.id.logo);
        logoView.loadImage(mHospital.getLogo());

        ((TextView)view.findViewById(R.id.hospital_name)).setText(mHospital.getName());
        view.findViewById(R.id.back).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.update_records).setOnClickListener(v -> syncHospital());

        mList = view.findViewById(R.id.list);
        mList.setOnItemClickListener((parent, view1, position, id) -> {});
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Loads the next page once the visible rows reach the end of the loaded pages
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // After page 1 arrives mPageNumber is 2 and the threshold is 2*50-50 = 50, so
                // reaching row 50 loads more; with pages of 50, 50 and 20 the counter is 4, the
                // threshold 150, and 120 rows never reach it, so loading stops.
                int lastInScreen = firstVisibleItem + visibleItemCount;
                if(lastInScreen >= mPageNumber * PAGE_SIZE - PAGE_SIZE){
                    // Before anything is loaded the threshold is 0, so without this check an empty
                    // list would keep firing requests; repeated callbacks before a page arrives
                    // simply restart the same page.
                    if (lastInScreen == 0) return;
                    loadData(false);
                }
            }
        });

        // The adapter must exist before loadData, since a reset load notifies it.
        setListViewAdapter();

        loadData(true);

        view.findViewById(R.id.disconnectFromHospital)
                .setOnClickListener(v -> disconnectFromHospital());
    }

    private void disconnectFromHospital() {
        // The disconnect request is built and started from the question dialog's callback.
        UiUtils.showQuestionDialog(
                getContext(),
                String.format(getString(R.string.are_you_sure_to_disconnect_hospital), mHospital.getName()),
                result -> {
                    Bundle args = new Bundle();
                    args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
                    args.putInt("ARG_HOSPITAL_ID", mHospital.getId());
                    UiUtils.showProgressDialog(getContext());
                    // restartLoader replaces any pending loader with this id, so repeated taps
                    // leave one request.
                    LoaderManager.getInstance(this).restartLoader(LOADER_DISCONNECT_HOSPITAL, args, this);
                });
    }

    private void syncHospital() {
        Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        args.putInt("ARG_HOSPITAL_ID", mHospital.getId());
        UiUtils.showProgressDialog(getContext());
        LoaderManager.getInstance(this).restartLoader(LOADER_SYNC_HOSPITAL, args, this);
    }

    private void setListViewAdapter() {
        mAdapter = new RecordsListAdapter();
        mList.setAdapter(mAdapter);
        // Only needed when records are already held, so the fresh adapter shows them.
        if (mListData.size() > 0) mAdapter.notifyDataSetChanged();
    }

    private void loadData(boolean reset) {
        // Without a signed-in user nothing is requested and no progress dialog appears.
        if (Application.getInstance().getAuthenticatedUser() == null) return;

        // A reset starts over at page 1 and empties the list first, so the appended page is not
        // mixed with stale rows.
        if (reset) {
            mPageNumber = 1;
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }

        UiUtils.showProgressDialog(getContext());

        Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        // The records request is keyed by the provider id, while sync and disconnect use the
        // hospital's own id; all values go in as strings.
        args.putString("ARG_PROVIDER_ID", Integer.toString(mHospital.getOneUpProviderId()));
        args.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
        args.putString("ARG_PAGE_SIZE", Integer.toString(PAGE_SIZE));
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_HOSPITAL_RECORDS, args, this);
    }

    /**
     * Appends one delivered page; the counter advances even for an empty page, which lifts the
     * scroll threshold past the data and so ends paging.
     */
    private void showData(@NonNull RecordsModelData3 responseData) {
        boolean haveData = responseData.getResult() != null && !responseData.getResult().isEmpty();

        // The empty-records toast appears only for the first page; an empty later page just marks
        // the end.
        if (mPageNumber == 1 && !haveData) {
            UiUtils.toast(R.string.no_records);
        }

        mPageNumber++;

        if (haveData) mListData.addAll(responseData.getResult());

        mAdapter.notifyDataSetChanged();
    }

    private void loadRecordsRequestCompleted(final RecordsModelData3 responseObject) {
        UiUtils.hideProgressDialog();

        if (responseObject == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        // Forbidden or unauthorized answers end the session instead of showing an error.
        if (responseObject.getHttpStatus() == HttpStatus.FORBIDDEN ||
                responseObject.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
            return;
        }

        if (responseObject.getSuccess()) {
            // Posting runs showData on a later pass of the UI thread's queue, after onLoadFinished
            // has returned.
            requireView().post(() -> showData(responseObject));
        } else {
            // A server-supplied error message is preferred over the generic one.
            if (!TextUtils.isEmpty(responseObject.getError())) {
                UiUtils.toast(responseObject.getError());
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_GET_HOSPITAL_RECORDS:
                return new GetUpdatesBySourceIdLoader(
                        requireActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_PROVIDER_ID"),
                        args.getString("ARG_PAGE_NUMBER"),
                        args.getString("ARG_PAGE_SIZE")
                );
            case LOADER_SYNC_HOSPITAL:
                return new SyncHospitalLoader(
                        requireContext(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getInt("ARG_HOSPITAL_ID")
                );
            case LOADER_DISCONNECT_HOSPITAL:
                return new DisconnectHospitalLoader(
                        requireContext(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getInt("ARG_HOSPITAL_ID")
                );
            default:
                // Unknown ids get a plain Loader that never delivers data.
                return new Loader<>(requireActivity());
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, final Object data) {
        UiUtils.hideProgressDialog();
        // Destroying the finished loader first means a later restartLoader with new arguments
        // always runs a fresh request.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        switch (loader.getId()) {
            case LOADER_GET_HOSPITAL_RECORDS:
                loadRecordsRequestCompleted((RecordsModelData3) data);
                break;
            case LOADER_SYNC_HOSPITAL:
                // Posted for the same reason as showData, so the toast comes after the loader
                // callback completes.
                requireView().post(() -> onSuccessSync((SimpleResponseModel) data));
                break;
            case LOADER_DISCONNECT_HOSPITAL:
                // Disconnect reports RESULT_OK to the activity that started this screen and closes
                // it; the returned data is not inspected.
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
                break;
        }
    }

    private void onSuccessSync(SimpleResponseModel response) {
        if (response == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }
        if (response.getSuccess()) {
            UiUtils.toast(R.string.successfully_downloaded);
        } else {
            UiUtils.toast(R.string.something_is_wrong);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {

    }

    /**
     * Adapter over mListData whose header ids come from each record's date, letting the sticky
     * list group rows.
     */
    private class RecordsListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.group_item, parent, false);
            }

            RecordResult3Model model = (RecordResult3Model) getItem(position);
            TextView tv = convertView.findViewById(R.id.group);
            // The header label is the record's date expressed relative to now.
            tv.setText(Utils.getDateDiffByNow2(model.getRealDate()));
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            RecordResult3Model model = (RecordResult3Model) getItem(position);
            // Consecutive rows with the exact same date in milliseconds share one header; a
            // one-millisecond difference starts a new header even if the label reads the same.
            return model.getRealDate().getTime();
        }

        @Override
        public int getCount() {
            return mListData.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions give null rather than throwing, and getView returns the row
            // untouched for them.
            return position < mListData.size() ? mListData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder class nested in RecordsFragment is reused and kept in the row's tag, so
            // recycled rows skip the view lookups.
            RecordsFragment.ViewHolder holder;

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.record_list_item, parent, false);

                holder = new RecordsFragment.ViewHolder();

                holder.icon = convertView.findViewById(R.id.icon);
                holder.titleText = convertView.findViewById(R.id.title);
                holder.recordTypeText = convertView.findViewById(R.id.record_type);

                convertView.setTag(holder);
            } else {
                holder = (RecordsFragment.ViewHolder) convertView.getTag();
            }

            RecordResult3Model info = (RecordResult3Model) getItem(position);
            if (info == null) return convertView;

            // Cleared because a recycled row may still show the previous record's icon.
            holder.icon.setImageDrawable(null);
            // Records without a title show a fixed placeholder text instead of a blank line.
            holder.titleText.setText(
                    TextUtils.isEmpty(info.getTitle()) ?
                            getString(R.string.no_data_provided_in_ccda) :
                            info.getTitle()
            );
            holder.recordTypeText.setText(info.getMessage());
            return convertView;
        }
    }
}
