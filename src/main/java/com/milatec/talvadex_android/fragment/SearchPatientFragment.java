/*
 * A paginated patient search screen. The keyboard search action or a swipe refresh starts a fresh
 * search: it resets to page 1, takes the query from the text field and restarts the search loader.
 * Scrolling near the end of the list asks for the next page of that same query while the last
 * response reported a further page. Each page is appended to mListData, which the adapter wraps
 * directly, so every notifyDataSetChanged shows the new rows. Each row's add button starts a
 * second loader that sends a network request for that user. The list, page number, more-pages flag
 * and query go into the saved instance state and are restored in onActivityCreated, before
 * onResume rebuilds the adapter over them.
 */
package com.milatec.talvadex_android.fragment;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.patients.UserSearchLoader;
import com.milatec.talvadex_android.loaders.patients.UserSendNetworkLoader;
import com.milatec.talvadex_android.model.SearchUserModelData;
import com.milatec.talvadex_android.model.users.SendNetworkModel;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.views.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;

public class SearchPatientFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object> {
    public static final String TAG = "com.milatec.talvadex_android.fragment.SearchPatientFragment";
    /**
     * Loader ids, used as the switch keys in both onCreateLoader and onLoadFinished.
     */
    private static final int LOADER_SEARCH_PATIENT = 1;
    private static final int LOADER_SEND_NETWORK = 2;

    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_HAVE_DATA = "ARG_HAVE_DATA";
    public static final String ARG_LIST_DATA = "ARG_LIST_DATA";
    private static final String ARG_QUERY = "ARG_QUERY";
    /**
     * Rows asked for per page; it is sent to the loader as a string.
     */
    private static final int mPageSize = 50;

    private SearchPatientListAdapter mAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private ListView mListView;
    private EditText mSearchEditText;
    /**
     * One-based page to request next. showData advances it after each successful page, so once
     * page 1 has loaded it holds 2.
     */
    private int mPageNumber = 1;
    /**
     * Whether the last page said another page exists. Once it is false, loadData(false) only stops
     * the spinner and sends nothing.
     */
    private boolean mHaveData = true;
    /**
     * The same list object is handed to the adapter, so clearing or adding here and then calling
     * notifyDataSetChanged updates the rows. It is replaced on restore, which is why the adapter
     * is built in onResume.
     */
    private ArrayList<UserModel> mListData = new ArrayList<>();
    /**
     * Query of the last search action or refresh; later pages continue this query.
     */
    private String mQuery;

    public static SearchPatientFragment newInstance() {
        return new SearchPatientFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.patient_search_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mSearchEditText = (EditText) view.findViewById(R.id.search);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other actions return false so the keyboard
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(mSearchEditText);
                    loadData(true);
                    return true;
                }
                return false;
            }
        });
        mListView = (ListView) view.findViewById(R.id.list);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The swipe layout is assigned only after this listener is set, so an early scroll
                // callback can find it null.
                if (mSwipeLayout == null) {
                    return;
                }
                // The refresh indicator also marks a request in flight. loadData sets it and
                // onLoadFinished clears it, so repeated scroll callbacks do not queue more page
                // requests.
                if (mSwipeLayout.isRefreshing()) {
                    return;
                }
                // Nothing is paged until a search has been run, and an empty first result gives
                // nothing to continue from.
                if (TextUtils.isEmpty(mQuery)) {
                    return;
                }
                if (mListData == null || mListData.size() == 0) {
                    return;
                }
                // Prefetch once the last visible row is within 10 of the end. With 50 rows, first
                // 38 and 4 visible gives 42 > 40, so the next page loads. First 30 and 10 visible
                // gives 40, so it does not.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 10) {
                    loadData(false);
                }
            }
        });
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reruns the search with whatever text is in the field now.
                loadData(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so the adapter wraps the current mListData, which may have been
        // replaced from saved state.
        setListViewAdapter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after onViewCreated and before onResume, so the restored list is the one the
            // adapter binds to.
            mListData = (ArrayList<UserModel>) savedInstanceState.getSerializable(ARG_LIST_DATA);
            mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA);
            mPageNumber = savedInstanceState.getInt(ARG_PAGE_NUMBER);
            mQuery = savedInstanceState.getString(ARG_QUERY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // put data to bundle and save it
        outState.putSerializable(ARG_LIST_DATA, mListData);
        outState.putBoolean(ARG_HAVE_DATA, mHaveData);
        outState.putInt(ARG_PAGE_NUMBER, mPageNumber);
        outState.putString(ARG_QUERY, mQuery);
        super.onSaveInstanceState(outState);
    }

    /**
     * With isRefresh true, this resets paging, empties the list and captures the query. With
     * false, it continues mQuery at mPageNumber, or just clears the spinner when no further page
     * exists. restartLoader replaces any search loader already running under the same id.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            mPageNumber = 1;
            mListData.clear();
            mAdapter.notifyDataSetChanged();
            mQuery = mSearchEditText.getText().toString();
        } else {
            if (!mHaveData) {
                mSwipeLayout.setRefreshing(false);
                return;
            }
        }
        mSwipeLayout.setRefreshing(true);
        Bundle bundle = new Bundle();
        // Every loader argument is passed as a string, including the page size and page number.
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        bundle.putString("ARG_PAGE_SIZE", Integer.toString(mPageSize));
        bundle.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
        bundle.putString("ARG_QUERY", mQuery);
        LoaderManager.getInstance(this).restartLoader(LOADER_SEARCH_PATIENT, bundle, this);
    }

    private void showData(SearchUserModelData model) {
        // Called only on success. It takes the next-page flag from the page info, appends the
        // rows, then advances the page counter.
        mHaveData = model.getPageInfo().isNextButton();
        mListData.addAll(model.getResult());
        mPageNumber++;
        mAdapter.notifyDataSetChanged();
    }

    private void setListViewAdapter() {
        // The text view id of 0 is not used for binding, because getView below inflates and fills
        // each row itself.
        mAdapter = new SearchPatientListAdapter(getActivity(), R.layout.patient_search_list_item, 0, mListData);
        mListView.setAdapter(mAdapter);

        if (mListData.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void sendNetworkLoader(UserModel userModel) {
        // Shares the refresh indicator with searching, so scroll paging pauses until this request
        // finishes.
        mSwipeLayout.setRefreshing(true);
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        bundle.putString("ARG_DESTINATION_USER_ID", Integer.toString(userModel.getUserId()));
        LoaderManager.getInstance(this).restartLoader(LOADER_SEND_NETWORK, bundle, this);
    }

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_SEND_NETWORK:
                return new UserSendNetworkLoader(getActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_DESTINATION_USER_ID"));
            case LOADER_SEARCH_PATIENT:
                // The search loader is built from the bundle strings written by loadData, plus a
                // trailing 0.
                return new UserSearchLoader(getActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_PAGE_SIZE"),
                        args.getString("ARG_PAGE_NUMBER"),
                        args.getString("ARG_QUERY"),
                        0
                );
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object object) {
        // Each request is one-shot: the loader is destroyed once its result arrives, and the next
        // request creates it again through restartLoader.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        switch (loader.getId()) {
            case LOADER_SEND_NETWORK:
                // The indicator is cleared before any check, so a null or failed result still
                // stops the spinner.
                mSwipeLayout.setRefreshing(false);
                SendNetworkModel sendNetworkModel = (SendNetworkModel) object;
                if (sendNetworkModel == null) {
                    UiUtils.toast(R.string.something_is_wrong);
                    return;
                }
                // A 403 or 401 status ends the session through logout instead of showing an error.
                if (sendNetworkModel.getHttpStatus() == HttpStatus.FORBIDDEN || sendNetworkModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                    UiUtils.hideProgressDialog();
                    Application.getInstance().logout();
                    return;
                }
                if (sendNetworkModel.getSuccess()) {
                    UiUtils.toast(R.string.network_sended);
                } else if (!TextUtils.isEmpty(sendNetworkModel.getError())) {
                    UiUtils.toast(sendNetworkModel.getError());
                } else {
                    UiUtils.toast(getString(R.string.something_is_wrong));
                }
                break;
            case LOADER_SEARCH_PATIENT:
                mSwipeLayout.setRefreshing(false);
                SearchUserModelData modelData = (SearchUserModelData) object;
                if (modelData == null) {
                    UiUtils.toast(R.string.something_is_wrong);
                    return;
                }
                if (modelData.getHttpStatus() == HttpStatus.FORBIDDEN || modelData.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                    Application.getInstance().logout();
                    return;
                }
                // On failure nothing is appended and mPageNumber stays put, so the next scroll
                // near the end asks for the same page again.
                if (modelData.getSuccess()) {
                    showData(modelData);
                } else if (!TextUtils.isEmpty(modelData.getError())) {
                    UiUtils.toast(modelData.getError());
                } else {
                    UiUtils.toast(getString(R.string.something_is_wrong));
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {

    }

    /**
     * Binds each UserModel from the shared list to a row with name, age, email, photo and an add
     * button.
     */
    private class SearchPatientListAdapter extends ArrayAdapter<UserModel> {
        private Activity activity;

        public SearchPatientListAdapter(Activity activity, int resource, int textViewResourceId, List<UserModel> objects) {
            super(activity, resource, textViewResourceId, objects);
            this.activity = activity;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UserModel userModel = getItem(position);
            ViewHolder viewHolder;
            // A new row gets its ViewHolder stored in the tag. Recycled rows read it back instead
            // of looking up the child views again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.patient_search_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
                // click listeners
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // rebound on every call so a recycled row sends the user it currently shows
            viewHolder.getAddUserButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendNetworkLoader(userModel);
                }
            });
            viewHolder.getName().setText(String.format("%1$s %2$s", userModel.getFirstName(), userModel.getLastName()));
            int age = userModel.getAge();
            // An age of 0 is shown as "--". Either value is put into the localized age format
            // string.
            String ageString = String.format(getString(R.string.age), age == 0 ? "--" : age);
            viewHolder.getAge().setText(ageString);
            viewHolder.getEmail().setText(userModel.getEmail());
            // profile image
            if (TextUtils.isEmpty(userModel.getProfilePictureUrl())) {
                viewHolder.getPhoto().loadImage(MedService.IMAGE_URL + Integer.toString(userModel.getUserId()));
            } else {
                viewHolder.getPhoto().loadImage(userModel.getProfilePictureUrl());
            }
            return convertView;
        }

    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    private static class ViewHolder {
        private TextView mName;
        private TextView mAge;
        private TextView mEmail;
        private AsyncImageView mPhoto;
        private ImageView mAddUserButton;

        public TextView getName() {
            return mName;
        }

        public TextView getAge() {
            return mAge;
        }

        public TextView getEmail() {
            return mEmail;
        }

        public AsyncImageView getPhoto() {
            return mPhoto;
        }

        public ImageView getAddUserButton() {
            return mAddUserButton;
        }

        public ViewHolder(View view) {
            mName = (TextView) view.findViewById(R.id.full_name);
            mAge = (TextView) view.findViewById(R.id.age);
            mEmail = (TextView) view.findViewById(R.id.email);
            mPhoto = (AsyncImageView) view.findViewById(R.id.photo);
            mAddUserButton = (ImageView) view.findViewById(R.id.add_user);
        }

    }
}
