package com.milatec.talvadex_android.ui.activities.listeners;

import android.content.Intent;

import java.io.File;

/**
 * The upload menu builds each intent; the host starts it for a result it can handle.
 */
public interface UploadMenuCallback {
    /**
     * @param newPhotoFile the file the camera writes the photo to.
     */
    void onTakePhotoClicked(File newPhotoFile, Intent takePhotoIntent);

    /**
     * The host starts each intent itself, so the results come back to it.
     */
    void onGalleryClicked(Intent galleryIntent);

    void onAddRecordClicked(Intent addRecordToChatIntent);

    void onAttachFileClicked(Intent intent);
}
