/*
 * Holds the views of a camera screen under a RelativeLayout root: a CameraX PreviewView, flash and
 * switch ImageButtons, two instruction texts, a status text and a ViewStub overlay. Every field is
 * set once in the constructor, with no lookup and no null check, so callers must supply each view.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

public final class CameraBinding implements ViewBinding {

  public final PreviewView cameraPreview;

  public final ImageButton flashButton;

  public final TextView instructionText1;

  public final TextView instructionText2;

  public final RelativeLayout root;

  public final TextView statusText;

  public final ImageButton switchButton;

  /**
   * Because this is a ViewStub, the overlay layout is not built until the stub is inflated, and
   * after that this reference no longer sits in the view hierarchy.
   */
  public final ViewStub uqOverlay;

  public CameraBinding(RelativeLayout rootView, ImageButton flashButton, ImageButton switchButton, TextView instructionText1, TextView instructionText2, PreviewView cameraPreview, TextView statusText, ViewStub uqOverlay) {
    this.root = rootView;
    this.flashButton = flashButton;
    this.switchButton = switchButton;
    this.instructionText1 = instructionText1;
    this.instructionText2 = instructionText2;
    this.cameraPreview = cameraPreview;
    this.statusText = statusText;
    this.uqOverlay = uqOverlay;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
