/*
 * Uploads a profile photo as a multipart POST to the image endpoint. loadInBackground reads the
 * session token from the authenticated user and loads the picture at the given path with sampling
 * and rotation applied. It writes the picture to temp.jpg in the app's files directory and sends
 * that file along with the token. The result is a SimpleResponseModel marked successful on a 200
 * reply with a body, an error model carrying the status otherwise, or null when no response object
 * arrives or a step throws.
 */
package com.milatec.talvadex_android.loaders.login_registration;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.BitmapUtils;
import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.service.MedService;

import java.io.File;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class UploadUserProfilePhotoLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_PHOTO_PATH = "ARG_PHOTO_PATH";
    private final String photoPath;

    public UploadUserProfilePhotoLoader(Context context, String filepath) {
        super(context);
        photoPath = filepath;
    }

    @Override
    public Object loadInBackground() {
        try {
            FileUtils.getDocumentsDirectoryPath("Talvadex");
            // Any exception from this chain of calls, such as a null somewhere along it, ends in a
            // null result.
            String sessionToken = Application.getInstance().getAuthenticatedUser().getResult().getSessionToken();

            Bitmap bitmap = BitmapUtils.handleSamplingAndRotationBitmap(getContext(), Uri.parse(photoPath));
            // The file name is fixed, so an old copy is deleted first and each upload overwrites
            // the previous temp file.
            File tempFile = new File(getContext().getFilesDir(), "temp.jpg");
            if (tempFile.exists()) {
                tempFile.delete();
            }

            File imageFile = BitmapUtils.saveBitmap(bitmap, tempFile.getAbsolutePath());
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.add("SessionToken", sessionToken);
            requestHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);

            HttpEntity<?> fileEntity = new HttpEntity<>(new FileSystemResource(imageFile.getAbsoluteFile()));
            MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
            form.add("image", fileEntity);
            // The token goes both in the header and as a form field next to the image part.
            form.add("SessionToken", sessionToken);

            HttpEntity<?> bitmapEntity = new HttpEntity<>(form, requestHeaders);

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(MedService.IMAGE_URL);
            UriComponents uriComponents = builder.build().encode();

            ResponseEntity<String> responseEntity = MedService.restTemplate.exchange(uriComponents.toUri(), HttpMethod.POST, bitmapEntity, String.class);
            SimpleResponseModel responseModel = new SimpleResponseModel();
            if (responseEntity != null) {
                // Success needs both a body and exactly status 200; any other status, such as 201,
                // counts as failure.
                if (responseEntity.getBody() != null && responseEntity.getStatusCode() == HttpStatus.OK) {
                    responseModel.setSuccess(true);
                    return responseModel;
                }
                // The error text is the app's generic string resource, not text taken from the
                // reply.
                responseModel.setError(getContext().getString(R.string.something_is_wrong));
                responseModel.setHttpStatus(responseEntity.getStatusCode());
                return responseModel;
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();

    }

}
