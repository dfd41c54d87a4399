/*
 * Navigation action from the permissions screen to the camera. The constructor rejects a null
 * document, and getArguments parcels that document under the key that
 * CameraFragmentArgs.fromBundle reads.
 */
package io.talbevo.sdk.scanner.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.talbevo.sdk.R;
import io.talbevo.sdk.core.domain.model.Document;

/**
 * Navigation action to the camera with the document to scan, once the camera may be used.
 */
public class DocumentDirections implements NavDirections {
  private final Document document;

  public DocumentDirections(Document document) {
    if (document == null) {
      throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
    }
    this.document = document;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Because this is putParcelable, Document must be Parcelable; the key "document" must match
    // the key read on the camera side.
    __result.putParcelable("document", document);
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_permissions_to_camera;
  }

  public Document getDocument() {
    return document;
  }
}
