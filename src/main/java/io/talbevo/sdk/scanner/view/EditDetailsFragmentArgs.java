/*
 * Reads the edit-details screen's arguments back out of a Bundle. fromBundle fills the map: it
 * needs "ocrOutput" and then "document" to be present and non-null, and throws
 * IllegalArgumentException otherwise. The getters return the stored values, and equals and
 * hashCode compare them with no action id involved.
 */
package io.talbevo.sdk.scanner.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import io.talbevo.sdk.core.domain.model.Document;
import io.talbevo.sdk.scanner.domain.model.OcrOutput;

import java.io.Serializable;
import java.util.HashMap;

public class EditDetailsFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static EditDetailsFragmentArgs fromBundle(Bundle bundle) {
    EditDetailsFragmentArgs __result = new EditDetailsFragmentArgs();
    // Setting this class's loader on the bundle lets it unmarshal app-defined Parcelable or
    // Serializable values when they are read; a null bundle fails here with a
    // NullPointerException.
    bundle.setClassLoader(EditDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("ocrOutput")) {
      // This check looks at the class, before the value is read, so the outcome does not depend on
      // what the bundle holds.
      if (Parcelable.class.isAssignableFrom(OcrOutput.class) || Serializable.class.isAssignableFrom(OcrOutput.class)) {
        // The cast throws ClassCastException if the key holds a value of another type.
        OcrOutput ocrOutput = (OcrOutput) bundle.get("ocrOutput");
        if (ocrOutput == null) {
          throw new IllegalArgumentException("Argument \"ocrOutput\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("ocrOutput", ocrOutput);
      } else {
        throw new UnsupportedOperationException(OcrOutput.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing ocrOutput is reported before document is looked at, so a bundle lacking both
      // reports only ocrOutput.
      throw new IllegalArgumentException("Required argument \"ocrOutput\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("document")) {
      if (Parcelable.class.isAssignableFrom(Document.class) || Serializable.class.isAssignableFrom(Document.class)) {
        Document document = (Document) bundle.get("document");
        if (document == null) {
          throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("document", document);
      } else {
        throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Document getDocument() {
    return (Document) arguments.get("document");
  }

  @SuppressWarnings("unchecked")
  public OcrOutput getOcrOutput() {
    return (OcrOutput) arguments.get("ocrOutput");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || EditDetailsFragmentArgs.class != object.getClass()) {
        return false;
    }
    EditDetailsFragmentArgs that = (EditDetailsFragmentArgs) object;
    if (arguments.containsKey("ocrOutput") != that.arguments.containsKey("ocrOutput")) {
      return false;
    }
    if (getOcrOutput() != null ? !getOcrOutput().equals(that.getOcrOutput()) : that.getOcrOutput() != null) {
      return false;
    }
    if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
      return false;
    }
    if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For hashes o and d the two steps give 961 + 31o + d; for example o = 0 and d = 5 give 31,
    // then 966.
    result = 31 * result + (getOcrOutput() != null ? getOcrOutput().hashCode() : 0);
    result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditDetailsFragmentArgs{"
        + "ocrOutput=" + getOcrOutput()
        + ", document=" + getDocument()
        + "}";
  }
}
