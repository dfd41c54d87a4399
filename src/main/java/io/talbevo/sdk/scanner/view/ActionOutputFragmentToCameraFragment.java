/*
 * Carries the arguments for the navigation action from the output screen back to the camera
 * screen. The constructor stores a required document and an optional error in a map. getArguments
 * turns that map into a Bundle for the navigation library, and equals, hashCode and toString
 * compare or print the two values together with the action id.
 */
package io.talbevo.sdk.scanner.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import io.talbevo.sdk.R;
import io.talbevo.sdk.core.domain.model.Document;

import java.io.Serializable;
import java.util.HashMap;

public class ActionOutputFragmentToCameraFragment implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * Only document is rejected when null; error is stored as given, so both keys are put even when
   * there is no error.
   */
  public ActionOutputFragmentToCameraFragment(Document document, Throwable error) {
    if (document == null) {
      throw new IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("document", document);
    this.arguments.put("error", error);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("document")) {
      Document document = (Document) arguments.get("document");
      // The branch is picked by the declared class of Document, not by the runtime object; a null
      // document also takes the Parcelable branch and stores null under the key.
      if (Parcelable.class.isAssignableFrom(Document.class) || document == null) {
        __result.putParcelable("document", Parcelable.class.cast(document));
      } else if (Serializable.class.isAssignableFrom(Document.class)) {
        __result.putSerializable("document", Serializable.class.cast(document));
      } else {
        throw new UnsupportedOperationException(Document.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("error")) {
      Throwable error = (Throwable) arguments.get("error");
      // Throwable implements Serializable and not Parcelable, so a non-null error goes through
      // putSerializable, a null error is stored with putParcelable as null, and the exception
      // branch cannot be reached.
      if (Parcelable.class.isAssignableFrom(Throwable.class) || error == null) {
        __result.putParcelable("error", Parcelable.class.cast(error));
      } else if (Serializable.class.isAssignableFrom(Throwable.class)) {
        __result.putSerializable("error", Serializable.class.cast(error));
      } else {
        throw new UnsupportedOperationException(Throwable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_output_fragment_to_camera_fragment;
  }

  @SuppressWarnings("unchecked")
  public Document getDocument() {
    return (Document) arguments.get("document");
  }

  @SuppressWarnings("unchecked")
  public Throwable getError() {
    return (Throwable) arguments.get("error");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionOutputFragmentToCameraFragment.class != object.getClass()) {
        return false;
    }
    ActionOutputFragmentToCameraFragment that = (ActionOutputFragmentToCameraFragment) object;
    // The constructor puts both keys, so these presence checks only differ if the public map was
    // changed afterwards.
    if (arguments.containsKey("document") != that.arguments.containsKey("document")) {
      return false;
    }
    if (getDocument() != null ? !getDocument().equals(that.getDocument()) : that.getDocument() != null) {
      return false;
    }
    if (arguments.containsKey("error") != that.arguments.containsKey("error")) {
      return false;
    }
    if (getError() != null ? !getError().equals(that.getError()) : that.getError() != null) {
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
    // With document hash d and a null error: 1 becomes 31 + d, then 961 + 31d, then 29791 + 961d
    // plus the action id; int arithmetic wraps silently on overflow.
    result = 31 * result + (getDocument() != null ? getDocument().hashCode() : 0);
    result = 31 * result + (getError() != null ? getError().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionOutputFragmentToCameraFragment(actionId=" + getActionId() + "){"
        + "document=" + getDocument()
        + ", error=" + getError()
        + "}";
  }
}
