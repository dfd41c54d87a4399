/*
 * Gives the face-check screen typed access to its camera preview, three text views, two buttons
 * and the stub for the head overlay. The layout is inflated elsewhere and passed to bind, which
 * resolves all seven children and then casts the root; the stub field keeps the ViewStub itself,
 * so the overlay view it later inflates is not held by this binding.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * View binding of uq_face_fragment_facial_recognition: camera preview, head overlay stub, messages and buttons of the face check.
 */
public final class UqFaceFragmentFacialRecognitionBinding implements ViewBinding {

  public final RelativeLayout root;

  public final ImageButton btnBack;

  public final Button btnStart;

  public final TextView errorMessage;

  public final TextView message;

  public final PreviewView previewView;

  public final TextView unobtrusiveMessage;

  /**
   * Refers to the stub object; once the stub is inflated it removes itself from the hierarchy, so
   * this reference no longer points at a view on screen.
   */
  public final ViewStub viewStub;

  public UqFaceFragmentFacialRecognitionBinding(RelativeLayout rootView, ImageButton btnBack, Button btnStart, TextView errorMessage, TextView message, PreviewView previewView, TextView unobtrusiveMessage, ViewStub viewStub) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.errorMessage = errorMessage;
    this.message = message;
    this.previewView = previewView;
    this.unobtrusiveMessage = unobtrusiveMessage;
    this.viewStub = viewStub;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Looks the views up in field order and stops at the first missing one, whose resource name the
   * exception carries.
   */
  public static UqFaceFragmentFacialRecognitionBinding bind(View view) {
    int id;
    id = R.id.btnBack;
    ImageButton btnBack = view.findViewById(id);
    if (btnBack == null) {
      throw missing(view, id);
    }
    id = R.id.btnStart;
    Button btnStart = view.findViewById(id);
    if (btnStart == null) {
      throw missing(view, id);
    }
    id = R.id.errorMessage;
    TextView errorMessage = view.findViewById(id);
    if (errorMessage == null) {
      throw missing(view, id);
    }
    id = R.id.message;
    TextView message = view.findViewById(id);
    if (message == null) {
      throw missing(view, id);
    }
    id = R.id.previewView;
    PreviewView previewView = view.findViewById(id);
    if (previewView == null) {
      throw missing(view, id);
    }
    id = R.id.unobtrusiveMessage;
    TextView unobtrusiveMessage = view.findViewById(id);
    if (unobtrusiveMessage == null) {
      throw missing(view, id);
    }
    // bind has to run while the stub is still in place, since an inflated stub is removed from the
    // hierarchy and this ViewStub lookup then no longer finds it.
    id = R.id.viewStub;
    ViewStub viewStub = view.findViewById(id);
    if (viewStub == null) {
      throw missing(view, id);
    }
    // All seven children must exist before construction, so a binding never holds a null view; the
    // root cast still requires a RelativeLayout.
    return new UqFaceFragmentFacialRecognitionBinding((RelativeLayout) view, btnBack, btnStart, errorMessage, message, previewView, unobtrusiveMessage, viewStub);
  }

  private static NullPointerException missing(View view, int id) {
    return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
