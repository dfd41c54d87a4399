package io.talbevo.sdk.scanner.view;

import io.talbevo.sdk.core.domain.model.Document;

/**
 * Navigation actions from edit_details_fragment.
 */
public class EditDetailsFragmentDirections {
  /**
   * Holds only static action builders, so it cannot be instantiated.
   */
  private EditDetailsFragmentDirections() {
  }

  /** Back to the camera to scan the document again; there is no error to show. */
  public static ActionOutputFragmentToCameraFragment actionOutputFragmentToCameraFragment(Document document) {
    return new ActionOutputFragmentToCameraFragment(document, null);
  }
}
