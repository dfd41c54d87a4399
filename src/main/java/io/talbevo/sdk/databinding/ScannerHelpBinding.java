/*
 * Inflates or wraps the scan-help screen and exposes its scan button plus two nested bindings.
 * Both inflate overloads end in bind, which checks each child in turn and hands the included help
 * page and toolbar to their own bind methods, so the whole tree is resolved in one pass.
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
 * View binding of uq_scan_fragment_help: the scan help page under a toolbar, with the scan button.
 */
public final class ScannerHelpBinding implements ViewBinding {

  public final RelativeLayout root;

  public final Button btnScan;

  public final HelpPageBinding layout;

  public final ToolbarBinding toolbar;

  public ScannerHelpBinding(RelativeLayout rootView, Button btnScan, HelpPageBinding layout, ToolbarBinding toolbar) {
    this.root = rootView;
    this.btnScan = btnScan;
    this.layout = layout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ScannerHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScannerHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // next step, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.uq_scan_fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order and stops at the first missing one, whose resource name the
   * exception carries.
   */
  public static ScannerHelpBinding bind(View view) {
    int id;
    id = R.id.btnScan;
    Button btnScan = view.findViewById(id);
    if (btnScan == null) {
      throw missing(view, id);
    }
    id = R.id.layout;
    View layoutView = view.findViewById(id);
    if (layoutView == null) {
      throw missing(view, id);
    }
    // The help page is bound before the toolbar is even looked up, so a problem inside the help
    // page is raised ahead of a missing toolbar.
    HelpPageBinding layout = HelpPageBinding.bind(layoutView);
    id = R.id.toolbar;
    View toolbarView = view.findViewById(id);
    if (toolbarView == null) {
      throw missing(view, id);
    }
    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
    return new ScannerHelpBinding((RelativeLayout) view, btnScan, layout, toolbar);
  }

  private static NullPointerException missing(View view, int id) {
    return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
