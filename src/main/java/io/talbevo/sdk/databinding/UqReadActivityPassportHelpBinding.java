/*
 * Wraps the passport-reading help screen, whose only tracked child is its ViewPager. Either
 * inflate overload builds the layout and routes it through bind, which confirms the pager exists
 * and casts the root to RelativeLayout.
 */
package io.talbevo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import io.talbevo.sdk.R;

/**
 * View binding of uq_read_activity_passport_help: the passport reading help pager under a toolbar.
 */
public final class UqReadActivityPassportHelpBinding implements ViewBinding {

  public final RelativeLayout root;

  public final ViewPager viewPager;

  public UqReadActivityPassportHelpBinding(RelativeLayout rootView, ViewPager viewPager) {
    this.root = rootView;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static UqReadActivityPassportHelpBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  public static UqReadActivityPassportHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // the attach itself happens only on the next step.
    View root = inflater.inflate(R.layout.uq_read_activity_passport_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order and stops at the first missing one, whose resource name the
   * exception carries.
   */
  public static UqReadActivityPassportHelpBinding bind(View view) {
    int id;
    id = R.id.viewPager;
    ViewPager viewPager = view.findViewById(id);
    if (viewPager == null) {
      throw missing(view, id);
    }
    // If the root is some other layout type, this cast throws even though the pager was found.
    return new UqReadActivityPassportHelpBinding((RelativeLayout) view, viewPager);
  }

  private static NullPointerException missing(View view, int id) {
    return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
