/*
 * Shows one folder's direct mail as a paged, swipe-refreshable list, with every server call made
 * through LoaderManager under one of three loader ids. A fresh load resets the page counter and
 * clears the adapter. A bottom swipe asks for the next page only while the last page reported that
 * another one exists. Tapping an item fetches its full content and opens a details activity, and a
 * confirmed delete reloads the list from page one. Each finished loader is destroyed and its
 * result is sent by id to a handler, and every handler logs out on 401 or 403.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.MailAdapter;
import com.milatec.talvadex_android.helper.ext.ContextExtKt;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.direct_email.DeleteMailItemLoader;
import com.milatec.talvadex_android.loaders.direct_email.GetMailItemLoader;
import com.milatec.talvadex_android.loaders.direct_email.GetMailListLoader;
import com.milatec.talvadex_android.model.directEmail.MailListModelData;
import com.milatec.talvadex_android.model.directEmail.MailModel;
import com.milatec.talvadex_android.model.directEmail.SentMailResultModel;
import com.milatec.talvadex_android.model.users.SimpleMessageModel;
import com.milatec.talvadex_android.ui.activities.EmptyActivity;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.tubb.smrv.SwipeMenuRecyclerView;

import org.springframework.http.HttpStatus;

/**
 * Loader results are typed as Object because the three loaders return different models, and
 * onLoadFinished casts each by loader id.
 */
public class MailListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object> {
    public static final String TAG = "com.milatec.talvadex_android.fragment.MailListFragment";
    private static final String ARG_INBOX = "ARG_INBOX";
    private static final String ARG_DIRECT_MESSAGE_ID = "ARG_DIRECT_MESSAGE_ID";
    /**
     * These ids pick both the loader class in onCreateLoader and the handler in onLoadFinished.
     * Restarting an id replaces a pending request of the same kind.
     */
    private static final int LOADER_GET_MAIL_LIST = 1;
    private static final int LOADER_GET_MAIL_ITEM = 2;
    private static final int LOADER_DELETE_MAIL_ITEM = 3;
    /**
     * Sent as a string together with the page number, and the list loader reads both back with
     * getString.
     */
    private static final int mPageSize = 20;
    FloatingActionButton mNewMail;
    private EditText mSearchEditText;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private SwipeMenuRecyclerView mListView;
    private MailAdapter mMailAdapter;

    /**
     * Starts at 1, goes back to 1 on every clearing load, and goes up by one after each page that
     * loads. For example, after the first page it is 2, so the next bottom swipe asks for page 2.
     */
    private int mPageNumber = 1;
    /**
     * Stays false until a page's info reports a next button, and blocks bottom-swipe loads while
     * it is false.
     */
    private boolean mHaveData;
    private int mFolderType;
    /**
     * 0 means no message waits to be opened. Bundle.getInt returns 0 when the factory without a
     * message id was used.
     */
    private int mOpenDirectMessageId;

    /**
     * Registered in onCreate and unregistered in onDestroy. Each profile-edited broadcast reloads
     * the list from page one.
     */
    private BroadcastReceiver mPhotoEditReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(true);
        }
    };

    public static MailListFragment newInstance(int typeId) {
        MailListFragment fragment = new MailListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INBOX, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    public static MailListFragment newInstance(int typeId, int openDirectMessageId) {
        MailListFragment fragment = new MailListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INBOX, typeId);
        args.putInt(ARG_DIRECT_MESSAGE_ID, openDirectMessageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFolderType = getArguments().getInt(ARG_INBOX);
            // Missing keys read as 0, so a fragment built with the single-argument factory opens
            // no message.
            mOpenDirectMessageId = getArguments().getInt(ARG_DIRECT_MESSAGE_ID);
        }

        // Paired with customUnregisterReceiver in onDestroy, so the receiver lives as long as the
        // fragment instance.
        ContextExtKt.customRegisterReceiver(requireContext(), mPhotoEditReceiver, "com.milatec.talvadex_android.KEY_PROFILE_EDITED");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sent_mail_list, container, false);

        // The folder type saved in onSaveInstanceState takes precedence over the creation
        // arguments.
        if (savedInstanceState != null) {
            mFolderType = savedInstanceState.getInt(ARG_INBOX);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSearchEditText = view.findViewById(R.id.search);

        mNewMail = view.findViewById(R.id.newDirectMail);
        mNewMail.setOnClickListener(view1 -> showCreateNewDirectMessage());

        mSwipyRefreshLayout = view.findViewById(R.id.swipe_container);
        // A pull at the bottom appends the next page, and a pull at the top reloads from page one.
        mSwipyRefreshLayout.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                loadData(false);
            } else if (direction == SwipyRefreshLayoutDirection.TOP) {
                loadData(true);
            }
        });

        mListView = view.findViewById(R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is kept on the fragment, so only the first view creation builds it and loads
        // data. A recreated view reattaches the existing adapter with its rows and page counter
        // intact.
        if (mMailAdapter == null) {
            setListViewAdapter();
            loadData(true);
        } else {
            mListView.setAdapter(mMailAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mMailAdapter != null) {
            // Redraws rows whose models changed while another screen was shown, such as the
            // mIsRead flag set in loadMailItem.
            mMailAdapter.notifyDataSetChanged();
        }
    }

    private void showCreateNewDirectMessage(){
        Intent intent = new Intent(getActivity(), EmptyActivity.class);
        intent.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_WRITE_DIRECT_EMAIL);
        // Request code 3 is the code onActivityResult checks for.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a compose screen that returns RESULT_OK triggers a reload from page one.
        if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            loadData(true);
        }
    }

    private void setListViewAdapter() {
        mMailAdapter = new MailAdapter();
        mMailAdapter.setSentMailListItemClickListener(this::loadMailItem);
        mMailAdapter.setDeleteMailListItemClickListener(this::deleteMailItem);
        mListView.setAdapter(mMailAdapter);
    }

    private void deleteMailItem(MailModel mailModel) {
        // The delete request runs only from the confirmation callback. The inbox flag comes from a
        // case-insensitive match of the model's folder name against "Inbox".
        UiUtils.showQuestionDialog(
                getContext(),
                getString(R.string.delete_mail_alert),
                answer -> {
                    Bundle data = new Bundle();
                    data.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
                    data.putBoolean("ARG_IS_INBOX", mailModel.getFolder().equalsIgnoreCase("Inbox"));
                    data.putString("ARG_MAIL_ID", mailModel.getDirectMessageId());
                    LoaderManager.getInstance(this).restartLoader(LOADER_DELETE_MAIL_ITEM, data, this);
                }
        );
    }

    private void loadData(boolean clearList) {
        // A clearing load resets the paging and empties the adapter before the request. A paging
        // load with no further page stops the spinner the swipe started and sends nothing.
        if (clearList) {
            mPageNumber = 1;
            mMailAdapter.clearData();
            // The call is posted to the layout's message queue instead of made directly, so the
            // spinner is turned on after the current pass finishes.
            mSwipyRefreshLayout.post(() -> mSwipyRefreshLayout.setRefreshing(true));
        } else if (!mHaveData) {
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }

        Bundle data = new Bundle();
        data.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
        data.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
        data.putString("ARG_PAGE_SIZE", Integer.toString(mPageSize));
        // The list loader gets the folder type as an int under this key. The item and delete
        // loaders get a boolean under the same key name.
        data.putInt("ARG_IS_INBOX", mFolderType);

        LoaderManager.getInstance(this).restartLoader(LOADER_GET_MAIL_LIST, data, this);
    }

    private void loadMailItem(MailModel mailModel) {
        // The row is marked read locally before the request, and onResume redraws the row when the
        // user comes back.
        boolean isInbox = mailModel != null && mailModel.getFolder().equalsIgnoreCase("Inbox");
        if (mailModel != null) {
            mailModel.mIsRead = true;
        }

        // The progress dialog stays up until loadGetMailItemCompleted hides it.
        UiUtils.showProgressDialog(getContext());
        Bundle data = new Bundle();
        data.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
        data.putString("ARG_MAIL_ID", mailModel.getDirectMessageId());
        data.putBoolean("ARG_IS_INBOX", isInbox);

        LoaderManager.getInstance(this).restartLoader(LOADER_GET_MAIL_ITEM, data, this);
    }

    private void loadMailListCompleted(MailListModelData mailListModelData) {
        // The spinner is stopped first, so it ends whatever the result.
        mSwipyRefreshLayout.setRefreshing(false);
        if (mailListModelData == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        // A 403 or 401 is treated as an expired session and logs out without touching the list.
        if (mailListModelData.getHttpStatus() == HttpStatus.FORBIDDEN || mailListModelData.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            //invalid session
            Application.getInstance().logout();
        } else if (mailListModelData.getSuccess()) {
            showData(mailListModelData);

            //open the requested mail item once the list has loaded
            if (mOpenDirectMessageId != 0) {
                MailModel mail = new MailModel();
                mail.setDirectMessageId(Integer.toString(mOpenDirectMessageId));
                mail.setFolder("Inbox");
                loadMailItem(mail);
                mOpenDirectMessageId = 0;
            }
        } else {
            // A response carrying exactly this error text ends with no toast. Any other non-empty
            // error is shown as it stands.
            if (!TextUtils.isEmpty(mailListModelData.getError()) && mailListModelData.getError().equalsIgnoreCase("Value cannot be null.\r\nParameter name: password")){
                return;
            }
            if (!TextUtils.isEmpty(mailListModelData.getError())) {
                UiUtils.toast(mailListModelData.getError());
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    private void loadGetMailItemCompleted(SentMailResultModel getSentMailResultModel) {
        UiUtils.hideProgressDialog();
        if (getSentMailResultModel == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        if (getSentMailResultModel.getHttpStatus() == HttpStatus.FORBIDDEN || getSentMailResultModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            //invalid session
            Application.getInstance().logout();
        } else if (getSentMailResultModel.getSuccess()) {
            // The details activity is started through the view's queue rather than directly inside
            // the loader callback. The fetched result is passed on as an extra.
            requireView().post(() -> {
                Intent in = new Intent(getContext(), SimpleActivity.class);
                in.putExtra("ARG_IS_MAIL_ITEM", getSentMailResultModel.getResult());
                in.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.direct_email_details));
                in.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
                in.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.chat_main_color));
                in.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_MAIL_DETAILS);
                startActivity(in);
            });
        } else {
            if (!TextUtils.isEmpty(getSentMailResultModel.getError())) {
                UiUtils.toast(getSentMailResultModel.getError());
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    private void deleteMailItemCompleted(SimpleMessageModel simpleMessageModel) {
        // A successful delete reloads from page one, which also resets the paging state. On
        // failure the message text is shown first, then the error, then a generic string.
        UiUtils.hideProgressDialog();
        if (simpleMessageModel == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        if (simpleMessageModel.getHttpStatus() == HttpStatus.FORBIDDEN || simpleMessageModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            //invalid session
            Application.getInstance().logout();
        } else if (simpleMessageModel.getSuccess()) {
            requireView().post(() -> loadData(true));
        } else {
            if (!TextUtils.isEmpty(simpleMessageModel.getMessage())) {
                UiUtils.toast(simpleMessageModel.getMessage());
            }else if (!TextUtils.isEmpty(simpleMessageModel.getError())) {
                UiUtils.toast(simpleMessageModel.getError());
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    private void showData(MailListModelData mailListModelData) {
        // Rows are appended, so only a clearing load removes old rows. If a page has a next
        // button, mHaveData becomes true and the page number moves on, for example from 1 to 2.
        mMailAdapter.addData(mailListModelData.getResult().getData());
        mHaveData = mailListModelData.getResult().getPageInfo() != null && mailListModelData.getResult().getPageInfo().isNextButton();
        mPageNumber++;
    }

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, @Nullable Bundle args) {
        // Every restartLoader call in this class passes a bundle, so args holds the keys that each
        // branch reads.
        switch (id) {
            case LOADER_GET_MAIL_LIST:
                return new GetMailListLoader(getActivity(), args.getString("ARG_SESSION_TOKEN"), args.getString("ARG_PAGE_SIZE"), args.getString("ARG_PAGE_NUMBER"), args.getInt("ARG_IS_INBOX"));
            case LOADER_GET_MAIL_ITEM:
                return new GetMailItemLoader(getActivity(), args.getString("ARG_SESSION_TOKEN"), args.getString("ARG_MAIL_ID"), args.getBoolean("ARG_IS_INBOX"));
            case LOADER_DELETE_MAIL_ITEM:
                return new DeleteMailItemLoader(getActivity(), args.getString("ARG_SESSION_TOKEN"), args.getString("ARG_MAIL_ID"), args.getBoolean("ARG_IS_INBOX"));
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
        // The loader is destroyed before its result is handled, so a finished loader is not kept
        // around to deliver its cached result again.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        switch (loader.getId()) {
            case LOADER_GET_MAIL_LIST:
                loadMailListCompleted((MailListModelData) data);
                break;
            case LOADER_GET_MAIL_ITEM:
                loadGetMailItemCompleted((SentMailResultModel) data);
                break;
            case LOADER_DELETE_MAIL_ITEM:
                deleteMailItemCompleted((SimpleMessageModel) data);
                break;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onCreateView reads this back to restore the folder type.
        outState.putInt(ARG_INBOX, mFolderType);
        super.onSaveInstanceState(outState);
    }

    public interface OnSentMailListItemClickListener {
        void OnSentMailListItemClicked(MailModel mailModel);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate.
        ContextExtKt.customUnregisterReceiver(requireContext(), mPhotoEditReceiver);
        super.onDestroy();
    }
}
