package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a labeled text input inside a LinearLayout root.
 */
public final class LinearInputBinding implements ViewBinding {

  public final EditText inputText;

  public final TextView labelText;

  public final LinearLayout root;

  public LinearInputBinding(LinearLayout rootView, TextView labelText, EditText inputText) {
    this.root = rootView;
    this.labelText = labelText;
    this.inputText = inputText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
