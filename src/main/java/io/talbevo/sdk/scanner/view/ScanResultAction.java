/*
 * Navigation action from the camera to the output screen. The constructor rejects a null scan, and
 * getArguments stores the scan in the Bundle.
 */
package io.talbevo.sdk.scanner.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.talbevo.sdk.R;
import io.talbevo.sdk.scanner.domain.model.Scan;

/**
 * Navigation action from the camera to the scan result, with the captured images.
 */
public class ScanResultAction implements NavDirections {
  private final Scan scan;

  public ScanResultAction(Scan scan) {
    if (scan == null) {
      throw new IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.");
    }
    this.scan = scan;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Because this is putSerializable, Scan and everything it holds must be Serializable.
    __result.putSerializable("scan", scan);
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_camera_to_output;
  }

  public Scan getScan() {
    return scan;
  }
}
