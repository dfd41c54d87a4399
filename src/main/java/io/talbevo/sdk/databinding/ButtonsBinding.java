/*
 * View binding that exposes a RelativeLayout root and two Buttons; it has no bind or inflate
 * method, so callers must find the views themselves and pass them in.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonsBinding implements ViewBinding {

  public final Button firstButton;

  public final RelativeLayout root;

  public final Button secondButton;

  public ButtonsBinding(RelativeLayout root, Button firstButton, Button secondButton, LinearLayout buttonsLayout, TextView footerMiddle, TextView footerRight, ToolbarBinding toolbar) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
