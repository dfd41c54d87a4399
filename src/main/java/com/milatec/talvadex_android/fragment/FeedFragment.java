/*
 * Shows a paged feed of posts in a list, where pulling from the top reloads from page 1 and
 * pulling from the bottom appends the next page. Every network call is a LoaderManager loader
 * chosen by integer id. Each result is posted back to the view and passed to a completion handler,
 * which logs out on 401/403, shows data on success and toasts an error otherwise. The page
 * counter, the has-next flag and the adapter's list are saved across recreation. Broadcast
 * receivers registered in onCreate trigger reloads or banner updates, and adapter callbacks open
 * screens, dialogs, downloads and friend-request loaders.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.gcm.PushNotification;
import com.milatec.talvadex_android.helper.ext.ContextExtKt;
import com.milatec.talvadex_android.helpers.FileUtilV2;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.permission.PermissionUtils;
import com.milatec.talvadex_android.loaders.patient_posts.UpdatesPostsLoader;
import com.milatec.talvadex_android.loaders.patients.UserApproveNetworkLoader;
import com.milatec.talvadex_android.loaders.patients.UserNetworkLoader;
import com.milatec.talvadex_android.loaders.patients.UserRemoveNetworkLoader;
import com.milatec.talvadex_android.loaders.records.GetRecordAsPdfLoader;
import com.milatec.talvadex_android.model.Covid19RecordModel;
import com.milatec.talvadex_android.model.LocationBroadcastModel;
import com.milatec.talvadex_android.model.PagesModel3;
import com.milatec.talvadex_android.model.SimpleDataModel;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.model.ValidationModel;
import com.milatec.talvadex_android.model.callback.FeedInterface;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.patient_posts.FeedItem;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.users.AcceptNetworkModel;
import com.milatec.talvadex_android.model.users.RejectNetworkModel;
import com.milatec.talvadex_android.model.users.UserFriendsModel;
import com.milatec.talvadex_android.model.users.UserNetworkModel;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.ui.activities.EmptyActivity;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.milatec.talvadex_android.ui.dialog.RadarDialog;
import com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog;
import com.milatec.talvadex_android.ui.dialog.WirelessSharingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.springframework.http.HttpStatus;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

/**
 * The fragment is the callback object for every loader it starts, so onCreateLoader and
 * onLoadFinished both switch on the loader id, and the ids below must stay distinct.
 */
public class FeedFragment extends BaseMainFragment implements LoaderManager.LoaderCallbacks<Object> {
    public static final String TAG = "com.milatec.talvadex_android.fragment.FeedFragment";

    /**
     * Loader ids. Calling restartLoader with an id already in use replaces the loader under that
     * id, so a second refresh supersedes the first one's request.
     */
    private static final int LOADER_GET_FEED = 0;
    private static final int LOADER_GET_FRIENDS_REQUEST = 1;
    private static final int LOADER_ACCEPT_FRIEND_REQUEST = 2;
    private static final int LOADER_REJECT_FRIEND_REQUEST = 3;
    private static final int LOADER_DOWNLOAD_PDF = 4;
    /**
     * Items asked for per page. Like the page number, it is sent to the loader as a string.
     */
    private static final int mPageSize = 25;
    /**
     * Request codes matched in onActivityResult. The literal 14 serves the same purpose for the
     * new-post and feed-image screens.
     */
    private static final int ARG_RECORDS_REQUEST_CODE = 230;
    private static final int RESULT_CODE_POST_CHANGED = 220;
    /**
     * In select-for-attach mode the adapter is built in selection mode, and an attach click
     * finishes the host activity with the item as its result.
     */
    public static final int FRAGMENT_STATE_DEFAULT = 0;
    public static final int FRAGMENT_STATE_SELECT_FOR_ATTACH = 1;

    /**
     * Bundle keys. The first three hold saved instance state, and the fragment state arrives
     * through the arguments set in newInstance.
     */
    public static final String ARG_LIST_DATA = "ARG_LIST_DATA";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String ARG_HAVE_DATA = "ARG_HAVE_DATA";
    public static final String ARG_FRAGMENT_STATE = "ARG_FRAGMENT_STATE";

    private RecyclerView mRecyclerView;
    private PatientFeedAdapter mAdapter;
    private SwipyRefreshLayout mSwipyRefreshLayout;

    /**
     * Next page to request. It starts at 1, is reset to 1 on every refresh and is incremented
     * after each successful page.
     */
    private int mPageNumber = 1;
    private int mFragmentState = FRAGMENT_STATE_DEFAULT;
    /**
     * True only when the last page reported a next page. It starts false, so a bottom pull before
     * the first page arrives only stops the spinner.
     */
    private boolean mHaveData;

    private BottomSheetDialog mShareDialog;
    private FloatingActionButton mNewfeedBtn;
    private RelativeLayout noFeedLayout;
    private View wirelessBannerBox;

    /**
     * Stores the state in the arguments so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static FeedFragment newInstance(int fragmentState) {
        FeedFragment fragment = new FeedFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FRAGMENT_STATE, fragmentState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, or without this key, the fragment keeps the default state.
            mFragmentState = getArguments().getInt(ARG_FRAGMENT_STATE, FRAGMENT_STATE_DEFAULT);
        }
        // Receivers are registered here and unregistered in onDestroy, so both calls follow the
        // same lifecycle pair. Feed pushes act by type, profile edits reload the feed, and
        // wireless-sharing updates refresh the banner.
        ContextExtKt.customRegisterReceiver(requireContext(), mFeedReceiver, "com.milatec.talvadex_android.KEY_GCM_FEED");
        ContextExtKt.customRegisterReceiver(requireContext(), mPhotoEditReceiver, "com.milatec.talvadex_android.KEY_PROFILE_EDITED");
        ContextExtKt.customRegisterReceiver(requireContext(), mWirelessSharingReceiver, "com.milatec.talvadex_android.KEY_WIRELESS_SHARING");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noFeedLayout = view.findViewById(R.id.noFeedLayout);

        mSwipyRefreshLayout = view.findViewById(R.id.swipe_container);
        // BOTTOM appends the next page with loadData(false), and TOP reloads from page 1 with
        // loadData(true).
        mSwipyRefreshLayout.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                loadData(false);
            } else if (direction == SwipyRefreshLayoutDirection.TOP) {
                loadData(true);
            }
        });

        mNewfeedBtn = view.findViewById(R.id.newPostBtn);
        mNewfeedBtn.setOnClickListener(clickedView -> showAddNewFeedFragment());
        view.findViewById(R.id.radarBtn).setOnClickListener(clickedView -> openRadarDialog());

        mRecyclerView = view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reuses the adapter if the fragment instance survived, and must run before saved data is
        // restored into it.
        setListViewAdapter();

        // After recreation the list, page counter and flag come back from the bundle. mPageNumber
        // already points at the next page to fetch.
        if (savedInstanceState != null) {
            mAdapter.setData((ArrayList) savedInstanceState.getSerializable(ARG_LIST_DATA));
            mPageNumber = savedInstanceState.getInt(ARG_PAGE_NUMBER);
            mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA);
        }

        // Loads automatically only when nothing was restored. If the first response was empty,
        // mPageNumber is already 2, so a rebuilt view shows no automatic fetch.
        if (mAdapter.getItemCount() == 0 && mPageNumber == 1) {
            loadData(true);
        }

        view.findViewById(R.id.connectNowBtn).setOnClickListener((v) -> {
            getMainActivity().onCareTeamClicked(true);
        });

        wirelessBannerBox = view.findViewById(R.id.wirelessBannerBox);
        updateWirelessBanner();

        // Rereads the stored broadcast data on click. If its id has become empty since the banner
        // was shown, the banner is hidden instead of opening the dialog.
        view.findViewById(R.id.wirelessBanner).setOnClickListener((v) -> {
            LocationBroadcastModel model = PrefUtils.getObject("KEY_BROADCAST_DATA", new LocationBroadcastModel());

            if (TextUtils.isEmpty(model.getId())) {
                wirelessBannerBox.setVisibility(View.GONE);
                return;
            }
            // The sharing dialog is shown from the callback passed to the location permission
            // request.
            PermissionUtils.requestLocationPermissions(requireContext(), () -> {
                WirelessSharingDialog.newInstance(model.toWirelessSharingData()).show(getParentFragmentManager());
            });
        });
    }

    private void openRadarDialog() {
        // Prevents a second radar dialog, for example when the button is tapped while a push of
        // type 18 has already opened one.
        if (UiUtils.isVisibleDialog(getParentFragmentManager(), RadarDialog.class)) {
            return;
        }

        PermissionUtils.requestLocationPermissions(requireContext(), () -> {
            RadarDialog.newInstance().showStateLoss(getParentFragmentManager());
        });
    }

    /**
     * The banner is visible only when the stored broadcast model has a non-empty id. The null
     * checks cover receiver calls that arrive before the view exists or after the fragment loses
     * its context.
     */
    private void updateWirelessBanner() {
        LocationBroadcastModel model = PrefUtils.getObject("KEY_BROADCAST_DATA", new LocationBroadcastModel());
        if (wirelessBannerBox != null && getContext() != null) {
            boolean notReady = TextUtils.isEmpty(model.getId());
            wirelessBannerBox.setVisibility(notReady ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, because the stored broadcast data can change while another
        // screen is in front.
        updateWirelessBanner();

        if (mListener != null) {
            // Passes the fixed value 100 to the listener when it is set.
            mListener.fragmentChanged(100);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the adapter list, the page counter and the flag, so onViewCreated can rebuild the
        // list without refetching. The list must be Serializable for putSerializable.
        outState.putSerializable(ARG_LIST_DATA, mAdapter.getDataList());
        outState.putInt(ARG_PAGE_NUMBER, mPageNumber);
        outState.putBoolean(ARG_HAVE_DATA, mHaveData);

        super.onSaveInstanceState(outState);
    }

    protected void showAddNewFeedFragment() {
        Intent intent = new Intent(requireActivity(), SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.new_post));
        intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(requireActivity(), R.color.blue_color));
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_NEW_FEED);

        // Request code 14 is matched in onActivityResult, which reloads the feed when the new-post
        // screen returns RESULT_OK.
        startActivityForResult(intent, 14);
    }

    private void setListViewAdapter() {
        if (mAdapter == null) {
            // The attach mode is fixed when the adapter is first created and is not reapplied to a
            // reused adapter.
            boolean isSelectForAttach = mFragmentState == FRAGMENT_STATE_SELECT_FOR_ATTACH;
            mAdapter = new PatientFeedAdapter(isSelectForAttach, new PatientFeedCallback());
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * @param needUpdate (refresh data from server) or attach more data
     */
    public void loadData(final boolean needUpdate) {
        // On refresh the counter resets to 1 and the list is cleared before the request, so the
        // response becomes the only content. The spinner is started through post so it also works
        // before layout.
        if (needUpdate) {
            mPageNumber = 1;
            mAdapter.clearData();
            mSwipyRefreshLayout.post(() -> mSwipyRefreshLayout.setRefreshing(true));
        } else {
            // On an append with no further page, only the spinner started by the swipe gesture is
            // stopped, and no request is made.
            if (!mHaveData) {
                mSwipyRefreshLayout.post(() -> mSwipyRefreshLayout.setRefreshing(false));
                return;
            }
        }

        // All loader arguments are passed as strings, with the session token taken from
        // Application.
        Bundle data = new Bundle();
        data.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
        data.putString("ARG_PAGE_SIZE", Integer.toString(mPageSize));
        data.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));

        // restartLoader, not initLoader, so every call issues a fresh request even if a loader
        // with this id exists.
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_FEED, data, this);
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // Builds the loader for each id. Accept and reject show a progress dialog here, which
        // acceptOrRejectNetworkCompleted hides. An unknown id yields null.
        switch (id) {
            case LOADER_GET_FEED:
                return new UpdatesPostsLoader(requireActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_PAGE_SIZE"),
                        args.getString("ARG_PAGE_NUMBER"));
            case LOADER_GET_FRIENDS_REQUEST:
                return new UserNetworkLoader(requireActivity(), args.getString("ARG_SESSION_TOKEN"), "");
            case LOADER_ACCEPT_FRIEND_REQUEST:
                UiUtils.showProgressDialog(requireContext());
                return new UserApproveNetworkLoader(requireActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_FRIEND_REQUEST_ID"));
            case LOADER_REJECT_FRIEND_REQUEST:
                UiUtils.showProgressDialog(requireContext());
                return new UserRemoveNetworkLoader(requireActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_DESTINATION_USER_ID"));
            case LOADER_DOWNLOAD_PDF:
                return new GetRecordAsPdfLoader(requireActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_BLUE_BUTTON_DATA_ID"),
                        args.getString("ARG_FILE_NAME")
                );
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, final Object data) {
        // Destroys the loader as soon as its result arrives, so the cached result is not delivered
        // again when the fragment reattaches, and the next restartLoader starts clean.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        switch (loader.getId()) {
            case LOADER_GET_FEED:
                // Handlers run through a view post, which defers them out of onLoadFinished.
                // requireView throws if the view is already gone.
                requireView().post(() -> loadFeedRequestCompleted((PagesModel3) data));
                break;

            case LOADER_GET_FRIENDS_REQUEST:
                requireView().post(() -> getUsersNetworkRequestCompleted((UserNetworkModel) data));
                break;

            case LOADER_ACCEPT_FRIEND_REQUEST:
                requireView().post(() -> acceptOrRejectNetworkCompleted((AcceptNetworkModel) data));
                break;

            case LOADER_REJECT_FRIEND_REQUEST:
                requireView().post(() -> acceptOrRejectNetworkCompleted((RejectNetworkModel) data));
                break;

            case LOADER_DOWNLOAD_PDF:
                requireView().post(() -> fileDownloadCompleted((SimpleDataModel<String>) data));

                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }

    /**
     * The spinner is stopped first on every path. Then null toasts a generic error, 403/401 logs
     * out, success appends the page, and any other failure toasts the server error or the generic
     * message.
     */
    private void loadFeedRequestCompleted(PagesModel3<List<FeedInterface>> feeds) {
        mSwipyRefreshLayout.setRefreshing(false);
        if (feeds == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        if (feeds.getHttpStatus() == HttpStatus.FORBIDDEN || feeds.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else if (feeds.getSuccess()) {
            showData(feeds);
        } else {
            // if error is not null >> show error
            // else show default international message
            if (!TextUtils.isEmpty(feeds.getError())) {
                UiUtils.toast(feeds.getError());
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    /**
     * Follows the same null, auth, success and error order as the feed handler, but on success it
     * adds waiting friend requests rather than feed items.
     */
    private void getUsersNetworkRequestCompleted(UserNetworkModel model) {
        if (model == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        if (model.getHttpStatus() == HttpStatus.FORBIDDEN || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else if (model.getSuccess()) {
            showData(model.getResult());
        } else {
            // if error is not null >> show error
            // else show default international message
            if (!TextUtils.isEmpty(model.getError())) {
                UiUtils.toast(model.getError());
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    /**
     * Generic over SimpleDataModel so accept and reject share one handler. The progress dialog is
     * hidden before any branch. Success reloads the whole feed from page 1, and for a reject a
     * non-empty message takes precedence over the error text.
     */
    private <T extends SimpleDataModel> void acceptOrRejectNetworkCompleted(T model) {
        UiUtils.hideProgressDialog();
        if (model == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        if (model.getHttpStatus() == HttpStatus.FORBIDDEN || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else if (model.getSuccess()) {
            loadData(true);
        } else {
            if ((model instanceof RejectNetworkModel) && !TextUtils.isEmpty(((RejectNetworkModel) model).getMessage())) {
                UiUtils.toast(((RejectNetworkModel) model).getMessage());
            } else {
                // if error is not null >> show error
                // else show default international message
                if (!TextUtils.isEmpty(model.getError())) {
                    UiUtils.toast(model.getError());
                } else {
                    UiUtils.toast(R.string.something_is_wrong);
                }
            }
        }

    }

    /**
     * Hides the progress dialog first. On success it opens the file at the path carried in
     * getResult.
     */
    private void fileDownloadCompleted(SimpleDataModel<String> model) {
        UiUtils.hideProgressDialog();
        if (model == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else if (model.getSuccess()) {
            UiUtils.toast(getString(R.string.file_downloaded_to, model.getError()));
            UiUtils.openFile(this, new File(model.getResult()));
        } else if (!TextUtils.isEmpty(model.getError())) {
            UiUtils.toast(getString(R.string.file_download_error, model.getError()));
        } else {
            UiUtils.toast(R.string.something_is_wrong);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If an app lock is set, records now as its last active moment when a child screen
        // returns.
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }

        // A changed post (220) or the new-post and image screens (14) returning RESULT_OK reload
        // the feed from page 1.
        if ((requestCode == RESULT_CODE_POST_CHANGED || requestCode == 14)
                && resultCode == Activity.RESULT_OK) {
            loadData(true);
        } else if (requestCode == ARG_RECORDS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            boolean isJumpToCareTeam = data.getBooleanExtra("RES_JUMP_TO_CARE_TEAM", false);
            if (isJumpToCareTeam) {
                getMainActivity().onCareTeamClicked(false);
                return;
            }
            ChatAttachment attachModel = (ChatAttachment) data.getSerializableExtra("ARG_ATTACHED_RECORD");
            getMainActivity().onMessagesButtonClicked(attachModel);
        }
    }

    /**
     * Appends a page. mHaveData is true only if page info exists and reports a next page. Example:
     * a first page of 25 items with next set gives mPageNumber 2, so a bottom pull requests page
     * 2. The counter rises even for an empty page.
     */
    private void showData(PagesModel3<List<FeedInterface>> feeds) {
        mAdapter.addData(feeds.getResult());

        mHaveData = feeds.getPageInfo() != null && feeds.getPageInfo().isNextButton();
        mPageNumber++;

        mAdapter.notifyDataSetChanged();

        // When the list is empty, the empty-feed layout replaces the refresh layout.
        // Pull-to-refresh is then hidden until a receiver or an activity result reloads the feed.
        if (mAdapter.getItemCount() == 0) {
            noFeedLayout.setVisibility(View.VISIBLE);
            mSwipyRefreshLayout.setVisibility(View.GONE);
        } else {
            noFeedLayout.setVisibility(View.GONE);
            mSwipyRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showData(UserFriendsModel userNetworkModel) {
        // Adds the requests still waiting on the logged-in user's id, then redraws the whole list.
        mAdapter.addFiendsRequest(userNetworkModel.getWaitingFriends(Application.getInstance().getAuthenticatedUserModel().getUserId()));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores intents without a push payload. Type 1 reloads the feed, type 18 opens the radar
     * dialog, and every other type is ignored.
     */
    private final BroadcastReceiver mFeedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushNotification model = (PushNotification) intent.getSerializableExtra("com.milatec.talvadex_android.KEY_GCM_DATA");
            if (model == null) {
                return;
            }

            int subType = model.getType();

            switch (subType) {
                case 1:
                    loadData(true);
                    break;
                case 18:
                    openRadarDialog();
                    break;
            }
        }
    };

    /**
     * Any broadcast on the profile-edited action reloads the feed from page 1.
     */
    private final BroadcastReceiver mPhotoEditReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(true);
        }
    };

    /**
     * Only toggles the banner from stored preferences; the intent contents are not read.
     */
    private final BroadcastReceiver mWirelessSharingReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateWirelessBanner();
        }
    };

    @Override
    public void onDestroy() {
        // Each unregister matches a registration made in onCreate, and all three run before
        // super.onDestroy.
        ContextExtKt.customUnregisterReceiver(requireContext(), mFeedReceiver);
        ContextExtKt.customUnregisterReceiver(requireContext(), mPhotoEditReceiver);
        ContextExtKt.customUnregisterReceiver(requireContext(), mWirelessSharingReceiver);

        super.onDestroy();
    }

    /**
     * An inner, non-static class so the adapter's item actions can reach fragment state such as
     * mFragmentState and its loaders.
     */
    private class PatientFeedCallback implements PatientFeedAdapter.PatientFeedListener {
        @Override
        public void onClickCovid19(Covid19RecordModel covid19RecordModel) {
            // Converts the COVID-19 entry to a record model and wraps it in a ValidationModel for
            // the record details screen. Attach is enabled, favorite is hidden and the group chat
            // id is -1.
            RecordResult3Model model = TalvaDexUtils.toRecord3Model(covid19RecordModel);
            ValidationModel<RecordResult3Model> redrawData = new ValidationModel<>();
            redrawData.setResult(model);
            Intent intent = new Intent(FeedFragment.this.requireContext(), SimpleActivity.class);
            intent.putExtra("ARG_ACTIVITY_TITLE", "Labs");
            intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
            intent.putExtra("ARG_RECORD_DATA", redrawData);
            intent.putExtra("ARG_RECORD_TEMPLATE", model.getType());
            intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(FeedFragment.this.requireContext(), R.color.blue_color));
            intent.putExtra("ARG_IS_ATTACH_AVAILABLE", true);
            intent.putExtra("ARG_IS_FAVORITE_VISIBLE", false);
            intent.putExtra("ARG_GROUP_CHAT_ID", -1);
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORD_DETAILS2);

            startActivity(intent);
        }

        @Override
        public void onSaveCovid19Clicked(Covid19RecordModel covid19RecordModel) {
            // Without an attachment URL nothing happens, not even a permission request.
            if (TextUtils.isEmpty(covid19RecordModel.getAttachmentUrl())) {
                return;
            }

            // After storage permission is granted, the progress dialog is shown and the download
            // runs on a new single-thread executor, because Glide's submit().get() blocks until
            // the file is in Glide's cache.
            PermissionUtils.requestStoragePermissions(requireContext(), () -> {
                UiUtils.showProgressDialog(requireContext());
                Executors.newSingleThreadExecutor().execute(() -> {
                    try {
                        File file = Glide.with(requireContext())
                                .downloadOnly()
                                .load(covid19RecordModel.getAttachmentUrl())
                                .submit()
                                .get();

                        File dir = file.getParentFile();
                        // The copy into Downloads is attempted only if the cached file's parent
                        // directory exists. The target name is covid19_ plus the current epoch
                        // milliseconds plus .pdf.
                        if (dir != null && dir.exists() && dir.isDirectory()) {
                            String newName = "covid19_" + System.currentTimeMillis();
                            newName = String.format(Locale.ENGLISH, "%s.pdf", newName);
                            downloadAsync(file, newName);
                        }
                    } catch (ExecutionException | InterruptedException e) {
                        Timber.e(e);
                    } finally {
                        UiUtils.hideProgressDialog();
                    }
                });
            });
        }

        @Override
        public void onShareCovid19Clicked(Covid19RecordModel covid19RecordModel) {
            ShareRecordMenuBottomDialog.newInstance(covid19RecordModel.toRecordMenu()).show(getParentFragmentManager());
        }

        @Override
        public void onViewItemClicked(UpdateResultModel result) {
            Intent intent = new Intent(getContext(), SimpleActivity.class);
            intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.view));
            intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
            intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.patients_color));
            intent.putExtra("ARG_SOURCE_ID", result.getOneUpProviderId());
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORDS);

            startActivityForResult(intent, ARG_RECORDS_REQUEST_CODE);
        }

        @Override
        public void onSummaryCcdaItemClicked(UpdateResultModel result) {
            Intent intent = new Intent(getContext(), SimpleActivity.class);

            intent.putExtra("ARG_ACTIVITY_TITLE", TalvaDexUtils.getTitleRecordFragment(getContext(), result));
            intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
            intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.patients_color));
            intent.putExtra("ARG_UPDATE_ID", result.getUserUpdateId());
            intent.putExtra("ARG_RECORD_ID", result.getBlueButtonDataId());
            intent.putExtra("ARG_SOURCE_ID", result.getOneUpProviderId());
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORDS);

            startActivityForResult(intent, ARG_RECORDS_REQUEST_CODE);
        }

        @Override
        public void onViewDetailsItemClicked(FeedItem result) {
            Intent intent = new Intent(getContext(), EmptyActivity.class);
            intent.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_FEED_IMAGE_DETAILS);
            intent.putExtra("ARG_FEED_IMAGE_ITEM", result);

            requireActivity().startActivityForResult(intent, 14);
        }

        @Override
        public void onDetailsCcdaClicked(UpdateResultModel result) {
            // String.format fills %1$s with the host and %2$s with the record id. The session
            // token is then added as a query parameter, and encode() percent-encodes the URI
            // before the browser fragment receives it.
            final String url = "%1$s/Data/Home/Ccda/%2$s?";

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(
                    String.format(url, MedService.HOST_URL_2, result.getBlueButtonDataId()));
            builder.queryParam("sessionToken", Application.getInstance().getSessionToken());

            Intent intent = new Intent(getContext(), SimpleActivity.class);
            intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.ccda));
            intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.blue_color));
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_BROWSER);
            intent.putExtra("ARG_WEB_URL", builder.build().encode().toString());

            startActivity(intent);
        }

        @Override
        public void onShareCcdaClicked(View view, UpdateResultModel model) {
            ShareRecordMenuBottomDialog.newInstance(model.toRecordMenu()).show(getParentFragmentManager());
        }

        @Override
        public void onAttachToChatItemClicked(FeedItem feedItem) {
            // The membership check comes first, so an expired membership blocks attaching in both
            // modes.
            if (Application.getInstance().isMembershipExpired()) {
                getMainActivity().showMembershipExpiredFragment();
                return;
            }

            // In select-for-attach mode, the feed item is returned to the calling activity as
            // RESULT_OK and the activity finishes.
            if (mFragmentState == FRAGMENT_STATE_SELECT_FOR_ATTACH) {
                Intent intent = new Intent();
                intent.putExtra("ARG_RECORD_DATA", feedItem);
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
                return;
            }

            // Otherwise the messages screen and then the chat list are shown with the same image
            // attachment, leaving the chat list on top, and the host is passed the fixed value
            // 300.
            ChatAttachment attachItem = ChatAttachment.newInstance("IMAGE", feedItem);

            MessagesFragment messagesFragment = MessagesFragment.newInstance(0, attachItem);
            UiUtils.showFragment(getFragmentManager(), messagesFragment, true);

            ChatListFragment chatListFragment = ChatListFragment.newInstance(0, attachItem);
            UiUtils.showFragment(getFragmentManager(), chatListFragment, true);

            getMainActivity().fragmentChanged(300);
        }

        /**
         * Caused if user clicked on REJECT FRIEND REQUEST
         *
         * @param friendRequestId on friend request or destination id
         */
        @Override
        public void onRejectFriendRequestClicked(Integer friendRequestId) {
            // This token comes from the authenticated user's result rather than
            // Application.getSessionToken as in loadData. The id goes to the remove loader as the
            // destination user id.
            Bundle data = new Bundle();
            data.putString(
                    "ARG_SESSION_TOKEN",
                    Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            data.putString("ARG_DESTINATION_USER_ID", String.valueOf(friendRequestId));

            LoaderManager.getInstance(FeedFragment.this).restartLoader(LOADER_REJECT_FRIEND_REQUEST, data, FeedFragment.this);
        }

        /**
         * Caused if user clicked on ACCEPT FRIEND REQUEST
         *
         * @param friendRequestId on friend request or destination id
         */
        @Override
        public void onAcceptFriendRequestClicked(Integer friendRequestId) {
            // The id is sent as the friend request id to the approve loader. On success the feed
            // reloads from page 1.
            Bundle data = new Bundle();
            data.putString(
                    "ARG_SESSION_TOKEN",
                    Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            data.putString("ARG_FRIEND_REQUEST_ID", String.valueOf(friendRequestId));

            LoaderManager.getInstance(FeedFragment.this).restartLoader(LOADER_ACCEPT_FRIEND_REQUEST, data, FeedFragment.this);
        }
    }

    /**
     * Copies on the calling thread, which here is the executor thread, into the public Downloads
     * directory, then toasts success or a generic error depending on the copy result.
     */
    private void downloadAsync(File file, String newName) {
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File dest = new File(downloadsDir, newName);

        boolean isCopied = FileUtilV2.copyFile(file, dest);
        Timber.v("copyFile: %s, dest: %s", String.valueOf(isCopied), dest.getAbsolutePath());
        if (isCopied) {
            UiUtils.toast(R.string.successfully_saved);
        } else {
            UiUtils.toast(R.string.something_is_wrong);
        }
    }
}
