/*
 * Shows a paged, date-sorted list of health records and uploaded documents. The list is either
 * passed in directly or fetched from the server by one of several queries: provider name, source
 * id, update id, record id, record template, or a patient's records. The factory methods put the
 * query keys into the arguments bundle, onCreate copies them into fields, and loadData picks the
 * query by a fixed priority and starts the matching loader with the current page number. Each
 * result goes through loadRecordsRequestCompleted and showData, which append the page to
 * mListData, re-sort it newest first and refresh the adapter, which reads mListData directly. Rows
 * open details, a nested list or a PDF, or return the record to a calling activity; file rows can
 * be hidden, and picked files are copied and uploaded, after which the list reloads from page one.
 */
package com.milatec.talvadex_android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.FileUtilV2;
import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.helpers.PermissionRequestUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.loaders.direct_email.GetHipaaPdfLoader;
import com.milatec.talvadex_android.loaders.records.GetImmunizationLoader;
import com.milatec.talvadex_android.loaders.records.GetPatientRecordsLoader;
import com.milatec.talvadex_android.loaders.records.GetRecordLoader;
import com.milatec.talvadex_android.loaders.records.GetRecords3Loader;
import com.milatec.talvadex_android.loaders.records.GetRecordsByProviderLoader;
import com.milatec.talvadex_android.loaders.records.GetRecordsByRecordIdLoader;
import com.milatec.talvadex_android.loaders.records.GetRecordsBySourceIdLoader;
import com.milatec.talvadex_android.loaders.records.GetRecordsByUpdateIdLoader;
import com.milatec.talvadex_android.loaders.records.RecordUpdateVisibilityLoader;
import com.milatec.talvadex_android.loaders.records.UploadRecordsLoader;
import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.model.RecordTypeEnum;
import com.milatec.talvadex_android.model.SimpleDataModel;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.recordsData.RecordsModelData3;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.ui.activities.BaseMainActivity;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.milatec.talvadex_android.ui.activities.listeners.OnPermissionSuccessListener;
import com.milatec.talvadex_android.views.AsyncImageView;
import com.milatec.talvadex_android.views.CustomStickyListHeadersListView;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import org.springframework.http.HttpStatus;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Acts as the callback for every loader it starts, and holds permission-gated actions in a queue
 * until the system reports the permission result.
 */
public class RecordsFragment extends BaseMainFragment implements LoaderManager.LoaderCallbacks<Object>, ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionSuccessListener {

	public static final String TAG = RecordsFragment.class.getName();
	private static final String ARG_RECORD_TYPE = "ARG_RECORD_TEMPLATE";
	private static final String ARG_WITH_TITLE = "ARG_WITH_TITLE";
	static final String ARG_FRAGMENT_TYPE = "ARG_FRAGMENT_TYPE";
	private static final String ARG_USER_MODEL = "ARG_USER_MODEL";
	private static final String ARG_RECORD = "ARG_RECORD";
	private static final String ARG_UPDATE_ID = "ARG_UPDATE_ID";
	private static final String ARG_SOURCE_ID = "ARG_SOURCE_ID";
	private static final String ARG_RECORD_ID = "ARG_RECORD_ID";
	private static final String ARG_MESSAGE_ID = "ARG_MESSAGE_ID";
	private static final String ARG_GROUP_CHAT_ID = "ARG_GROUP_CHAT_ID";
	private static final String ARG_LIST_DATA = "ARG_LIST_DATA";
	private static final String ARG_PAGE_NUMBER = "ARG_PAGE_NUMBER";
	private static final String ARG_HAVE_DATA = "ARG_HAVE_DATA";
	private static final String ARG_DATA_LOADED = "ARG_DATA_LOADED";
	/**
	 * Records are requested 50 per page; the scroll listener also derives its preload threshold
	 * from this value (50 / 25 = 2 rows from the end).
	 */
	private static final int PAGE_SIZE = 50;

	/**
	 * Marker record type set by newInstance(String title); when present, loadData queries by
	 * provider and sends the title as the provider name.
	 */
	private static final String RECORD_TYPE_PROVIDER = "RECORD_TYPE_PROVIDER";
	public static final String ARG_RECORD_TITLE = "ARG_RECORD_TITLE";

	/**
	 * Loader ids used to create the loader in onCreateLoader and to route its result in
	 * onLoadFinished.
	 */
	private static final int LOADER_GET_RECORDS = 0;
	private static final int LOADER_GET_RECORD = 1;
	private static final int LOADER_GET_IMMUNIZATION = 2;
	private static final int LOADER_GET_PATIENT_RECORDS = 3;
	private static final int LOADER_GET_RECORDS_BY_UPDATE_ID = 5;
	private static final int LOADER_GET_RECORDS_BY_RECORD_ID = 6;
	private static final int LOADER_GET_RECORDS_BY_SOURCE_ID = 7;
	private static final int LOADER_GET_PDF_BY_ID = 8;
	private static final int LOADER_UPLOAD_FILE = 9;
	private static final int LOADER_DELETE_DOCUMENT = 10;
	private static final int LOADER_GET_RECORDS_BY_PROVIDER = 11;

	/**
	 * Forwarded to RecordDetailsFragment when a row is opened; onCreate falls back to
	 * FRAGMENT_TYPE_VIEW when the argument is absent.
	 */
	public static final int FRAGMENT_TYPE_VIEW = 0;
	public static final int FRAGMENT_TYPE_SELECT = 1;
	/**
	 * Backing list that the adapter reads on every call, so replacing the reference (as onCreate
	 * and onActivityCreated do) changes what the list shows at the next notify.
	 */
	private ArrayList<RecordResult3Model> mListData = new ArrayList<>();


	private RecordsListAdapter mAdapter;
	private CustomStickyListHeadersListView mList;

	private String mTitle;
	private String mRecordType;
	private int mFragmentType;
	private SwipeRefreshLayout mSwipeLayout;

	/**
	 * One-based number of the next page to request; reset to 1 on a restarting load and
	 * incremented after each successful page.
	 */
	private int mPageNumber = 1;
	/**
	 * False once the server reports no more data, or when the list was supplied up front; this
	 * stops scroll-triggered loads but not restarting ones.
	 */
	private boolean mHaveData = true;
	/**
	 * True only when the list was supplied through arguments; loadData then never queries the
	 * server, even on pull-to-refresh.
	 */
	private boolean mDataLoaded;

	private UserModel mPatientModel;
	private RecordResult3Model mRecord;
	/**
	 * An id of 0, the Bundle default when the argument is absent, means not set, because loadData
	 * tests each id with > 0.
	 */
	private int mUpdateId;
	private int mRecordId;
	private int mSourceId;
	private long mMessageId;
	private Boolean mWithTitle;
	private Boolean isOpenedForResult = false;

	/**
	 * Set to -1 when no group chat id argument was given; forwarded to RecordDetailsFragment.
	 */
	private int mGroupChatId;

	private View uploadDocumentBtn;

	/**
	 * Shows a fixed list with no server query: onCreate marks it fully loaded and sorts it once.
	 */
	public static RecordsFragment newInstance(String title, ArrayList<RecordResult3Model> data) {
		RecordsFragment fragment = new RecordsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_RECORD_TITLE, title);
		args.putSerializable(ARG_LIST_DATA, data);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * With both ids set, loadData queries by the update id, because it is checked before the
	 * record id; a positive update id also makes the share button visible.
	 */
	public static RecordsFragment newInstance(String title, int updateId, int recordId) {
		RecordsFragment fragment = new RecordsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_RECORD_TITLE, title);
		args.putInt(ARG_UPDATE_ID, updateId);
		args.putInt(ARG_RECORD_ID, recordId);
		fragment.setArguments(args);
		return fragment;
	}

	public static RecordsFragment newInstanceWithRecordId(String title, int recordId) {
		RecordsFragment fragment = new RecordsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_RECORD_TITLE, title);
		args.putInt(ARG_RECORD_ID, recordId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Used by showRecordDetailsFragment to list the records under a tapped row; the record is kept
	 * so getRecord and the saved state can return it.
	 */
	public static RecordsFragment newInstanceWithRecordId(String title, int recordId, RecordResult3Model record) {
		RecordsFragment fragment = new RecordsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_RECORD_TITLE, title);
		args.putInt(ARG_RECORD_ID, recordId);
		args.putSerializable(ARG_RECORD, record);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The message id is sent with the record-id query, and the group chat id is passed to
	 * RecordDetailsFragment when a row is opened.
	 */
	public static RecordsFragment newInstanceWithRecordId(String title, int recordId, long messageId, int groupChatId) {
		RecordsFragment fragment = new RecordsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_RECORD_TITLE, title);
		args.putInt(ARG_RECORD_ID, recordId);
		args.putLong(ARG_MESSAGE_ID, messageId);
		args.putInt(ARG_GROUP_CHAT_ID, groupChatId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The source id takes priority over update and record ids in loadData.
	 */
	public static RecordsFragment newInstanceWithSourceId(boolean withTitle, String title, int sourceId) {
		RecordsFragment fragment = new RecordsFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_WITH_TITLE, withTitle);
		args.putString(ARG_RECORD_TITLE, title);
		args.putInt(ARG_SOURCE_ID, sourceId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The record type is sent as the record template; with a patient model, loadData fetches that
	 * patient's records and onCreateView shows the patient header.
	 */
	public static RecordsFragment newInstance(String recordType, String title, int fragmentType, UserModel patientModel) {
		RecordsFragment fragment = new RecordsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_RECORD_TYPE, recordType);
		args.putString(ARG_RECORD_TITLE, title);
		args.putInt(ARG_FRAGMENT_TYPE, fragmentType);
		args.putSerializable(ARG_USER_MODEL, patientModel);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Uses the provider marker as the record type, so the title doubles as the provider name that
	 * loadData queries.
	 */
	public static RecordsFragment newInstance(String title) {
		RecordsFragment fragment = new RecordsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_RECORD_TYPE, RECORD_TYPE_PROVIDER);
		args.putString(ARG_RECORD_TITLE, title);
		fragment.setArguments(args);
		return fragment;
	}

	public String getRecordType() {
		return mRecordType;
	}

	public String getTitle() {
		return mTitle;
	}

	public RecordResult3Model getRecord() {
		return mRecord;
	}

	public RecordsFragment() {
	}

	private BaseMainActivity getShareEnabledActivity() {
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		getShareEnabledActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments every field keeps its default and mListData stays the initial empty
		// list.
		if (getArguments() != null) {
			mRecordType = getArguments().getString(ARG_RECORD_TYPE);
			mWithTitle = getArguments().getBoolean(ARG_WITH_TITLE);
			mTitle = getArguments().getString(ARG_RECORD_TITLE);
			mFragmentType = getArguments().getInt(ARG_FRAGMENT_TYPE, FRAGMENT_TYPE_VIEW);
			mUpdateId = getArguments().getInt(ARG_UPDATE_ID);
			mRecordId = getArguments().getInt(ARG_RECORD_ID);
			mSourceId = getArguments().getInt(ARG_SOURCE_ID);
			mMessageId = getArguments().getLong(ARG_MESSAGE_ID, 0);
			mGroupChatId = getArguments().getInt(ARG_GROUP_CHAT_ID, -1);
			mPatientModel = (UserModel) getArguments().get(ARG_USER_MODEL);
			mRecord = (RecordResult3Model) getArguments().get(ARG_RECORD);
			// A supplied list turns off server loading: mHaveData false stops paging and
			// mDataLoaded makes loadData return at once.
			mListData = (ArrayList<RecordResult3Model>) getArguments().getSerializable(ARG_LIST_DATA);
			if (mListData != null) {
				mHaveData = false;
				mDataLoaded = true;
				sortRecords(mListData);
			} else {
				mListData = new ArrayList<>();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_records_list, container, false);
		mSwipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
		// Pull-to-refresh restarts from page one.
		mSwipeLayout.setOnRefreshListener(() -> loadData(true));
		mList = (CustomStickyListHeadersListView) v.findViewById(R.id.list);
		if (mWithTitle) {
		}
		mList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView listView, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// loadData sets refreshing before it starts a loader and the completion path
				// clears it, so this guard stops the frequent onScroll calls from requesting the
				// same page again while one is in flight.
				if (mSwipeLayout.isRefreshing()) {
					return;
				}
				// Example: 50 rows, first visible 45, 6 visible gives lastItem 51, which is
				// greater than 50 - 2 = 48, so the next page is requested.
				int lastItem = firstVisibleItem + visibleItemCount;
				if (lastItem > totalItemCount - (PAGE_SIZE / 25)) {
					loadData(false);
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
		setListViewAdapter();
		// Patient header; when the profile picture URL is empty the image comes from the service
		// image URL with the user id appended.
		if (mPatientModel != null) {
			v.findViewById(R.id.patient_layout).setVisibility(View.VISIBLE);
			((TextView) v.findViewById(R.id.name)).setText(mPatientModel.getFullName());
			((TextView) v.findViewById(R.id.email)).setText(mPatientModel.getEmail());
			AsyncImageView asyncImgView = ((AsyncImageView) v.findViewById(R.id.photo));
			if (TextUtils.isEmpty(mPatientModel.getProfilePictureUrl())) {
				asyncImgView.loadImage(MedService.IMAGE_URL + mPatientModel.getUserId());
			} else {
				asyncImgView.loadImage(mPatientModel.getProfilePictureUrl());
			}
		}
		// getIfSimpleActivity returns the host only when it is a SimpleActivity with a share
		// button and mUpdateId > 0; each call also resets the share and favorites buttons'
		// visibility.
		if (getIfSimpleActivity() != null) {
			SimpleActivity activity = getIfSimpleActivity();
			activity.getShareButton().setOnClickListener(view -> {
                // After sortRecords, index 0 is the newest dated record, and its date and provider
                // describe the shared set while mRecordId identifies it. The attachment goes back
                // to the calling activity, which then finishes. An empty list makes the button do
                // nothing.
                if(mListData != null && !mListData.isEmpty()) {
                    CcdaModel ccdaModel = new CcdaModel();
                    ccdaModel.setDateCreated(mListData.get(0).getRealDate());
                    ccdaModel.setProvider(mListData.get(0).getProviderName());
                    ccdaModel.setIsPdf(false);
                    ccdaModel.setHidden(false);
                    ccdaModel.setUntrusted(false);
                    ccdaModel.setBlueButtonDataId(mRecordId);
                    ChatAttachment ca = ChatAttachment.newInstance("CCDAFILE", ccdaModel);
                    Intent data = new Intent();
                    data.putExtra("ARG_ATTACHED_RECORD", ca);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            });
		}

		uploadDocumentBtn = v.findViewById(R.id.newDocumentButton);
		// The upload button appears only when the record type is exactly this combined string.
		if ("InsuranceProvider,AdvanceDirectives".equals(mRecordType)) {
			uploadDocumentBtn.setVisibility(View.VISIBLE);
			uploadDocumentBtn.setOnClickListener(buttonView -> uploadCcdaFiles());
		}
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onActivityCreated restores mListData only after this runs, so the saved bundle is
		// checked directly to avoid reloading a list that is about to be restored.
		ArrayList<?> restored = savedInstanceState != null ? (ArrayList<?>) savedInstanceState.getSerializable(ARG_LIST_DATA) : null;
		if (mListData.size() == 0 && (restored == null || restored.isEmpty())) {
			loadData(true);
		}
	}

	/**
	 * With mUpdateId > 0 the share button is shown, otherwise hidden; the favorites button is
	 * hidden whenever a share button exists. Returns null for any other host or when there is no
	 * share button.
	 */
	private SimpleActivity getIfSimpleActivity() {
		if (getActivity() instanceof SimpleActivity) {
			SimpleActivity activity = (SimpleActivity) getActivity();
			if (activity.getShareButton() != null) {
				if (mUpdateId > 0) {
					activity.getShareButton().setVisibility(View.VISIBLE);
					activity.getFavoritesButton().setVisibility(View.GONE);
					return activity;
				}
				activity.getShareButton().setVisibility(View.GONE);
				activity.getFavoritesButton().setVisibility(View.GONE);
			}
		}
		return null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	private void setListViewAdapter() {
		// Row taps and delete taps both reach the fragment through the adapter's listeners; the
		// notify is needed only when data is already present, either supplied or restored.
		mAdapter = new RecordsListAdapter();
		mAdapter.setDocumentDeleteItemClickListener(this::deleteCCdaDocument);
		mAdapter.setDocumentItemClickListener(this::showRecordDetailsFragment);
		mList.setAdapter(mAdapter);
		if (mListData.size() > 0) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * After the user confirms, the document is marked hidden on the server through the visibility
	 * loader, and onLoadFinished then reloads page one.
	 */
	private void deleteCCdaDocument(final RecordResult3Model document) {
		UiUtils.showQuestionDialog(getActivity(), getActivity().getString(R.string.are_you_sure_delete_this_file), answer -> {
			CcdaModel ccdaModel = new CcdaModel();
			ccdaModel.setBlueButtonDataId(Utils.parseInt(document.getBlueButtonDataId()));
			ccdaModel.setHidden(true);
			Bundle args = new Bundle();
			args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
			args.putSerializable("ARG_CCDA", ccdaModel);
			// restartLoader replaces any delete request still pending under this id.
			LoaderManager.getInstance(RecordsFragment.this).restartLoader(LOADER_DELETE_DOCUMENT, args, RecordsFragment.this);
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Saved values override those read from arguments in onCreate; message id, group chat id
		// and fragment type are not saved and come from the arguments again.
		if (savedInstanceState != null) {
			mListData = (ArrayList<RecordResult3Model>) savedInstanceState.getSerializable(ARG_LIST_DATA);
			mPageNumber = savedInstanceState.getInt(ARG_PAGE_NUMBER);
			mHaveData = savedInstanceState.getBoolean(ARG_HAVE_DATA);
			mTitle = savedInstanceState.getString(ARG_RECORD_TITLE);
			mRecordType = savedInstanceState.getString(ARG_RECORD_TYPE);
			mDataLoaded = savedInstanceState.getBoolean(ARG_DATA_LOADED);
			mPatientModel = (UserModel) savedInstanceState.getSerializable(ARG_USER_MODEL);
			mRecord = (RecordResult3Model) savedInstanceState.getSerializable(ARG_RECORD);
			mSourceId = savedInstanceState.getInt(ARG_SOURCE_ID);
			mRecordId = savedInstanceState.getInt(ARG_RECORD_ID);
			mUpdateId = savedInstanceState.getInt(ARG_UPDATE_ID);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The whole loaded list is saved, so a recreated fragment shows it without a server call
		// (see onViewCreated).
		outState.putSerializable(ARG_LIST_DATA, mListData);
		outState.putInt(ARG_PAGE_NUMBER, mPageNumber);
		outState.putBoolean(ARG_HAVE_DATA, mHaveData);
		outState.putString(ARG_RECORD_TYPE, mRecordType);
		outState.putString(ARG_RECORD_TITLE, mTitle);
		outState.putBoolean(ARG_DATA_LOADED, mDataLoaded);
		outState.putSerializable(ARG_USER_MODEL, mPatientModel);
		outState.putSerializable(ARG_RECORD, mRecord);
		outState.putInt(ARG_UPDATE_ID, mUpdateId);
		outState.putInt(ARG_RECORD_ID, mRecordId);
		outState.putInt(ARG_SOURCE_ID, mSourceId);
		super.onSaveInstanceState(outState);
	}

	private void showRecordDetailsFragment(final RecordResult3Model model) {
		// Types "1" and "2" are file documents opened as PDF or attached directly
		if (model.getType().equals("1")
				|| model.getType().equals("2")) {
			// Inside a BaseMainActivity the file is downloaded after storage permissions are
			// granted and opened when LOADER_GET_PDF_BY_ID finishes. Any other host receives the
			// record as a "PDF" attachment and then finishes.
			if (getActivity() instanceof BaseMainActivity) {
			    PermissionRequestUtils.makeActionWithPermissions(this, () -> {
					Bundle args = new Bundle();
					args.putString("ARG_FILENAME", model.getmFileName());
					args.putString("ARG_FILE_ID", model.getBlueButtonDataId());
					args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
					LoaderManager.getInstance(RecordsFragment.this).restartLoader(LOADER_GET_PDF_BY_ID, args, RecordsFragment.this);
				},
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

			} else {
				Intent data = new Intent();
				data.putExtra("ARG_ATTACHED_RECORD", ChatAttachment.newInstance("PDF", model));
				requireActivity().setResult(Activity.RESULT_OK, data);
				requireActivity().finish();
			}
			return;
		}

		// Rows with a provider name are records and open in RecordDetailsFragment. Other rows open
		// another RecordsFragment for their blueButtonDataId, which Integer.parseInt requires to
		// be a decimal integer or it throws NumberFormatException.
		if (model.getProviderName() != null) {
			RecordDetailsFragment fragment = RecordDetailsFragment.newInstance(model, mTitle, mPatientModel, true, mGroupChatId, mFragmentType);
			UiUtils.showFragment(requireActivity().getSupportFragmentManager(), fragment, true);
			// The share button is hidden while the details screen is on top.
			if (requireActivity() instanceof SimpleActivity) {
				((SimpleActivity)requireActivity()).getShareButton().setVisibility(View.GONE);
			}
			if (mListener != null) {
				mListener.fragmentChanged(620, mTitle);
			}
		} else {
			RecordsFragment fragment = newInstanceWithRecordId(model.getmProvider(), Integer.parseInt(model.getBlueButtonDataId()), model);
			UiUtils.showFragment(requireActivity().getSupportFragmentManager(), fragment, true);
			if (mListener != null) {
				mListener.fragmentChanged(620, model.getmProvider());
			}
		}
	}

	/**
	 * Lets callers refresh from page one; like loadData, it only stops the refresh indicator when
	 * the list was supplied.
	 */
	public void reloadData() {
		loadData(true);
	}

	/**
	 * A restart clears the list and fetches page 1; a non-restart fetches the next page only while
	 * mHaveData is true. Both return at once when the list was supplied, after stopping the
	 * refresh indicator.
	 */
	private void loadData(boolean restart) {
		if (mDataLoaded) {
			mSwipeLayout.setRefreshing(false);
			return;
		}
		if (restart) {
			mPageNumber = 1;
			// The rows are cleared and the adapter is told before the request, so page 1 does not
			// get appended to the old rows.
			mListData.clear();
			mAdapter.notifyDataSetChanged();
		} else if (!mHaveData) {
			mSwipeLayout.setRefreshing(false);
			return;
		}

		mSwipeLayout.setRefreshing(true);

		// Query priority: provider marker, then source id, update id and record id, and finally
		// the record template for the current user or a patient. Example: a fragment created with
		// update id 12 and record id 7 fetches by update id.
		if (!TextUtils.isEmpty(mRecordType) && mRecordType.equals(RECORD_TYPE_PROVIDER)) {
			Bundle args = new Bundle();
			args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
			args.putString("ARG_PROVIDER", String.valueOf(mTitle));
			args.putString("ARG_PAGE_SIZE", Integer.toString(PAGE_SIZE));
			args.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
			LoaderManager.getInstance(this).restartLoader(LOADER_GET_RECORDS_BY_PROVIDER, args, this);
		} else if (mSourceId > 0) {
			Bundle args = new Bundle();
			args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
			args.putString("ARG_SOURCE_ID", String.valueOf(mSourceId));
			args.putString("ARG_PAGE_SIZE", Integer.toString(PAGE_SIZE));
			args.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
			LoaderManager.getInstance(this).restartLoader(LOADER_GET_RECORDS_BY_SOURCE_ID, args, this);
		} else if (mUpdateId > 0) {
			Bundle args = new Bundle();
			args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
			args.putString("ARG_UPDATE_ID", String.valueOf(mUpdateId));
			args.putString("ARG_PAGE_SIZE", Integer.toString(PAGE_SIZE));
			args.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
			LoaderManager.getInstance(this).restartLoader(LOADER_GET_RECORDS_BY_UPDATE_ID, args, this);
		} else if (mRecordId > 0) {
			Bundle args = new Bundle();
			args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
			args.putString("ARG_RECORD_ID", String.valueOf(mRecordId));
			args.putString("ARG_PAGE_SIZE", Integer.toString(PAGE_SIZE));
			args.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
			args.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
			// Message id is 0 when the argument was absent.
			args.putLong("ARG_MESSAGE_ID", mMessageId);
			LoaderManager.getInstance(this).restartLoader(LOADER_GET_RECORDS_BY_RECORD_ID, args, this);
		} else {
			// Without a patient the current session's records for the template are fetched; with
			// one, the patient's user id is added and the patient loader is used.
			if (mPatientModel == null) {
				Bundle args = new Bundle();
				args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
				args.putString("ARG_RECORD_TEMPLATE", mRecordType);
				args.putString("ARG_PAGE_SIZE", Integer.toString(PAGE_SIZE));
				args.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
				LoaderManager.getInstance(this).restartLoader(LOADER_GET_RECORDS, args, this);
			} else{
				Bundle args = new Bundle();
				args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
				args.putString("ARG_RECORD_TEMPLATE", mRecordType);
				args.putString("ARG_PAGE_SIZE", Integer.toString(PAGE_SIZE));
				args.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));
				args.putInt("ARG_USER_ID", mPatientModel.getUserId());
				LoaderManager.getInstance(this).restartLoader(LOADER_GET_PATIENT_RECORDS, args, this);

			}
		}
	}

	/**
	 * Runs on the UI thread through requireView().post. The page counter advances after each
	 * successful page, so a page 1 result makes the next request ask for page 2.
	 */
	private void showData(RecordsModelData3 data) {
		mHaveData = data.isHaveData();
		if (mPageNumber == 0 && !mHaveData) {
			UiUtils.toast(R.string.no_records);
		}
		mPageNumber++;
		mAdapter.notifyDataSetInvalidated();
		// The raw Collection cast lets the result's elements join the list. The whole list is then
		// re-sorted, so rows from a new page interleave by date rather than staying at the end.
		mListData.addAll((Collection) data.getResult());
		sortRecords(mListData);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Sorts in place, newest first by getRealDate; a pair where either date is null compares as
	 * equal. Collections.sort is stable, so elements that compare equal keep their order.
	 */
	private void sortRecords(List<RecordResult3Model> data) {
		Collections.sort(data, (lhs, rhs) -> {
			if (lhs.getRealDate() == null || rhs.getRealDate() == null) {
				return 0;
			}
			return rhs.getRealDate().compareTo(lhs.getRealDate());
		});
	}

	/**
	 * Routes a record-page result: a null result or an unexplained failure shows a generic toast,
	 * 403 or 401 logs out, success shows the page, and a server error text is toasted.
	 */
	private void loadRecordsRequestCompleted(final RecordsModelData3 data) {
		UiUtils.hideProgressDialog();
		mSwipeLayout.setRefreshing(false);
		if (data == null) {
			UiUtils.toast(R.string.something_is_wrong);
		} else if (data.getHttpStatus() == HttpStatus.FORBIDDEN || data.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
			Application.getInstance().logout();
		} else if (data.getSuccess()) {
			// requireView throws IllegalStateException if the fragment's view no longer exists.
			requireView().post(() -> showData(data));
		} else if (!TextUtils.isEmpty(data.getError())) {
			UiUtils.toast(data.getError());
		} else {
			UiUtils.toast(R.string.something_is_wrong);
		}
	}

	@Override
	public void onLoaderReset(Loader<Object> loader) {
	}

	/**
	 * The bundle keys read here must match those written by loadData, deleteCCdaDocument,
	 * showRecordDetailsFragment and uploadFile. Only the download, upload and delete loaders show
	 * a progress dialog, and an unknown id returns null.
	 */
	@Override
	public Loader<Object> onCreateLoader(int id, Bundle args) {
		Loader<Object> loader = null;
		switch (id) {
			case LOADER_GET_RECORDS:
				loader = (Loader) new GetRecords3Loader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"),
						args.getString("ARG_RECORD_TEMPLATE"),
						args.getString("ARG_PAGE_NUMBER"),
						args.getString("ARG_PAGE_SIZE"));
				break;
			case LOADER_GET_PATIENT_RECORDS:
				loader = (Loader) new GetPatientRecordsLoader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"),
						args.getString("ARG_RECORD_TEMPLATE"),
						args.getString("ARG_PAGE_NUMBER"),
						args.getString("ARG_PAGE_SIZE"),
						args.getInt("ARG_USER_ID"));
				break;
			case LOADER_GET_RECORD:
				loader = new GetRecordLoader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"),
						args.getString("ARG_RECORD_TEMPLATE"),
						args.getString("ARG_RECORD_INDEX"),
						args.getString("ARG_BLUE_BUTTON_DATA_ID"));
				break;
			case LOADER_GET_RECORDS_BY_UPDATE_ID:
				loader = new GetRecordsByUpdateIdLoader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"),
						args.getString("ARG_UPDATE_ID"),
						args.getString("ARG_PAGE_NUMBER"),
						args.getString("ARG_PAGE_SIZE"));
				break;
			case LOADER_GET_IMMUNIZATION:
				loader = new GetImmunizationLoader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"));
				break;
			case LOADER_GET_RECORDS_BY_RECORD_ID:
				loader = new GetRecordsByRecordIdLoader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"),
						args.getString("ARG_RECORD_ID"),
						args.getString("ARG_PAGE_NUMBER"),
						args.getString("ARG_PAGE_SIZE"),
						args.getLong("ARG_MESSAGE_ID", 0));
				break;
			case LOADER_GET_RECORDS_BY_PROVIDER:
				loader = new GetRecordsByProviderLoader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"),
						args.getString("ARG_PROVIDER"),
						args.getString("ARG_PAGE_NUMBER"),
						args.getString("ARG_PAGE_SIZE"));
				break;
			case LOADER_GET_RECORDS_BY_SOURCE_ID:
				loader = new GetRecordsBySourceIdLoader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"),
						args.getString("ARG_SOURCE_ID"),
						args.getString("ARG_PAGE_NUMBER"),
						args.getString("ARG_PAGE_SIZE"));
				break;
			case LOADER_GET_PDF_BY_ID:
				UiUtils.showProgressDialog(getActivity());
				loader = new GetHipaaPdfLoader(requireActivity(), args.getString("ARG_SESSION_TOKEN"),
						args.getString("ARG_FILE_ID"), args.getString("ARG_FILENAME"));
				break;
			case LOADER_UPLOAD_FILE:
				UiUtils.showProgressDialog(getActivity());
				loader = new UploadRecordsLoader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"),
						(File) args.getSerializable("ARG_ATTACHMENT"));
				break;
			case LOADER_DELETE_DOCUMENT:
				UiUtils.showProgressDialog(getActivity());
				loader = new RecordUpdateVisibilityLoader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"),
						(CcdaModel) args.getSerializable("ARG_CCDA"));
				break;
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Object> loader, Object data) {
		// Hides the progress dialog shown by the download, upload and delete loaders.
		UiUtils.hideProgressDialog();
		switch (loader.getId()) {
			case LOADER_GET_RECORDS:
			case LOADER_GET_PATIENT_RECORDS:
				mSwipeLayout.setRefreshing(false);
				loadRecordsRequestCompleted((RecordsModelData3) data);
				break;
			case LOADER_GET_RECORDS_BY_SOURCE_ID:
			case LOADER_GET_RECORDS_BY_RECORD_ID:
			case LOADER_GET_RECORDS_BY_PROVIDER:
			case LOADER_GET_RECORDS_BY_UPDATE_ID:
				mSwipeLayout.setRefreshing(false);
				loadRecordsRequestCompleted((RecordsModelData3) data);
				break;
			case LOADER_GET_PDF_BY_ID:
				// The download result is a local file path, which is opened with an external
				// viewer.
				String filePath = (String) ((SimpleDataModel) data).getResult();
				UiUtils.openFile(this, new File(filePath));
				break;
			case LOADER_UPLOAD_FILE:
			case LOADER_DELETE_DOCUMENT:
				// After an upload or a hide, the list reloads from page one so it matches the
				// server.
				loadData(true);
				break;
		}
		// Destroying the loader after each result stops LoaderManager from delivering the same
		// result again when loaders reattach, and the next restartLoader with this id starts
		// fresh.
		LoaderManager.getInstance(this).destroyLoader(loader.getId());
	}

	/**
	 * Sticky-header adapter over the outer mListData; setListViewAdapter wires its two listeners
	 * to the fragment.
	 */
	private class RecordsListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

		protected LayoutInflater mInflater;

		/**
		 * Full month name, two-digit day and year, then 24-hour time followed by the locale's
		 * AM/PM marker.
		 */
		private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy HH:mmaa", Locale.getDefault());
		private OnDocumentDeleteItemClickListener documentDeleteItemClickListener;
		private OnDocumentItemClickListener documentItemClickListener;

		public RecordsListAdapter() {
			mInflater = requireActivity().getLayoutInflater();
		}

		/**
		 * The header text is the date of the group's row described relative to now by
		 * Utils.getDateDiffByNow2.
		 */
		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.group_item, parent, false);
			}
			RecordResult3Model model = (RecordResult3Model) getItem(position);
			((TextView) convertView.findViewById(R.id.group)).setText(Utils.getDateDiffByNow2(model.getRealDate()));
			return convertView;
		}

		/**
		 * Header ids are days of the month, and sticky lists group consecutive rows with equal
		 * ids. Because the list is sorted newest first, rows of one day are adjacent. A record
		 * dated on the 14th gives 14; a missing date gives the current day of the month, because
		 * Calendar.getInstance starts at now.
		 */
		@Override
		public long getHeaderId(int position) {
			Calendar calendar = Calendar.getInstance();
			Object model = getItem(position);
			if (model != null && ((RecordResult3Model) model).getRealDate() != null) {
				calendar.setTime(((RecordResult3Model) model).getRealDate());
			}
			return calendar.get(Calendar.DAY_OF_MONTH);
		}

		@Override
		public int getCount() {
			return mListData.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions past the end return null instead of throwing; getView and getHeaderId both
			// handle that.
			return position < mListData.size() ? mListData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Rows are recycled through ViewHolder and keep their old state, so each branch sets
		 * swipe, the delete listener and date visibility again.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.record_list_item, parent, false);
				vh = new ViewHolder();
				vh.icon = (ImageView) convertView.findViewById(R.id.icon);
				vh.titleText = (TextView) convertView.findViewById(R.id.title);
				vh.recordTypeText = (TextView) convertView.findViewById(R.id.record_type);
				vh.recordTypeDate = (TextView) convertView.findViewById(R.id.record_date);
				vh.deleteMenu = (SwipeHorizontalMenuLayout) convertView.findViewById(R.id.deleteCcdaSwiper);
				vh.deleteMenu.setSwipeEnable(false);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			final RecordResult3Model item = (RecordResult3Model) getItem(position);
			// A position past the end returns the row unbound.
			if (item == null) {
				return convertView;
			}
			vh.icon.setImageDrawable(RecordTypeEnum.getByCode(item.getType()).getDrawable(parent));
			// Records with a provider name show their value as the title and prefer the sender
			// over the provider name and then the type; swipe-to-delete is off for them.
			if (item.getProviderName() != null) {
				vh.titleText.setText(TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());
				vh.recordTypeText.setText(item.getmSender() != null ? item.getmSender() : item.getProviderName() != null ? item.getProviderName() : item.getType());
				vh.deleteMenu.setSwipeEnable(false);
				vh.deleteMenu.findViewById(R.id.delete).setOnClickListener(null);
				vh.recordTypeDate.setVisibility(View.VISIBLE);
				if (item.getRealDate() != null) {
					vh.recordTypeDate.setText(dateFormat.format(item.getRealDate()));
				} else vh.recordTypeDate.setText("");
			} else {
				// File documents use the provider field as the title for type "0" and the file
				// name otherwise; the date moves into the second text line and swipe-to-delete is
				// on.
				String fileName = "";
				if (item.getType().equals("0")) {
					fileName = item.getmProvider();
				} else fileName = item.getmFileName();

				vh.titleText.setText(fileName);
				vh.recordTypeText.setText(item.getRealDate() != null ? dateFormat.format(item.getRealDate()) : "");
				vh.recordTypeDate.setVisibility(View.GONE);

				final ViewHolder finalVh = vh;
				vh.deleteMenu.setSwipeEnable(true);
				// The menu closes only after a delete listener was notified.
				vh.deleteMenu.findViewById(R.id.delete).setOnClickListener(v -> {
					if (documentDeleteItemClickListener != null) {
						documentDeleteItemClickListener.OnDocumentDeleteItemClicked(item);
						finalVh.deleteMenu.smoothCloseMenu();
					}
				});
			}
			// Each row's content area forwards taps to showRecordDetailsFragment through the
			// listener.
			vh.deleteMenu.findViewById(R.id.smContentView).setOnClickListener(v -> {
				if (documentItemClickListener != null) {
					documentItemClickListener.OnDocumentItemClicked(item);
				}
			});
			return convertView;
		}

		void setDocumentDeleteItemClickListener(OnDocumentDeleteItemClickListener documentDeleteItemClickListener) {
			this.documentDeleteItemClickListener = documentDeleteItemClickListener;
		}

		void setDocumentItemClickListener(OnDocumentItemClickListener documentItemClickListener) {
			this.documentItemClickListener = documentItemClickListener;
		}
	}

	/**
	 * Caches a row's views in its tag so findViewById runs once per inflated row.
	 */
	protected static class ViewHolder {
		ImageView icon;
		TextView titleText;
		TextView recordTypeText;
		TextView recordTypeDate;
		SwipeHorizontalMenuLayout deleteMenu;
	}

	private interface OnDocumentDeleteItemClickListener {
		void OnDocumentDeleteItemClicked(RecordResult3Model document);
	}

	private interface OnDocumentItemClickListener {
		void OnDocumentItemClicked(RecordResult3Model document);
	}

	/**
	 * Request code that onActivityResult matches for the file picker.
	 */
	private static final int UPLOAD_CCDA_REQUEST_CODE = 1;

	/**
	 * Actions waiting on a permission result, kept in arrival order; each result consumes the
	 * oldest one.
	 */
	private Queue<Runnable> mPermissionSuccessActions = new LinkedList<>();

	@Override
	public void addPermissionSuccessAction(Runnable action) {
		mPermissionSuccessActions.add((action));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The oldest action is removed before the results are checked, so a denied request drops
		// its action rather than leaving it for the next result.
		Runnable action = mPermissionSuccessActions.poll();
		// Refreshes the app lock's last-active time when an app lock is set.
		if (LockManager.getInstance().getAppLock() != null) {
			LockManager.getInstance().getAppLock().setLastActiveMillis();
		}
		// Any denied permission returns without running the action.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		if (action != null) {
			((Activity) requireActivity()).runOnUiThread(action);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only a successful picker result that carries a URI.
		if (requestCode == UPLOAD_CCDA_REQUEST_CODE && resultCode == Activity.RESULT_OK
				&& data != null && data.getData() != null) {
			try {
				Uri uri = data.getData();
				String displayName = FileUtilV2.getName(requireActivity().getContentResolver(), uri);
				Log.d(TAG, "onActivityResult: " + uri + " extracted: " + displayName);

				File documentsDir = new File(FileUtils.getDocumentsDirectoryPath());
				// The display name is reduced to its last path component and the canonical parent
				// is compared with the documents directory, so the copy lands directly inside that
				// directory. An empty name, or one that resolves elsewhere, throws and is caught
				// below.
				String fileName = new File(String.valueOf(displayName)).getName();
				File attachedFile = new File(documentsDir, fileName);
				File parentDir = attachedFile.getCanonicalFile().getParentFile();
				if (fileName.isEmpty() || parentDir == null
						|| !parentDir.equals(documentsDir.getCanonicalFile())) {
					throw new IOException("Invalid file name: " + displayName);
				}
				// The picked content is copied into the local file before it is uploaded; any
				// exception is printed and nothing is uploaded.
				InputStream is = requireActivity().getContentResolver().openInputStream(uri);
				FileUtilV2.writeFile(is, attachedFile);
				Log.d(TAG, "onActivityResult: " + attachedFile.getAbsolutePath());
				uploadFile(attachedFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The file travels in the bundle as a Serializable; when the upload finishes, onLoadFinished
	 * reloads page one.
	 */
	private void uploadFile(File attach) {
		Bundle args = new Bundle();
		args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
		args.putSerializable("ARG_ATTACHMENT", attach);
		LoaderManager.getInstance(this).restartLoader(LOADER_UPLOAD_FILE, args, this);
	}

	private void uploadCcdaFiles() {
		PermissionRequestUtils.makeActionWithPermissions(this, () -> {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
			intent.setType("*/*");
			String[] mimeTypes = {"application/pdf", "text/xml"};
			intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
			RecordsFragment.this.startActivityForResult(intent, UPLOAD_CCDA_REQUEST_CODE);
		},
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
}
