/*
 * Holds typed references to the consent layout's root and its two buttons. Both inflate methods
 * inflate the layout unattached, add it to parent only when asked, and then call bind. bind finds
 * each button by id and throws on the first one missing. The root is cast to RelativeLayout, so a
 * layout with a different root type throws ClassCastException.
 */
package io.talbevo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * View binding of uq_bg_activity_background_check: the consent text under a toolbar, with accept and decline buttons.
 */
public final class ActivityBackgroundCheckBinding implements ViewBinding {

  public final RelativeLayout root;

  public final Button firstButton;

  public final Button secondButton;

  public ActivityBackgroundCheckBinding(RelativeLayout rootView, Button firstButton, Button secondButton) {
    this.root = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ActivityBackgroundCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBackgroundCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, and bind needs that root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.uq_bg_activity_background_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order and stops at the first missing one, whose resource name the
   * exception carries.
   */
  public static ActivityBackgroundCheckBinding bind(View view) {
    int id;
    id = R.id.firstButton;
    Button firstButton = view.findViewById(id);
    if (firstButton == null) {
      throw missing(view, id);
    }
    id = R.id.secondButton;
    Button secondButton = view.findViewById(id);
    if (secondButton == null) {
      throw missing(view, id);
    }
    // The view passed in must be the layout's root, because the cast requires a RelativeLayout.
    return new ActivityBackgroundCheckBinding((RelativeLayout) view, firstButton, secondButton);
  }

  private static NullPointerException missing(View view, int id) {
    // getResourceName gives the id's full name in the form package:type/name, so the message names
    // the exact view that was missing.
    return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
