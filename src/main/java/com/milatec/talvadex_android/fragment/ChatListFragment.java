/*
 * Shows the signed-in user's chats as a paged, searchable list and opens a chat screen once
 * connecting to the chosen group chat succeeds. Text in the search field drives loadData, which
 * builds a paged LiveData over ChatListDataSource on a shared five-thread pool;
 * onCompleteLoadChats hands each delivered list to the adapter, may auto-open a chat named by the
 * arguments or a push notification, and runs one queued search. Loaders connect to a group chat
 * (by ChatData or by chat id) or fetch pro doctors, and onLoadFinished routes their results and
 * then destroys each loader. The fragment state taken from the arguments (default, add attachment,
 * share attachment) picks the request code for chat screens, where the empty-state button leads,
 * and what follows the doctor check. A SendBird connection and channel handler last from onCreate
 * to onDestroy and reload the list on every incoming message.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.ChatListPagedAdapter;
import com.milatec.talvadex_android.adapters.datasource.ChatListDataSource;
import com.milatec.talvadex_android.databinding.ChatListFragmentBinding;
import com.milatec.talvadex_android.gcm.model.PushChatMessageModel;
import com.milatec.talvadex_android.helper.ext.ContextExtKt;
import com.milatec.talvadex_android.helpers.SimpleTextWatcher;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorsLoader;
import com.milatec.talvadex_android.loaders.chat.ConnectToGroupChatLoader;
import com.milatec.talvadex_android.model.DoctorResultModel;
import com.milatec.talvadex_android.model.DoctorsModelData;
import com.milatec.talvadex_android.model.SearchData;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.chat.ChatData;
import com.milatec.talvadex_android.model.chat.ChatUser;
import com.milatec.talvadex_android.model.chat.GroupChatRootModel;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.ui.activities.BaseMainActivity;
import com.milatec.talvadex_android.ui.activities.ChatActivity;
import com.milatec.talvadex_android.ui.activities.EmptyActivity;
import com.milatec.talvadex_android.ui.activities.NewCareTeamActivity;
import com.milatec.talvadex_android.ui.activities.NewChatActivity;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.SendBird;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.http.HttpStatus;

import timber.log.Timber;

public class ChatListFragment extends BaseMainFragment implements LoaderManager.LoaderCallbacks<Object> {
    /**
     * Request codes passed to the host activity's startActivityForResult in showChatActivity: 2 in
     * the default and add-attachment states, 23 in the share-attachment state.
     */
    public static final int ARG_CHATS = 2;
    public static final int ARG_UPLOAD_ATTACH_CHATS = 23;
    public static final String ARG_HAVE_DATA = "ARG_HAVE_DATA";
    public static final String ARG_LIST_DATA = "ARG_LIST_DATA";
    public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
    public static final String TAG = "com.milatec.talvadex_android.fragment.ChatListFragment";

    /**
     * Boolean result extra set when the share flow has no doctors, so the caller gets RESULT_OK
     * with this flag and this screen finishes.
     */
    public static final String RES_JUMP_TO_CARE_TEAM = "RES_JUMP_TO_CARE_TEAM";

    private static final String ARG_NOTIFICATION_MODEL = "ARG_NOTIFICATION_MODEL";
    private static final String ARG_OPEN_CHAT_ID = "ARG_OPEN_CHAT_ID";
    private static final String ARG_ATTACHMENT = "ARG_ATTACHMENT";
    /**
     * Key under which the SendBird channel handler is added in onCreate and removed in onDestroy;
     * both calls must use the same value.
     */
    private static final String CHANNEL_HANDLER_ID = "CHANNEL_HANDLER_CHAT_LIST";
    private static final String ARG_SEARCH_STRING = "ARG_SEARCH_STRING";
    private static final String ARG_FRAGMENT_STATE = "ARG_FRAGMENT_STATE";

    private static final int FRAGMENT_STATE_DEFAULT = 0;
    private static final int FRAGMENT_STATE_ADD_ATTACHMENT = 1;
    private static final int FRAGMENT_STATE_SHARE_ATTACHMENT = 2;
    /**
     * Request codes for screens started from this fragment or its activity; loader ids below are a
     * separate space, so sharing the value 1 with a loader id does not clash.
     */
    private static final int REQUEST_CODE_ADD_NEW_DOCTORS = 1;
    private static final int REQUEST_CODE_CREATE_NEW_CHAT = 101;
    /**
     * Loader ids: 1 connects to a chat by its Integer id, 2 connects by a ChatData row, 3 fetches
     * pro doctors.
     */
    private static final int LOADER_CONNECT_TO_GROUP_CHAT_ID = 1;
    private static final int LOADER_CONNECT_TO_GROUP_CHAT = 2;
    private static final int LOADER_GET_PRO_DOCTORS = 3;

    /**
     * Chat to open automatically after the next list delivery; 0 means none, and it is cleared
     * after that first delivery whether or not the chat was found.
     */
    private int mOpenChatId;
    /**
     * Read with getInt, so a missing argument yields 0, which is FRAGMENT_STATE_DEFAULT.
     */
    private int mFragmentState;
    private ChatAttachment mAttachment;
    private EditText mSearchEditText;
    private String mSearchString;

    private ChatListFragmentBinding binding;
    private ChatListPagedAdapter mAdapter2;

    /**
     * Message id from a push notification, null otherwise; copied into the ChatData that gets
     * auto-opened.
     */
    private Integer mGroupChatMessageId;
    private int mPageNumber = 1;

    /**
     * List data, page number and have-data flag are written to and read back from saved state; an
     * empty list on activity creation triggers the first load.
     */
    private ArrayList<ChatData> mListData = new ArrayList<>();
    private boolean mHaveData = true;

    /**
     * Search gating: isSearching is true from the start of a load until its first delivery,
     * hasNewSearch marks a request that arrived meanwhile, and pendingSearchText keeps the last
     * requested text for reuse after the doctor check.
     */
    private boolean hasNewSearch = false;
    private boolean isSearching = false;
    private String pendingSearchText;
    /**
     * Shared by every LivePagedListBuilder this fragment creates; shut down in onDestroy.
     */
    private final ExecutorService mFetchExecutor = Executors.newFixedThreadPool(5);

    /**
     * Opens the list and then auto-opens the chat with this id once it appears in the first loaded
     * page.
     */
    public static ChatListFragment newInstance(int openChantId) {
        ChatListFragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_OPEN_CHAT_ID, openChantId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used from a push notification; onCreateView takes the chat and message ids from the model,
     * overriding any ARG_OPEN_CHAT_ID.
     */
    public static ChatListFragment newInstance(PushChatMessageModel model) {
        ChatListFragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_NOTIFICATION_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the given chat and passes the attachment to it once.
     */
    public static ChatListFragment newInstance(int openChantId, ChatAttachment attachment) {
        ChatListFragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_OPEN_CHAT_ID, openChantId);
        args.putInt(ARG_FRAGMENT_STATE, FRAGMENT_STATE_ADD_ATTACHMENT);
        args.putSerializable(ARG_ATTACHMENT, attachment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No chat id is set, so mOpenChatId stays 0 and the user picks the target chat; archived chats
     * are refused in this state.
     */
    public static ChatListFragment newInstance(ChatAttachment attachment) {
        ChatListFragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FRAGMENT_STATE, FRAGMENT_STATE_SHARE_ATTACHMENT);
        args.putSerializable(ARG_ATTACHMENT, attachment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);

        // The user id is sent as a string; connectHandler only logs the result.
        SendBird.connect(String.valueOf(Application.getInstance().getAuthenticatedUserModel().getUserId()), connectHandler);
        // On any incoming message the list reloads with a null search, dropping any filter, and a
        // local KEY_GCM broadcast is sent.
        SendBird.addChannelHandler(CHANNEL_HANDLER_ID, new SendBird.ChannelHandler() {
            @Override
            public void onMessageReceived(BaseChannel baseChannel, BaseMessage baseMessage) {
                ChatListFragment.this.loadData(null);
                Intent intent = new Intent("com.milatec.talvadex_android.KEY_GCM");
                LocalBroadcastManager.getInstance(requireActivity().getApplicationContext()).sendBroadcast(intent);

            }
        });

        // Reloads the list after a profile edit; unregistered in onDestroy.
        ContextExtKt.customRegisterReceiver(requireContext(), mPhotoEditReceiver, "com.milatec.talvadex_android.KEY_PROFILE_EDITED");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initialize data from arguments
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which matches the "no chat to open" value.
            mOpenChatId = getArguments().getInt(ARG_OPEN_CHAT_ID);
            mFragmentState = getArguments().getInt(ARG_FRAGMENT_STATE);
            mAttachment = (ChatAttachment) getArguments().getSerializable(ARG_ATTACHMENT);
            mSearchString = getArguments().getString(ARG_SEARCH_STRING);
            PushChatMessageModel notificationModel = (PushChatMessageModel) getArguments().getSerializable(ARG_NOTIFICATION_MODEL);
            if (notificationModel != null) {
                mOpenChatId = (int) notificationModel.getGroupChatId();
                mGroupChatMessageId = (int) notificationModel.getGroupChatMessageId();
            }

        }

        // Starts in the no-doctors, no-messages and loading state until the doctor loader and the
        // paged list report.
        binding = DataBindingUtil.inflate(inflater, R.layout.chat_list_fragment, container, false);
        binding.setFragment(this);
        binding.setNoDoctors(true);
        binding.setNoMessages(true);
        binding.setLoading(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSearchEditText = view.findViewById(R.id.search);
        // The IME search action loads the current text, hides the keyboard and returns true to
        // consume the event; other actions fall through.
        mSearchEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                mSearchString = mSearchEditText.getText().toString();
                loadData(mSearchString);
                UiUtils.hideKeyboard(mSearchEditText);
                return true;
            }
            return false;
        });
        // Every text change calls loadData; its flags fold a burst of keystrokes into one running
        // load plus one queued rerun.
        mSearchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mSearchString = mSearchEditText.getText().toString();
                loadData(mSearchString);
            }
        });
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        setListViewAdapter();
        // Setting the same text again fires the text watcher, which is how a swipe refresh reloads
        // the current search.
        binding.swipeContainer.setOnRefreshListener(direction -> mSearchEditText.setText(mSearchString));
    }

    /**
     * With doctors present, this opens a new chat; without any, the share flow returns
     * RES_JUMP_TO_CARE_TEAM and finishes, and other flows open the add-doctors screen through the
     * main activity or fall back to NewCareTeamActivity.
     */
    public void onConnectNowBtnClicked(Boolean noDoctors) {
        if (!noDoctors) {
            showNewChatActivity();
            return;
        }
        if (mFragmentState == FRAGMENT_STATE_SHARE_ATTACHMENT) {
            Intent data = new Intent();
            data.putExtra(RES_JUMP_TO_CARE_TEAM, true);
            requireActivity().setResult(Activity.RESULT_OK, data);
            requireActivity().finish();
        } else {
            if (requireActivity() instanceof BaseMainActivity) {
                getMainActivity().showAddNewDoctorsActivity(new SearchData());
            } else {
                openNewCareTeamActivity();
            }
        }
    }

    private void openNewCareTeamActivity() {
        Intent intent = new Intent(requireContext(), NewCareTeamActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADD_NEW_DOCTORS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // noDoctors starts true, so the first resume always runs the check, and later resumes
        // re-check only while none were found.
        if (binding.getNoDoctors()) checkIfAlreadyProAccounts();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the values written in onSaveInstanceState; the search string is not read
            // back here.
            mListData = (ArrayList<ChatData>) savedInstanceState.getSerializable(ARG_LIST_DATA);
            mPageNumber = savedInstanceState.getInt(ARG_PAGE_NUMBER);
            mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA);
        }

        // mSearchEditText was set in onViewCreated, which runs before this; with no list yet,
        // setting the text fires the watcher and starts the first load.
        if (mListData.size() == 0) mSearchEditText.setText(mSearchString);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(ARG_LIST_DATA, mListData);
        outState.putInt(ARG_PAGE_NUMBER, mPageNumber);
        outState.putBoolean(ARG_HAVE_DATA, mHaveData);
        outState.putString(ARG_SEARCH_STRING, mSearchString);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void onListItemClicked(final ChatData chatData) {
        // Sharing into an archived chat is refused with a toast before any network work.
        if (mFragmentState == FRAGMENT_STATE_SHARE_ATTACHMENT && chatData.getIsArchived()) {
            UiUtils.toast(getString(R.string.choose_not_archived_chat));
            return;
        }
        // The progress dialog is hidden in onLoadFinished; restartLoader drops an earlier loader
        // with the same id, so a second tap replaces the first request.
        UiUtils.showProgressDialog(getContext());
        Bundle bundle = new Bundle();
        String sessionToken = Application.getInstance().getAuthenticatedUser().getResult().getSessionToken();
        bundle.putString("ARG_SESSION_TOKEN", sessionToken);
        bundle.putSerializable("ARG_GROUP_CHAT", chatData);
        LoaderManager.getInstance(this).restartLoader(LOADER_CONNECT_TO_GROUP_CHAT, bundle, this);
    }

    private void showChatActivity(GroupChatRootModel groupChatModel, ChatData chatData, int userChatId, String userFullName) {
        Intent intent = new Intent(requireActivity(), ChatActivity.class);
        intent.putExtra("ARG_GROUP_CHAT_MODEL", groupChatModel);
        intent.putExtra("ARG_CHAT_DATA", chatData);
        intent.putExtra("ARG_USER_CHAT_ID", userChatId);
        intent.putExtra("ARG_USER_CHAT_FULL_NAME", userFullName);

        // The attachment is passed only once and cleared after that, so opening another chat
        // afterwards carries no attachment.
        if (mAttachment != null && (mFragmentState == FRAGMENT_STATE_ADD_ATTACHMENT
                || mFragmentState == FRAGMENT_STATE_SHARE_ATTACHMENT)) {
            intent.putExtra("ARG_ATTACHMENT", mAttachment);
            mAttachment = null;
        }

        // Started on the host activity, so the result goes to the activity's onActivityResult
        // under ARG_CHATS or ARG_UPLOAD_ATTACH_CHATS.
        if (mFragmentState == FRAGMENT_STATE_DEFAULT || mFragmentState == FRAGMENT_STATE_ADD_ATTACHMENT) {
            requireActivity().startActivityForResult(intent, ARG_CHATS);
        } else if (mFragmentState == FRAGMENT_STATE_SHARE_ATTACHMENT) {
            requireActivity().startActivityForResult(intent, ARG_UPLOAD_ATTACH_CHATS);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A chat closed with RESULT_OK reloads the current search by setting the same text again.
        if (requestCode == ARG_CHATS && resultCode == Activity.RESULT_OK) {
            mSearchEditText.setText(mSearchString);
            return;
        } else if (requestCode == REQUEST_CODE_ADD_NEW_DOCTORS) {
            if (resultCode == Activity.RESULT_OK) {
                loadData(null);
            } else if (mFragmentState == FRAGMENT_STATE_SHARE_ATTACHMENT) {
                // close the share flow when no doctors were added
                requireActivity().finish();
            }
            return;
        } else if (requestCode == REQUEST_CODE_CREATE_NEW_CHAT) {
            if (resultCode == Activity.RESULT_OK) {
                int chatId = data != null ? data.getIntExtra("ARG_CREATED_CHAT_ID", 0) : 0;
                shareOnCreatedChat(chatId);
            }
            return;
        }
    }

    private void shareOnCreatedChat(int chatId) {
        // The id is boxed to an Integer in the bundle, and onCreateLoader casts it back for
        // LOADER_CONNECT_TO_GROUP_CHAT_ID.
        UiUtils.showProgressDialog(getContext());
        Bundle bundle = new Bundle();
        String sessionToken = Application.getInstance().getAuthenticatedUser().getResult().getSessionToken();
        bundle.putString("ARG_SESSION_TOKEN", sessionToken);
        bundle.putSerializable("ARG_GROUP_CHAT", chatId);
        LoaderManager.getInstance(this).restartLoader(LOADER_CONNECT_TO_GROUP_CHAT_ID, bundle, this);
    }

    @Override
    public void onDestroy() {
        // The receiver and channel handler are removed before the pool closes, so neither can
        // start a new loadData after shutdown.
        ContextExtKt.customUnregisterReceiver(requireContext(), mPhotoEditReceiver);
        SendBird.removeChannelHandler(CHANNEL_HANDLER_ID);
        // The list is dropped first, so a list still being compared asks the closed pool for no
        // more pages.
        if (mAdapter2 != null) mAdapter2.submitList(null);
        mFetchExecutor.shutdown();

        // Disconnects with an empty completion callback.
        SendBird.disconnect(() -> {
        });

        super.onDestroy();
    }

    public void showNewChatActivity() {
        // Picks group chat or direct message from the active fragment and its selected tab; any
        // other active fragment leaves this doing nothing.
        Fragment activeFragment = UiUtils.getActiveFragment(requireActivity());
        if (activeFragment instanceof MessagesFragment) { // if SELECTED_TAB_CHAT is chosen
            int selectedTabIndex = ((MessagesFragment) activeFragment).getSelectedTabIndex();
            if (selectedTabIndex == MessagesFragment.SELECTED_TAB_CHAT) showCreateNewChat();
            else showCreateNewDirectMessage();
        } else if (activeFragment instanceof MailListFragment) showCreateNewDirectMessage();
    }

    private void showCreateNewChat() {
        // Started on the activity, so the result goes to the activity rather than to this
        // fragment.
        requireActivity().startActivityForResult(createNewChatIntent(), REQUEST_CODE_ADD_NEW_DOCTORS);
    }

    private void showCreateNewChatForSharedAttachment() {
        // Started on the fragment, so the result comes back here as REQUEST_CODE_CREATE_NEW_CHAT
        // and feeds shareOnCreatedChat.
        startActivityForResult(createNewChatIntent(), REQUEST_CODE_CREATE_NEW_CHAT);
    }

    private Intent createNewChatIntent() {
        // The signed-in user is put in the list passed as ARG_IGNORE_USER_LIST.
        final UserModel userModel = Application.getInstance().getAuthenticatedUser().getResult().getData();
        ChatUser chatUser = new ChatUser();
        chatUser.setEmail(userModel.getEmail());
        chatUser.setFullName(userModel.getFullName());
        chatUser.setMilatecUserId(userModel.getUserId());
        ArrayList<ChatUser> ignoredUsers = new ArrayList<>();
        ignoredUsers.add(chatUser);

        Intent intent = new Intent(getActivity(), NewChatActivity.class);
        intent.putExtra("ARG_IS_NETWORK", true);
        intent.putExtra("ARG_IGNORE_USER_LIST", ignoredUsers);
        return intent;
    }

    private void showCreateNewDirectMessage() {
        Intent intent = new Intent(getActivity(), EmptyActivity.class);
        intent.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_WRITE_DIRECT_EMAIL);
        // Request code 3 matches no branch in onActivityResult, so its result is not acted on.
        startActivityForResult(intent, 3);
    }

    private void setListViewAdapter() {
        // Row clicks go to onListItemClicked, which starts the connect loader.
        mAdapter2 = new ChatListPagedAdapter(this::onListItemClicked);
        binding.list.setAdapter(mAdapter2);
    }

    public void loadData(@Nullable String search) {
        // Recorded before any early return, so onLoadProDoctors can reuse the latest requested
        // text even when this call was skipped.
        pendingSearchText = search;

        // The observer is tied to the view lifecycle, so nothing can start without a view.
        if (getView() == null) return;

        // Example: typing "a", "ab", "abc" quickly starts a load for "a" only; the next two calls
        // just set hasNewSearch, and when "a" lands the rerun reads "abc" from the field.
        if (isSearching) {
            hasNewSearch = true; // If an active search is ongoing, set hasNewSearch flag to true
            return;
        }

        // A rerun is already queued; onCompleteLoadChats clears this flag before it calls
        // loadData.
        if (hasNewSearch) return; // If hasNewSearch flag is already true, return without doing anything

        isSearching = true; // If no active search is ongoing and hasNewSearch flag is false, set isSearching flag to true

        // Posted so the refresh indicator is set on the view's message queue rather than inside
        // the current call.
        binding.swipeContainer.post(() -> binding.swipeContainer.setRefreshing(true));

        UserDetailModel authenticatedUser = Application.getInstance().getAuthenticatedUser();
        if (authenticatedUser == null) {
            Application.getInstance().logout();
            return;
        }
        binding.setLoading(true);
        String sessionToken = authenticatedUser.getResult().getSessionToken();

        // A new factory carries the session token and search text; placeholders are off, so
        // PagedList size counts only loaded rows.
        ChatListDataSource.Factory factory = new ChatListDataSource.Factory(sessionToken, search);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50) // page size of the chat list
                .build();
        // Each call builds a new factory and LiveData on the shared pool. The observer is tied to
        // the view lifecycle, so it stops when the view is destroyed.
        LiveData<PagedList<ChatData>> livePagedList = new LivePagedListBuilder<>(factory, config)
                .setFetchExecutor(mFetchExecutor)
                .build();

        // Each delivery from this LiveData, including later invalidations, goes to
        // onCompleteLoadChats.
        livePagedList.observe(getViewLifecycleOwner(), this::onCompleteLoadChats);
    }

    private void onCompleteLoadChats(PagedList<ChatData> chatData) {
        // Cleared first, so the queued rerun at the end of this method can start a new load.
        isSearching = false;
        binding.setLoading(false);
        binding.swipeContainer.setRefreshing(false);
        mAdapter2.submitList(chatData);
        // With placeholders disabled, the loop sees only loaded rows, so a chat outside the first
        // loaded page is not auto-opened and the request is dropped.
        if (mOpenChatId != 0) {
            for (ChatData data : chatData) {
                if (data.getChatId() == mOpenChatId) {
                    mOpenChatId = 0;
                    // Attaches the notification's message id, which may be null.
                    data.setGroupChatMessageId(mGroupChatMessageId);
                    onListItemClicked(data);
                    // Leaving the loop here still runs the empty-state update and any queued
                    // rerun for this delivery.
                    break;
                }
            }
            mOpenChatId = 0;
        }

        // Null or empty shows the empty-messages state.
        binding.setNoMessages(chatData == null || chatData.isEmpty());

        if (hasNewSearch) {
            hasNewSearch = false; // Reset hasNewSearch flag to false
            // The rerun reads the field, not pendingSearchText, so it uses whatever text was typed
            // most recently.
            mSearchString = mSearchEditText.getText().toString();
            loadData(mSearchString);
        }
    }

    /**
     * Only logs; a failed or null-user connection does nothing else.
     */
    private SendBird.ConnectHandler connectHandler = (user, e) -> {
        if (e != null) {
            e.printStackTrace();
            return;
        }

        if (user == null) return;
        Timber.d("onConnected: %s", user.getNickname());
    };

    /**
     * Checks whether the user already has pro doctors with direct messaging.
     * When sharing an attachment, a new chat can only be created if there are some.
     */
    private void checkIfAlreadyProAccounts() {
        // Skipped while a search is active; the list load then comes only from the search itself.
        if (!TextUtils.isEmpty(mSearchString)) return;

        // Loading and the progress dialog are set before the user check, and onLoadProDoctors
        // clears both when the loader finishes; page 1 with size 100 is sent as strings.
        binding.setLoading(true);
        UiUtils.showProgressDialog(requireContext());
        Bundle bundle = new Bundle();
        UserDetailModel authenticatedUser = Application.getInstance().getAuthenticatedUser();
        if (authenticatedUser == null) {
            Application.getInstance().logout();
            return;
        }
        String sessionToken = authenticatedUser.getResult().getSessionToken();
        int currentUserId = authenticatedUser.getResult().getData().getUserId();
        bundle.putString("ARG_SESSION_TOKEN", sessionToken);
        bundle.putString("ARG_PAGE_NUMBER", "1");
        bundle.putString("ARG_PAGE_SIZE", "100");
        bundle.putInt("ARG_CURRENT_USER_ID", currentUserId);
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_PRO_DOCTORS, bundle, this);
    }

    /**
     * Runs on the KEY_PROFILE_EDITED broadcast registered in onCreate.
     */
    private final BroadcastReceiver mPhotoEditReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // reload the list after the profile was edited
            loadData(mSearchString);
        }
    };

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_CONNECT_TO_GROUP_CHAT) {
            return new ConnectToGroupChatLoader(
                    requireActivity(),
                    args.getString("ARG_SESSION_TOKEN"),
                    (ChatData) args.getSerializable("ARG_GROUP_CHAT"));
        } else if (id == LOADER_CONNECT_TO_GROUP_CHAT_ID) {
            return new ConnectToGroupChatLoader(
                    requireActivity(),
                    args.getString("ARG_SESSION_TOKEN"),
                    (Integer) args.getSerializable("ARG_GROUP_CHAT"));
        } else if (id == LOADER_GET_PRO_DOCTORS) {
            return new GetDoctorsLoader(
                    requireActivity(),
                    args.getString("ARG_SESSION_TOKEN"),
                    args.getString("ARG_PAGE_NUMBER"),
                    args.getString("ARG_PAGE_SIZE"),
                    true,
                    args.getInt("ARG_CURRENT_USER_ID"));
        } else
            return new Loader<>(requireActivity());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
        // Both connect loaders share one path; the ChatData passed on comes from the loader
        // itself, which covers the id-only case.
        if (loader.getId() == LOADER_CONNECT_TO_GROUP_CHAT
                || loader.getId() == LOADER_CONNECT_TO_GROUP_CHAT_ID) {
            UiUtils.hideProgressDialog();
            ChatData chatData = ((ConnectToGroupChatLoader) loader).getChatData();
            connectToGroupChatRequestCompleted(chatData, (GroupChatRootModel) data);
        } else if (loader.getId() == LOADER_GET_PRO_DOCTORS) {
            onLoadProDoctors((DoctorsModelData) data);
        }
        // Destroying the loader keeps its cached result from being delivered again when the
        // fragment is shown once more.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
    }

    /**
     * 403 or 401 logs the user out; on success, doctors are filtered with
     * getOnlyDoctorsWithDirect(false) and an empty result keeps the no-doctors state.
     */
    private void onLoadProDoctors(DoctorsModelData doctorsModelData) {
        binding.setLoading(false);
        UiUtils.hideProgressDialog();
        if (doctorsModelData == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        if (doctorsModelData.getHttpStatus() == HttpStatus.FORBIDDEN
                || doctorsModelData.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            UiUtils.hideProgressDialog();
            Application.getInstance().logout();
            return;
        }
        if (doctorsModelData.getSuccess()) {
            List<DoctorResultModel> allDoctors = doctorsModelData.getOnlyDoctorsWithDirect(false);
            Boolean isEmpty = allDoctors.isEmpty();
            binding.setNoDoctors(isEmpty);

            // Outside the share flow the list loads with pendingSearchText; if the first load from
            // onActivityCreated is still running, this only sets hasNewSearch, and the list
            // reloads once more after it lands.
            if (mFragmentState == FRAGMENT_STATE_SHARE_ATTACHMENT)
                doAfterLoadProDoctors(allDoctors);
            else
                loadData(pendingSearchText);
        } else if (!TextUtils.isEmpty(doctorsModelData.getError()))
            UiUtils.toast(doctorsModelData.getError());
        else
            UiUtils.toast(getString(R.string.something_is_wrong));
    }

    private void doAfterLoadProDoctors(List<DoctorResultModel> allDoctors) {
        // With doctors, a new chat is created for the attachment; with none, the care team screen
        // opens, and a non-OK result there finishes the share flow.
        if (allDoctors != null && !allDoctors.isEmpty())
            showCreateNewChatForSharedAttachment();
        else
            openNewCareTeamActivity();
    }

    /**
     * Opens the chat screen once connecting to the group chat has finished.
     *
     * @param groupChatModel root model that includes the group chat model and its members.
     */
    private void connectToGroupChatRequestCompleted(ChatData chatData, GroupChatRootModel groupChatModel) {
        // A null result shows a toast; 403 or 401 logs out, as in onLoadProDoctors.
        if (groupChatModel == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        if (groupChatModel.getHttpStatus() == HttpStatus.FORBIDDEN
                || groupChatModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
            return;
        }

        if (groupChatModel.getSuccess()) {
            Timber.e("ConnectToGroupChat finished");
            // Creator id and hashtag are copied from the list row into the result, and the row's
            // unread count is zeroed before the chat screen opens.
            groupChatModel.getResult().setCreatorId(chatData.getCreatorId());
            groupChatModel.getResult().setGroupChatName(chatData.getHashtag());
            chatData.setNewMessages(0);

            final UserModel userModel = Application.getInstance().getAuthenticatedUser().getResult().getData();
            int currentUserChatId = userModel.getUserId();
            String fullName = userModel.getFullName();

            showChatActivity(groupChatModel, chatData, currentUserChatId, fullName);
        } else if (!TextUtils.isEmpty(groupChatModel.getError()))
            UiUtils.toast(groupChatModel.getError());
        else
            UiUtils.toast(R.string.something_is_wrong);
    }

    /**
     * No loader data is held by this fragment, so there is nothing to release.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {
    }
}
