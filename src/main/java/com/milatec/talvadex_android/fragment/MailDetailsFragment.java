/*
 * Shows one direct message: its header fields, a body rendered either as HTML in a WebView or as
 * plain text, and a list of attachments, with reply and forward buttons that open a compose screen
 * quoting the original. The message arrives as a serialized argument read in onCreate, and
 * onViewCreated fills every view from it. Tapping an attachment either opens a CCDA document as a
 * web page or, once storage permissions are granted, starts a loader that fetches the file.
 * onCreateLoader gives the base class first pick of each id, and onLoadFinished hands unknown ids
 * back to it. An unread message is marked read on the server, and the local flag is set when that
 * succeeds.
 */
package com.milatec.talvadex_android.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.FileAdapter;
import com.milatec.talvadex_android.helpers.PermissionRequestUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.loaders.direct_email.DownloadRecordPdfLoader;
import com.milatec.talvadex_android.loaders.direct_email.GetDirectAttachmentLoader;
import com.milatec.talvadex_android.model.FileModel;
import com.milatec.talvadex_android.model.SimpleDataModel;
import com.milatec.talvadex_android.model.directEmail.MailModel;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.service.request.SetReadDirectMessageByIdRequest;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.http.HttpStatus;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class MailDetailsFragment extends ViewCcdaLoader {

    public static final String TAG = MailDetailsFragment.class.getName();
    private static final String ARG_DIRECT_EMAIL = "ARG_DIRECT_EMAIL";
    /**
     * Matches from a '<' to the next '>' outside quoted text, so quoted segments may contain '>'.
     * In "a <b>c" it finds "<b>", and "1 < 2 > 0" also counts as a tag because "< 2 >" fits.
     */
    private static final String HTML_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";
    private static final int SAVE_FILE_RESULT_CODE = 0;
    /**
     * Loader ids for this class. Because super.onCreateLoader gets the first chance at every id,
     * these must not be ids the base class already answers.
     */
    private static final int LOADER_GET_FILE = 3;
    private static final int LOADER_DOWNLOAD_PDF_BY_RECORD_ID = 4;
    private MailModel mMailModel;
    private FileAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Compiled once per fragment instance and reused by every hasHTMLTags call.
     */
    private Pattern pattern = Pattern.compile(HTML_PATTERN);
    private View mAttachmentsView;
    /**
     * Assigned only when the body is treated as HTML and stays null otherwise, which is why
     * onDestroy checks it.
     */
    private WebView htmlbody;

    /**
     * Stores the message as a Serializable argument so that it survives fragment recreation.
     * onCreate reads it back under the same key.
     */
    public static MailDetailsFragment newInstance(MailModel directEmail) {
        MailDetailsFragment fragment = new MailDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DIRECT_EMAIL, directEmail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewCreated dereferences mMailModel with no check, so the fragment must be created
        // through newInstance.
        if (getArguments() != null) {
            mMailModel = (MailModel) getArguments().getSerializable(ARG_DIRECT_EMAIL);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mail_details_fragment, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView from = (TextView) view.findViewById(R.id.from);
        from.setText(mMailModel.getSender());

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(mMailModel.getSubject());

        OvalAsyncImageView photoIv = (OvalAsyncImageView) view.findViewById(R.id.photo);
        // The photo URL is IMAGE_URL with the user id appended. When the id is null or empty, null
        // is passed instead of building a URL.
        if (!TextUtils.isEmpty(mMailModel.getMilatecUserId())) {
            String imageUrl = MedService.IMAGE_URL + mMailModel.getMilatecUserId();
            photoIv.loadImage(imageUrl);
        } else {
            photoIv.loadImage(null);
        }

        TextView to = (TextView) view.findViewById(R.id.to);
        // For any folder other than Inbox, compared case-insensitively (e.g. "Sent"), the line
        // shows the recipient with the email_to label. For Inbox or a null folder it shows the
        // sender with the email_from label.
        if (mMailModel.getFolder() != null && !mMailModel.getFolder().equalsIgnoreCase("Inbox")) {
            to.setText(String.format("%1$s %2$s", getString(R.string.email_to),
                    mMailModel.getRecipient()));
        } else {
            to.setText(String.format("%1$s %2$s", getString(R.string.email_from),
                    mMailModel.getSender()));
        }

        TextView date = (TextView) view.findViewById(R.id.date);
        // Without a creation date, the view keeps whatever text the layout gives it.
        if (mMailModel.getDateCreated() != null) {
            String mDate = Utils.getFormattedDate_MonthDateYearHoursMinutesSeconds(mMailModel.getDateCreated());
            date.setText(mDate);
        }

        // Only one of the two body views is filled, chosen by the tag regex. The HTML goes to
        // loadDataWithBaseURL with a null base URL and a null MIME type.
        if (hasHTMLTags(mMailModel.getBody())){
            htmlbody = (WebView) view.findViewById(R.id.htmlbody);
            htmlbody.loadDataWithBaseURL(null, mMailModel.getBody(), null, null, null);
        } else {
            TextView body = (TextView) view.findViewById(R.id.body);
            body.setText(mMailModel.getBody());
        }

        mAttachmentsView = view.findViewById(R.id.attachments_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        LinearLayout reply = (LinearLayout) view.findViewById(R.id.reply);
        // The reply goes to the original sender. "RE: " is prefixed unless the subject already
        // starts with "RE:" in any letter case, so "re: Lab" stays as it is and "Lab" becomes "RE:
        // Lab". The quoted original starts after two blank lines.
        reply.setOnClickListener(view1 -> {
            String recipient = mMailModel.getSender();
            String subject;
            StringBuilder body = new StringBuilder();

            if (mMailModel.getSubject().toUpperCase().startsWith("RE:")) {
                subject = mMailModel.getSubject();
            } else {
                subject = "RE: " + mMailModel.getSubject();
            }
            body.append(String.format("\n\nFROM: %1$s\nTO: %2$s\nSUBJECT: %3$s\nSENT: %4$s\n\n%5$s", mMailModel.getSender(), mMailModel.getRecipient(), mMailModel.getSubject(), Utils.getFormattedDate_MonthDateYearHoursMinutesSeconds(mMailModel.getDateCreated()), mMailModel.getBody()));

            UiUtils.showWriteDirectMessage(getActivity(), recipient, subject, body.toString());
        });
        // This id comes from a different R class than the other views. A forward leaves the
        // recipient empty and also passes the SMTP id, the direct message id and true to the
        // compose screen.
        LinearLayout forward = (LinearLayout) view.findViewById(com.talvadex.general.R.id.forward);
        forward.setOnClickListener(view12 -> {
            String subject;
            StringBuilder body = new StringBuilder();

            if (mMailModel.getSubject().toUpperCase().startsWith("FW:")) {
                subject = mMailModel.getSubject();
            } else {
                subject = "FW: " + mMailModel.getSubject();
            }
            body.append(String.format("\n\nFROM: %1$s\nTO: %2$s\nSUBJECT: %3$s\nSENT: %4$s\n\n%5$s", mMailModel.getSender(), mMailModel.getRecipient(), mMailModel.getSubject(), Utils.getFormattedDate_MonthDateYearHoursMinutesSeconds(mMailModel.getDateCreated()), mMailModel.getBody()));

            UiUtils.showWriteDirectMessage(getActivity(), "", subject, body.toString(), mMailModel.getSmtpMessageId(), mMailModel.getDirectMessageId(), true);
        });

        setListViewAdapter();
        // Runs the mark-read request when either flag says the message is not yet read. A
        // successful callback sets mIsRead to true.
        if (!mMailModel.isRead() || mMailModel.mIsRead == null) {
            setNewMessagesAsReaded();
        }
    }

    /**
     * Uses find rather than matches, so one tag-like span anywhere in the text is enough to render
     * the body as HTML.
     */
    public boolean hasHTMLTags(String text){
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * Builds the attachment adapter keyed by the message id. Type 2 opens as a CCDA web page, and
     * any other type downloads only after the read and write storage permissions are granted.
     * Exceptions from the permission helper are logged and the tap does nothing more.
     */
    private void setListViewAdapter() {
        mAdapter = new FileAdapter(mMailModel.getDirectMessageId());
        mAdapter.setOnItemClickListener(model -> {
            if (model.getAttachmentType() == 2) {
                showCcdaAsHtml(model);
            } else {
                try {
                    PermissionRequestUtils.makeActionWithPermissions(getActivity(),
                            () -> downloadAttachment(model), Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // The attachments section is shown only for a non-null, non-empty list, but setData still
        // receives the list either way.
        if (mMailModel.getAttachments() != null && mMailModel.getAttachments().size() > 0) {
            mAttachmentsView.setVisibility(View.VISIBLE);
        } else {
            mAttachmentsView.setVisibility(View.GONE);
        }
        mAdapter.setData(mMailModel.getAttachments());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Attachments with a record id take the PDF path. All others go through LOADER_GET_FILE, with
     * a session token, the type and the name in the arguments.
     */
    private void downloadAttachment(FileModel file) {
        if (!TextUtils.isEmpty(file.getRecordId())) {
            downloadRecordPdf(file);
            return;
        }

        UiUtils.showProgressDialog(getContext());
        Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN",
                Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        args.putInt("ARG_FILE_TYPE", file.getAttachmentType());
        args.putString("ARG_FILE_NAME", file.getName());
        // In the Sent folder an attachment is identified by its own id. Elsewhere it is identified
        // by the message id plus its position in the list as a string, e.g. "2" for the third
        // attachment, taken from indexOf.
        if ((mMailModel.getFolder() != null) && mMailModel.getFolder()
                .equalsIgnoreCase("Sent")) {
            args.putString("ARG_ATTACHMENT_ID",
                    file.getMessageAttachmentId());
        } else {
            args.putString("ARG_MESSAGE_ID", mMailModel.getDirectMessageId());
            args.putString("ARG_ATTACHMENT_INDEX",
                    Integer.toString(mMailModel.getAttachments().indexOf(file)));
        }
        // restartLoader drops any earlier loader with this id, so each tap loads with its new
        // arguments instead of reusing an old result.
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_FILE, args, this);
    }

    private void downloadRecordPdf(FileModel file) {
        final Context context = requireContext();
        final String message = getString(R.string.downloading);
        UiUtils.showProgressDialog(context, message);
        Bundle args = new Bundle();
        args.putString("ARG_RECORD_ID", file.getRecordId());
        args.putString("ARG_RECORD_PDF_URL", null);
        LoaderManager.getInstance(this).restartLoader(LOADER_DOWNLOAD_PDF_BY_RECORD_ID, args, this);
    }

    private void showCcdaAsHtml(FileModel file) {
        // The CCDA page is addressed by message id and attachment index, just like an inbox
        // download, with type=html and the session token. encode() percent-encodes the query
        // values before the URL goes to SimpleActivity.
        UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(
                MedService.HOST_URL_2 + "/Data/Home/CcdaAttachment");
        builder.queryParam("messageId", mMailModel.getDirectMessageId());
        builder.queryParam("index", Integer.toString(mMailModel.getAttachments().indexOf(file)));
        builder.queryParam("type", "html");
        builder.queryParam("sessionToken", Application.getInstance().getSessionToken());

        Intent intent = new Intent(getContext(), SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE", file.getName());
        intent.putExtra("ARG_BASE_COLOR",
                UiUtils.getColor(getContext(), R.color.chat_main_color));
        // 18 selects the web view screen in SimpleActivity
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_BROWSER);
        intent.putExtra("ARG_WEB_URL", builder.build().encode().toString());
        startActivity(intent);
    }

    /**
     * Arguments go in as the session token, then the message id. A null response shows a generic
     * toast, 401 or 403 logs the user out, and any other response marks the message read locally.
     */
    private void setNewMessagesAsReaded() {
        new SetReadDirectMessageByIdRequest(model -> {
            if (model == null) {
                UiUtils.toast(R.string.something_is_wrong);
                return;
            }

            if (model.getHttpStatus() == HttpStatus.FORBIDDEN
                    || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                Application.getInstance().logout();
                return;
            }

            mMailModel.mIsRead = true;
        }).execute(Application.getInstance().getAuthenticatedUser().getResult().getSessionToken(),
                mMailModel.getDirectMessageId());
    }

    /**
     * Returns the base class's loader when it recognises the id. For LOADER_GET_FILE, an empty
     * attachment id picks the message-id-plus-index constructor and a non-empty one picks the
     * attachment-id constructor, matching the two branches in downloadAttachment.
     */
    @Override public Loader<Object> onCreateLoader(int id, Bundle args) {
        Loader<Object> loader = super.onCreateLoader(id, args);
        if (loader != null) {
            return loader;
        }

        switch (id) {
            case LOADER_GET_FILE:
                String attachmentId =
                        args.getString("ARG_ATTACHMENT_ID");
                if (TextUtils.isEmpty(attachmentId)) {
                    return new GetDirectAttachmentLoader(requireContext(),
                            args.getString("ARG_SESSION_TOKEN"),
                            args.getString("ARG_MESSAGE_ID"),
                            args.getString("ARG_ATTACHMENT_INDEX"),
                            args.getInt("ARG_FILE_TYPE"),
                            args.getString("ARG_FILE_NAME"));
                } else {
                    return new GetDirectAttachmentLoader(requireContext(),
                            args.getString("ARG_SESSION_TOKEN"),
                            attachmentId, args.getInt("ARG_FILE_TYPE"),
                            args.getString("ARG_FILE_NAME"));
                }
            case LOADER_DOWNLOAD_PDF_BY_RECORD_ID: {
                return new DownloadRecordPdfLoader(requireContext(),
                        args.getString("ARG_RECORD_ID"),
                        args.getString("ARG_RECORD_PDF_URL"));
            }
            default:
                return null;
        }
    }

    @Override public void onLoaderReset(Loader<Object> loader) {

    }

    @Override public void onLoadFinished(final Loader<Object> loader, final Object data) {
        // The loader is destroyed before its result is handled, so the same result is not
        // delivered again later, for example when the fragment is recreated.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        switch (loader.getId()) {
            case LOADER_GET_FILE: {
                // Posting to the view runs the handling after this callback returns, so the
                // fragment transaction in getFileRequestCompleted does not start inside the loader
                // callback. It needs the view to still exist.
                requireView().post(() -> getFileRequestCompleted((SimpleDataModel) data,
                        ((GetDirectAttachmentLoader) loader).getFileType()));
                break;
            }
            case LOADER_DOWNLOAD_PDF_BY_RECORD_ID: {
                // Any failure here becomes the same toast and a log entry, including a null result
                // or a result that is not a path string.
                try {
                    UiUtils.hideProgressDialog();
                    SimpleDataModel model = (SimpleDataModel) data;
                    UiUtils.openFile(this, new File((String) model.getResult()));
                } catch (Exception e) {
                    UiUtils.toast("Can't Download the Attachment");
                    Timber.e(e);
                }
                break;
            }
            default:
                // The base class's loaders (CCDA import and view) are handled there.
                super.onLoadFinished(loader, data);
        }
    }

    /**
     * Hides the progress dialog first on every path. On success, type 3 shows the returned path in
     * an image fragment added to the back stack, and other types open the file. On failure, the
     * server's error text is shown if present, otherwise a generic message.
     */
    private void getFileRequestCompleted(SimpleDataModel<String> data, int typeId) {
        UiUtils.hideProgressDialog();

        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong);
            return;
        }

        if (data.getSuccess()) {
            // type 3 is an image attachment
            if (typeId == 3) {
                SimpleImageFragment fragment = SimpleImageFragment.newInstance(data.getResult());
                UiUtils.showFragment(getParentFragmentManager(), fragment, true);
            } else {
                UiUtils.toast(getString(R.string.file_downloaded_to, data.getError()));
                UiUtils.openFile(this, new File(data.getResult()));
            }
        } else {
            if (!TextUtils.isEmpty(data.getError())) {
                UiUtils.toast(getString(R.string.file_download_error, data.getError()));
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the app lock's activity timestamp after any activity result, so coming back
        // from another screen counts as activity.
        LockManager.getInstance().getAppLock().setLastActiveMillis();
    }

    @Override public void onDestroy() {
        // The HTML WebView is destroyed before super.onDestroy, and only if the body was rendered
        // as HTML.
        if (htmlbody != null){
            htmlbody.destroy();
        }
        super.onDestroy();
    }
}
