/*
 * Base fragment for the two actions on a CCDA attachment: importing it into the user's records or
 * opening it in the in-app viewer. showCcdaDialog asks which to do. Each action puts the session
 * token and the attachment identifiers into a Bundle and restarts the loader with the matching id.
 * onLoadFinished destroys the loader, casts the result according to that id and posts it to a
 * completion handler. Each handler deals with null, 401/403 (logout), success and error cases.
 * Subclasses may call either protected viewCcda overload directly, by attachment id or by message
 * id plus attachment index.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.direct_email.AddAttachmentToRecordsLoader;
import com.milatec.talvadex_android.loaders.direct_email.GetCcdaAttachmentLoader;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.model.recordsData.RecordsModelData3;
import com.milatec.talvadex_android.service.RetryHandler;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.http.HttpStatus;

/**
 * base fragment for viewing ccda files
 * <p>
 * contains methods for loading and importing ccda attachments
 */

public class ViewCcdaLoader extends Fragment implements LoaderManager.LoaderCallbacks<Object> {

    /**
     * The two ids differ so that both loaders can be run and told apart under this fragment's
     * LoaderManager.
     */
    private static final int LOADER_ADD_ATTACHMENT_TO_RECORDS = 201;  // saving to talvadex records
    private static final int LOADER_GET_CCDA = 202;   // loading the ccda attachment

    /**
     * The positive button imports and the negative button views, both for the same message id and
     * attachment index.
     */
    public void showCcdaDialog(final String messageId, final String attachmentIndex) {
        String importButton = getString(R.string.import_);
        String viewButton = getString(R.string.view);
        UiUtils.showQuestionDialog(
                getContext(), getString(R.string.show_ccda_dialog), importButton, viewButton, new RetryHandler() {
                    @Override
                    public void onPositiveButtonClicked() {
                        importCcda(messageId, attachmentIndex);
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                        viewCcda(messageId, attachmentIndex);
                    }
                }, true);
    }

    // импортировать вложение в записи
    private void importCcda(final String messageId, final String attachmentIndex) {
        // Shows progress until addAttachmentToRecordCompleted hides it; the Bundle keys are the
        // ones onCreateLoader reads for this id.
        UiUtils.showProgressDialog(getContext());

        Bundle arguments = new Bundle();
        arguments.putString("ARG_SESSION_TOKEN", Application.getInstance()
                .getAuthenticatedUser().getResult().getSessionToken());
        arguments.putString("ARG_MESSAGE_ID", messageId);
        arguments.putString("ARG_ATTACHMENT_INDEX", attachmentIndex);

        LoaderManager.getInstance(this).restartLoader(
                LOADER_ADD_ATTACHMENT_TO_RECORDS, arguments, this);
    }

    // открыть файл во внутреннем просмотрщике
    protected void viewCcda(String attachmentId) {
        // Sets only ARG_ATTACHMENT_ID, which makes onCreateLoader use the id-based loader
        // constructor.
        UiUtils.showProgressDialog(getContext());

        Bundle arguments = new Bundle();
        arguments.putString("ARG_SESSION_TOKEN", Application.getInstance()
                .getAuthenticatedUser().getResult().getSessionToken());
        arguments.putString("ARG_ATTACHMENT_ID", attachmentId);

        LoaderManager.getInstance(this).restartLoader(LOADER_GET_CCDA, arguments, this);
    }

    // открыть файл во внутреннем просмотрщике
    protected void viewCcda(String messageId, String attachmentIndex) {
        // Leaves ARG_ATTACHMENT_ID unset, so getString returns null and onCreateLoader falls back
        // to the message id and attachment index.
        UiUtils.showProgressDialog(getContext());

        Bundle arguments = new Bundle();
        arguments.putString("ARG_SESSION_TOKEN", Application.getInstance()
                .getAuthenticatedUser().getResult().getSessionToken());
        arguments.putString("ARG_MESSAGE_ID", messageId);
        arguments.putString("ARG_ATTACHMENT_INDEX", attachmentIndex);

        LoaderManager.getInstance(this).restartLoader(LOADER_GET_CCDA, arguments, this);
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {

        Loader<Object> loader = null;

        switch (id) {
            case LOADER_ADD_ATTACHMENT_TO_RECORDS:
                loader = new AddAttachmentToRecordsLoader(getActivity(),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_MESSAGE_ID"),
                        args.getString("ARG_ATTACHMENT_INDEX")
                );
                break;

            case LOADER_GET_CCDA:
                // A null or empty id chooses the message-and-index lookup; for example,
                // attachmentId "42" uses the single-id constructor and ignores any message fields.
                String attachmentId = args.getString("ARG_ATTACHMENT_ID");
                if (TextUtils.isEmpty(attachmentId)) {
                    loader = new GetCcdaAttachmentLoader(getActivity(),
                            args.getString("ARG_SESSION_TOKEN"),
                            args.getString("ARG_MESSAGE_ID"),
                            args.getString("ARG_ATTACHMENT_INDEX")
                    );
                } else {
                    loader = new GetCcdaAttachmentLoader(getActivity(),
                            args.getString("ARG_SESSION_TOKEN"),
                            attachmentId
                    );
                }
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, final Object data) {
        // Destroying first keeps a finished result from being delivered again; the id is read
        // again below to pick the handler.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        switch (loader.getId()) {
            case LOADER_ADD_ATTACHMENT_TO_RECORDS:
                // The result is cast by loader id, so each loader must produce the type its
                // handler expects.
                requireView().post(() -> addAttachmentToRecordCompleted((SimpleResponseModel) data));
                break;
            case LOADER_GET_CCDA:
                requireView().post(() -> getCcdaRequestCompleted((RecordsModelData3) data));
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }

    /**
     * A null model shows a generic error; 403 or 401 logs out; otherwise the user sees either the
     * import confirmation or the server's error text.
     */
    private void addAttachmentToRecordCompleted(SimpleResponseModel model) {
        UiUtils.hideProgressDialog();
        if (model == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else if (model.getHttpStatus() == HttpStatus.FORBIDDEN
                || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else {
            if (model.getSuccess()) {
                UiUtils.toast(R.string.import_ccda_completed);
            } else {
                UiUtils.toast(model.getError());
            }
        }

    }

    /**
     * Same null and auth handling as the import path. A successful non-null result is copied into
     * a new list of record models and shown in a RecordsFragment titled "File", with true passed
     * to showFragment; otherwise the server error is shown, or no_data_provided_in_ccda when that
     * error is empty.
     */
    private void getCcdaRequestCompleted(RecordsModelData3 model) {
        UiUtils.hideProgressDialog();
        if (model == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else if (model.getHttpStatus() == HttpStatus.FORBIDDEN
                || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else {
            if (model.getSuccess() && model.getResult() != null) {
                RecordsFragment fragment = RecordsFragment.newInstance(
                        "File",
                        new ArrayList<RecordResult3Model>((Collection) model.getResult())
                );
                UiUtils.showFragment(getFragmentManager(), fragment, true);
            } else {
                String error = TextUtils.isEmpty(model.getError())
                        ? getString(R.string.no_data_provided_in_ccda)
                        : model.getError();
                UiUtils.toast(error);
            }
        }
    }
}
