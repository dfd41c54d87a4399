/*
 * Builds a contact-support form with a subject spinner, a name field prefilled from the signed-in
 * user, a message box and a list of image attachments, plus phone and website shortcuts. When send
 * is tapped with a non-empty message, onSendButtonClicked packs the session token, subject index,
 * email, body and attachments JSON into a Bundle and restarts a loader that performs the request.
 * The loader's result arrives in onLoadFinished, which posts it to sendMessageCompleted. The
 * chosen subject lives in mFilter, which the spinner listener, the dropdown colouring and the send
 * arguments all share. Attachments are held by the AttachmentAdapter and are saved and restored
 * through the instance-state Bundle.
 */
package com.milatec.talvadex_android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.AttachmentAdapter;
import com.milatec.talvadex_android.helper.ext.NestedScrollViewExtKt;
import com.milatec.talvadex_android.helpers.PermissionRequestUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.WriteToSupportLoader;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.ui.components.KeyboardDetectorLinearLayout;

import java.util.ArrayList;

import org.springframework.http.HttpStatus;

import timber.log.Timber;

public class SupportFragment extends Fragment implements LoaderManager.LoaderCallbacks<SimpleResponseModel> {

    public static final String TAG = SupportFragment.class.getCanonicalName();

    /**
     * Bundle key read when restoring the selected subject; Bundle.getInt yields 0 when the key is
     * absent, which selects the first subject.
     */
    private static final String ARG_SUBJECT_INDEX = "ARG_SUBJECT_INDEX";
    /**
     * Bundle key under which the adapter's attachment list is written in onSaveInstanceState and
     * read back in onCreateView.
     */
    public static final String ARG_ATTACHMENTS_URLS = "ARG_ATTACHMENTS_URLS";

    /**
     * Loader id shared by restartLoader, onCreateLoader and onLoadFinished; all three must agree
     * for the send result to be handled.
     */
    private static final int LOADER_WRITE_TO_SUPPORT = 0;

    /**
     * Request code for the image picker, matched in onActivityResult to tell its result apart from
     * others.
     */
    private static final int REQUEST_ATTACH_FILE = 1;

    /**
     * Position of the chosen subject, 0 to 3 as listed in SubjectAdapter.getItem; it is sent as
     * CONTACT_TYPE and used to highlight the matching dropdown row.
     */
    int mFilter;

    private AttachmentAdapter mAdapter;

    private RecyclerView mAttachmentList;
    private TextView mAttachmentTitle;

    public static SupportFragment newInstance() {
        return new SupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        view.findViewById(R.id.phone).setOnClickListener(v -> startIntentActionDial(v));
        view.findViewById(R.id.website).setOnClickListener(this::openBrowser);

        final Spinner subject = (Spinner) view.findViewById(R.id.subject);
        subject.setAdapter(new SubjectAdapter());
        // Passing false to setSelection sets the position without animating the change.
        if (savedInstanceState != null) {
            mFilter = savedInstanceState.getInt(ARG_SUBJECT_INDEX);
            subject.setSelection(mFilter, false);
        } else {
            subject.setSelection(0, false);
        }
        // The listener is attached from a posted runnable, so it is installed only after the view
        // work already queued has run; from then on each pick overwrites mFilter.
        subject.post(() ->
            subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    mFilter = i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {}
            }));

        final EditText fullName = (EditText) view.findViewById(R.id.full_name);
        final EditText message = (EditText) view.findViewById(R.id.message);

        // This getter chain dereferences every step, so it needs an authenticated user with a
        // result and data when the view is built.
        fullName.setText(Application.getInstance()
                .getAuthenticatedUser().getResult().getData().getFullName());

        mAttachmentTitle = (TextView) view.findViewById(R.id.attachments_title);

        mAttachmentList = (RecyclerView) view.findViewById(R.id.attachments_list);
        mAttachmentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AttachmentAdapter();
        // Keeps the heading in step with the list: a count of 0 shows the plain attachments label,
        // and any other count is formatted into email_attachments, e.g. 2 becomes that string with
        // 2 filled in.
        mAdapter.setOnItemsChangedListener(count -> {
            if (count == 0) {
                mAttachmentTitle.setText(getString(R.string.attachments));
            } else {
                mAttachmentTitle.setText(
                        String.format(getString(R.string.email_attachments), count));
            }
        });
        // Restores the list saved in onSaveInstanceState before the adapter is set on the
        // RecyclerView, so the first layout already shows it.
        if (savedInstanceState != null) {
            ArrayList attachments =
                    (ArrayList) savedInstanceState.getSerializable(ARG_ATTACHMENTS_URLS);
            mAdapter.setAttachments(attachments);
        }
        mAttachmentList.setAdapter(mAdapter);

        ImageView attachButton = (ImageView) view.findViewById(R.id.attach_button);
        attachButton.setOnClickListener(v -> {

            // The picker opens only through PermissionRequestUtils, which receives
            // READ_EXTERNAL_STORAGE and showChooseFileDialog as the action to run with that
            // permission.
            PermissionRequestUtils.makeActionWithPermissions(
                    getActivity(),
                    () -> showChooseFileDialog(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        });

        final Button sendButton = (Button) view.findViewById(R.id.send);
        sendButton.setOnClickListener(v -> {
            // TextUtils.isEmpty rejects only a zero-length message; a message of spaces alone
            // still goes through.
            if (TextUtils.isEmpty(message.getText().toString())) {
                UiUtils.toast(R.string.message_is_empty);
                return;
            }
            // The name comes from the editable field, but the email always comes from the
            // authenticated user model rather than from the form.
            onSendButtonClicked(fullName.getText().toString(),
                    Application.getInstance().getAuthenticatedUserModel().getEmail(),
                    message.getText().toString());
        });

        NestedScrollView parentScroll =
                (NestedScrollView) view.findViewById(R.id.parentScroll);
        KeyboardDetectorLinearLayout keyboardLayout =
                (KeyboardDetectorLinearLayout) view.findViewById(R.id.keyboard_layout);

        // Each keyboard state change scrolls the form smoothly to the send button.
        keyboardLayout.addKeyboardStateChangedListener(() -> {
            NestedScrollViewExtKt.smoothScrollTo(parentScroll, sendButton);
        });
        return view;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user must still place the call.
     * Any failure to start the activity is logged and otherwise ignored.
     */
    private void startIntentActionDial(View v) {
        UiUtils.hideKeyboard(v);
        try {
            Uri number = Uri.parse("tel:" + getString(R.string.talvadex_phone));
            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
            startActivity(callIntent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void openBrowser(View v) {
        UiUtils.hideKeyboard(v);
        try {
            // The string resource holds only the host, so the https scheme is prefixed to make an
            // absolute URL.
            Uri source = Uri.parse("https://" + getString(R.string.talvadex_website));

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, source);
            Intent chooser = Intent.createChooser(browserIntent, "Choose browser");
            startActivity(chooser);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Asks for any image through ACTION_GET_CONTENT, limited to local content by EXTRA_LOCAL_ONLY;
     * the result comes back to onActivityResult under REQUEST_ATTACH_FILE.
     */
    private void showChooseFileDialog() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setType("image/*");
        startActivityForResult(
                Intent.createChooser(intent, getString(R.string.attach_an_image)),
                REQUEST_ATTACH_FILE);
    }

    /**
     * The string keys below must match the ones onCreateLoader reads. restartLoader replaces any
     * earlier loader with this id, so a second tap starts a fresh request instead of reusing an
     * old result.
     */
    private void onSendButtonClicked(String fullName, String email, String message) {
        UiUtils.showProgressDialog(getContext());

        Bundle arguments = new Bundle();
        arguments.putString("ARG_SESSION_TOKEN", Application.getInstance()
                .getAuthenticatedUser().getResult().getSessionToken());
        arguments.putInt("CONTACT_TYPE", mFilter);
        arguments.putString("CONTACT_EMAIL", email);
        arguments.putString("BODY", message);
        arguments.putString("ATTACHMENTS", mAdapter.getAttachmentsAsJson());

        LoaderManager.getInstance(this).restartLoader(LOADER_WRITE_TO_SUPPORT, arguments, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Marks the app as just active, so time spent in the external picker is recorded as
        // activity by the lock manager.
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }

        // Cancelled picks and other request codes are ignored; on success the picked URI is
        // appended and the heading is reformatted with the new item count.
        if (requestCode == REQUEST_ATTACH_FILE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            mAdapter.addAttachment(uri);
            mAttachmentTitle.setText(
                    String.format(getString(R.string.email_attachments), mAdapter.getItemCount()));
        }
    }

    /**
     * A null model shows a generic error; 403 or 401 logs the user out; success shows a
     * confirmation and leaves the screen through onBackPressed if the fragment is still attached;
     * any other failure shows the server's error text.
     */
    private void sendMessageCompleted(SimpleResponseModel model) {
        UiUtils.hideProgressDialog();
        if (model == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else if (model.getHttpStatus() == HttpStatus.FORBIDDEN
                || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else {
            if (model.getSuccess()) {
                UiUtils.toast(R.string.message_to_support_sent);
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            } else {
                UiUtils.toast(model.getError());
            }
        }
    }

    @Override
    public Loader<SimpleResponseModel> onCreateLoader(int id, Bundle args) {
        Loader<SimpleResponseModel> result = null;
        switch (id) {
            case LOADER_WRITE_TO_SUPPORT:
                result = new WriteToSupportLoader(getActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getInt("CONTACT_TYPE"),
                        args.getString("CONTACT_EMAIL"),
                        args.getString("BODY"),
                        args.getString("ATTACHMENTS")
                );
                break;
        }
        return result;
    }

    @Override
    public void onLoadFinished(Loader<SimpleResponseModel> loader, final SimpleResponseModel data) {
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        switch (loader.getId()) {
            case LOADER_WRITE_TO_SUPPORT:
                UiUtils.hideProgressDialog();
                requireView().post(() -> sendMessageCompleted(data));
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<SimpleResponseModel> loader) {
    }

    /**
     * mAdapter is null until onCreateView has run, so the list is written only once the view has
     * been built.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mAdapter != null) {
            outState.putSerializable(ARG_ATTACHMENTS_URLS, mAdapter.getmAttachments());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Fixed list of four support subjects whose position is the value sent as CONTACT_TYPE.
     */
    private class SubjectAdapter extends BaseAdapter {

        private final int mActiveColor;
        private final int mNormalColor;

        public SubjectAdapter() {
            mActiveColor = UiUtils.getColor(getContext(), R.color.gray_text_color);
            mNormalColor = UiUtils.getColor(getContext(), R.color.gray_text_color);
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem, or the spinner will request a position
            // that throws.
            return 4;
        }

        @Override
        public String getItem(int i) {
            switch (i) {
                case 0:
                    return getContext().getString(R.string.media_and_press_inquiries);
                case 1:
                    return getContext().getString(R.string.technical_support);
                case 2:
                    return getContext().getString(R.string.general_questions);
                case 3:
                    return getContext().getString(R.string.report_abuse);
                default:
                    // Any position outside 0 to 3 has no subject.
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled row when given one. The closed spinner always shows the subject text
         * with a down-arrow drawable on the right.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.support_subject, viewGroup, false);
            }

            TextView text = (TextView) view;

            text.setText(getItem(i));
            text.setTextColor(mActiveColor);
            text.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_keyboard_arrow_down_black_18dp, 0);

            return view;
        }

        @Override
        public View getDropDownView(final int position, View convertView, ViewGroup parent) {
            // BaseAdapter's dropdown view comes from getView, so each row starts with the arrow;
            // only position 0 keeps it. The row matching mFilter gets the active colour and the
            // others the normal one.
            View view = super.getDropDownView(position, convertView, parent);
            TextView text = (TextView) view;
            if (position > 0) {
                text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                text.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_keyboard_arrow_down_black_18dp, 0
                );
            }
            if (mFilter == position) {
                text.setTextColor(mActiveColor);
            } else {
                text.setTextColor(mNormalColor);
            }
            return view;
        }
    }
}
