/*
 * Runs a compose screen for sending a direct email. Recipients are tokens in a contacts field,
 * subject and body come from edit texts, and attachments (record models, camera photos, gallery
 * images) live in an AttachmentAdapter that is saved and restored with the instance state.
 * Attachments, recipients and signatures come back from launched activities and are merged in
 * onActivityResult. When an NPI is given, a Hippa release page is shown in a WebView, and a
 * signature id kept in TempFileId changes both the release URL and the attachment JSON that is
 * sent. Network work runs through three loaders keyed by id, and each loader is destroyed once it
 * delivers.
 */
package com.milatec.talvadex_android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.AttachmentAdapter;
import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.helpers.PermissionRequestUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.loaders.direct_email.GenerateHippaReleaseLoader;
import com.milatec.talvadex_android.loaders.direct_email.SaveSignatureLoader;
import com.milatec.talvadex_android.loaders.direct_email.SendMessageLoader;
import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.model.SimpleDataModel;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.model.ValidationModel;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.chat.FileAttachment;
import com.milatec.talvadex_android.model.directEmail.ImageUploadModel;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.ui.activities.SignatureActivity;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.milatec.talvadex_android.ui.activities.listeners.OnPermissionSuccessListener;
import com.milatec.talvadex_android.views.token_complete_text_view.ContactsCompletionView;
import com.milatec.talvadex_android.views.token_complete_text_view.Person;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;
import org.springframework.http.HttpStatus;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

/**
 * Acts as its own permission-result sink and loader callback, so every permission request and
 * every loader it starts reports back to the methods below.
 */
public class WriteDirectEmailFragment extends Fragment implements OnPermissionSuccessListener,
        ActivityCompat.OnRequestPermissionsResultCallback, LoaderManager.LoaderCallbacks<Object> {
    /**
     * Request codes for startActivityForResult. onActivityResult tells results apart only by these
     * values and the two public photo codes, so all of them must differ.
     */
    private static final int ADD_SIGNATURE_REQUEST_CODE = 3;
    private static final int REQUEST_ATTACH_CCDA = 2;
    private static final int REQUEST_ATTACH_RECORD_ID = 102;
    private static final int REQUEST_GET_DOCTOR_DIRECT = 1;
    private static final int ARG_RECORDS_REQUEST_CODE = 230;
    /**
     * Loader ids, together with LOADER_SEND_EMAIL, form a separate namespace from request codes.
     * onCreateLoader and onLoadFinished switch on them, so the three loader ids must stay
     * distinct.
     */
    private static final int LOADER_SAVE_SIGNATURE = 4;
    private static final int LOADER_LOAD_HIPPA_RELEASE_DATA = 5;

    public static final String TAG = "com.milatec.talvadex_android.fragment.WriteDirectEmailFragment";
    /**
     * Bundle keys read back in onCreate. The file-name, SMTP-id and direct-id keys are written as
     * inline literals, which must be spelled the same in newInstance and onCreate.
     */
    public static final String ARG_EMAIL_TO = "ARG_EMAIL_TO";
    public static final String ARG_SUBJECT = "ARG_SUBJECT";
    public static final String ARG_BODY = "ARG_BODY";
    public static final String ARG_NPI = "ARG_NPI";
    public static final String ARG_ATTACHMENTS_URLS = "ARG_ATTACHMENTS_URLS";
    public static final String ARG_CCDA = "ARG_CCDA";
    public static final int ARG_ATTACH_IMAGE_REQUEST_ID = 7;
    public static final int ARG_TAKE_PHOTO_REQUEST_ID = 8;

    protected static final int LOADER_SEND_EMAIL = 1;

    /**
     * Filled from the arguments in onCreate. Null values are allowed, and the TextUtils.isEmpty
     * checks used later treat null and empty alike.
     */
    private String mSubject;
    private String mBody;
    private String mNpi;
    /**
     * Used as the provider name of the signed-release attachment, so removeOldSign can find it,
     * and as the base of the downloaded PDF name.
     */
    private String mFileName;
    private String mDirectEmail;
    /**
     * Both ids are passed unchanged to SendMessageLoader.
     */
    private String mSmtpMailId;
    private String mDirectMailId;

    /**
     * Holds the "file:"-prefixed path of the temp file the camera writes into. It is set by
     * createImageFile and read back when the photo result arrives.
     */
    private String mOutputPhotoPath;

    private View mRootView;
    private ContactsCompletionView mContactsEmail;
    private EditText mSubjectEditText;
    private EditText mBodyEditText;
    private RecyclerView        mAttachmentList;
    private AttachmentAdapter   mAdapter;
    private View                mAttachmentView;
    private TextView mAttachmentTitle;
    private Button mSignNow;
    /**
     * A value of -1 means no signature is applied. A value of 0 or more is a signature id, taken
     * from SaveSignatureLoader or from the user's stored signature. It switches signNow,
     * loadHippaRelease, onSendButtonClick and sendNow to their signed branches, and it is reset to
     * -1 after a successful send.
     */
    private int TempFileId = -1;
    private String signData;
    private WebView mHippaBody;
    /**
     * FIFO of actions registered through addPermissionSuccessAction. Each permission result
     * removes the head action, which runs only if every permission was granted.
     */
    private Queue<Runnable> mPermissionSuccessActions = new LinkedList<>();
    /**
     * Bottom sheet offering the attach options. backDrop dims the screen behind it while it
     * slides.
     */
    private BottomSheetBehavior sheetBehavior;
    private LinearLayout bottomSheet;
    private FrameLayout backDrop;
    /**
     * Local path of the release PDF returned by GenerateHippaReleaseLoader, which is then opened
     * with UiUtils.openFile.
     */
    private String hippaPdfPath;

    /**
     * Builds a fragment for replying to or writing to a known address. Every value goes into the
     * arguments bundle, so it survives recreation of the fragment.
     */
    public static WriteDirectEmailFragment newInstance(String directEmail, String subject,
                                                       String body, String npi, String fileName,
                                                       String smtpMailId, String directMailId) {
        WriteDirectEmailFragment fragment = new WriteDirectEmailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL_TO, directEmail);
        args.putString(ARG_SUBJECT, subject);
        args.putString(ARG_BODY, body);
        args.putString(ARG_NPI, npi);
        args.putString("ARG_FILE_NAME", fileName);
        args.putString("ARG_SMTP_ID_NAME", smtpMailId);
        args.putString("ARG_DIRECT_ID_NAME", directMailId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment that starts with a single attached record. Recipient, subject, body and
     * NPI are then null, so no recipient is pre-filled and the sign button is hidden.
     */
    public static WriteDirectEmailFragment newInstance(CcdaModel ccdaModel) {
        WriteDirectEmailFragment fragment = new WriteDirectEmailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CCDA, ccdaModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are read before super.onCreate. The photo path is restored so that a camera result
     * delivered after the fragment is recreated still finds its file.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mDirectEmail = getArguments().getString(ARG_EMAIL_TO);
            mSubject     = getArguments().getString(ARG_SUBJECT);
            mBody = getArguments().getString(ARG_BODY);
            mBody = getArguments().getString(ARG_BODY);
            mNpi         = getArguments().getString(ARG_NPI);
            mFileName    = getArguments().getString("ARG_FILE_NAME");
            mSmtpMailId = getArguments().getString("ARG_SMTP_ID_NAME");
            mDirectMailId = getArguments().getString("ARG_DIRECT_ID_NAME");
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mOutputPhotoPath = savedInstanceState.getString("ARG_OUTPUT_PHOTO_PATH");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.write_direct_email_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRootView = view.findViewById(R.id.root_view);
        mContactsEmail = (ContactsCompletionView)view.findViewById(R.id.to);
        // Keeps all recipient tokens visible instead of folding them into a summary.
        mContactsEmail.allowCollapse(false);
        if (!TextUtils.isEmpty(mDirectEmail)) {
            // Pre-fills the recipient as a token whose name and email are both the given address.
            mContactsEmail.addObjectAsync(new Person(mDirectEmail, mDirectEmail));
        }
        mAttachmentView = view.findViewById(R.id.attachment_view);
        mAttachmentTitle = view.findViewById(R.id.attachments_title);
        mSignNow = view.findViewById(R.id.btn_signDocument);
        mHippaBody = view.findViewById(R.id.hippaBody);
        // Each bottom-sheet option first collapses the sheet and hides the backdrop through
        // sheetBehaviorOnClick, then starts its own action.
        View takePhoto = view.findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(view1 -> {
            sheetBehaviorOnClick();
            onTakePhotoClicked();
        });
        view.findViewById(R.id.uploadPhoto).setOnClickListener(view12 -> {
            sheetBehaviorOnClick();
            // The gallery chooser is handed to PermissionRequestUtils together with
            // READ_EXTERNAL_STORAGE, which decides when it runs.
            PermissionRequestUtils.makeActionWithPermissions(this, () -> showChooseFileDialog(), Manifest.permission.READ_EXTERNAL_STORAGE);
        });
        view.findViewById(R.id.addFile).setOnClickListener(view13 -> {
            sheetBehaviorOnClick();
            onAttachDocuments();
        });

        View addRecordView = view.findViewById(R.id.addRecord);
        addRecordView.setVisibility(View.VISIBLE);
        addRecordView.setOnClickListener(view14 -> {
            this.sheetBehaviorOnClick();
            this.onAttachRecord();
        });
        ImageView mAttachmentShowHide = view.findViewById(R.id.attachment_show_hide);
        // The lambda reads mAttachmentList, which is assigned below. This works because the field
        // is read only when the icon is clicked, not when the listener is set.
        mAttachmentShowHide.setOnClickListener(v -> {
            if (mAttachmentList.getVisibility() == View.GONE) {
                mAttachmentList.setVisibility(View.VISIBLE);
                mAttachmentShowHide.setImageDrawable(UiUtils.getDrawable(R.drawable.attachment_hide));
            } else {
                mAttachmentList.setVisibility(View.GONE);
                mAttachmentShowHide.setImageDrawable(UiUtils.getDrawable(R.drawable.attachment_show));
            }
        });

        mAttachmentList = view.findViewById(R.id.attachments_list);
        mAttachmentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AttachmentAdapter();
        mAttachmentList.setAdapter(mAdapter);
        mAdapter.setOnItemsChangedListener(this::onListAdapterChanged);
        // Attachments saved in onSaveInstanceState are restored first. The CCDA passed in the
        // arguments is added only on a fresh start, as restored attachments already contain it.
        if (savedInstanceState != null) {
            // Restores the list written by onSaveInstanceState under ARG_ATTACHMENTS_URLS.
            ArrayList attachments = (ArrayList) savedInstanceState.getSerializable(ARG_ATTACHMENTS_URLS);
            mAdapter.setAttachments(attachments);
        }
        // With the first factory, ARG_CCDA is absent, so getSerializable returns null and that
        // null is what reaches addAttachment.
        if (savedInstanceState == null && this.getArguments() != null) {
            CcdaModel ccdaModel = (CcdaModel) this.getArguments().getSerializable(ARG_CCDA);
            mAdapter.addAttachment(ccdaModel);
        }
        // Applies the header visibility and count for items that are present before any change
        // notification.
        if (mAdapter.getItemCount() > 0) {
            onListAdapterChanged(mAdapter.getItemCount());
        }
        // Only CcdaModel items react to a click. A PDF item downloads the signed release, and any
        // other record opens SimpleActivity with extras chosen by which sub-model is set.
        mAdapter.setOnItemClickListener((position) -> {
            Object attachment = mAdapter.getmAttachments().get(position);
            if (attachment instanceof CcdaModel) {
                CcdaModel ccdaModel = (CcdaModel) attachment;
                if (ccdaModel.isPdf()) {
                    downloadPdf();
                } else {
                    Intent intent = new Intent(WriteDirectEmailFragment.this.getContext(), SimpleActivity.class);
                    intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(WriteDirectEmailFragment.this.getContext(), R.color.patients_color));
                    intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
                    // An update model opens the records fragment with its update, record and
                    // source ids.
                    if (ccdaModel.getUpdateModel() != null) {
                        UpdateResultModel updateModel = ccdaModel.getUpdateModel();
                        intent.putExtra("ARG_ACTIVITY_TITLE", TalvaDexUtils.getTitleRecordFragment(WriteDirectEmailFragment.this.getContext(), updateModel));
                        intent.putExtra("ARG_UPDATE_ID", updateModel.getUserUpdateId());
                        intent.putExtra("ARG_RECORD_ID", updateModel.getBlueButtonDataId());
                        intent.putExtra("ARG_SOURCE_ID", updateModel.getOneUpProviderId());
                        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORDS);
                    } else if (ccdaModel.getResult3Model() != null) {
                        RecordResult3Model result3Model = ccdaModel.getResult3Model();
                        ValidationModel<RecordResult3Model> validationModel = new ValidationModel<>();
                        validationModel.setResult(result3Model);
                        intent.putExtra("ARG_ACTIVITY_TITLE", result3Model.getType());
                        intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
                        intent.putExtra("ARG_RECORD_DATA", validationModel);
                        intent.putExtra("ARG_RECORD_TEMPLATE", result3Model.getType());
                        intent.putExtra("ARG_IS_ATTACH_AVAILABLE", false);
                        intent.putExtra("ARG_IS_FAVORITE_VISIBLE", false);
                        intent.putExtra("ARG_GROUP_CHAT_ID", -1);
                        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORD_DETAILS2);
                    } else {
                        intent.putExtra("ARG_ACTIVITY_TITLE", WriteDirectEmailFragment.this.getString(R.string.ccda));
                        intent.putExtra("ARG_RECORD_ID", ccdaModel.getBlueButtonDataId());
                        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORDS);
                    }

                    WriteDirectEmailFragment.this.startActivityForResult(intent, ARG_RECORDS_REQUEST_CODE);
                }
            }
        });

        ImageButton closeButton = (ImageButton) view.findViewById(R.id.close);
        closeButton.setOnClickListener(v -> requireActivity().onBackPressed());
        mSubjectEditText = (EditText) view.findViewById(R.id.subject);
        mSubjectEditText.setText(mSubject);
        mBodyEditText = (EditText) view.findViewById(R.id.body);
        mBodyEditText.setText(mBody);
        ImageView attachButton = (ImageView)view.findViewById(R.id.attach_button);
        attachButton.setOnClickListener(this::showAttachContextMenu);
        final RelativeLayout btnSend = (RelativeLayout) view.findViewById(R.id.send);
        btnSend.setOnClickListener(v -> {
            btnSend.setEnabled(false);
            WriteDirectEmailFragment.this.onSendButtonClick();
            btnSend.setEnabled(true);
        });

        ImageButton addDirectEmailButton = (ImageButton)view.findViewById(R.id.add_direct_email);
        addDirectEmailButton.setOnClickListener(v -> addDirectEmailClicked());
        // When a recipient is pre-filled, focus moves to the subject after a 300 ms delay.
        if (!TextUtils.isEmpty(mDirectEmail)) {
            requireView().postDelayed(() -> mSubjectEditText.requestFocus(), 300);
        }

        mSignNow.setOnClickListener(view15 -> signNow());
        // With an NPI, the release page is loaded at once and replaces the body editor. Without
        // one, the sign button is hidden and no release is involved.
        if (!TextUtils.isEmpty(mNpi)) {
            loadHippaRelease();
        } else {
            mSignNow.setVisibility(View.GONE);
        }

        view.requestLayout();

        // A peek height of 0 in the collapsed state hides the sheet completely until the attach
        // button expands it.
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        backDrop = view.findViewById(R.id.backdrop);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setPeekHeight(0);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            // The backdrop alpha follows the slide offset, so it goes from fully transparent when
            // collapsed to fully opaque when expanded.
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                backDrop.setAlpha(slideOffset);

            }
        });

        backDrop.setVisibility(View.GONE);
        // Tapping the dimmed backdrop closes an expanded sheet and hides the backdrop again.
        backDrop.setOnClickListener(view16 -> {
            if(sheetBehavior.getState()== BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                backDrop.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Returns the sheet and backdrop to their hidden start state before an option launches another
     * screen.
     */
    private void sheetBehaviorOnClick(){
        backDrop.setVisibility(View.GONE);
        backDrop.setAlpha(0f);
        sheetBehavior.setPeekHeight(0);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * After the CAMERA permission is handled, creates a temp file and passes its content URI as
     * EXTRA_OUTPUT, so the camera writes the full image there. If creating the file fails, nothing
     * is launched and no message is shown.
     */
    private void onTakePhotoClicked() {

        PermissionRequestUtils.makeActionWithPermissions(WriteDirectEmailFragment.this, () -> {

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File photoFile;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                photoFile = null;
            }
            if (photoFile == null) {
                return;
            }

            // The authority must match a FileProvider declared in the manifest, otherwise
            // getUriForFile throws.
            Uri photoUri = FileProvider.getUriForFile(requireContext(), "com.talvadex.general.provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            startActivityForResult(takePictureIntent, ARG_TAKE_PHOTO_REQUEST_ID);

        },  Manifest.permission.CAMERA);
    }

    /**
     * Creates a uniquely named JPEG in a subdirectory of the pictures directory. createTempFile
     * inserts random digits, as in photo123.jpg, and the stored path becomes
     * "file:/…/photo123.jpg". Uri.parse of that string later gives back the absolute path. If
     * mkdir fails, createTempFile throws IOException, which the caller treats as no file.
     */
    private File createImageFile() throws IOException {

        File storageDir = new File(FileUtils.getPicturesDirectory(), "Talvadex");
        if (!storageDir.exists()){
            storageDir.mkdir();
        }
        File image = File.createTempFile("photo", ".jpg", storageDir);
        String mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        mOutputPhotoPath = mCurrentPhotoPath;
        return image;
    }

    /**
     * Shows the release page for mNpi in the WebView, with the progress dialog closed in
     * onPageFinished. When a signature id exists, it is added to the URL, the earlier
     * signed-release attachment is replaced by a new PDF item named mFileName, the button is
     * relabelled and the user is marked as having a signature. removeOldSign runs before
     * addAttachment, so at most one such item remains.
     */
    private void loadHippaRelease() {
        UiUtils.showProgressDialog(getContext());
        try {
            UriComponentsBuilder b = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/data/home/GenerateHippaRelease");
            b.queryParam("sessionToken", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            b.queryParam("npi", mNpi);
            b.queryParam("type", "html");
            if (TempFileId >= 0) {
                b.queryParam("TempFileId", TempFileId);
                removeOldSign();
                CcdaModel modelCcda = new CcdaModel();
                modelCcda.setIsPdf(true);
                modelCcda.setProvider(mFileName);
                mAdapter.addAttachment(modelCcda);
                mSignNow.setText(R.string.update_my_signature);
                Application.getInstance().getAuthenticatedUser().getResult().getData().setmHasSignature(true);
            }

            // encode() percent-encodes the query values, including the session token and NPI.
            final String url = b.build().encode().toUri().toString();
            // The URL carries the session token, so it is not logged.
            Timber.d("loadHippaRelease");
            mHippaBody.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    UiUtils.hideProgressDialog();
                }
            });
            mHippaBody.loadUrl(url);
            // The body editor is only hidden. Its text, taken from ARG_BODY, is still checked and
            // sent by the send path.
            mBodyEditText.setVisibility(View.GONE);
            mHippaBody.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * After the storage permissions are handled, asks GenerateHippaReleaseLoader for the signed
     * PDF. For example, mFileName "release" gives the file name "release.pdf". restartLoader drops
     * any earlier request with the same id, so each tap starts a new one.
     */
    private void downloadPdf() {
        PermissionRequestUtils.makeActionWithPermissions(WriteDirectEmailFragment.this, () -> {
            UiUtils.showProgressDialog(getContext());

            Bundle args = new Bundle();
            args.putInt("ARG_SIGN_ID", TempFileId);
            args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            args.putString("ARG_NPI", mNpi);
            args.putString("ARG_FILENAME", mFileName + ".pdf");
            LoaderManager.getInstance(this).restartLoader(LOADER_LOAD_HIPPA_RELEASE_DATA, args, this);
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * On the first tap, a user with a stored signature reuses its id and reloads the release
     * without drawing. Any later tap, or a user with no stored signature, opens SignatureActivity,
     * flagged as an update once a signature id is applied.
     */
    private void signNow() {
        if (Application.getInstance().getAuthenticatedUser().getResult().getData().ismHasSignature() && TempFileId < 0) {
            TempFileId = Application.getInstance().getAuthenticatedUser().getResult().getData().getmSignatureId();
            loadHippaRelease();
        } else {
            Intent intent = new Intent(getContext(), SignatureActivity.class);
            if (TempFileId >= 0) {
                intent.putExtra("ARG_IS_UPDATE_SIGNATURE", true);
            }
            startActivityForResult(intent, ADD_SIGNATURE_REQUEST_CODE);
        }
    }

    /**
     * Hides the attachment header at zero items. Otherwise it shows the header, with the count
     * formatted into the title, for example 3 items.
     */
    private void onListAdapterChanged(int count) {
        if (count == 0) {
            mAttachmentView.setVisibility(View.GONE);
        } else {
            mAttachmentView.setVisibility(View.VISIBLE);
        }
        mAttachmentTitle.setText(String.format(getString(R.string.email_attachments), count));
    }

    /**
     * Opens the doctor picker. The chosen address comes back under ARG_DIRECT_EMAIL with
     * REQUEST_GET_DOCTOR_DIRECT.
     */
    private void addDirectEmailClicked() {
        Intent intent = new Intent(getContext(), SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.choose_doctor));
        intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_GET_DOCTOR_DIRECT);
        intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.doctors_color));
        startActivityForResult(intent, REQUEST_GET_DOCTOR_DIRECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }
        // Adds the picked address as a token synchronously, then moves focus on to the subject.
        if (requestCode == REQUEST_GET_DOCTOR_DIRECT && resultCode == Activity.RESULT_OK) {
            String directEmail = data.getStringExtra("ARG_DIRECT_EMAIL");
            if (!TextUtils.isEmpty(directEmail)) {
                mContactsEmail.requestFocus();
                mContactsEmail.addObjectSync(new Person(directEmail, directEmail));
                mSubjectEditText.requestFocus();
            }
        } else if (requestCode == REQUEST_ATTACH_CCDA && resultCode == Activity.RESULT_OK) {
            CcdaModel ccdaModel = (CcdaModel) data.getSerializableExtra("ARG_CCDA_DATA");
            mAdapter.addAttachment(ccdaModel);
        } else if (requestCode == ADD_SIGNATURE_REQUEST_CODE && data != null) {
            String file = data.getStringExtra("ARG_SIGNATURE_DATA");
            if (file != null) {
                mSignNow.setText(R.string.update_my_signature);
                Bundle args = new Bundle();
                args.putString("ARG_SESSION_TOKEN",
                        Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
                args.putString("ARG_IMAGE", file);
                args.putBoolean("ARG_SAVE_FOR_FUTURE", data.getBooleanExtra("ARG_IS_SAVE_FOR_FUTURE", false));
                UiUtils.showProgressDialog(getContext());
                LoaderManager.getInstance(this).restartLoader(LOADER_SAVE_SIGNATURE, args, this);
            }
        } else if (requestCode == REQUEST_ATTACH_RECORD_ID && data != null) {
            // A selected record comes back wrapped in a ChatAttachment. It is converted with
            // Utils.toCcda so the adapter holds it like the other records.
            ChatAttachment attachment = (ChatAttachment) data.getSerializableExtra("ARG_ATTACHED_RECORD");
            RecordResult3Model recordResult3Model = (RecordResult3Model) attachment.getAttachmentBody();
            CcdaModel ccdaModel = Utils.toCcda(recordResult3Model);
            mAdapter.addAttachment(ccdaModel);
        } else if (requestCode == ARG_TAKE_PHOTO_REQUEST_ID && resultCode == Activity.RESULT_OK) {

            // mOutputPhotoPath is kept in the saved instance state, so it survives the process
            // dying while the camera is open.
            if (mOutputPhotoPath == null) {
                return;
            }
            // For a "file:" URI, getPath yields the absolute path that createImageFile produced.
            Uri uri = Uri.parse(mOutputPhotoPath);
            if (uri == null || uri.getPath() == null) {
                return;
            }
            File file = new File(uri.getPath());
            try {
                FileAttachment fileAttachment = new FileAttachment();
                fileAttachment.setFileName(FileUtils.getFileName(file.getAbsolutePath()));
                fileAttachment.setMimetype("image/jpeg");
                fileAttachment.setUrl(file.getAbsolutePath());
                mAdapter.addAttachment(fileAttachment);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == ARG_ATTACH_IMAGE_REQUEST_ID && resultCode == Activity.RESULT_OK) {
            // FileUtils.getFile resolves the picked URI to a local file. A null result adds
            // nothing, and the MIME type is set to image/jpeg whatever the picked file is.
            Uri fileUri = data.getData();
            try {
                File file = FileUtils.getFile(requireContext(), fileUri);
                if (file == null) {
                    return;
                }
                FileAttachment fileAttachment = new FileAttachment();
                fileAttachment.setFileName(FileUtils.getFileName(file.getAbsolutePath()));
                fileAttachment.setMimetype("image/jpeg");
                fileAttachment.setUrl(file.getAbsolutePath());
                mAdapter.addAttachment(fileAttachment);

            } catch (Exception throwable){
                Timber.e(throwable);
            }
        }
    }



    /**
     * Показ диалога выбора файлу
     */
    private void showChooseFileDialog(){
        // EXTRA_LOCAL_ONLY asks pickers for items stored on the device, since the result has to
        // resolve to a local File.
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.attach_an_image)), ARG_ATTACH_IMAGE_REQUEST_ID);
    }

    /**
     * Hides the keyboard, then after 300 ms shows the backdrop and toggles the sheet between
     * expanded and collapsed.
     */
    private void showAttachContextMenu(View view) {
        UiUtils.hideKeyboard(view);
        view.postDelayed(() -> {
            backDrop.setVisibility(View.VISIBLE);

            if(sheetBehavior.getState()!=BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }, 300);
    }

    /**
     * The chosen document comes back as a CcdaModel under ARG_CCDA_DATA with REQUEST_ATTACH_CCDA.
     */
    private void onAttachDocuments() {
        Intent intent = new Intent(getContext(), SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.attach_documents));
        intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_CCDA_LIST);
        intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.doctors_color));
        startActivityForResult(intent, REQUEST_ATTACH_CCDA);
    }

    /**
     * Opens the records dashboard in selection mode. The chosen record comes back under
     * ARG_ATTACHED_RECORD with REQUEST_ATTACH_RECORD_ID.
     */
    private void onAttachRecord() {
        Context context = requireContext();
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.select_record));
        intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
        intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(requireContext(), R.color.chat_main_color));
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORDS_DASHBOARD);
        intent.putExtra("ARG_RECORD_FRAGMENT_TYPE", 1);
        intent.putExtra("ARG_DASHBOARD_RECORD_VIEW_TYPE", 0);
        startActivityForResult(intent, REQUEST_ATTACH_RECORD_ID);
    }

    /**
     * Appends a comma when the contacts text lacks a trailing one, so text typed after the last
     * token is followed by a separator before the tokens are read. Checks run in order: address
     * format, at least one recipient, subject, body, then signing. For example, a file name of
     * "x", an NPI of "123" and TempFileId -1 gives the please-sign toast. Once signing sets
     * TempFileId to 57, sendNow runs.
     */
    private void onSendButtonClick() {
        if (!mContactsEmail.getText().toString().trim().endsWith(",")) {
            mContactsEmail.getText().append(',');
        }
        if (isAnyNotValidEmail()) {
            UiUtils.toast(R.string.email_invalid);
            return;
        }
        if (mContactsEmail.getObjects().isEmpty()) {
            UiUtils.toast(R.string.direct_email_empty);
            return;
        }
        if (TextUtils.isEmpty(mSubjectEditText.getText().toString())) {
            UiUtils.toast(R.string.subject_empty);
            return;
        }
        if (TextUtils.isEmpty(mBodyEditText.getText().toString())) {
            UiUtils.toast(R.string.message_empty);
            return;
        }

        if (!TextUtils.isEmpty(mFileName) && !TextUtils.isEmpty(mNpi) && TempFileId < 0) {
            UiUtils.toast(R.string.message_please_sign);
        } else {
            sendNow();
        }
    }

    /**
     * Checks each token against Patterns.EMAIL_ADDRESS. An empty list returns false, which is why
     * emptiness is checked separately.
     */
    private boolean isAnyNotValidEmail() {
        for (Person contact : mContactsEmail.getObjects()) {
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(contact.getEmail()).matches()) {
                return true;
            }
        }
        return false;
    }

    private String getAllEmails() {
        StringBuilder emails = new StringBuilder();
        for (Person contact : mContactsEmail.getObjects()) {
            if (emails.length() == 0) {
                emails.append(contact.getEmail());
            } else {
                emails.append(',').append(contact.getEmail());
            }
        }
        return emails.toString();
    }

    @Override
    public void addPermissionSuccessAction(Runnable action) {
        mPermissionSuccessActions.add(action);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runnable action = mPermissionSuccessActions.poll();
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }
        for (int res : grantResults) {
            if (res != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (action != null) {
            requireActivity().runOnUiThread(action);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("ARG_OUTPUT_PHOTO_PATH", mOutputPhotoPath);
        if (mAdapter != null) {
            outState.putSerializable(ARG_ATTACHMENTS_URLS, mAdapter.getmAttachments());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_SEND_EMAIL:
                return new SendMessageLoader(getContext(), args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_TO"),
                        args.getString("ARG_SUBJECT"),
                        args.getString("ARG_BODY"),
                        args.getString("ARG_ATTACHMENT"),
                        args.getString("ARG_SMTP_MESSAGE_ID"),
                        args.getString("ARG_DIRECT_MESSAGE_ID"));
            case LOADER_SAVE_SIGNATURE:
                return new SaveSignatureLoader(getContext(), args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_IMAGE"), args.getBoolean("ARG_SAVE_FOR_FUTURE"));
            case LOADER_LOAD_HIPPA_RELEASE_DATA:
                return new GenerateHippaReleaseLoader(getContext(), args.getInt("ARG_SIGN_ID"),
                        args.getString("ARG_SESSION_TOKEN"),
                        args.getString("ARG_NPI"), args.getString("ARG_FILENAME"));
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        switch (loader.getId()) {
            case LOADER_SEND_EMAIL:
                UiUtils.hideProgressDialog();
                this.sendDirectEmailRequestFinished((SimpleResponseModel) data);
                break;
            // The saved signature's id becomes TempFileId. loadHippaRelease then swaps in the
            // signed-release attachment and reloads the page with that id.
            case LOADER_SAVE_SIGNATURE:
                UiUtils.hideProgressDialog();
                ImageUploadModel modelImage = (ImageUploadModel) data;
                Timber.d("onLoadFinished: %s", modelImage.getResult());
                this.TempFileId = modelImage.getResult().intValue();
                loadHippaRelease();
                break;
            // A null path is only logged. Otherwise the PDF is opened through UiUtils.openFile.
            case LOADER_LOAD_HIPPA_RELEASE_DATA:
                UiUtils.hideProgressDialog();
                SimpleDataModel simpleDataModel = (SimpleDataModel) data;
                hippaPdfPath = (String) simpleDataModel.getResult();
                if (hippaPdfPath == null) {
                    Timber.e("hippaPdfPath is null");
                } else {
                    UiUtils.openFile(this, new File(hippaPdfPath));
                    Timber.d("onLoadFinished: %s", simpleDataModel.getResult());
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    /**
     * A null result shows a generic error, and 401 or 403 logs the user out. On success, it sets
     * RESULT_OK for the host activity, clears the signature state and posts a back press so the
     * screen closes after this callback returns. Any other failure shows the server's error text.
     */
    private void sendDirectEmailRequestFinished(SimpleResponseModel result) {
        UiUtils.hideProgressDialog();
        if (result == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else if (result.getHttpStatus() == HttpStatus.FORBIDDEN || result.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else {
            if (result.getSuccess()) {
                UiUtils.toast(R.string.direct_email_send);
                WriteDirectEmailFragment.this.requireActivity().setResult(Activity.RESULT_OK);
                signData = null;
                TempFileId = -1;
                mRootView.post(() -> requireActivity().onBackPressed());
            } else {
                UiUtils.toast(result.getError());
            }
        }
    }

    /**
     * Removes every record whose provider matches mFileName ignoring case, so "Release" also
     * matches "release". It loops over a copy of the list, so removing items through the adapter
     * cannot disturb the iteration.
     */
    private void removeOldSign() {
        for (Object attachmentFile : new ArrayList<>(mAdapter.getmAttachments())) {
            if (attachmentFile instanceof CcdaModel) {
                CcdaModel attachmentFile1 = (CcdaModel) attachmentFile;
                if (attachmentFile1.getProvider().equalsIgnoreCase(mFileName)) {
                    mAdapter.removeAttachment(attachmentFile1);
                }
            }
        }
    }
    /**
     * Without an NPI or signature id, all attachments are sent as adapter JSON. When signed, the
     * placeholder item is removed so it is not serialized as an ordinary attachment, and a
     * signature object is passed to the adapter in its place. A fixed sentence is also appended to
     * the body, turning "Hi" into "Hi\n\nPlease check the attached signed Hipaa Request".
     */
    private void sendNow() {
        try {
            UiUtils.showProgressDialog(getContext());
            String subject = mSubjectEditText.getText().toString();
            String body = mBodyEditText.getText().toString();
            String attachment;
            if (mNpi == null || TempFileId < 0) {
                attachment = mAdapter.getAttachmentsAsJson();
            } else {
                removeOldSign();
                if (signData == null) {
                    signData = "";
                }

                // The key names, spelled exactly as written, form the signature object embedded in
                // the attachment JSON of the send request.
                JSONObject object = new JSONObject();
                object.put("Name", "Signature");
                object.put("BodyBytes", "");
                object.put("TempFIleId", TempFileId);
                object.put("Npi", mNpi);
                attachment = mAdapter.getAttachmentsAsJsonWithSignature(object);
                body = body.concat("\n\nPlease check the attached signed Hipaa Request");
            }

            Bundle args = new Bundle();
            args.putString("ARG_SESSION_TOKEN",
                    Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
            args.putString("ARG_TO", getAllEmails());
            args.putString("ARG_SUBJECT", subject);
            args.putString("ARG_BODY", body);
            args.putString("ARG_ATTACHMENT", attachment);
            args.putString("ARG_SMTP_MESSAGE_ID", mSmtpMailId);
            args.putString("ARG_DIRECT_MESSAGE_ID", mDirectMailId);
            LoaderManager.getInstance(this).restartLoader(LOADER_SEND_EMAIL, args, this);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    @Override
    public void onDestroy() {
        if (mHippaBody != null) {
            mHippaBody.destroy();
        }
        super.onDestroy();
    }
}
