/*
 * Runs one group chat screen: the intent supplies the group chat model, chat data, the current
 * user's chat id and name, and optionally an attachment to post. History pages come from a loader,
 * and live messages come from a SendBird channel handler filtered by the channel URL. Outgoing
 * text and attachments are sent on the SendBird channel first; each sent message is then saved to
 * the backend and appended to the list. Attachments picked through the upload dialog come back in
 * onActivityResult and are uploaded by a loader before they are sent. Loader ids route results
 * through onLoadFinished, and actions that need storage permission wait in a queue drained by
 * onRequestPermissionsResult.
 */
package com.milatec.talvadex_android.ui.activities;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.app.ActivityCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.ChatAdapter;
import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.helpers.PermissionRequestUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.GetMeetinIsActiveLoader;
import com.milatec.talvadex_android.loaders.chat.DeleteGroupChatLoader;
import com.milatec.talvadex_android.loaders.chat.DownloadAttchemntLoader;
import com.milatec.talvadex_android.loaders.chat.GetChatHistoryLoader;
import com.milatec.talvadex_android.loaders.chat.UploadChatAttachmentLoader;
import com.milatec.talvadex_android.loaders.direct_email.DownloadRecordPdfLoader;
import com.milatec.talvadex_android.loaders.direct_email.GetHipaaPdfLoader;
import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.model.SimpleDataModel;
import com.milatec.talvadex_android.model.ValidationModel;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.chat.ChatData;
import com.milatec.talvadex_android.model.chat.ChatMessage;
import com.milatec.talvadex_android.model.chat.ChatMessagesModelData;
import com.milatec.talvadex_android.model.chat.ChatUser;
import com.milatec.talvadex_android.model.chat.DeleteGroupChatModel;
import com.milatec.talvadex_android.model.chat.FileAttachment;
import com.milatec.talvadex_android.model.chat.GroupChatGeneralData;
import com.milatec.talvadex_android.model.chat.GroupChatRootModel;
import com.milatec.talvadex_android.model.chat.PdfAttachment;
import com.milatec.talvadex_android.model.chat.ShortChatMessage;
import com.milatec.talvadex_android.model.chat.UploadAttachmentModel;
import com.milatec.talvadex_android.model.chat.ZoomAttachment;
import com.milatec.talvadex_android.model.chat.ZoomMeetingActiveModel;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.service.request.chat.SaveGroupChatMessage2Request;
import com.milatec.talvadex_android.service.request.chat.SavePdfGroupChatMessage2Request;
import com.milatec.talvadex_android.service.request.chat.SetReadByIdRequest;
import com.milatec.talvadex_android.ui.activities.listeners.OnPermissionSuccessListener;
import com.milatec.talvadex_android.ui.activities.listeners.UploadMenuCallback;
import com.milatec.talvadex_android.ui.components.KeyboardDetectorRelativeLayout;
import com.milatec.talvadex_android.ui.dialog.UploadMenuBottomDialog;
import com.milatec.talvadex_android.views.OvalAsyncImageView;
import com.sendbird.android.AdminMessage;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.Member;
import com.sendbird.android.SendBird;
import com.sendbird.android.UserMessage;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import org.json.JSONObject;
import org.springframework.http.HttpStatus;

import timber.log.Timber;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * The class acts as its own loader callback for every loader id below, as the upload dialog's
 * callback, and as the permission callback, so all asynchronous results come back into this one
 * instance.
 */
public class ChatActivity extends BasePinCompatActivity
        implements OnPermissionSuccessListener, ActivityCompat.OnRequestPermissionsResultCallback,
        LoaderManager.LoaderCallbacks<Object>, UploadMenuCallback {
    /**
     * Public tag constant; nothing in this class reads it.
     */
    public static final String TAG = "com.milatec.talvadex_android.ui.activities.ChatActivity";
    public static final String ARG_ATTACHMENT = "ARG_ATTACHMENT";
    public static final String ARG_GROUP_CHAT_MODEL = "ARG_GROUP_CHAT_MODEL";
    public static final String ARG_CHAT_DATA = "ARG_CHAT_DATA";
    public static final String ARG_USER_CHAT_ID = "ARG_USER_CHAT_ID";
    public static final String ARG_USER_CHAT_FULL_NAME = "ARG_USER_CHAT_FULL_NAME";
    /**
     * The same identifier is used in addChannelHandler and removeChannelHandler, so the handler
     * registered in connectToSendBird is the one removed in onDestroy.
     */
    private static final String CHANNEL_HANDLER_ID = "CHANNEL_HANDLER_GROUP_CHANNEL_CHAT";
    /**
     * Request codes (5 to 8, 2 and the literal 20) and loader ids (1 to 4, 8 to 10) belong to
     * separate Android namespaces, so the shared values 2 and 8 do not collide.
     */
    public static final int ARG_ADD_NEW_CHAT_MEMBERS_REQUEST_ID = 5;
    public static final int ARG_ATTACH_RECORD_REQUEST_ID = 6;
    public static final int ARG_ATTACH_IMAGE_REQUEST_ID = 7;
    public static final int ARG_TAKE_PHOTO_REQUEST_ID = 8;
    /**
     * Request code for the file or CCDA picker; its result is turned into a "PDF" or "CCDAFILE"
     * attachment and uploaded.
     */
    private static final int ARG_ATTACH_CCDA_REQUEST_ID = 2;
    /**
     * Loader ids; the delete loader uses the literal 1 in both onCreateLoader and onLoadFinished
     * instead of a named constant.
     */
    protected static final int LOADER_UPLOAD_CHAT_ATTACHMENT = 3;
    protected static final int LOADER_CHAT_HISTORY = 2;
    private static final int LOADER_DOWNLOAD_CHAT_ATTACHMENT = 4;
    private static final int LOADER_CHECK_MEETING_IS_ACTIVE = 9;
    private static final int LOADER_GET_PDF_BY_ID = 8;
    private static final int LOADER_DOWNLOAD_PDF_BY_RECORD_ID = 10;
    /**
     * Sent to the history loader as the string "100" in ARG_PAGE_SIZE.
     */
    private static final int mPageSize = 100;
    private RecyclerView mListView;
    private EmojiEditText mNewMessageEditText;
    private TextView mSendButton;
    private TextView mTitle;
    private TextView mTitleFull;
    private TextView mMembersCount;
    private GroupChatRootModel mGroupChatModel;
    private ChatData mChatData;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private ChatAdapter mAdapter;
    private int mUserChatId;
    private String mUserFullName;
    /**
     * Attachment waiting to be sent; set from the intent on first creation or from a picker
     * result, and cleared once it has been handed on.
     */
    private ChatAttachment mChatAttachment;
    /**
     * Holds "file:" plus the absolute path of the photo file, so onActivityResult can parse it as
     * a URI and take its path back out.
     */
    private String mOutputPhotoPath;
    /**
     * Stays null until GroupChannel.getChannel calls back; while it is null, sendUserMessage sends
     * nothing.
     */
    private GroupChannel mChannel;
    private String mChatChannelID;
    /**
     * Page number sent with each history request; a full reload resets it to 1, and showData only
     * marks messages read while it is 1.
     */
    private int mPageNumber = 1;
    /**
     * FIFO queue: each permission request result polls one action and runs it only if every
     * permission was granted.
     */
    private final Queue<Runnable> mPermissionSuccessActions = new LinkedList<>();

    //region Lifecycle callbacks
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below all use views from this layout, so setContentView has to come first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat1);
        int clr = UiUtils.getColor(this, R.color.blue_button_color);
        getWindow().setStatusBarColor(clr);
        ImageButton moreButton = findViewById(R.id.moreButton);
        moreButton.setOnClickListener((r) -> this.showMoreContextMenu(r));

        // The group chat model extra is required: its result supplies the SendBird channel URL
        // that every history load, live filter and save request uses.
        mGroupChatModel = (GroupChatRootModel) getIntent().getSerializableExtra(ARG_GROUP_CHAT_MODEL);
        mChatChannelID = mGroupChatModel.getResult().getChannelUrl();
        mChatData = (ChatData) getIntent().getSerializableExtra(ARG_CHAT_DATA);
        mUserChatId = getIntent().getIntExtra(ARG_USER_CHAT_ID, 0);
        mUserFullName = getIntent().getStringExtra(ARG_USER_CHAT_FULL_NAME);
        // The attachment extra is read only on first creation; after a recreation it stays null,
        // so the shared attachment is not saved and posted a second time.
        mChatAttachment = savedInstanceState == null
                ? (ChatAttachment) getIntent().getSerializableExtra(ARG_ATTACHMENT) : null;
        ImageButton mBackButton = findViewById(R.id.back);
        mBackButton.setOnClickListener(v -> onBackPressed());

        final OvalAsyncImageView chat_photo = findViewById(R.id.chat_photo);
        // The avatar URL is the image base URL followed by the chat creator's id.
        chat_photo.loadImage(MedService.IMAGE_URL + mGroupChatModel.getResult().getCreatorId());

        final ImageButton attachButton = findViewById(R.id.attach_button);
        // The tag is only ever set to "attach" or "sendmessage" (here and in the text watcher),
        // and the click handler branches on it: one button both opens the attach menu and sends
        // text.
        attachButton.setTag("attach");
        attachButton.setOnClickListener((View v) -> {
            if (attachButton.getTag() == "attach") {

                // Hides the keyboard, then opens the attach dialog 50 ms later through the
                // button's view handler.
                UiUtils.hideKeyboard(v);
                v.postDelayed(()->{
                    _showAttachContextMenu();
                }, 50);

            } else if (attachButton.getTag() == "sendmessage") {
                sendTextMessage();
            }

        });
        mTitle = findViewById(R.id.activity_title);
        mTitleFull = findViewById(R.id.activity_title_full);
        // A null tag counts as true, so the first tap shows the full title: null gives hasFull
        // true, the short title is hidden and the tag becomes false; the next tap reverses this.
        findViewById(R.id.parentTitle).setOnClickListener((r) -> {
            boolean hasFull = (r.getTag() == null || ((boolean) r.getTag()));
            mTitle.setVisibility(hasFull ? View.GONE : View.VISIBLE);
            mTitleFull.setVisibility(hasFull ? View.VISIBLE : View.GONE);
            r.setTag(!hasFull);
        });

        mMembersCount = findViewById(R.id.members_count);
        // Needs mTitle, mTitleFull and mMembersCount, so it is called only after all three views
        // are found.
        updateTitle();
        mSwipyRefreshLayout = findViewById(R.id.swipe_container);
        // Pulling from the bottom does a full reload from page 1 with the list cleared; pulling
        // from the top asks again for the current page without clearing first.
        mSwipyRefreshLayout.setOnRefreshListener((SwipyRefreshLayoutDirection direction) -> {
            if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                loadHistoricalData(true);

            } else if (direction == SwipyRefreshLayoutDirection.TOP) {
                loadHistoricalData(false);
            }
        });
        mListView = findViewById(R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mNewMessageEditText = findViewById(R.id.new_message);
        // Switches the attach button between its two states on every edit: any text shows the send
        // icon with rotation 0, and an empty field shows the attach icon rotated 45 degrees.
        mNewMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final Editable editable = mNewMessageEditText.getText();
                if (editable == null) {
                    return;
                }
                final String newText = editable.toString();
                // Untrimmed length is checked, so whitespace alone already switches the button to
                // send mode.
                if (newText.length() > 0) {
                    attachButton.setTag("sendmessage");
                    attachButton.setImageResource(R.drawable.ic_send_black_24dp);
                    attachButton.setColorFilter(R.color.iconTint);
                    attachButton.setRotation(0);

                } else {
                    attachButton.setTag("attach");
                    attachButton.setImageResource(R.drawable.ic_attach_file_black_24dp);
                    attachButton.setColorFilter(R.color.iconTint);
                    attachButton.setRotation(45);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        final View smiley = findViewById(R.id.smiley);
        smiley.setOnClickListener(v -> {
            // A new emoji popup is built on each tap and bound to the message field before being
            // toggled.
            EmojiPopup popup = EmojiPopup.Builder.fromRootView(findViewById(R.id.bottom_sheet_layout)).build(mNewMessageEditText);
            popup.toggle();
            boolean isVisible = popup.isShowing();
        });

        mSendButton = findViewById(R.id.send_button);
        mSendButton.setOnClickListener((View v) -> sendTextMessage());
        final View archiveLayout = findViewById(R.id.layout_archive);
        // Copies the archive URL as plain text to the clipboard; the confirmation toast appears
        // even when no clipboard manager is returned.
        archiveLayout.setOnClickListener((v) -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(getString(R.string.archive_url), mChatData.getArchiveUrl());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
            }
            UiUtils.toast(R.string.archive_url_copied);
        });

        // An archived chat shows its archive URL in place of the message input layout; otherwise
        // the input layout is shown and the archive layout hidden.
        if (mChatData.getIsArchived()) {
            archiveLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_not_archive).setVisibility(View.GONE);
            TextView textView = findViewById(R.id.archive_url);
            textView.setText(mChatData.getArchiveUrl());
        } else {
            archiveLayout.setVisibility(View.GONE);
            findViewById(R.id.layout_not_archive).setVisibility(View.VISIBLE);
        }

        // Marks the chat's messages as read on the server as soon as the screen opens, using the
        // chat id from mChatData.
        setNewMessagesAsRead();
        // The adapter must exist before connectToSendBird, because loadHistoricalData calls
        // mAdapter.clearData.
        setListViewAdapter();
        
        connectToSendBird();

        KeyboardDetectorRelativeLayout mainLayout = findViewById(R.id.chatScreenLayout);
        // Whenever the keyboard opens or closes, the list scrolls to its end so the newest items
        // stay in view.
        mainLayout.addKeyboardStateChangedListener(() -> {
            if (mListView != null && mAdapter != null) {
                mListView.smoothScrollToPosition(mAdapter.getItemCount());
            }
        });

    }

    /**
     * Starts history loading, makes sure the SendBird connection is open, registers the live
     * message handler and fetches the channel object, in that order.
     */
    private void connectToSendBird() {

        // If an attachment came with the intent, it is saved to the backend first; that request's
        // callback clears mChatAttachment and reloads the history.
        _saveNewMessageFirst(mChatAttachment);

        // mChannel is still null on the only call, from onCreate, so history loads here only when
        // no attachment is pending; otherwise the save callback loads it.
        if (mChannel == null && mChatAttachment == null) loadHistoricalData(true);

        // Reconnects only when the state is CLOSED; an open or connecting session is left as it
        // is.
        if (SendBird.getConnectionState() == SendBird.ConnectionState.CLOSED) {
            SendBird.reconnect();
        }

        //Add this channel event handler to handle ui update for this specific channel.
        SendBird.addChannelHandler(CHANNEL_HANDLER_ID, new SendBird.ChannelHandler() {
            @Override
            public void onMessageReceived(BaseChannel baseChannel, BaseMessage baseMessage) {
                // The handler receives messages from every channel, so only those whose URL
                // matches this chat's channel are parsed and appended.
                if (baseChannel.getUrl().equals(mChatChannelID)) {
                    final ChatMessage msg = ParseSendBirdMessage(baseMessage);
                    addNewMessage(msg);
                }
            }
        });

        if (mChannel == null) {
            // The lookup is asynchronous: a send attempted before this callback sets mChannel is
            // silently dropped by sendUserMessage.
            GroupChannel.getChannel(mChatChannelID, (groupChannel, e) -> {
                if (e != null) {
                    Timber.e(e);
                    return;
                }
                mChannel = groupChannel;
                if (mChannel == null) {
                    Timber.e("mChannel is not initialized :(");
                } else {
                    Timber.e("mChannel is initialized: %s", mChannel.toString());
                }
            });
        }

    }

    /**
     * Chooses the SendBird payload: the attachment's JSON when there is one, otherwise the text.
     * If the attachment JSON is empty the payload falls back to the literal "attachment"; a null
     * message also ends up with "attachment".
     */
    private void sendUserMessage(final ChatMessage chatMessage) {
        String msg = "";
        if (chatMessage != null && chatMessage.getAttachment() != null) {
            msg = chatMessage.getAttachment().getJson();
        }
        String message = "";
        if (chatMessage != null && chatMessage.getAttachment() == null) {
            message = chatMessage.getText();
        } else {
            message = "attachment";
        }
        if (TextUtils.isEmpty(msg)) msg = message;
        // Nothing is sent, and no error is shown, while the channel has not been fetched yet.
        if (mChannel != null)
            mChannel.sendUserMessage(msg, (userMessage, e) -> {
                if (e != null) {
                    // Error!
                    e.printStackTrace();
                    UiUtils.toast(R.string.something_is_wrong);
                    // sendMessage has already cleared the input by the time this callback runs, so
                    // a failed text message is put back into the field; attachments are not
                    // restored.
                    if (chatMessage != null && chatMessage.getAttachment() == null) {
                        mNewMessageEditText.setText(chatMessage.getText());
                    }
                    return;
                }

                // Display the message that was just sent in the chat.
                if (chatMessage != null) {
                    // The SendBird message id becomes the message's id before saveNewMessage sends
                    // that id to the backend.
                    chatMessage.setmId(userMessage.getMessageId());
                }
                saveNewMessage(chatMessage);
                // The sent message is appended as parsed from SendBird's echo, not as the local
                // object, so the list shows what the server stored.
                addNewMessage(ParseSendBirdMessage(userMessage));
            });
    }

    /**
     * Builds a popup from the chat menu resource, with icons forced on, and shows or hides entries
     * by role. For example, a non-owner in an archived chat sees only View members and Delete.
     */
    private void showMoreContextMenu(final View view) {
        UiUtils.hideKeyboard(this.getCurrentFocus());
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.chat_attach_menu, menuBuilder);
        MenuPopupHelper popupHelper = new MenuPopupHelper(this, menuBuilder, view);
        popupHelper.setForceShowIcon(true);

        final int currentUserId = Application.getInstance().getAuthenticatedUserModel().getUserId();
        // Ownership is decided by comparing the chat's creator id with the logged-in user id.
        final boolean isOwner = mChatData.getCreatorId() == currentUserId;
        final boolean isArchived = mChatData.getIsArchived();
        menuBuilder.findItem(R.id.view_members).setVisible(!isOwner);
        menuBuilder.findItem(R.id.add_member).setVisible(isOwner && !isArchived);
        menuBuilder.findItem(R.id.archive_chat).setVisible(isOwner && !isArchived);
        // Delete is offered to the owner in any state and to anyone once the chat is archived.
        menuBuilder.findItem(R.id.delete_chat).setVisible(isOwner || isArchived);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.add_member:
                        addNewChatMembers();
                        break;

                    case R.id.archive_chat:
                        archiveChat();
                        break;

                    case R.id.delete_chat:
                        deleteChat();
                        break;

                    case R.id.view_members:
                        showChatMembersFragment();
                        break;
                }
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menuBuilder) {
            }
        });
        popupHelper.show();
    }

    /**
     * Opens the new-chat screen in network mode with the channel's current members as users to
     * leave out; if the channel has not loaded yet, that list is empty.
     */
    private void addNewChatMembers() {
        UserModel userModel = Application.getInstance().getAuthenticatedUser().getResult().getData();
        ChatUser user = new ChatUser();
        user.setEmail(userModel.getEmail());
        user.setFullName(userModel.getFullName());
        user.setMilatecUserId(userModel.getUserId());

        ArrayList<ChatUser> chatUsers = new ArrayList<>();
        if (mChannel != null) {
            Timber.e("mChannel is NOT null");
            List<Member> numInMeet = mChannel.getMembers();
            List<ChatUser> users = TalvaDexUtils.convertToChatUser(numInMeet);
            chatUsers.addAll(users);
        } else {
            Timber.e("mChannel is null");
        }

        Intent intent = new Intent(this, NewChatActivity.class);
        intent.putExtra("ARG_CHAT_DATA", mGroupChatModel.getResult());
        // The ignore list is converted from the SendBird members so the picker can hide people who
        // are already in the chat.
        intent.putExtra("ARG_IGNORE_USER_LIST", chatUsers);
        intent.putExtra("ARG_IS_NETWORK", true);
        startActivityForResult(intent, ARG_ADD_NEW_CHAT_MEMBERS_REQUEST_ID);
    }

    private void _showAttachContextMenu(){
        UploadMenuBottomDialog.newInstance(this).show(getSupportFragmentManager());
    }

    /**
     * A null user list shows the singular member_count string with "1"; otherwise members_count is
     * filled with the list size, so three users give members_count formatted with "3".
     */
    public void updateTitle() {
        String groupCount = mGroupChatModel.getResult().getUsers() == null
                ? "" : String.valueOf(mGroupChatModel.getResult().getUsers().size());
        mTitle.setText(mGroupChatModel.getResult().getGroupChatName());
        mTitleFull.setText(mGroupChatModel.getResult().getGroupChatName());
        mMembersCount.setText(mGroupChatModel.getResult().getUsers() == null
                ? String.format(getString(R.string.member_count), "1")
                : String.format(getString(R.string.members_count), groupCount));
    }

    /**
     * Starts a separate activity, not a fragment, and reuses the add-members request code so both
     * screens share the same result handling.
     */
    private void showChatMembersFragment() {
        Intent intent = new Intent(this, ChatMembersActivity.class);
        intent.putExtra("ARG_GROUP_CHAT_GENERAL_DATA", mGroupChatModel.getResult());
        intent.putExtra("ARG_CHAT_DATA", mChatData);
        intent.putExtra("ARG_TITLE", getString(R.string.view_members));
        startActivityForResult(intent, ARG_ADD_NEW_CHAT_MEMBERS_REQUEST_ID);
    }

    /**
     * Opens the export or archive screen for this group id with request code 20; RESULT_OK from it
     * finishes this chat with RESULT_OK.
     */
    private void archiveChat() {
        Intent intent = new Intent(this, SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.export_chat_history));
        intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(this, R.color.blue_color));
        intent.putExtra("ARG_GROUP_CHAT_ID", mGroupChatModel.getResult().getGroupId());
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_ARCHIVE_CHAT);
        startActivityForResult(intent, 20);
    }

    /**
     * Deletes the group chat through loader id 1; onLoadFinished hides the progress dialog and
     * passes the result to deleteGroupChatCompleted.
     */
    private void deleteChat() {
        UiUtils.showProgressDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
        bundle.putString("ARG_GROUP_ID", Integer.toString(mGroupChatModel.getResult().getGroupId()));
        LoaderManager.getInstance(this).restartLoader(1, bundle, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Records activity on the app lock so returning from a child screen counts as recent use.
        if (LockManager.getInstance().getAppLock() != null)
            LockManager.getInstance().getAppLock().setLastActiveMillis();

        // There is no return here, so an archive result also falls into the else branch below: it
        // clears mChatAttachment, matches no attach code, and sendAttachment(null) does nothing.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }

        if (requestCode == ARG_ADD_NEW_CHAT_MEMBERS_REQUEST_ID) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                closeActivity();
                return;

            } else if (resultCode == 100) {
                setResult(RESULT_OK);
                GroupChatGeneralData chatGeneralData = (GroupChatGeneralData)
                        data.getSerializableExtra("ARG_GROUP_CHAT_GENERAL_DATA");
                if (chatGeneralData != null) {
                    mGroupChatModel.setResult(chatGeneralData);
                }
                updateTitle();
            }

        } else {

            // Clears any old pending attachment so that only the result handled now is uploaded.
            mChatAttachment = null;
            // Records come back as ready ChatAttachment objects under one of two extra keys and
            // are sent directly with no upload; mChatAttachment stays null, so the sendAttachment
            // call after this chain does nothing for them.
            if (requestCode == ARG_ATTACH_RECORD_REQUEST_ID) {
                if (resultCode == RESULT_OK) {
                    Serializable attachedRecord = data.getSerializableExtra("ARG_ATTACHED_RECORD");
                    if (attachedRecord == null)
                        attachedRecord = data.getSerializableExtra("ARG_RECORD_DATA");
                    if (attachedRecord instanceof ChatAttachment) {
                        shareAttachment((ChatAttachment) attachedRecord);
                    }
                }
            } else if (requestCode == ARG_TAKE_PHOTO_REQUEST_ID && resultCode == RESULT_OK) {

                if (mOutputPhotoPath == null) {
                    return;
                }
                // Parsing strips the "file:" scheme added in onTakePhotoClicked, so getPath
                // returns the plain absolute file path.
                Uri photoUri = Uri.parse(mOutputPhotoPath);
                if (photoUri == null || photoUri.getPath() == null) {
                    return;
                }
                File attachmentFile = new File(photoUri.getPath());
                try {
                    FileAttachment fileAttachment = new FileAttachment();
                    fileAttachment.setFileName(FileUtils.getFileName(attachmentFile.getAbsolutePath()));
                    fileAttachment.setMimetype("image/jpeg");
                    fileAttachment.setUrl(attachmentFile.getAbsolutePath());
                    mChatAttachment = ChatAttachment.newInstance("IMAGE", fileAttachment);
                } catch (Exception e) {
                    Timber.e(e);
                }
            } else if (requestCode == ARG_ATTACH_IMAGE_REQUEST_ID && resultCode == RESULT_OK) {

                Uri photoUri = data.getData();
                File attachmentImage;
                try {
                    // Resolves the gallery URI to a local file; a null file returns early, which
                    // also skips the super call at the end.
                    attachmentImage = FileUtils.getFile(this, photoUri);
                    if (attachmentImage == null) {
                        return;
                    }
                    FileAttachment fileAttachment = new FileAttachment();
                    fileAttachment.setFileName(FileUtils.getFileName(attachmentImage.getAbsolutePath()));
                    fileAttachment.setMimetype("image/jpeg");
                    fileAttachment.setUrl(attachmentImage.getAbsolutePath());
                    final String attachmentType = "IMAGE";
                    mChatAttachment = ChatAttachment.newInstance(attachmentType, fileAttachment);
                } catch (Exception e) {
                    Timber.e(e);
                }
            } else if (requestCode == ARG_ATTACH_CCDA_REQUEST_ID && resultCode == RESULT_OK) {

                // A missing CCDA extra returns early without uploading.
                CcdaModel ccda = (CcdaModel) data.getSerializableExtra("ARG_CCDA_DATA");
                if (ccda == null)
                    return;
                // The "PDF" and "HippaRelease" type texts, in any case, become "PDF" attachments;
                // any other type becomes "CCDAFILE".
                if (TalvaDexUtils.equalsIgnoreCase(ccda.getTypeText(), "PDF") ||
                        TalvaDexUtils.equalsIgnoreCase(ccda.getTypeText(), "HippaRelease")) {
                    mChatAttachment = ChatAttachment.newInstance("PDF", ccda);
                } else {
                    mChatAttachment = ChatAttachment.newInstance("CCDAFILE", ccda);
                }
            }

            // Uploads the photo, gallery image or CCDA attachment built above; null, after a
            // failed build or an unmatched request code, is ignored.
            sendAttachment(mChatAttachment);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    //endregion
    //region load data

    public void loadHistoricalData(boolean scroll) {
        if (scroll) {
            mPageNumber = 1;
            mAdapter.clearData();
            mSwipyRefreshLayout.setRefreshing(true);
        }
        loadChatHistory(mChatChannelID);
    }

    /**
     * Converts any SendBird message into a ChatMessage. User messages are first read as a
     * ShortChatMessage JSON, then as an attachment JSON; file messages become image attachments
     * and admin messages become plain messages from the current user.
     */
    private ChatMessage ParseSendBirdMessage(BaseMessage mMessage) {

        ChatMessage chatMessage = new ChatMessage();
        if (mMessage instanceof UserMessage) {
            final UserMessage userMessage = (UserMessage) mMessage;
            // The message counts as sent when the sender id string equals the logged-in user id,
            // and as received otherwise.
            ChatMessage.MessageStatus status = userMessage.getSender().getUserId().equals(String.valueOf(Application.getInstance().getAuthenticatedUserModel().getUserId())) ? ChatMessage.MessageStatus.SENT_MESSAGE : ChatMessage.MessageStatus.RECEIVED_MESSAGE;
            Timber.d(userMessage.getMessage() + " \n data \n " + userMessage.getData());
            ObjectMapper objectMapper = new ObjectMapper();
            ShortChatMessage shortChatMessage = null;
            ChatAttachment chatAttachment = null;
            // An empty message text skips both parses and becomes a plain text message with that
            // empty text.
            if (!TextUtils.isEmpty(userMessage.getMessage())) {
                try {
                    shortChatMessage = objectMapper.readValue(userMessage.getMessage(), ShortChatMessage.class);
                } catch (IOException e) {
                    Timber.e(e);
                    try {
                        JSONObject object;
                        // The attachment JSON is taken from the message's data field when it has
                        // one, otherwise from the message text itself.
                        if (!TextUtils.isEmpty(userMessage.getData()))
                            object = new JSONObject(userMessage.getData());
                        else
                            object = new JSONObject(userMessage.getMessage());
                        // chatAttachment is assigned before the body is decoded, so a failure
                        // inside the switch still leaves a non-null attachment with its body
                        // unset; an unknown type also leaves the body unset.
                        chatAttachment = objectMapper.readValue(object.toString(), ChatAttachment.class);
                        switch (chatAttachment.getType().toUpperCase()) {
                            case "IMAGE":
                                final JSONObject body = object.getJSONObject("Body");
                                final FileAttachment data = objectMapper.readValue(body.toString(), FileAttachment.class);
                                // "Url" may be absent; fall back to "URL" below
                                data.setUrl(body.optString("Url", null));
                                if (data.getUrl() == null) {
                                    data.setUrl(body.getString("URL"));
                                }
                                chatAttachment.setAttachmentBody(data);
                                break;
                            case "CCDAFILE":
                                chatAttachment.setAttachmentBody(objectMapper.readValue(object.getJSONObject("Body").toString(), CcdaModel.class));
                                break;
                            case "RECORD":
                                chatAttachment.setAttachmentBody(objectMapper.readValue(object.getJSONObject("Body").toString(), RecordResult3Model.class));
                                break;
                            case "PDF":
                                JSONObject body1 = object.getJSONObject("Body");
                                // A PDF body with a "URL" key is decoded as a CCDA model, so a
                                // click opens the records screen; without that key it becomes a
                                // PdfAttachment that is downloaded.
                                if (body1.has("URL")) {
                                    chatAttachment.setAttachmentBody(objectMapper.readValue(body1.toString(), CcdaModel.class));
                                } else {
                                    chatAttachment.setAttachmentBody(objectMapper.readValue(object.getJSONObject("Body").toString(), PdfAttachment.class));
                                }
                                break;
                            case "ZOOM":
                                chatAttachment.setAttachmentBody(objectMapper.readValue(object.getJSONObject("Body").toString(), ZoomAttachment.class));
                                break;
                        }
                    } catch (Exception e1) {
                        Timber.e(e1);
                    }
                }
            }

            // No ShortChatMessage means either a plain text or an attachment message; the system
            // flag then comes from the "SystemMessage" custom type.
            if (shortChatMessage == null) {
                if (chatAttachment == null) {
                    // Sender ids are parsed with Integer.parseInt, so a sender whose id is not
                    // numeric throws here.
                    chatMessage = ChatMessage.newMessage(Integer.parseInt(userMessage.getSender().getUserId()),
                            userMessage.getSender().getNickname(), userMessage.getMessage(), status);
                } else {
                    chatMessage = ChatMessage.newMessage(Integer.parseInt(userMessage.getSender().getUserId()),
                            userMessage.getSender().getNickname(), chatAttachment, status);
                }
                chatMessage.setIsSystem(userMessage.getCustomType().equals("SystemMessage"));
            } else {
                // A ShortChatMessage supplies both the text and the system flag.
                chatMessage = ChatMessage.newMessage(Integer.parseInt(userMessage.getSender().getUserId()),
                        userMessage.getSender().getNickname(), shortChatMessage.getMessage(), status);
                chatMessage.setIsSystem(shortChatMessage.isSystemMessage());
            }
        } else if (mMessage instanceof AdminMessage) {
            final AdminMessage adminMessage = (AdminMessage) mMessage;
            ChatMessage.MessageStatus status = ChatMessage.MessageStatus.SENT_MESSAGE;
            // Admin messages are shown as sent by the current user and are never marked as system
            // messages.
            chatMessage = ChatMessage.newMessage(Application.getInstance().getAuthenticatedUserModel().getUserId(),
                    Application.getInstance().getAuthenticatedUserModel().getFullName(),
                    adminMessage.getMessage(), status);
            chatMessage.setIsSystem(false);

        } else if (mMessage instanceof FileMessage) {
            FileMessage fileMessage = (FileMessage) mMessage;
            ChatMessage.MessageStatus status = fileMessage.getSender().getUserId().equals(String.valueOf(Application.getInstance().getAuthenticatedUserModel().getUserId())) ? ChatMessage.MessageStatus.SENT_MESSAGE : ChatMessage.MessageStatus.RECEIVED_MESSAGE;
            FileAttachment fileAttachment = new FileAttachment();
            fileAttachment.setFileName(fileMessage.getName());
            fileAttachment.setMimetype(fileMessage.getType());
            fileAttachment.setUrl(fileMessage.getUrl());
            // Every SendBird file message is wrapped as an "IMAGE" attachment with the file's
            // name, MIME type and URL, whatever the file actually is.
            final ChatAttachment chatAttachment = ChatAttachment.newInstance("IMAGE", fileAttachment);
            chatMessage = ChatMessage.newMessage(Integer.parseInt(fileMessage.getSender().getUserId()),
                    fileMessage.getSender().getNickname(), chatAttachment, status);
            chatMessage.setIsSystem(false);
        }

        // Common fields for every case: the creation time, the numeric id and the SendBird id
        // string, all taken from the SendBird message.
        chatMessage.setDateCreated(new Date(mMessage.getCreatedAt()));
        chatMessage.setmId(mMessage.getMessageId());
        chatMessage.setSendbirdMessageId(String.valueOf(mMessage.getMessageId()));
        return chatMessage;
    }

    private void setListViewAdapter() {
        // The adapter is built with the current user's chat id, and item clicks go to
        // onChatListItemClickCallback.
        mAdapter = new ChatAdapter(mUserChatId);
        mAdapter.setOnItemClickListener(this::onChatListItemClickCallback);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on the attachment body's class: records, files and CCDA models open detail
     * screens, PDFs are downloaded, and Zoom links are checked with the server first. A message
     * without an attachment does nothing.
     */
    private void onChatListItemClickCallback(ChatMessage chatMessage) {
        if (chatMessage.getAttachment() != null) {
            if (chatMessage.getAttachment().getAttachmentBody() instanceof RecordResult3Model) {
                Intent intent = new Intent(this, SimpleActivity.class);
                // The record is wrapped in a ValidationModel because that is the form the record
                // details screen receives under ARG_RECORD_DATA.
                ValidationModel<RecordResult3Model> validationModel = new ValidationModel<>();
                RecordResult3Model recordResult3Model = (RecordResult3Model) chatMessage.getAttachment().getAttachmentBody();
                validationModel.setResult(recordResult3Model);
                intent.putExtra("ARG_RECORD_DATA", validationModel);
                intent.putExtra("ARG_RECORD_TEMPLATE", chatMessage.getAttachment().getType());
                intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
                intent.putExtra("ARG_ACTIVITY_TITLE",
                        validationModel.getResult() == null
                                ? ""
                                : validationModel.getResult().getType());
                intent.putExtra("ARG_BASE_COLOR", UiUtils
                        .getColor(this, R.color.chat_main_color));
                intent.putExtra("ARG_IS_ATTACH_AVAILABLE", false);
                intent.putExtra("ARG_GROUP_CHAT_ID", mChatData.getChatId());
                intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORD_DETAILS);
                startActivity(intent);

            } else if (chatMessage.getAttachment().getAttachmentBody() instanceof PdfAttachment) {

                PdfAttachment attachment = (PdfAttachment) chatMessage.getAttachment().getAttachmentBody();

                // Download source priority: a record id first (with the URL passed along), then a
                // plain URL with the file name, then the blue-button data id. With none of them
                // set, nothing happens.
                if (!TextUtils.isEmpty(attachment.getRecordId()))
                    downloadPdfByRecordId(attachment.getRecordId(), attachment.getUrl());
                else if (!TextUtils.isEmpty(attachment.getUrl()))
                    downloadPdfAttachment(attachment.getUrl(), attachment.getFileName());
                else if (attachment.getBlueButtonDataId() != null)
                    downloadPdfById(attachment.getBlueButtonDataId());

            } else if (chatMessage.getAttachment().getAttachmentBody() instanceof FileAttachment) {
                FileAttachment fileAttachment = (FileAttachment) chatMessage.getAttachment().getAttachmentBody();
                Intent intent = new Intent(this, SimpleActivity.class);
                intent.putExtra("ARG_ACTIVITY_TITLE", fileAttachment.getFileName());
                intent.putExtra("ARG_BASE_COLOR", UiUtils
                        .getColor(this, R.color.chat_main_color));
                intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_IMAGE_VIEW);
                intent.putExtra("ARG_WEB_URL", fileAttachment.getUrl());
                startActivity(intent);

            } else if (chatMessage.getAttachment().getAttachmentBody() instanceof CcdaModel) {
                CcdaModel ccdaModel = (CcdaModel) chatMessage.getAttachment().getAttachmentBody();
                Intent intent = new Intent(getApplicationContext(), SimpleActivity.class);
                intent.putExtra("ARG_ACTIVITY_TITLE", ccdaModel.getProvider());
                intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
                intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getApplicationContext(), R.color.patients_color));
                intent.putExtra("ARG_RECORD_ID", ccdaModel.getBlueButtonDataId());
                intent.putExtra("ARG_CHAT_MESSAGE_ID", chatMessage.getId());
                intent.putExtra("ARG_GROUP_CHAT_ID", mChatData.getChatId());
                intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORDS);
                startActivity(intent);
            } else if (chatMessage.getAttachment().getAttachmentBody() instanceof ZoomAttachment) {
                // Before joining, the loader asks the server whether the meeting is still active;
                // the tapped message goes in the bundle so the result handler can read its meeting
                // number and password.
                UiUtils.showProgressDialog(this);
                ZoomAttachment zoomAttachment = (ZoomAttachment) chatMessage.getAttachment().getAttachmentBody();
                final Bundle bundle = new Bundle();
                bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
                bundle.putString("ARG_CHAT_ID", String.valueOf(mChatData.getChatId()));
                bundle.putString("ARG_MESSAGE_ID", chatMessage.getChatMessageId());
                bundle.putString("ARG_SEND_BIRD_ID", chatMessage.getSendbirdMessageId());
                bundle.putString("ARG_MEETING_ID", zoomAttachment.getMeetingNumber());
                bundle.putSerializable("ARG_ITEM", chatMessage);
                LoaderManager.getInstance(this).restartLoader(LOADER_CHECK_MEETING_IS_ACTIVE, bundle, this);
            }
        }
    }

    /**
     * The parameter is the channel URL but is sent as ARG_SESSION_ID, with the page size and page
     * number as strings.
     */
    private void loadChatHistory(String sessionId) {
        UiUtils.showProgressDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
        bundle.putString("ARG_SESSION_ID", sessionId);
        bundle.putString("ARG_PAGE_SIZE", String.valueOf(mPageSize));
        bundle.putString("ARG_PAGE_NUMBER", String.valueOf(mPageNumber));
        LoaderManager.getInstance(this).restartLoader(LOADER_CHAT_HISTORY, bundle, this);
    }

    private void downloadPdfByRecordId(String recordId, String url) {
        // Each PDF download is wrapped in PermissionRequestUtils with the external storage read
        // and write permissions, and shows a downloading dialog before restarting its loader.
        PermissionRequestUtils.makeActionWithPermissions(this,
                () -> {
                    UiUtils.showProgressDialog(ChatActivity.this, getString(R.string.downloading));
                    Bundle bundle = new Bundle();
                    bundle.putString("ARG_RECORD_ID", recordId);
                    bundle.putString("ARG_RECORD_PDF_URL", url);
                    LoaderManager.getInstance(ChatActivity.this).restartLoader(LOADER_DOWNLOAD_PDF_BY_RECORD_ID, bundle, ChatActivity.this);

                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void downloadPdfById(String blueButtonDataId) {
        PermissionRequestUtils.makeActionWithPermissions(this,
                () -> {
                    UiUtils.showProgressDialog(ChatActivity.this, getString(R.string.downloading));
                    Bundle bundle = new Bundle();
                    // The file name is the current time in milliseconds, formatted with Locale.US
                    // so the digits stay ASCII, for example 1700000000000.pdf.
                    bundle.putString("ARG_FILENAME", String.format(Locale.US, "%d.pdf", System.currentTimeMillis()));
                    bundle.putString("ARG_FILE_ID", blueButtonDataId);
                    bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
                    LoaderManager.getInstance(ChatActivity.this).restartLoader(LOADER_GET_PDF_BY_ID, bundle, ChatActivity.this);

                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void downloadPdfAttachment(final String fileURL, final String fileName) {

        PermissionRequestUtils.makeActionWithPermissions(this,
                () -> {
                    UiUtils.showProgressDialog(ChatActivity.this, getString(R.string.downloading));
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
                    bundle1.putString("ARG_FILE_URL", fileURL);
                    bundle1.putString("ARG_FILENAME", fileName);
                    // Inside the lambda, this is the activity itself, the same callback object
                    // that the other download methods pass as ChatActivity.this.
                    LoaderManager.getInstance(ChatActivity.this).restartLoader(LOADER_DOWNLOAD_CHAT_ATTACHMENT, bundle1, this);

                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    /**
     * Builds a sent text message from the trimmed input under the current user's id and name.
     */
    private void sendTextMessage() {
        if (TextUtils.isEmpty(mNewMessageEditText.getText())) {
            return;
        }
        Editable editable = mNewMessageEditText.getText();
        if (editable == null) {
            return;
        }
        String newMessageText = editable.toString().trim();
        ChatMessage chatMessage = ChatMessage.newMessage(mUserChatId, mUserFullName, newMessageText, ChatMessage.MessageStatus.SENT_MESSAGE);
        sendMessage(chatMessage);
    }

    /**
     * A null attachment is ignored; otherwise the upload runs on its own loader and
     * uploadChatAttachmentCompleted sends the chat message afterwards.
     */
    private void sendAttachment(final ChatAttachment attachment) {
        if (attachment == null) {
            return;
        }
        UiUtils.showProgressDialog(this, getString(R.string.upload));
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
        bundle.putSerializable("ARG_CHAT_ATTACHMENT", attachment);
        LoaderManager.getInstance(this).restartLoader(LOADER_UPLOAD_CHAT_ATTACHMENT, bundle, this);
    }

    /**
     * Sends an attachment that needs no upload, such as an attached record, straight through
     * sendMessage.
     */
    private void shareAttachment(ChatAttachment shareAttachment) {
        if (shareAttachment == null) {
            return;
        }
        ChatMessage chatMessage = ChatMessage.newMessage(mUserChatId,
                mUserFullName, shareAttachment, ChatMessage.MessageStatus.SENT_MESSAGE);
        sendMessage(chatMessage);
    }

    /**
     * sendUserMessage only starts the channel send, so the controls are enabled again and the
     * field is cleared before the result arrives; a failed text send restores the text in its
     * callback.
     */
    private void sendMessage(final ChatMessage chatMessage) {
        mNewMessageEditText.setEnabled(false);
        mSendButton.setEnabled(false);
        sendUserMessage(chatMessage);
        mSendButton.setEnabled(true);
        mNewMessageEditText.setEnabled(true);
        mNewMessageEditText.setFocusable(true);
        mNewMessageEditText.setText("");
    }


    /**
     * Appends, scrolls to the end, and for received messages tells the server the chat has been
     * read, so the unread count stays at zero while the screen is open.
     */
    public void addNewMessage(final ChatMessage newMessage) {
        mAdapter.addData(newMessage);
        mListView.smoothScrollToPosition(mAdapter.getItemCount());
        if (newMessage.getMessageStatus() == ChatMessage.MessageStatus.RECEIVED_MESSAGE) {
            setNewMessagesAsRead();
        }
    }

    private void showData(final List<ChatMessage> messagesList, final boolean isSend) {

        // Sorts in place by creation date with the newest first (o2 compared with o1).
        Collections.sort(messagesList, (o1, o2) -> o2.getDateCreated().compareTo(o1.getDateCreated()));

        mAdapter.addData(messagesList);
        // Only the first page triggers a read receipt, and only when mChatData still shows unread
        // messages.
        if (mPageNumber == 1) {
            if (mChatData != null && mChatData.getNewMessages() > 0) {
                setNewMessagesAsRead();
            }
        }
        // Posted so the list has laid out the new items before the notification jump and the
        // scroll to the last position.
        mListView.post(() -> {
            // When the screen was opened from a notification naming a message id, that message is
            // found in this page and opened as if it had been tapped.
            if (mChatData.getGroupChatMessageId() != null) {
                findAndJumpToZoomByNotification(mChatData.getGroupChatMessageId(), messagesList);
            }
            if (!isSend) {
                try {
                    mListView.scrollToPosition(mAdapter.getItemCount() - 1);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });


    }

    //region Loaders
    private void findAndJumpToZoomByNotification(Integer groupChatMessageId, List<ChatMessage> messagesList) {
        // Ids are compared as strings, so a notification id of 42 matches a message whose chat
        // message id is "42"; only the first match is opened.
        for (ChatMessage item : messagesList) {
            if (TextUtils.equals(item.getChatMessageId(), String.valueOf(groupChatMessageId))) {
                onChatListItemClickCallback(item);
                break;
            }
        }
    }

    /**
     * Asks the server to mark this chat read; on success the local unread count becomes 0, so
     * later first-page loads send no repeat request. A 403 or 401 response logs the user out.
     */
    private void setNewMessagesAsRead() {
        new SetReadByIdRequest(model -> {
            if (model == null) {
                UiUtils.toast(R.string.something_is_wrong);

            } else {
                if (model.getHttpStatus() == HttpStatus.FORBIDDEN || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                    Application.getInstance().logout();
                    return;
                }
                if (model.getSuccess()) {
                    mChatData.setNewMessages(0);
                }
            }
        }).execute(Application.getInstance().getSessionToken(), Integer.toString(mChatData.getChatId()));
    }



    /**
     * Saves a message already sent over SendBird to the backend, with its text or "attachment",
     * the attachment JSON (empty for text) and its id. Success is silent; only a missing response
     * or an auth failure is handled.
     */
    private void saveNewMessage(final ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        String message = "";
        if (chatMessage.getAttachment() == null) message = chatMessage.getText();
        else message = "attachment";

        String attachJson = "";
        if (chatMessage.getAttachment() != null)
            attachJson = chatMessage.getAttachment().getJson();

        new SavePdfGroupChatMessage2Request(model -> {
            if (model == null) {
                UiUtils.toast(R.string.something_is_wrong);

            } else {
                if (model.getHttpStatus() == HttpStatus.FORBIDDEN || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                    Application.getInstance().logout();
                }
            }
        }).execute(Application.getInstance().getSessionToken(), mChatChannelID, message, attachJson, String.valueOf(chatMessage.getId()));
    }

    /**
     * Saves the intent's shared attachment to the backend with a separate request type, without
     * sending it on the SendBird channel here.
     */
    private void _saveNewMessageFirst(final ChatAttachment attch) {
        if (attch == null) {
            return;
        }

        final ChatMessage chatMessage = ChatMessage.newMessage(mUserChatId,
                mUserFullName, attch, ChatMessage.MessageStatus.SENT_MESSAGE);

        String message = "";
        if (chatMessage.getAttachment() == null) message = chatMessage.getText();
        else message = "attachment";

        String attachJson = "";
        if (chatMessage.getAttachment() != null)
            attachJson = chatMessage.getAttachment().getJson();

        new SaveGroupChatMessage2Request(model -> {
            // Runs before the result is checked, so the pending attachment is cleared and history
            // reloaded whether the save worked or not.
            mChatAttachment = null;
            loadHistoricalData(true);
            if (model == null) {
                UiUtils.toast(R.string.something_is_wrong);

            } else {
                if (model.getHttpStatus() == HttpStatus.FORBIDDEN || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                    Application.getInstance().logout();
                }
            }
        }).execute(Application.getInstance().getSessionToken(), mChatChannelID, message, attachJson, String.valueOf(chatMessage.getId()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the four values read from the intent under the same keys; the pending attachment
        // is left out, matching onCreate, which ignores it on recreation.
        outState.putSerializable(ARG_GROUP_CHAT_MODEL, mGroupChatModel);
        outState.putSerializable(ARG_CHAT_DATA, mChatData);
        outState.putInt(ARG_USER_CHAT_ID, mUserChatId);
        outState.putString(ARG_USER_CHAT_FULL_NAME, mUserFullName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, which has already read the intent, so these assignments
        // overwrite those values with the saved ones.
        super.onRestoreInstanceState(savedInstanceState);
        mGroupChatModel = (GroupChatRootModel) savedInstanceState.getSerializable(ARG_GROUP_CHAT_MODEL);
        mChatChannelID = mGroupChatModel.getResult().getChannelUrl();
        mChatData = (ChatData) savedInstanceState.getSerializable(ARG_CHAT_DATA);
        mUserChatId = savedInstanceState.getInt(ARG_USER_CHAT_ID);
        mUserFullName = savedInstanceState.getString(ARG_USER_CHAT_FULL_NAME);
    }

    //endregion
    @Override
    public void onDestroy() {
        // Removes the handler registered in connectToSendBird so live messages stop being
        // delivered to this activity.
        SendBird.removeChannelHandler(CHANNEL_HANDLER_ID);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes the activity when no fragment remains on the back stack after the default back
        // handling.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            closeActivity();
        }
    }

    private void closeActivity() {
        this.finish();
    }


    /**
     * After a successful upload, the loader's attachment is sent as a chat message; a failure
     * shows the server's error text, or the generic error when that is empty.
     */
    private void uploadChatAttachmentCompleted(UploadAttachmentModel result, ChatAttachment chatAttachment) {
        UiUtils.hideProgressDialog();
        if (result == null) {
            UiUtils.toast(R.string.something_is_wrong);

        } else {
            // A 403 or 401 status logs the user out and stops here.
            if (result.getHttpStatus() == HttpStatus.FORBIDDEN || result.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                Application.getInstance().logout();
                return;
            }
            if (result.getSuccess()) {
                ChatMessage chatMessage = ChatMessage.newMessage(mUserChatId, mUserFullName,
                        chatAttachment, ChatMessage.MessageStatus.SENT_MESSAGE);
                sendMessage(chatMessage);
            } else {
                if (!TextUtils.isEmpty(result.getError())) {
                    Toast.makeText(ChatActivity.this, result.getError(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ChatActivity.this, getString(R.string.something_is_wrong), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    //endregion
    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, @Nullable Bundle args) {
        // Builds the loader for each id from the bundle its starter filled in; these ids assume
        // non-null args, and an unknown id gets a bare Loader.
        switch (id) {
            case 1:
                return new DeleteGroupChatLoader(this, args.getString("ARG_SESSION_TOKEN"), args.getString("ARG_GROUP_ID"));
            case LOADER_CHAT_HISTORY:
                return new GetChatHistoryLoader(this, args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_SESSION_ID"), args.getString("ARG_PAGE_SIZE"), args.getString("ARG_PAGE_NUMBER"));
            case LOADER_DOWNLOAD_CHAT_ATTACHMENT:
                return new DownloadAttchemntLoader(this, args.getString("ARG_SESSION_TOKEN"), args.getString("ARG_FILE_URL"), args.getString("ARG_FILENAME"));
            case LOADER_UPLOAD_CHAT_ATTACHMENT:
                return new UploadChatAttachmentLoader(this, args.getString("ARG_SESSION_TOKEN"), (ChatAttachment) args.getSerializable("ARG_CHAT_ATTACHMENT"));
            case LOADER_CHECK_MEETING_IS_ACTIVE:
                return new GetMeetinIsActiveLoader(this, args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_CHAT_ID"),
                        args.getString("ARG_MESSAGE_ID"),
                        args.getString("ARG_SEND_BIRD_ID"),
                        args.getString("ARG_MEETING_ID"),
                        (ChatMessage) args.getSerializable("ARG_ITEM"));


            case LOADER_GET_PDF_BY_ID:
                return new GetHipaaPdfLoader(this, args.getString("ARG_SESSION_TOKEN"), args.getString("ARG_FILE_ID"), args.getString("ARG_FILENAME"));
            case LOADER_DOWNLOAD_PDF_BY_RECORD_ID:
                return new DownloadRecordPdfLoader(this, args.getString("ARG_RECORD_ID"), args.getString("ARG_RECORD_PDF_URL"));

            default:
                return new Loader<Object>(this);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
        // The progress dialog is hidden for every loader result before it is dispatched by id.
        UiUtils.hideProgressDialog();
        switch (loader.getId()) {

            case 1:
                deleteGroupChatCompleted((DeleteGroupChatModel) data);
                break;
            case LOADER_CHAT_HISTORY:
                loadChatHistoryCompleted((ChatMessagesModelData) data);
                break;
            case LOADER_UPLOAD_CHAT_ATTACHMENT:
                // The attachment is read back from the loader itself, because the result model
                // carries only the upload status.
                uploadChatAttachmentCompleted((UploadAttachmentModel) data, ((UploadChatAttachmentLoader) loader).getChatAttachment());
                break;
            case LOADER_DOWNLOAD_CHAT_ATTACHMENT:
            case LOADER_DOWNLOAD_PDF_BY_RECORD_ID:
            case LOADER_GET_PDF_BY_ID:
                // All three download loaders return a SimpleDataModel whose result is the local
                // file path; a null result or a failed cast lands in the catch and shows the
                // download error toast.
                try {
                    UiUtils.hideProgressDialog();
                    SimpleDataModel result = (SimpleDataModel) data;
                    UiUtils.openFile(this, new File((String) result.getResult()));
                } catch (Exception e) {
                    UiUtils.toast("Can't Download the Attachment");
                    Timber.e(e);
                }
                break;
            // Destroyed and returned here, like the shared path below, so this result is not
            // handled a second time.
            case LOADER_CHECK_MEETING_IS_ACTIVE:
                onCheckedMeetingActiveState((GetMeetinIsActiveLoader) loader, (ZoomMeetingActiveModel) data);
                LoaderManager.getInstance(this).destroyLoader(loader.getId());
                return;
        }
        // Each loader is destroyed after its result is handled, so a later restart starts fresh
        // and a recreated activity does not get the old result again.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {
    }

    /**
     * Joins a Zoom meeting only if the server reports it active and the Zoom SDK is not already
     * connected to a meeting; otherwise it shows the matching toast.
     */
    private void onCheckedMeetingActiveState(GetMeetinIsActiveLoader getMeetinIsActiveLoader, ZoomMeetingActiveModel data) {
        UiUtils.hideProgressDialog();
        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }
        if (data.getHttpStatus() == HttpStatus.FORBIDDEN || data.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
            return;
        }
        if (data.getSuccess()) {
            if (!data.getResult()) {
                UiUtils.toast(R.string.currently_meeting_has_ended);
            } else {
                InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
                if (inMeetingService != null) {
                    boolean inMeeting = inMeetingService.isMeetingConnected();
                    if (inMeeting) {
                        UiUtils.toast(R.string.currently_meeting_is_running);
                        return;
                    }
                }
                final String displayName = Application.getInstance().getAuthenticatedUserName();
                // The tapped message is taken back from the loader, which received it as ARG_ITEM,
                // and its Zoom body supplies the meeting number and password.
                final ChatMessage chatMessage = getMeetinIsActiveLoader.getChatMessage();
                final ZoomAttachment zoomModel = (ZoomAttachment) chatMessage.getAttachment().getAttachmentBody();

                Intent intent = new Intent(this, ZoomMeetingActivity.class);
                // Display name and meeting title are trimmed to empty strings so the meeting
                // screen never gets null for them.
                intent.putExtra("ARG_DISPLAY_NAME", TalvaDexUtils.trimToEmpty(displayName));
                intent.putExtra("ARG_MEETING_TITLE", TalvaDexUtils.trimToEmpty(chatMessage.getFullName()));
                intent.putExtra("ARG_MEETING_NUMBER", zoomModel.getMeetingNumber());
                intent.putExtra("ARG_MEETING_PASSWORD", zoomModel.getMeetingPassword());
                startActivity(intent);
            }
        } else {
            if (!TextUtils.isEmpty(data.getError())) {
                UiUtils.toast(data.getError());
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    /**
     * A null response shows an error; an empty page keeps what is already listed; a non-empty page
     * replaces the list through showData. The spinner is stopped on every path.
     */
    private void loadChatHistoryCompleted(ChatMessagesModelData data) {
        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong);
            mSwipyRefreshLayout.setRefreshing(false);
            return;
        }
        List<ChatMessage> chatMessageList = data.getResult().getData();
        if (chatMessageList == null || chatMessageList.isEmpty()) {
            mSwipyRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.clearData();
            showData(chatMessageList, false);
            mSwipyRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * On success the caller gets RESULT_OK and the screen finishes before the deleted toast shows;
     * on failure the server's error text or the generic message is shown.
     */
    private void deleteGroupChatCompleted(DeleteGroupChatModel data) {
        UiUtils.hideProgressDialog();
        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else {
            if (data.getHttpStatus() == HttpStatus.FORBIDDEN || data.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                Application.getInstance().logout();
                return;
            }
            if (data.getSuccess()) {
                setResult(RESULT_OK);
                finish();
                UiUtils.toast(R.string.you_deleted_the_chat);
            } else {
                if (!TextUtils.isEmpty(data.getError())) {
                    UiUtils.toast(data.getError());
                } else {
                    UiUtils.toast(R.string.something_is_wrong);
                }
            }
        }
    }

    //region Permission Callbacks
    @Override
    public void addPermissionSuccessAction(Runnable action) {
        // Called by the permission helper to queue the action to run once the pending request is
        // granted.
        mPermissionSuccessActions.add(action);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The head action is polled before the results are checked, so a denied request still
        // drops its action; the request code is not checked.
        Runnable successAction = mPermissionSuccessActions.poll();
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }
        // Any denied permission drops the action; an empty grantResults array passes this loop, so
        // the action still runs.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        if (successAction != null)
            runOnUiThread(successAction);
    }

    @Override
    public void onTakePhotoClicked(File newPhotoFile, Intent takePhotoIntent) {
        // The "file:" prefix makes the stored path a URI string that onActivityResult parses back
        // into a file path.
        mOutputPhotoPath = "file:" + newPhotoFile.getAbsolutePath();
        startActivityForResult(takePhotoIntent, ARG_TAKE_PHOTO_REQUEST_ID);
    }

    @Override
    public void onGalleryClicked(Intent galleryIntent) {
        startActivityForResult(galleryIntent, ARG_ATTACH_IMAGE_REQUEST_ID);
    }

    @Override
    public void onAddRecordClicked(Intent addRecordToChatIntent) {
        startActivityForResult(addRecordToChatIntent, ARG_ATTACH_RECORD_REQUEST_ID);
    }

    @Override
    public void onAttachFileClicked(Intent intent) {
        // Picked files come back under the CCDA request code and are classed as PDF or CCDA by
        // their type text.
        startActivityForResult(intent, ARG_ATTACH_CCDA_REQUEST_ID);
    }
    //endregion
}
