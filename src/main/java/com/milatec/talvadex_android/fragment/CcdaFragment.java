/*
 * Shows the signed-in user's CCDA records as a paged, pull-to-refresh list, in one of two modes
 * chosen by a creation argument. In manage mode, a tap opens the record or downloads it as a PDF,
 * a swipe action hides it on the server, and a toolbar button lets the user pick a local PDF or
 * XML file to upload. In pick mode, a tap returns the chosen model to the calling activity. Every
 * server call runs through an activity-scoped loader that is restarted for each request and
 * destroyed when it finishes. The result is then posted back to the view and handled by one
 * completion method per loader id.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.CcdaAdapter;
import com.milatec.talvadex_android.helpers.FileUtilV2;
import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.permission.PermissionUtils;
import com.milatec.talvadex_android.loaders.GetCcdaListLoader;
import com.milatec.talvadex_android.loaders.direct_email.GetHipaaPdfLoader;
import com.milatec.talvadex_android.loaders.records.RecordUpdateVisibilityLoader;
import com.milatec.talvadex_android.loaders.records.UploadRecordsLoader;
import com.milatec.talvadex_android.model.CcdaListModel;
import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.model.SimpleDataModel;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.chat.UploadAttachmentModel;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.tubb.smrv.SwipeMenuRecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.http.HttpStatus;

import timber.log.Timber;

/**
 * Acts as the callback for all four loaders, so onCreateLoader and onLoadFinished switch on the
 * loader id to tell the requests apart.
 */
public class CcdaFragment extends BaseMainFragment implements LoaderManager.LoaderCallbacks<Object> {
    public final static String TAG = CcdaFragment.class.getName();

    /**
     * True selects manage mode: hide, upload, open or download. False selects pick mode, where a
     * tap returns the record through ARG_CCDA_DATA.
     */
    public final static String ARG_ALLOW_SHOW_HIDE = "ARG_ALLOW_SHOW_HIDE";
    public final static String ARG_CCDA_DATA = "ARG_CCDA_DATA";

    /**
     * These ids share the host activity's LoaderManager, so they must stay distinct from any other
     * loader ids that activity uses.
     */
    private static final int LOADER_GET_CCDA = 0;
    private static final int LOADER_SHOW_HIDE_CCDA = 1;
    private static final int LOADER_GET_PDF_BY_ID = 8;
    private static final int LOADER_UPLOAD_FILE = 9;

    private static final int UPLOAD_CCDA_REQUEST_CODE = 203;
    private static final int ARG_RECORDS_REQUEST_CODE = 230;

    /**
     * Sets the page size, and also the test for more pages: only a page holding exactly this many
     * rows allows another request.
     */
    private static final int mPageSize = 100;

    /**
     * One-based number of the next page to fetch. It is reset to 1 on a full reload and
     * incremented after each page is shown.
     */
    private int mPageNumber = 1;
    /**
     * Set by showData. When false, scroll-triggered paging stops, because the last page came back
     * short.
     */
    private boolean mHaveData;
    private boolean mAllowShowHide;

    private CcdaAdapter mAdapter;
    private SwipeMenuRecyclerView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public static CcdaFragment newInstance(boolean allowShowHide) {
        CcdaFragment fragment = new CcdaFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_ALLOW_SHOW_HIDE, allowShowHide);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mAllowShowHide = getArguments().getBoolean(ARG_ALLOW_SHOW_HIDE);
        }

        // The app lock stays disabled for as long as this fragment exists, and onDestroy
        // re-enables it. The two calls must stay paired.
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().disable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().enable();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The upload button belongs to the host activity, so it is only shown and wired up in
        // manage mode and when that host is a SimpleActivity.
        if (mAllowShowHide && requireActivity() instanceof SimpleActivity) {
            ImageButton ccdaAddPdfButton = ((SimpleActivity) requireActivity()).getCcdaAddPdfButton();
            ccdaAddPdfButton.setVisibility(View.VISIBLE);
            ccdaAddPdfButton.setOnClickListener(view -> uploadCcdaFiles());
        }

        return inflater.inflate(R.layout.fragment_ccda, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadData(true));

        mListView = view.findViewById(R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));

        setListViewAdapter();

        // The first load is posted so that it runs after the view is attached. loadData(true)
        // needs mAdapter and mSwipeRefreshLayout, which are set above.
        requireView().post(() -> loadData(true));
    }

    private void setListViewAdapter() {
        mAdapter = new CcdaAdapter();
        mAdapter.setAllowShowHide(mAllowShowHide);

        // Decides what a tap does from the mode and the record type, compared without regard to
        // case.
        mAdapter.setOnItemClickListener(model -> {
            if (mAllowShowHide) {
                // Records of type PDF or HippaRelease are fetched as files. Any other type opens
                // the CCDA records screen in a new SimpleActivity, keyed by its data id.
                if (TalvaDexUtils.equalsIgnoreCase(model.getTypeText(), "PDF")
                        || (TalvaDexUtils.equalsIgnoreCase(model.getTypeText(), "HippaRelease"))) {
                    downloadPdf(model);
                } else {
                    Intent intent = new Intent(getContext(), SimpleActivity.class);
                    intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.ccda));
                    intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
                    intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.patients_color));
                    intent.putExtra("ARG_RECORD_ID", model.getBlueButtonDataId());
                    intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORDS_CCDA);
                    startActivityForResult(intent, ARG_RECORDS_REQUEST_CODE);
                }
            } else {
                // In pick mode the model goes back as a result extra, and the host activity
                // finishes with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra(ARG_CCDA_DATA, model);

                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().supportFinishAfterTransition();
            }
        });

        mAdapter.setOnShowHideItemListener((model, position) -> new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.warning)
                .setMessage(R.string.warning_to_delete_file)
                .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> {
                    // The model is marked hidden before it is sent, so the request carries the new
                    // visibility. The row is only removed once the server reports success.
                    model.setHidden(true);

                    Bundle args = new Bundle();
                    args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
                    args.putSerializable("ARG_CCDA", model);
                    // The adapter position is passed along so that the completion handler knows
                    // which row to drop.
                    args.putInt("ARG_POSITION", position);

                    LoaderManager.getInstance(requireActivity()).restartLoader(LOADER_SHOW_HIDE_CCDA, args, CcdaFragment.this);
                    dialogInterface.dismiss();
                })
                .setNegativeButton(android.R.string.no, null)
                .create()
                .show());

        mAdapter.setOnScrollChangedListener(() -> {
            // Skips paging while a refresh is running, so a page request cannot overlap a full
            // reload that has just cleared the list.
            if (mSwipeRefreshLayout.isRefreshing()) {
                return;
            }

            loadData(false);
        });

        mListView.setAdapter(mAdapter);
    }

    private void uploadCcdaFiles() {
        // The picker only opens after the storage permission callback fires.
        PermissionUtils.requestStoragePermissions(requireContext(), () -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            // The wildcard type is narrowed by EXTRA_MIME_TYPES, so the picker offers PDF and XML
            // files only.
            intent.setType("*/*");

            String[] mimeTypes = new String[]{"application/pdf", "text/xml"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            startActivityForResult(intent, UPLOAD_CCDA_REQUEST_CODE);
        });
    }

    /**
     * Starts the upload of a file already copied into the documents directory. The File object
     * travels as a Serializable bundle value.
     */
    private void uploadFile(File filePath) {
        Timber.v("---------- %s", filePath.getAbsolutePath());

        Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN", Application.getInstance().getSessionToken());
        args.putSerializable("ARG_ATTACHMENT", filePath);

        LoaderManager.getInstance(requireActivity()).restartLoader(LOADER_UPLOAD_FILE, args, this);
    }

    /**
     * Requests the file by its data id and its display file name. Completion is handled in
     * onLoadFinished, which opens the file or shows an error.
     */
    private void downloadPdf(CcdaModel model) {
        PermissionUtils.requestStoragePermissions(requireContext(), () -> {
            Bundle args = new Bundle();
            args.putString("ARG_FILENAME", model.getFileName());
            args.putString("ARG_FILE_ID", String.valueOf(model.getBlueButtonDataId()));
            args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());

            LoaderManager.getInstance(requireActivity()).restartLoader(LOADER_GET_PDF_BY_ID, args, this);
        });
    }

    /**
     * With clearData true, this resets to page 1, empties the adapter and shows the spinner before
     * it fetches. With false, it fetches the next page only if the last one was full. For example,
     * after pages of 100 and then 40 rows, further scrolling just stops the spinner and returns.
     */
    public void loadData(boolean clearData) {
        if (clearData) {
            mPageNumber = 1;
            mAdapter.clearData();
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            if (!mHaveData) {
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
        }

        Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        args.putString("ARG_PAGE_SIZE", Integer.toString(mPageSize));
        args.putString("ARG_PAGE_NUMBER", Integer.toString(mPageNumber));

        // restartLoader replaces any running list loader that has the same id, so only the newest
        // page request delivers.
        LoaderManager.getInstance(requireActivity()).restartLoader(LOADER_GET_CCDA, args, this);
    }

    @Override
    public Loader<Object> onCreateLoader(int loaderId, Bundle args) {
        switch (loaderId) {
            case LOADER_GET_CCDA: {
                return new GetCcdaListLoader(requireActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_PAGE_SIZE"),
                        args.getString("ARG_PAGE_NUMBER"));
            }

            case LOADER_SHOW_HIDE_CCDA: {
                UiUtils.showProgressDialog(requireActivity());
                return new RecordUpdateVisibilityLoader(requireActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        (CcdaModel) args.getSerializable("ARG_CCDA"),
                        args.getInt("ARG_POSITION"));
            }

            case LOADER_GET_PDF_BY_ID: {
                UiUtils.showProgressDialog(requireActivity());
                return new GetHipaaPdfLoader(requireActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_FILE_ID"),
                        args.getString("ARG_FILENAME"));
            }

            case LOADER_UPLOAD_FILE: {
                UiUtils.showProgressDialog(requireActivity());
                return new UploadRecordsLoader(requireActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        (File) args.getSerializable("ARG_ATTACHMENT"));
            }
        }

        return null;
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<Object> loader, final Object data) {
        // Destroying the loader right away stops a finished result from being delivered again, for
        // example after a configuration change. Hiding the dialog also covers the list load, which
        // never showed one.
        LoaderManager.getInstance(requireActivity()).destroyLoader(loader.getId());
        UiUtils.hideProgressDialog();

        switch (loader.getId()) {
            case LOADER_GET_CCDA: {
                // UI work for the list, hide and upload results is posted to the view rather than
                // run inside the loader callback.
                requireView().post(() -> loadCcdaListRequestCompleted((CcdaListModel) data));
                break;
            }

            case LOADER_SHOW_HIDE_CCDA: {
                // The row position is read back from the hide loader, which received it in
                // onCreateLoader.
                requireView().post(() -> showHideCCDARequestCompleted((SimpleResponseModel) data, ((RecordUpdateVisibilityLoader) loader).getPosition()));
                break;
            }

            case LOADER_GET_PDF_BY_ID: {
                // The download result holds a local file path, and null signals failure. Unlike
                // the other cases, this one is handled inline.
                String file = (String) ((SimpleDataModel) data).getResult();
                if (file == null) {
                    UiUtils.showInfoDialog(requireActivity(), getString(R.string.error_on_downloading_pdf), null);
                } else {
                    UiUtils.openFile(this, new File(file));
                }

                break;
            }

            case LOADER_UPLOAD_FILE: {
                requireView().post(() -> onUploadFileCompleted((UploadAttachmentModel) data));
                break;
            }
        }
    }

    private void loadCcdaListRequestCompleted(CcdaListModel ccdaListModel) {
        // The spinner stops first, so that it clears on every outcome, including a null response.
        mSwipeRefreshLayout.setRefreshing(false);

        if (ccdaListModel == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        // A 403 or 401 response logs the user out instead of showing an error. The hide and upload
        // handlers follow the same rule.
        if (ccdaListModel.getHttpStatus() == HttpStatus.FORBIDDEN
                || ccdaListModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else {
            if (ccdaListModel.getSuccess()) {
                showData(ccdaListModel);
            } else {
                UiUtils.toast(ccdaListModel.getError());
            }
        }
    }

    private void showHideCCDARequestCompleted(SimpleResponseModel ccdaListModel, int position) {
        if (ccdaListModel == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        if (ccdaListModel.getHttpStatus() == HttpStatus.FORBIDDEN
                || ccdaListModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else {
            if (ccdaListModel.getSuccess()) {
                // Removes the row at the position captured when the dialog was confirmed and
                // animates the removal. The position assumes the list has not changed since then.
                mAdapter.getDataList().remove(position);
                mAdapter.notifyItemRemoved(position);
            } else {
                // Shows the server's error text when there is one, and otherwise a generic
                // bad-request message.
                if (!TextUtils.isEmpty(ccdaListModel.getError())) {
                    UiUtils.toast(ccdaListModel.getError());
                } else {
                    UiUtils.toast(R.string.bad_request);
                }
            }
        }
    }

    private void onUploadFileCompleted(UploadAttachmentModel uploadAttachmentModel) {
        if (uploadAttachmentModel == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        if (uploadAttachmentModel.getHttpStatus() == HttpStatus.FORBIDDEN
                || uploadAttachmentModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else {
            if (uploadAttachmentModel.getSuccess()) {
                // After a successful upload, the whole list is reloaded from page 1 so that the
                // new record appears.
                loadData(true);
            } else {
                if (!TextUtils.isEmpty(uploadAttachmentModel.getError())) {
                    UiUtils.toast(uploadAttachmentModel.getError());
                } else {
                    UiUtils.toast(R.string.bad_request);
                }
            }
        }
    }

    /**
     * Appends the page and advances the page counter. With a page size of 100, a page of 100 rows
     * keeps paging on, while 37 rows turns it off.
     */
    private void showData(CcdaListModel ccdaList) {
        mAdapter.addData(ccdaList.getResult());
        mHaveData = ccdaList.getResult().size() == mPageSize;
        mPageNumber++;

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result from a started activity counts as user activity for the app lock's inactivity
        // timer, before the request code is checked.
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }

        if (requestCode == UPLOAD_CCDA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    try {
                        Uri uri = data.getData();
                        // The display name comes from the content resolver, and the stream is
                        // opened from the picked URI.
                        String displayName = FileUtilV2.getName(requireActivity().getContentResolver(), uri);
                        InputStream inputStream = requireActivity().getContentResolver().openInputStream(uri);

                        String directoryPath = FileUtils.getDocumentsDirectoryPath();
                        // getName keeps only the last path segment of the display name.
                        // String.valueOf turns a null name into the text "null".
                        String fileName = new File(String.valueOf(displayName)).getName();
                        String filePath = directoryPath + "/" + fileName;
                        File file = new File(filePath);

                        File directory = new File(directoryPath + "/");
                        // Compares canonical paths, so the copy is only written when it resolves
                        // directly inside the documents directory. An empty or escaping name
                        // throws, and the catch below only logs it.
                        File parent = file.getCanonicalFile().getParentFile();
                        if (fileName.isEmpty() || parent == null
                                || !parent.equals(directory.getCanonicalFile())) {
                            throw new IOException("Invalid file name: " + fileName);
                        }

                        // The picked content is copied to local storage first, because the upload
                        // loader takes a File rather than a URI.
                        FileUtilV2.writeFile(inputStream, file);

                        uploadFile(file);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }
        }
    }
}
