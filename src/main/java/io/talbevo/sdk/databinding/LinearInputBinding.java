/*
 * bind() pairs a label TextView with an EditText value inside a LinearLayout, which becomes the
 * root.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

public final class LinearInputBinding implements ViewBinding {

  public final EditText inputField;

  public final TextView labelText;

  public final LinearLayout root;

  public LinearInputBinding(LinearLayout rootView, TextView labelText, EditText inputText) {
    this.root = rootView;
    this.labelText = labelText;
    this.inputField = inputText;
  }

  public static LinearInputBinding bind(View view) {
    // Each lookup overwrites id, so the exception names the first missing view: with label found
    // and value absent, the message names value.
    int id = R.id.label;
    TextView labelText = view.findViewById(id);
    if (labelText != null) {
      id = R.id.value;
      EditText inputText = view.findViewById(id);
      if (inputText != null) {
        // The value view must be an EditText and the bound view a LinearLayout, or a cast here
        // throws ClassCastException.
        return new LinearInputBinding((LinearLayout) view, labelText, inputText);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
