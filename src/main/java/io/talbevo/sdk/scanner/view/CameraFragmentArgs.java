/*
 * Turns the camera screen's navigation Bundle into a map. fromBundle validates the entries and
 * copies them into that map, and each getter casts its value back out of it.
 */
package io.talbevo.sdk.scanner.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import io.talbevo.sdk.core.domain.model.Document;

import java.util.HashMap;

/**
 * Arguments of camera_fragment: the document to scan (required) and the error of the last scan
 * attempt (optional, null when absent).
 */
public class CameraFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static CameraFragmentArgs fromBundle(Bundle bundle) {
    CameraFragmentArgs __result = new CameraFragmentArgs();
    // The class loader is set before any value is read so that the Bundle can rebuild the Document
    // object.
    bundle.setClassLoader(CameraFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("document")) {
      Document document = (Document) bundle.get("document");
      if (document == null) {
        throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("document", document);
    } else {
      throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
    }
    // A missing error key and a stored null both become null, so getError returns null either way;
    // only the document is required.
    __result.arguments.put("error", bundle.containsKey("error") ? (Throwable) bundle.get("error") : null);
    return __result;
  }

  public Document getDocument() {
    return (Document) arguments.get("document");
  }

  public Throwable getError() {
    return (Throwable) arguments.get("error");
  }
}
