/*
 * Shows a single record in two tabs, a standard view and a report view, and lets the user toggle
 * it as a favorite, download it as a PDF, or attach or share it to chat. Factory arguments are
 * read in onCreate and replaced by saved copies in onActivityCreated. A host activity implementing
 * OnMainFragmentsInteractionListener gets title, favorite-icon and list-refresh calls between
 * onAttach and onDetach. The favorite and PDF actions run as loaders: onCreateLoader builds one
 * from its Bundle, and onLoadFinished hands the result to a completion method and then destroys
 * the loader. The share-button label and what attachToChat does depend on whether the host is
 * BaseMainActivity or SimpleActivity, and on the fragment type.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.databinding.FragmentRecordDetailsBinding;
import com.milatec.talvadex_android.domain.GeneratePdfTypeEnum;
import com.milatec.talvadex_android.helpers.FileUtilV2;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.permission.PermissionUtils;
import com.milatec.talvadex_android.loaders.betterDoctors.GeneratePdfLoader;
import com.milatec.talvadex_android.loaders.records.AddRemoveRecordToFavoritesLoader;
import com.milatec.talvadex_android.model.GeneratePdfData;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.ui.activities.BaseMainActivity;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.milatec.talvadex_android.ui.activities.listeners.OnMainFragmentsInteractionListener;
import com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog;
import com.milatec.talvadex_android.ui.fragment.RecordDetailAdvancedFragment;
import com.milatec.talvadex_android.ui.fragment.RecordDetailSimpleFragment;

import org.springframework.http.HttpStatus;

public class RecordDetailsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object> {

    public static final String TAG = "com.milatec.talvadex_android.fragment.RecordDetailsFragment";

    /**
     * onActivityResult only acts on results that carry this request code.
     */
    public static final int REQ_CODE_SHARE_VIA_CHAT = 31;
    private static final String ARG_RECORD = "ARG_RECORD";
    private static final String ARG_RECORD_TITLE = "ARG_RECORD_TITLE";
    private static final String ARG_USER_MODEL = "ARG_USER_MODEL";
    private static final String ARG_IS_ATTACH_VISIBLE = "ARG_IS_ATTACH_VISIBLE";
    private static final String ARG_GROUP_CHAT_ID = "ARG_GROUP_CHAT_ID";
    private static final String ARG_IS_FAVORITE_VISIBLE = "ARG_IS_FAVORITE_VISIBLE";

    /**
     * onLoadFinished switches on these ids, so the two must stay distinct.
     */
    private static final int LOADER_ADD_REMOVE_TO_FAVORITES = 0;
    private static final int LOADER_ADD_GENERATE_PDF = 330;

    private RecordResult3Model mRecord;
    private String mTitle;
    private UserModel mPatientModel;
    private OnMainFragmentsInteractionListener mListener;
    private FragmentRecordDetailsBinding binding;
    private WebView webView;
    /**
     * Set only after a favorite toggle the server accepted; onDetach then asks the listener to
     * refresh the records list.
     */
    private boolean mIsFavedChanged;
    private boolean mIsAttachVisible;
    private boolean mIsFavoriteEnabled;
    private int mGroupChatId;
    /**
     * 0 from both shorter factories. A value of 1 relabels the share button as attach outside
     * BaseMainActivity, and attachToChat opens the share menu in SimpleActivity only when it is 0.
     */
    private int mFragmentType;

    /**
     * Lets the caller pick the fragment type. ARG_IS_FAVORITE_VISIBLE is not written, so onCreate
     * falls back to true and the favorites button shows.
     */
    public static RecordDetailsFragment newInstance(
            RecordResult3Model record,
            String title,
            UserModel patientModel,
            boolean isAttachVisible,
            int groupChatId,
            int fragmentType) {
        RecordDetailsFragment fragment = new RecordDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RECORD, record);
        args.putString(ARG_RECORD_TITLE, title);
        args.putSerializable(ARG_USER_MODEL, patientModel);
        args.putBoolean(ARG_IS_ATTACH_VISIBLE, isAttachVisible);
        args.putInt(ARG_GROUP_CHAT_ID, groupChatId);
        args.putInt("ARG_FRAGMENT_TYPE", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the type-taking factory with the type fixed at 0; favorites stay enabled through
     * onCreate's default.
     */
    public static RecordDetailsFragment newInstance(
            RecordResult3Model record,
            String title,
            UserModel patientModel,
            boolean isAttachVisible,
            int groupChatId) {
        RecordDetailsFragment fragment = new RecordDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RECORD, record);
        args.putString(ARG_RECORD_TITLE, title);
        args.putSerializable(ARG_USER_MODEL, patientModel);
        args.putBoolean(ARG_IS_ATTACH_VISIBLE, isAttachVisible);
        args.putInt(ARG_GROUP_CHAT_ID, groupChatId);
        args.putInt("ARG_FRAGMENT_TYPE", 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the caller hide the favorites button; the type is fixed at 0.
     */
    public static RecordDetailsFragment newInstance(
            RecordResult3Model record,
            String title,
            UserModel patientModel,
            boolean isAttachVisible,
            boolean isFavoriteEnabled,
            int groupChatId) {
        RecordDetailsFragment fragment = new RecordDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RECORD, record);
        args.putString(ARG_RECORD_TITLE, title);
        args.putSerializable(ARG_USER_MODEL, patientModel);
        args.putBoolean(ARG_IS_ATTACH_VISIBLE, isAttachVisible);
        args.putBoolean(ARG_IS_FAVORITE_VISIBLE, isFavoriteEnabled);
        args.putInt(ARG_GROUP_CHAT_ID, groupChatId);
        args.putInt("ARG_FRAGMENT_TYPE", 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            // On every resume, reports the fixed value 620 and the record title to the host.
            mListener.fragmentChanged(620, mTitle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each create, so only toggles made in this instance trigger the list refresh in
        // onDetach.
        mIsFavedChanged = false;
        if (getArguments() != null) {
            mRecord = (RecordResult3Model) getArguments().getSerializable(ARG_RECORD);
            mTitle = getArguments().getString(ARG_RECORD_TITLE);
            mPatientModel = (UserModel) getArguments().getSerializable(ARG_USER_MODEL);
            mIsAttachVisible = getArguments().getBoolean(ARG_IS_ATTACH_VISIBLE);
            // Defaults to true when the factory did not set the key.
            mIsFavoriteEnabled = getArguments().getBoolean(ARG_IS_FAVORITE_VISIBLE, true);
            mGroupChatId = getArguments().getInt(ARG_GROUP_CHAT_ID);
            mFragmentType = getArguments().getInt("ARG_FRAGMENT_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_record_details, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.viewPager.setPagingEnabled(false);
        binding.viewPager.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
        binding.tabs.setupWithViewPager(binding.viewPager);

        // mRecord is dereferenced here, so the record argument must be non-null. The icon reflects
        // the current favorite state, for example favorite_active when getIsFaved() is true.
        if (mListener != null) {
            mListener.changeFavIconTintColor(
                    mRecord.getIsFaved() ?
                            R.drawable.favorite_active :
                            R.drawable.star_icon
            );
        }

        // The BaseMainActivity check comes first, so in that host the type-1 attach label is never
        // used. In any other case the label stays as the layout defines it.
        if (getActivity() instanceof BaseMainActivity) {
            binding.shareButton.setText(R.string.share_with);
        } else if (mFragmentType == 1) {
            binding.shareButton.setText(R.string.attach);
        }

        if (!mIsAttachVisible) {
            binding.attachToChat.setVisibility(View.GONE);
        }

        // The favorites button follows the flag, but the download button is always shown; onDetach
        // hides only the favorites button again.
        if (getActivity() instanceof SimpleActivity) {
            ((SimpleActivity) getActivity()).getFavoritesButton().setVisibility(mIsFavoriteEnabled ? View.VISIBLE : View.GONE);
            ((SimpleActivity) getActivity()).getDownloadButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate, so the saved title, record and patient replace the argument values.
        // The favorite state set on mRecord before recreation is therefore kept.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(ARG_RECORD_TITLE);
            mRecord = (RecordResult3Model) savedInstanceState.getSerializable(ARG_RECORD);
            mPatientModel = (UserModel) savedInstanceState.getSerializable(ARG_USER_MODEL);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(ARG_RECORD, mRecord);
        outState.putString(ARG_RECORD_TITLE, mTitle);
        outState.putSerializable(ARG_USER_MODEL, mPatientModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnMainFragmentsInteractionListener) {
            mListener = (OnMainFragmentsInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The refresh only happens if a toggle succeeded. Clearing mListener afterwards makes any
        // still-queued icon update in addRemoveToFavoritesLoaderCompleted skip its call.
        if (mListener != null && mIsFavedChanged) {
            mListener.updateRecordsList();
        }
        if (getActivity() instanceof SimpleActivity) {
            ((SimpleActivity) getActivity()).getFavoritesButton().setVisibility(View.GONE);
        }
        mListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All four conditions must hold, including the RES_JUMP_TO_CARE_TEAM extra being true.
        // Then, only in a SimpleActivity host, the same intent is passed up as this activity's
        // result and the activity finishes.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == REQ_CODE_SHARE_VIA_CHAT &&
                data != null &&
                data.getBooleanExtra("RES_JUMP_TO_CARE_TEAM", false)) {
            if (requireActivity() instanceof SimpleActivity) {
                requireActivity().setResult(Activity.RESULT_OK, data);
                requireActivity().finish();
            }
        }
    }

    /**
     * An empty record id shows an error toast and sends no request. Otherwise the progress dialog
     * opens, and ARG_IS_ADD asks for the opposite of the current state: a faved record requests
     * removal. restartLoader replaces any earlier loader with this id, so each tap starts a fresh
     * request.
     */
    public void addToFavorites() {
        if (TextUtils.isEmpty(mRecord.getRecordId())) {
            UiUtils.toast(R.string.error_occured);
            return;
        } else {
            UiUtils.showProgressDialog(getContext());
        }

        Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        args.putString("ARG_RECORD_ID", mRecord.getRecordId());
        args.putBoolean("ARG_IS_ADD", !mRecord.getIsFaved());

        LoaderManager.getInstance(this).restartLoader(LOADER_ADD_REMOVE_TO_FAVORITES, args, this);
    }

    /**
     * The PDF request starts only inside the storage-permission callback. It carries just the
     * record's template id, which onCreateLoader passes to GeneratePdfLoader.
     */
    public void downloadAsPdf() {

        PermissionUtils.requestStoragePermissions(requireContext(), () -> {
            UiUtils.showProgressDialog(getContext(), "Downloading as PDF...");

            Bundle args = new Bundle();
            args.putString("ARG_TEMPLATE_ID", mRecord.getTemplateId());

            LoaderManager.getInstance(this).restartLoader(LOADER_ADD_GENERATE_PDF, args, this);
        });
    }

    /**
     * A null result means the request produced nothing. A success and a 422 status are both
     * treated as applied: the record takes the add or remove value reported by the loader, and the
     * 422 case also shows the server's error text. The progress dialog has already been hidden in
     * onLoadFinished.
     */
    private void addRemoveToFavoritesLoaderCompleted(SimpleResponseModel result, boolean isRecordAddedAsFavorite) {
        if (result == null) {
            UiUtils.toast(R.string.error_occured);
        } else if (result.getSuccess() || result.getHttpStatus() == HttpStatus.UNPROCESSABLE_ENTITY) {
            mIsFavedChanged = true;
            mRecord.setIsFaved(isRecordAddedAsFavorite);

            // Posted to the view's queue so the icon changes on the UI thread. mListener is
            // null-checked when the runnable runs, like the other listener calls.
            requireView().post(() -> {
                if (mListener != null) {
                    mListener.changeFavIconTintColor(mRecord.getIsFaved() ? R.drawable.favorite_active : R.drawable.star_icon);
                }
            });

            if (result.getHttpStatus() == HttpStatus.UNPROCESSABLE_ENTITY) {
                UiUtils.toast(result.getError());
            }
        } else {
            UiUtils.toast(result.getError());
        }
    }

    /**
     * Checks run in order: null, then 403 or 401, which log out, then success, which toasts the
     * saved path and opens the file, then a non-empty error text, and finally a generic message.
     */
    private void generatePdfLoaderCompleted(GeneratePdfData result) {
        UiUtils.hideProgressDialog();

        if (result == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else if (result.getHttpStatus() == HttpStatus.FORBIDDEN || result.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else if (result.getSuccess()) {
            UiUtils.toast(getString(R.string.file_downloaded_to, result.getSavedPath()));
            FileUtilV2.openFileViaPicker(requireContext(), result.getSavedPath());
        } else if (!TextUtils.isEmpty(result.getError())) {
            UiUtils.toast(result.getError());
        } else {
            UiUtils.toast(R.string.something_is_wrong);
        }
    }

    /**
     * BaseMainActivity receives the attachment through its messages button. SimpleActivity with
     * fragment type 0 opens the share menu. Any other case returns the attachment as
     * ARG_ATTACHED_RECORD in an OK result and finishes.
     */
    public void attachToChat() {
        ChatAttachment chatAttachment = ChatAttachment.newInstance("RECORD", mRecord);

        if (requireActivity() instanceof BaseMainActivity) {
            ((BaseMainActivity) requireActivity()).onMessagesButtonClicked(chatAttachment);
        } else if (requireActivity() instanceof SimpleActivity && mFragmentType == 0) {
            openShareMenuOptions(mRecord, chatAttachment);
        } else {
            Intent data = new Intent();
            data.putExtra("ARG_ATTACHED_RECORD", chatAttachment);
            requireActivity().setResult(Activity.RESULT_OK, data);
            requireActivity().finish();
        }
    }

    /**
     * The attachment is stored on the record before toRecordMenu() runs, so the menu model built
     * from it can include the attachment.
     */
    private void openShareMenuOptions(RecordResult3Model record, ChatAttachment chatAttachment) {
        record.setChatAttachment(chatAttachment);
        ShareRecordMenuBottomDialog.newInstance(record.toRecordMenu()).show(getParentFragmentManager());
    }

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, @Nullable Bundle args) {
        // Both known ids read their values from args, which addToFavorites and downloadAsPdf
        // always supply. An unknown id gets a plain Loader.
        switch (id) {
            case LOADER_ADD_REMOVE_TO_FAVORITES: {
                String sessionToken = args.getString("ARG_SESSION_TOKEN");
                String recordId = args.getString("ARG_RECORD_ID");
                boolean isAddedAsFavorite = args.getBoolean("ARG_IS_ADD");

                return new AddRemoveRecordToFavoritesLoader(requireContext(), sessionToken, recordId, isAddedAsFavorite);
            }
            case LOADER_ADD_GENERATE_PDF: {
                return new GeneratePdfLoader(requireContext(), GeneratePdfTypeEnum.Pdf, args.getString("ARG_TEMPLATE_ID"));
            }
        }
        return new Loader<>(requireContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object result) {
        // The favorite branch hides the progress dialog here, while generatePdfLoaderCompleted
        // hides its own. The loader's id and getIsRecordAddedAsFavorite carry the request context
        // back to the handler.
        switch (loader.getId()) {
            case LOADER_ADD_REMOVE_TO_FAVORITES: {
                UiUtils.hideProgressDialog();
                AddRemoveRecordToFavoritesLoader addRemoveRecordToFavoritesLoader = (AddRemoveRecordToFavoritesLoader) loader;
                addRemoveToFavoritesLoaderCompleted((SimpleResponseModel) result, addRemoveRecordToFavoritesLoader.getIsRecordAddedAsFavorite());
                break;
            }
            case LOADER_ADD_GENERATE_PDF: {
                generatePdfLoaderCompleted((GeneratePdfData) result);
                break;
            }
        }
        // Destroying the loader after handling drops it from LoaderManager, so its result is not
        // delivered again, for example after the fragment is re-created.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {
    }

    /**
     * Callbacks for closing a dialog and for downloading or sharing a record as a QR code.
     */
    public interface ClosableDialogCallback {
        void onCloseDialog();

        void onDownloadQR(RecordResult3Model record);

        void onShareQR(RecordResult3Model record);
    }

    /**
     * Callbacks for sharing a record through chat, wirelessly or as a QR code.
     */
    public interface ContextMenuCallback {
        void onShareViaChat(ChatAttachment chatAttachment);

        void onShareViaWireless(RecordResult3Model record);

        void onShareViaQRCode(RecordResult3Model record);
    }

    /**
     * Builds exactly two pages: position 0 is the simple view built from the group chat id and
     * record, and any other position is the advanced view built from the template id. getPageTitle
     * uses the same split for the tab labels.
     */
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return RecordDetailSimpleFragment.newInstance(mGroupChatId, mRecord);
            } else {
                return RecordDetailAdvancedFragment.newInstance(mRecord.getTemplateId());
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Standard View";
            } else {
                return "Report View";
            }
        }
    }
}
