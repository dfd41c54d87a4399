/*
 * Wraps an inflated photo capture layout whose root is a RelativeLayout and gives typed references
 * to its camera PreviewView, two frame overlay images, a center marker, its text labels and its
 * close and done controls. The inflate overloads load the layout and pass its root to bind, the
 * sole place instances are built. bind throws if any looked-up view is missing, so all fields are
 * non-null afterwards.
 */
package com.talvadex.idvalidation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.talvadex.idvalidation.R;

public final class ActivityPhotoCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraFrameOverlay;

  /**
   * Typed as plain View, so a widget of any type with the centerPointer ID satisfies the lookup.
   */
  @NonNull
  public final View centerPointer;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ImageView faceFrameOverlay;

  @NonNull
  public final TextView instructionText;

  /**
   * Same object as rootView, the layout root itself, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView title;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so every instance comes from bind with all views already checked.
   */
  private ActivityPhotoCaptureBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ImageView cameraFrameOverlay, @NonNull View centerPointer, @NonNull TextView close,
                                      @NonNull TextView doneButton, @NonNull ImageView faceFrameOverlay,
                                      @NonNull TextView instructionText, @NonNull RelativeLayout parent, @NonNull TextView title,
                                      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraFrameOverlay = cameraFrameOverlay;
    this.centerPointer = centerPointer;
    this.close = close;
    this.doneButton = doneButton;
    this.faceFrameOverlay = faceFrameOverlay;
    this.instructionText = instructionText;
    this.parent = parent;
    this.title = title;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other file, attachToRoot stays false so the returned root is the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_photo_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCaptureBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Every break leaves id naming the lookup that failed. The return inside the block is the only
    // way past it without throwing.
    missingId: {
      id = R.id.camera_frame_overlay;
      ImageView cameraFrameOverlay = rootView.findViewById(id);
      if (cameraFrameOverlay == null) {
        break missingId;
      }

      id = R.id.centerPointer;
      View centerPointer = rootView.findViewById(id);
      if (centerPointer == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.doneButton;
      TextView doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.face_frame_overlay;
      ImageView faceFrameOverlay = rootView.findViewById(id);
      if (faceFrameOverlay == null) {
        break missingId;
      }

      id = R.id.instructionText;
      TextView instructionText = rootView.findViewById(id);
      if (instructionText == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than findViewById, so it has no missing-ID check. A
      // root that is not a RelativeLayout throws ClassCastException here, before title and
      // viewFinder are looked up.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      return new ActivityPhotoCaptureBinding((RelativeLayout) rootView, cameraFrameOverlay,
          centerPointer, close, doneButton, faceFrameOverlay, instructionText, parent, title,
          viewFinder);
    }
    // Reached only through a break. The message names the first missing view in lookup order, for
    // example close when both close and title are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
