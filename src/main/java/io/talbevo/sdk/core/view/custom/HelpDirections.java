/*
 * Carries one Document to the help destination. The constructor rejects null. getArguments puts
 * the document into a new Bundle under "document", and getActionId returns the navigation action,
 * so the destination reads the document back under that key.
 */
package io.talbevo.sdk.core.view.custom;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.talbevo.sdk.R;
import io.talbevo.sdk.core.domain.model.Document;

/**
 * Navigation action to the scan help page of the document.
 */
public class HelpDirections implements NavDirections {
  private final Document document;

  public HelpDirections(Document document) {
    if (document == null) {
      throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
    }
    this.document = document;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    __result.putParcelable("document", document);
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_to_help;
  }

  public Document getDocument() {
    return document;
  }
}
