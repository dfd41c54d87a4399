/*
 * Lets the user pick users for a new group chat or, when existing chat data is passed in, add
 * members to that chat and rename it. onCreate reads the intent extras and wires the buttons;
 * onResume builds the list adapter and loads users through a loader, either the network doctors
 * list or a patient search, depending on ARG_IS_NETWORK. Each loader result arrives in
 * onLoadFinished, is filtered or pre-marked against the ignore list, and is appended to the
 * adapter; the loader is then destroyed. Creating a chat returns the new group id with RESULT_OK.
 * In edit mode, every switch toggle is sent to the server at once, and saving renames the chat if
 * needed before returning RESULT_MEMBERS_CHANGED.
 */
package com.milatec.talvadex_android.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.UsersListAdapter;
import com.milatec.talvadex_android.databinding.ActivityNewChatBinding;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorsLoader;
import com.milatec.talvadex_android.loaders.betterDoctors.GetDoctorsNewChatLoader;
import com.milatec.talvadex_android.loaders.chat.InitiateGroupChatManyLoader;
import com.milatec.talvadex_android.loaders.chat.RenameChatLoader;
import com.milatec.talvadex_android.loaders.patients.PatientSearchLoader;
import com.milatec.talvadex_android.model.DoctorsModelData;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.chat.ChatUser;
import com.milatec.talvadex_android.model.chat.GroupChatGeneralData;
import com.milatec.talvadex_android.model.chat.GroupChatRootModel;
import com.milatec.talvadex_android.model.users.SearchUserModelData;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.model.users.UserNetworkModel2;
import com.milatec.talvadex_android.service.request.chat.AddChatMemberRequest;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpStatus;

/**
 * Implements LoaderCallbacks<Object>, so each loader id below must produce the result type that
 * onLoadFinished casts it to.
 */
public class NewChatActivity extends BasePinCompatActivity implements LoaderManager.LoaderCallbacks<Object> {
	public static final String TAG = "com.milatec.talvadex_android.ui.activities.NewChatActivity";
	/**
	 * Loader ids: onCreateLoader and onLoadFinished both switch on these, so a new id needs a case
	 * in each.
	 */
	protected static final int LOADER_GET_DOCTORS = 1;
	protected static final int LOADER_INITIATE_GROUP_CHAT = 2;
	protected static final int LOADER_GET_FRIENDS = 3;
	protected static final int LOADER_GET_DOCTORS_NEW_CHAT = 4;
	protected static final int LOADER_RENAME_CHAT = 5;
	private static final int REQUEST_CODE_OPEN_CHAT_BY_ID = 10;
	public static final String ARG_CHAT_DATA = "ARG_CHAT_DATA";
	public static final String ARG_MEMBERS = "ARG_MEMBERS";
	/**
	 * Result code used by both saveChanges and renameChatRequestCompleted; the chat data goes back
	 * under the "ARG_GROUP_CHAT_GENERAL_DATA" extra.
	 */
	public static final int RESULT_MEMBERS_CHANGED = 100;
	/**
	 * In patient-search mode, users in this list are removed from the results; in network mode
	 * they are kept and switched on.
	 */
	public static final String ARG_IGNORE_USER_LIST = "ARG_IGNORE_USER_LIST";
	public static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";

	public static final String ARG_IS_NETWORK = "ARG_IS_NETWORK";
	public static final String ARG_JUMP_TO_CHAT = "ARG_JUMP_TO_CHAT";

	/**
	 * When set, the user with this id is switched on in the network list, and the save button
	 * creates a chat instead of saving members.
	 */
	public static final String ARG_DOCTOR_UID = "ARG_DOCTOR_UID";

	/**
	 * Null means create mode; non-null means the screen edits the members and name of this
	 * existing group.
	 */
	private GroupChatGeneralData mChatData;
	private ArrayList<ChatUser> mIgnoreUserList = new ArrayList<ChatUser>();

	private UsersListAdapter mAdapter;
	private ActivityNewChatBinding binding;

	/**
	 * Set only after a chat is created successfully; onActivityResult passes it back to the
	 * caller.
	 */
	private Integer mCreatedGroupId;
	private boolean mIsNetwork;
	private boolean mJumpToChat;
	private String mDoctorUid;
	public static final String ARG_CREATED_CHAT_ID = "ARG_CREATED_CHAT_ID";

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_new_chat);
		// setStatusBarColor exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= 21) {
			int color = UiUtils.getColor(this, R.color.blue_button_color);
			getWindow().setStatusBarColor(color);
		}
		mChatData = (GroupChatGeneralData) getIntent().getSerializableExtra(ARG_CHAT_DATA);

		// The cast is unchecked and the result is null if the extra is absent; both list filters
		// cope with a null ignore list.
		mIgnoreUserList = (ArrayList<ChatUser>) getIntent().getSerializableExtra(ARG_IGNORE_USER_LIST);

		mJumpToChat = getIntent().getBooleanExtra(ARG_JUMP_TO_CHAT, false);
		mIsNetwork = getIntent().getBooleanExtra(ARG_IS_NETWORK, false);
		mDoctorUid = getIntent().getStringExtra(ARG_DOCTOR_UID);

		binding.back.setOnClickListener(v -> onBackPressed());

		binding.createChat.setOnClickListener(v -> {
			UiUtils.hideKeyboard(v);
			createNewChat();
		});
		binding.saveChangedMembers.setOnClickListener(v -> {
			UiUtils.hideKeyboard(v);
			// With a doctor uid supplied, the save button creates a chat instead of
			// saveChangedMembers; otherwise saveChangedMembers closes with the member changes.
			if (!TextUtils.isEmpty(mDoctorUid)) {
				createNewChat();
			} else {
				saveChangedMembers();
			}
		});

		// In edit mode this title is replaced at once with the add_new_member string, and the chat
		// name appears only in the editable title field.
		binding.activityTitle.setText(mChatData == null ? getString(R.string.new_chat) : mChatData.getGroupChatName());
		if (mChatData != null) {
			binding.activityTitle.setText(getResources().getString(R.string.add_new_member));
			binding.chatTitleEditText.setText(mChatData.getGroupChatName());
			binding.createChat.setVisibility(View.GONE);
			binding.saveChangedMembers.setVisibility(View.VISIBLE);
			binding.chatTitleEditText.requestFocus();
		} else {
			binding.createChat.setVisibility(View.VISIBLE);
			binding.saveChangedMembers.setVisibility(View.GONE);
		}
		binding.list.setLayoutManager(new LinearLayoutManager(this));

		// Pull-to-refresh reloads with progress, which clears the list first so items are not
		// duplicated.
		binding.swipeContainer.setOnRefreshListener(() -> loadData(true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is created on the first resume only; data loads only while the list is
		// empty, so coming back to the screen keeps the loaded users.
		if (mAdapter == null) {
			setListViewAdapter();
		}
		if (mAdapter != null && mAdapter.getItemCount() == 0) {
			loadData(true);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The adapter list and the ignore list are saved along with the chat data so
		// onRestoreInstanceState can put them back.
		outState.putSerializable(ARG_CHAT_DATA, mChatData);
		outState.putSerializable(ARG_MEMBERS, mAdapter.getDataList());
		outState.putSerializable(ARG_IGNORE_USER_LIST, mIgnoreUserList);

		super.onSaveInstanceState(outState);
		L.e("ChatActivity onSaveInstanceState");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		mChatData = (GroupChatGeneralData) savedInstanceState.getSerializable(ARG_CHAT_DATA);
		if (mAdapter != null) {
			mAdapter.setData((ArrayList<UserModel>) savedInstanceState.getSerializable(ARG_MEMBERS));
		}
		mIgnoreUserList = (ArrayList<ChatUser>) savedInstanceState.getSerializable(ARG_IGNORE_USER_LIST);

		L.e("ChatActivity onRestoreInstanceState");
	}

	@Override
	public void onBackPressed() {
		// The keyboard is hidden after the back handling, using the title field as the view that
		// holds it.
		super.onBackPressed();
		UiUtils.hideKeyboard(binding.chatTitleEditText);
	}

	private void setListViewAdapter() {
		mAdapter = new UsersListAdapter(R.layout.new_chat_list_item);
		// A toggle sets the model's enabled flag, which getEnabledUsers reads when the chat is
		// created. In edit mode each toggle also sends AddChatMemberRequest right away, with the
		// session token, group id, user id and new switch state as strings, so membership changes
		// on the server per toggle and not on save.
		mAdapter.setOnUserSwitcherChanged((userModel, switcher) -> {
			userModel.setEnabled(switcher);
			if (mChatData != null) {//add member request
				new AddChatMemberRequest(response -> {
					// A null response gets the generic toast, a response with an error text shows
					// that text, and success is silent.
					if (response == null) {
						UiUtils.toast(R.string.something_is_wrong);
					} else if (!TextUtils.isEmpty(response.getError())) {
						UiUtils.toast(response.getError());
					}
				}).execute(
						Application.getInstance().getAuthenticatedUser().getResult().getSessionToken(),
						Integer.toString(mChatData.getGroupId()),
						Integer.toString(userModel.getUserId()),
						Boolean.toString(switcher));
			}
		});
		mAdapter.setOnUserViewItemClickListener(userModel -> {
		});
		binding.list.setAdapter(mAdapter);
	}

	/**
	 * Results are appended with addData, so a reload with progress clears the adapter first. Each
	 * completion handler hides the progress dialog and stops the refresh spinner.
	 */
	private void loadData(boolean withProgress) {
		if (withProgress) {
			mAdapter.clearData();
			UiUtils.showProgressDialog(this);
		}
		if (mIsNetwork) {
			Bundle args = new Bundle();
			args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
			LoaderManager.getInstance(this).restartLoader(LOADER_GET_DOCTORS_NEW_CHAT, args, this);
		} else {
			Bundle args = new Bundle();
			args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
			LoaderManager.getInstance(this).restartLoader(LOADER_GET_FRIENDS, args, this);
		}
	}

	//select and set isEnabled for list contains chat members
	private List<UserModel> selectChatMembersList(List<UserModel> source, ArrayList<ChatUser> users) {
		// Keeps only users whose status is non-null and non-zero, and switches on those who match
		// a ChatUser id or the doctor uid. It changes the passed models in place and never
		// switches a user off. Example: user 7 with status 1 and a ChatUser with id 7 is kept and
		// enabled, and user 8 with status 0 is dropped.
		ArrayList<UserModel> result = new ArrayList<>();
		if (source == null) {
			return result;
		}
		for (UserModel userModel : source) {
			if (userModel.getStatus() != null && userModel.getStatus() != 0) {
				// users must not be null; the network caller passes an empty list when there is no
				// ignore list.
				for (ChatUser chatUser : users) {
					if (userModel.getUserId() == chatUser.getMilatecUserId()) {
						userModel.setEnabled(true);
					}
				}
				if (!TextUtils.isEmpty(mDoctorUid) &&
						userModel.getUserId() == Utils.parseInt(mDoctorUid, Integer.MIN_VALUE)) {
					userModel.setEnabled(true);
				}
				result.add(userModel);
			}
		}
		return result;
	}

	//keep only users that are not in the ignore list
	private List<UserModel> filterChatMembersList(List<UserModel> source, ArrayList<ChatUser> filter) {
		// A null filter returns the same source list object, not a copy.
		if (filter == null) {
			return source;
		}
		ArrayList<UserModel> result = new ArrayList<>();
		if (source == null) {
			return result;
		}
		// Example: source ids 3, 5, 9 with filter id 5 gives 3 and 9, in source order.
		for (UserModel userModel : source) {
			// Ids are compared as decimal strings, so for digit strings equalsIgnoreCase acts as
			// plain equality.
			boolean contains = listContainsUser(filter, Integer.toString(userModel.getUserId()));
			if (!contains) {
				result.add(userModel);
			}
		}
		return result;
	}

	private boolean listContainsUser(ArrayList<ChatUser> list, String userUid) {
		// Linear scan that returns on the first match; each source user costs one pass over the
		// filter.
		for (ChatUser n : list) {
			if (Integer.toString(n.getMilatecUserId()).equalsIgnoreCase(userUid)) {
				return true;
			}
		}
		return false;
	}

	private void saveChangedMembers() {
		// A rename is sent only in edit mode with a changed, non-empty title. Its completion
		// handler calls saveChanges itself, so both branches close the screen with
		// RESULT_MEMBERS_CHANGED.
		if (isNeedToCallRenameChatRequest()) {
			renameChat();
		} else {
			saveChanges();
		}
	}

	private void renameChat() {
		UiUtils.showProgressDialog(this);
		// Trimmed the same way as in isNeedToCallRenameChatRequest, so the name sent matches the
		// one that was checked.
		String newChatName = binding.chatTitleEditText.getText().toString().trim();
		Bundle args = new Bundle();
		args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
		args.putString("ARG_CHAT_ID", String.valueOf(mChatData.getGroupId()));
		args.putString("ARG_CHAT_NAME", newChatName);
		LoaderManager.getInstance(this).restartLoader(LOADER_RENAME_CHAT, args, this);
	}

	private void saveChanges() {
		// Returns only the chat data; member changes were already sent to the server as each
		// switch was toggled.
		Intent i = new Intent();
		i.putExtra("ARG_GROUP_CHAT_GENERAL_DATA", mChatData);
		setResult(RESULT_MEMBERS_CHANGED, i);
		finish();
	}

	private boolean isNeedToCallRenameChatRequest() {
		if (mChatData == null) {
			return false;
		}
		String currentChatName = mChatData.getGroupChatName();
		String newChatName = binding.chatTitleEditText.getText().toString().trim();
		// An empty trimmed title keeps the old name. Example: a current name "Team" and typed "
		// Team " compare equal after trimming, so no rename is sent.
		if (TextUtils.isEmpty(newChatName)) {
			return false;
		}
		return !TextUtils.equals(currentChatName, newChatName) ? true : false;
	}

	private void createNewChat() {
		// The title is checked before the members, so only one toast shows. The request starts
		// only when both checks pass.
		String chatName = binding.chatTitleEditText.getText().toString().trim();
		ArrayList<String> userList = mAdapter.getEnabledUsers();
		if (TextUtils.isEmpty(chatName)) {
			UiUtils.toast(R.string.chat_title_cannot_be_empty);
		} else if (userList == null || userList.isEmpty()) {
			UiUtils.toast(R.string.chat_members_cannot_be_empty);
		} else {
			UiUtils.showProgressDialog(this);
			Bundle args = new Bundle();
			args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
			args.putString("ARG_HASH_TAG", chatName);
			args.putSerializable("ARG_USERS", userList);
			// restartLoader replaces any earlier loader with this id, so each press sends a fresh
			// request.
			LoaderManager.getInstance(this).restartLoader(LOADER_INITIATE_GROUP_CHAT, args, this);
		}
	}

	@SuppressWarnings("unchecked")
	@NonNull
	@Override
	public Loader<Object> onCreateLoader(int id, Bundle args) {
		// The bundle keys read here must match the ones each caller puts; the patient search runs
		// with an empty query string. An unknown id returns null.
		switch (id) {
			case LOADER_GET_DOCTORS_NEW_CHAT:
				return new GetDoctorsNewChatLoader(this, args.getString("ARG_SESSION_TOKEN"));
			case LOADER_GET_FRIENDS:
				return new PatientSearchLoader(this, args.getString("ARG_SESSION_TOKEN"), "");
			case LOADER_INITIATE_GROUP_CHAT:
				return new InitiateGroupChatManyLoader(this, args.getString("ARG_SESSION_TOKEN"), args.getString("ARG_HASH_TAG"), (ArrayList<String>) args.getSerializable("ARG_USERS"));
			case LOADER_RENAME_CHAT:
				return new RenameChatLoader(this, args.getString("ARG_SESSION_TOKEN"), args.getString("ARG_CHAT_ID"), args.getString("ARG_CHAT_NAME"));
			case LOADER_GET_DOCTORS:
				return new GetDoctorsLoader(this, args.getString("ARG_SESSION_TOKEN"), args.getString(ARG_PAGE_NUMBER), args.getString("ARG_PAGE_SIZE"), false);
			default:
				return null;
		}
	}

	@Override
	public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
		// Destroying the loader after handling means a finished result is not delivered again, and
		// the next restartLoader starts a new request.
		switch (loader.getId()) {
			case LOADER_GET_DOCTORS_NEW_CHAT:
				getDoctorsNewChatCompleted((UserNetworkModel2) data);
				break;
			case LOADER_GET_FRIENDS:
				getFriendsCompleted((SearchUserModelData) data);
				break;
			case LOADER_INITIATE_GROUP_CHAT:
				initiateGroupChatCompleted((GroupChatRootModel) data);
				break;
			case LOADER_RENAME_CHAT:
				renameChatRequestCompleted((SimpleResponseModel) data);
				break;
			case LOADER_GET_DOCTORS:
				getDoctorsCompleted((DoctorsModelData) data);
				break;
		}
		LoaderManager.getInstance(this).destroyLoader(loader.getId());
	}

	@Override
	public void onLoaderReset(@NonNull Loader<Object> loader) {

	}

	private void renameChatRequestCompleted(SimpleResponseModel data) {
		UiUtils.hideProgressDialog();
		if (data == null) {
			UiUtils.toast(R.string.something_is_wrong);
			return;
		}
		// A 403 or 401 logs the user out and returns without closing the screen.
		if (data.getHttpStatus() == HttpStatus.FORBIDDEN || data.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
			Application.getInstance().logout();
			return;
		} else if (data.getSuccess()) {
			UiUtils.toast(R.string.chat_renamed);
			String newChatName = binding.chatTitleEditText.getText().toString().trim();
			mChatData.setGroupChatName(newChatName);
			Intent i = new Intent();
			i.putExtra("ARG_GROUP_CHAT_GENERAL_DATA", mChatData);
			setResult(RESULT_MEMBERS_CHANGED, i);
		} else if (!TextUtils.isEmpty(data.getError())) {
			UiUtils.toast(data.getError());
		} else {
			UiUtils.toast(R.string.something_is_wrong);
		}
		saveChanges();
	}

	private void getDoctorsNewChatCompleted(UserNetworkModel2 data) {
		UiUtils.hideProgressDialog();
		binding.swipeContainer.setRefreshing(false);
		if (data == null) {
			UiUtils.toast(R.string.something_is_wrong);
			return;
		}
		if (data.getHttpStatus() == HttpStatus.FORBIDDEN || data.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
			Application.getInstance().logout();
		} else {
			// An unsuccessful response is reported, but its result is still processed and added
			// below.
			if (!data.getSuccess()) {
				if (!TextUtils.isEmpty(data.getError())) {
					UiUtils.toast(data.getError());
				} else {
					UiUtils.toast(R.string.something_is_wrong);
				}
			}
			List<UserModel> users = data.getResult();
			// In network mode, users in the ignore list stay in the list and are switched on
			// rather than removed.
			List<UserModel> list = selectChatMembersList(users, mIgnoreUserList == null ? new ArrayList<>() : mIgnoreUserList);
			mAdapter.addData(list);
		}
	}

	private void getFriendsCompleted(SearchUserModelData data) {
		UiUtils.hideProgressDialog();
		binding.swipeContainer.setRefreshing(false);
		if (data == null) {
			UiUtils.toast(R.string.something_is_wrong);
			return;
		}
		if (data.getHttpStatus() == HttpStatus.FORBIDDEN || data.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
			Application.getInstance().logout();
		} else {
			if (!data.getSuccess()) {
				if (!TextUtils.isEmpty(data.getError())) {
					UiUtils.toast(data.getError());
				} else {
					UiUtils.toast(R.string.something_is_wrong);
				}
			}
			List<UserModel> users = data.getResult();
			// Unlike the network path, users in the ignore list are removed here, and a null
			// ignore list passes the results through unchanged.
			List<UserModel> list = filterChatMembersList(users, mIgnoreUserList);
			mAdapter.addData(list);
		}
	}

	/**
	 * Handles LOADER_GET_DOCTORS by reporting errors only; no users are added to the list here.
	 */
	private void getDoctorsCompleted(DoctorsModelData data) {
		UiUtils.hideProgressDialog();
		binding.swipeContainer.setRefreshing(false);
		if (data == null) {
			UiUtils.toast(R.string.something_is_wrong);
			return;
		}
		if (data.getHttpStatus() == HttpStatus.FORBIDDEN || data.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
			UiUtils.hideProgressDialog();
			Application.getInstance().logout();
		} else {
			if (!data.getSuccess()) {
				// With no error text, the invalid_credentials string is shown.
				UiUtils.toast(TextUtils.isEmpty(data.getError()) ? Application.getInstance().getString(R.string.invalid_credentials) : data.getError());
			}
		}
	}

	private void initiateGroupChatCompleted(GroupChatRootModel data) {
		UiUtils.hideProgressDialog();
		if (data == null) {
			UiUtils.toast(R.string.something_is_wrong);
			return;
		}
		if (data.getHttpStatus() == HttpStatus.FORBIDDEN || data.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
			Application.getInstance().logout();
		} else if (data.getSuccess()) {
			L.e("ConnectToGroupChat finished");
			mCreatedGroupId = data.getResult().getGroupId();
			Intent intent = new Intent();
			intent.putExtra(ARG_CREATED_CHAT_ID, mCreatedGroupId);
			setResult(RESULT_OK, intent);
			finish();
		} else if (!TextUtils.isEmpty(data.getError())) {
			UiUtils.toast(data.getError());
		} else {
			UiUtils.toast(R.string.something_is_wrong);
		}
	}

	//on return from the opened chat pass the created group id back, if any
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The screen finishes for this request code whatever resultCode is; RESULT_OK is set only
		// if a group was created.
		if (requestCode == REQUEST_CODE_OPEN_CHAT_BY_ID) {
			if (mCreatedGroupId != null) {
				Intent intent = new Intent();
				intent.putExtra(ARG_CREATED_CHAT_ID, mCreatedGroupId);
				setResult(RESULT_OK, intent);
			}
			finish();
		}
	}
}
