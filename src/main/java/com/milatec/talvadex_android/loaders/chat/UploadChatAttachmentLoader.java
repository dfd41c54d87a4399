/*
 * Uploads one chat attachment as a multipart part named "file", choosing the payload by attachment
 * kind. A PDF is streamed from its local path. An image is decoded through BitmapUtils and
 * re-saved as a JPEG to a fixed temporary file. Anything else sends the attachment's JSON text as
 * an in-memory "record.xml". On success with a FileAttachment body, the attachment's URL is
 * replaced with the server's result. Because that object is the one getChatAttachment returns, the
 * caller can read the new location after loading.
 */
package com.milatec.talvadex_android.loaders.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helpers.BitmapUtils;
import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.chat.FileAttachment;
import com.milatec.talvadex_android.model.chat.PdfAttachment;
import com.milatec.talvadex_android.model.chat.UploadAttachmentModel;
import com.milatec.talvadex_android.service.MedService;

import java.io.File;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class UploadChatAttachmentLoader extends AsyncTaskLoader<Object> {

    /**
     * The directory path is computed once, when the class loads.
     */
    private static final String TALVADEX_DOCUMENTS_PATH = FileUtils.getDocumentsDirectoryPath() + "/Talvadex";

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    public static final String ARG_CHAT_ATTACHMENT = "ARG_CHAT_ATTACHMENT";

    private String mSessionToken;
    private ChatAttachment mChatAttachment;

    /**
     * This returns the same instance the upload may update, so read it after the load finishes to
     * see any server URL.
     */
    public ChatAttachment getChatAttachment() {
        return mChatAttachment;
    }

    public UploadChatAttachmentLoader(Context context, String sessionToken, ChatAttachment chatAttachment) {
        super(context);

        this.mSessionToken = sessionToken;
        this.mChatAttachment = chatAttachment;
    }

    @Override
    public Object loadInBackground() {
        Object result = null;

        try {
            HttpHeaders headers = new HttpHeaders();

            // The token is sent both as this header and as a query parameter, added further down.
            headers.add("SessionToken", mSessionToken);

            // Because the parts are entities and not plain strings, Spring's form converter writes
            // this map as multipart/form-data.
            MultiValueMap<String, Object> formData = new LinkedMultiValueMap<String, Object>();

            // The checks run in order: PDF first, then image, and every other attachment falls to
            // the JSON branch.
            if (mChatAttachment.isPdfFile()) {
                PdfAttachment pdfAttachment = (PdfAttachment) mChatAttachment.getAttachmentBody();

                HttpHeaders fileHeaders = new HttpHeaders();
                fileHeaders.setContentType(MediaType.parseMediaType(pdfAttachment.getMimetype()));
                fileHeaders.set("filename", "application/pdf");

                // For PDFs, the stored URL is treated as a local file path.
                File attachmentFile = new File(pdfAttachment.getUrl());

                FileSystemResource fileSystemResource = new FileSystemResource(attachmentFile);
                HttpEntity<FileSystemResource> entity = new HttpEntity<FileSystemResource>(fileSystemResource, fileHeaders);

                formData.add("file", entity);

            } else if (mChatAttachment.isImagePost()) {
                FileAttachment fileAttachment = (FileAttachment) mChatAttachment.getAttachmentBody();

                HttpHeaders fileHeaders = new HttpHeaders();
                fileHeaders.setContentType(MediaType.IMAGE_JPEG);
                fileHeaders.set("filename", fileAttachment.getFileName());

                // For images, the stored URL is parsed as a Uri and decoded through the
                // application context, so content and file Uris go through the same call.
                Uri attachmentUri = Uri.parse(fileAttachment.getUrl());

                Bitmap scaledBitmap = BitmapUtils.handleSamplingAndRotationBitmap(
                        Application.getInstance().getApplicationContext(),
                        attachmentUri
                );

                // The directory must exist before the bitmap is saved. mkdirs returns false when
                // it is already there, and that result is ignored.
                new File(TALVADEX_DOCUMENTS_PATH).mkdirs();
                // Every image upload writes to this same file name, replacing the previous
                // temporary image.
                File attachmentFile = BitmapUtils
                        .saveBitmap(scaledBitmap, TALVADEX_DOCUMENTS_PATH + "/temp_chat_image.jpg");

                FileSystemResource fileSystemResource = new FileSystemResource(attachmentFile);
                HttpEntity<FileSystemResource> entity = new HttpEntity<FileSystemResource>(fileSystemResource, fileHeaders);

                formData.add("file", entity);
            } else {
                // The part's content type is declared as XML even though the bytes come from
                // getJson().
                HttpHeaders fileHeaders = new HttpHeaders();
                fileHeaders.setContentType(MediaType.APPLICATION_XML);
                fileHeaders.set("filename", "record.xml");

                // ByteArrayResource has no filename by default, and the form converter takes the
                // part's filename from the resource. Overriding getFilename makes the part go out
                // as a file named record.xml.
                ByteArrayResource jsonResource = new ByteArrayResource(mChatAttachment.getJson().getBytes()) {

                    @Override
                    public String getFilename() throws IllegalStateException {
                        return "record.xml";
                    }
                };

                HttpEntity<ByteArrayResource> entity = new HttpEntity<ByteArrayResource>(jsonResource, fileHeaders);

                formData.add("file", entity);
            }

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(
                    MedService.HOST_URL_2 + "/Data/Home/UploadChatAttachment");

            // The token is also passed as a query parameter.
            builder.queryParam("SessionToken", mSessionToken);

            ResponseEntity<UploadAttachmentModel> exchangeResult = MedService.restTemplate.exchange(
                    builder.build().encode().toUri(),
                    HttpMethod.POST,
                    new HttpEntity<MultiValueMap<String, Object>>(formData, headers),
                    UploadAttachmentModel.class
            );

            // The URL is rewritten only when the body exists, reports success, and the attachment
            // body is a FileAttachment.
            if (exchangeResult.getBody() != null
                    && exchangeResult.getBody().getSuccess()
                    && mChatAttachment.getAttachmentBody() instanceof FileAttachment) {
                ((FileAttachment) mChatAttachment.getAttachmentBody()).setUrl(exchangeResult.getBody().getResult());
            }

            // Unlike the other chat loaders, no HTTP status is attached here; the raw body is
            // returned, and it may be null.
            result = exchangeResult.getBody();

        } catch (Exception ex) {
            // Exceptions go to Timber with their stack trace, and the result stays null.
            Timber.e(ex);
        }

        return result;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // Each start triggers a new upload.
        forceLoad();
    }
}
