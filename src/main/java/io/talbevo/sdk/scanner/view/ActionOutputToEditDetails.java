/*
 * Carries an OCR result and its document from the output screen to the edit-details screen. The
 * constructor rejects a null for either value and stores both in a map. getArguments writes them
 * into a Bundle under "ocrOutput" and "document", the same keys EditDetailsFragmentArgs.fromBundle
 * reads back. equals and hashCode cover both values and the action id.
 */
package io.talbevo.sdk.scanner.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import io.talbevo.sdk.R;
import io.talbevo.sdk.core.domain.model.Document;
import io.talbevo.sdk.scanner.domain.model.OcrOutput;

import java.io.Serializable;
import java.util.HashMap;

public class ActionOutputToEditDetails implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionOutputToEditDetails(OcrOutput ocrOutput, Document document) {
    // ocrOutput is stored before document is checked, so a null document throws after the map
    // already holds ocrOutput; the partly filled object is never returned.
    if (ocrOutput == null) {
      throw new IllegalArgumentException("Argument \"ocrOutput\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("ocrOutput", ocrOutput);
    if (document == null) {
      throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("document", document);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("ocrOutput")) {
      OcrOutput ocrOutput = (OcrOutput) arguments.get("ocrOutput");
      // The class of OcrOutput decides the branch: Parcelable is tried before Serializable, and a
      // type that is neither makes getArguments throw UnsupportedOperationException when the
      // navigation runs.
      if (Parcelable.class.isAssignableFrom(OcrOutput.class) || ocrOutput == null) {
        __result.putParcelable("ocrOutput", Parcelable.class.cast(ocrOutput));
      } else if (Serializable.class.isAssignableFrom(OcrOutput.class)) {
        __result.putSerializable("ocrOutput", Serializable.class.cast(ocrOutput));
      } else {
        throw new UnsupportedOperationException(OcrOutput.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("document")) {
      Document document = (Document) arguments.get("document");
      if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
        __result.putParcelable("document", Parcelable.class.cast(document));
      } else if (Serializable.class.isAssignableFrom(Document.class)) {
        __result.putSerializable("document", Serializable.class.cast(document));
      } else {
        throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_output_to_edit_details;
  }

  @SuppressWarnings("unchecked")
  public OcrOutput getOcrOutput() {
    return (OcrOutput) arguments.get("ocrOutput");
  }

  @SuppressWarnings("unchecked")
  public Document getDocument() {
    return (Document) arguments.get("document");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionOutputToEditDetails.class != object.getClass()) {
        return false;
    }
    ActionOutputToEditDetails that = (ActionOutputToEditDetails) object;
    // Each key's presence is compared before its value because a map lookup gives null both for an
    // absent key and for a key mapped to null.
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
    if (getActionId() != that.getActionId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With ocrOutput hash o and document hash d the running value is 961 + 31o + d after two
    // steps, then 31 times that plus the action id; for example o = 2, d = 3 gives 33, then 1026,
    // then 31806 plus the id.
    result = 31 * result + (getOcrOutput() != null ? getOcrOutput().hashCode() : 0);
    result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionOutputToEditDetails(actionId=" + getActionId() + "){"
        + "ocrOutput=" + getOcrOutput()
        + ", document=" + getDocument()
        + "}";
  }
}
