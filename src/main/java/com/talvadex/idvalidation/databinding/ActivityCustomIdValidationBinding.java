/*
 * Wraps an inflated id-validation layout whose root is a LinearLayout and holds typed references
 * to its fifteen required child views, so callers need no lookups of their own. Both inflate
 * overloads load the layout and pass its root to bind, which is the only place instances are
 * built. bind resolves each view by resource ID and throws if any is absent, so every public field
 * is non-null once an instance exists.
 */
package com.talvadex.idvalidation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvadex.idvalidation.R;
import com.talvadex.idvalidation.widget.CustomExpandContentLayout;
import com.talvadex.idvalidation.widget.CustomExpandLayout;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot without
 * knowing this type.
 */
public final class ActivityCustomIdValidationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final CustomExpandContentLayout backContent;

  @NonNull
  public final CustomExpandLayout backExpandLayout;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnFront;

  @NonNull
  public final Button btnSelfie;

  /**
   * Declared as a FrameLayout, not a Button, so the view with the btnSubmit ID must be a
   * FrameLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnSubmit;

  @NonNull
  public final CustomExpandContentLayout frontContent;

  @NonNull
  public final CustomExpandLayout frontExpandLayout;

  /**
   * Bound from R.id.id_toolbar, so the field name differs from the resource entry name.
   */
  @NonNull
  public final RelativeLayout idToolbar;

  @NonNull
  public final LinearLayout nsLayout;

  @NonNull
  public final CustomExpandContentLayout selfieContent;

  @NonNull
  public final CustomExpandLayout selfieExpandLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance and each argument has already passed its
   * null check there.
   */
  private ActivityCustomIdValidationBinding(@NonNull LinearLayout rootView,
                                            @NonNull ImageButton backBtn, @NonNull CustomExpandContentLayout backContent,
                                            @NonNull CustomExpandLayout backExpandLayout, @NonNull Button btnBack,
                                            @NonNull Button btnFront, @NonNull Button btnSelfie, @NonNull FrameLayout btnSubmit,
                                            @NonNull CustomExpandContentLayout frontContent,
                                            @NonNull CustomExpandLayout frontExpandLayout, @NonNull RelativeLayout idToolbar,
                                            @NonNull LinearLayout nsLayout, @NonNull CustomExpandContentLayout selfieContent,
                                            @NonNull CustomExpandLayout selfieExpandLayout, @NonNull TextView text,
                                            @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backContent = backContent;
    this.backExpandLayout = backExpandLayout;
    this.btnBack = btnBack;
    this.btnFront = btnFront;
    this.btnSelfie = btnSelfie;
    this.btnSubmit = btnSubmit;
    this.frontContent = frontContent;
    this.frontExpandLayout = frontExpandLayout;
    this.idToolbar = idToolbar;
    this.nsLayout = nsLayout;
    this.selfieContent = selfieContent;
    this.selfieExpandLayout = selfieExpandLayout;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy or a child of it.
    return rootView;
  }

  @NonNull
  public static ActivityCustomIdValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no parent to build LayoutParams from
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomIdValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than parent, while parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_custom_id_validation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomIdValidationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still holding the resource being sought, and full
    // success returns from inside the block, so the code after it runs only on failure. For
    // example, if btnBack and title are both absent, the break happens at btnBack and btnBack is
    // the name reported.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backContent;
      CustomExpandContentLayout backContent = rootView.findViewById(id);
      if (backContent == null) {
        break missingId;
      }

      id = R.id.backExpandLayout;
      CustomExpandLayout backExpandLayout = rootView.findViewById(id);
      if (backExpandLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFront;
      Button btnFront = rootView.findViewById(id);
      if (btnFront == null) {
        break missingId;
      }

      id = R.id.btnSelfie;
      Button btnSelfie = rootView.findViewById(id);
      if (btnSelfie == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      FrameLayout btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.frontContent;
      CustomExpandContentLayout frontContent = rootView.findViewById(id);
      if (frontContent == null) {
        break missingId;
      }

      id = R.id.frontExpandLayout;
      CustomExpandLayout frontExpandLayout = rootView.findViewById(id);
      if (frontExpandLayout == null) {
        break missingId;
      }

      id = R.id.id_toolbar;
      RelativeLayout idToolbar = rootView.findViewById(id);
      if (idToolbar == null) {
        break missingId;
      }

      id = R.id.nsLayout;
      LinearLayout nsLayout = rootView.findViewById(id);
      if (nsLayout == null) {
        break missingId;
      }

      id = R.id.selfieContent;
      CustomExpandContentLayout selfieContent = rootView.findViewById(id);
      if (selfieContent == null) {
        break missingId;
      }

      id = R.id.selfieExpandLayout;
      CustomExpandLayout selfieExpandLayout = rootView.findViewById(id);
      if (selfieExpandLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only here, so a root of another type whose children are all present
      // throws ClassCastException instead of the missing-view error.
      return new ActivityCustomIdValidationBinding((LinearLayout) rootView, backBtn, backContent,
          backExpandLayout, btnBack, btnFront, btnSelfie, btnSubmit, frontContent,
          frontExpandLayout, idToolbar, nsLayout, selfieContent, selfieExpandLayout, text, title);
    }
    // getResourceName gives the package:type/entry form of the failed ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
