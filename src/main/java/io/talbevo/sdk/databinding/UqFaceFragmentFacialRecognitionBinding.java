package io.talbevo.sdk.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * Binding for uq_face_fragment_facial_recognition: the camera preview, the start and back buttons, the
 * messages, and the stub that the head overlay is inflated into.
 */
public final class UqFaceFragmentFacialRecognitionBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnStart;

  @NonNull
  public final View errorMessage;

  @NonNull
  public final View message;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView unobtrusiveMessage;

  @NonNull
  public final ViewStub viewStub;

  private UqFaceFragmentFacialRecognitionBinding(@NonNull View rootView, @NonNull View btnBack, @NonNull View btnStart, @NonNull View errorMessage, @NonNull View message, @NonNull PreviewView previewView, @NonNull TextView unobtrusiveMessage, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.errorMessage = errorMessage;
    this.message = message;
    this.previewView = previewView;
    this.unobtrusiveMessage = unobtrusiveMessage;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UqFaceFragmentFacialRecognitionBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; id names the one being looked up, for the
    // message when it is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      View btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStart;
      View btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      View errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.message;
      View message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.unobtrusiveMessage;
      TextView unobtrusiveMessage = rootView.findViewById(id);
      if (unobtrusiveMessage == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      return new UqFaceFragmentFacialRecognitionBinding(rootView, btnBack, btnStart, errorMessage, message, previewView, unobtrusiveMessage, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
