/*
 * Reads the output screen's single required "scan" argument from a Bundle. fromBundle throws
 * IllegalArgumentException when the key is missing or holds null, and otherwise stores the value
 * in the map that getScan, equals and hashCode read.
 */
package io.talbevo.sdk.scanner.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import io.talbevo.sdk.scanner.domain.model.Scan;

import java.io.Serializable;
import java.util.HashMap;

public class OutputFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static OutputFragmentArgs fromBundle(Bundle bundle) {
    OutputFragmentArgs __result = new OutputFragmentArgs();
    // Setting this class's loader lets the bundle unmarshal an app-defined Scan when the value is
    // read.
    bundle.setClassLoader(OutputFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("scan")) {
      if (Parcelable.class.isAssignableFrom(Scan.class) || Serializable.class.isAssignableFrom(Scan.class)) {
        // The cast throws ClassCastException if "scan" holds a value of another type.
        Scan scan = (Scan) bundle.get("scan");
        if (scan == null) {
          throw new IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("scan", scan);
      } else {
        throw new UnsupportedOperationException(Scan.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"scan\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Scan getScan() {
    return (Scan) arguments.get("scan");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || OutputFragmentArgs.class != object.getClass()) {
        return false;
    }
    OutputFragmentArgs that = (OutputFragmentArgs) object;
    if (arguments.containsKey("scan") != that.arguments.containsKey("scan")) {
      return false;
    }
    if (getScan() != null ? !getScan().equals(that.getScan()) : that.getScan() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 31 plus the scan's hash, or just 31 when no scan is stored; for example a hash
    // of 4 gives 35.
    result = 31 * result + (getScan() != null ? getScan().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OutputFragmentArgs{"
        + "scan=" + getScan()
        + "}";
  }
}
