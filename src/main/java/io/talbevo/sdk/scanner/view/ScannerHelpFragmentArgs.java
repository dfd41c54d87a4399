/*
 * Reads the help screen's navigation Bundle. fromBundle requires a non-null document and copies it
 * into the arguments map, and getDocument casts it back out.
 */
package io.talbevo.sdk.scanner.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import io.talbevo.sdk.core.domain.model.Document;

import java.util.HashMap;

/**
 * Arguments of the scan help page: the document to scan (required).
 */
public class ScannerHelpFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static ScannerHelpFragmentArgs fromBundle(Bundle bundle) {
    ScannerHelpFragmentArgs __result = new ScannerHelpFragmentArgs();
    // Set before reading so the Bundle can rebuild the Document class.
    bundle.setClassLoader(ScannerHelpFragmentArgs.class.getClassLoader());
    // Both a missing key and a stored null throw IllegalArgumentException, so getDocument never
    // returns null for a built instance.
    if (bundle.containsKey("document")) {
      Document document = (Document) bundle.get("document");
      if (document == null) {
        throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("document", document);
    } else {
      throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public Document getDocument() {
    return (Document) arguments.get("document");
  }
}
