package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * Has no container. The first text view serves as the root, so the second is not under getRoot().
 */
public final class TextPairBinding implements ViewBinding {

  public final TextView firstText;

  public final TextView secondText;

  public TextPairBinding(TextView firstText, TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * The view is the first text; the second is looked up by id, which may be the same view.
   */
  public static TextPairBinding bind(View view) {
    TextView secondText = view.findViewById(R.id.secondText);
    if (secondText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.secondText)));
    }
    return new TextPairBinding((TextView) view, secondText);
  }

  public TextView getFirstText() {
    return firstText;
  }

  @Override
  public View getRoot() {
    return firstText;
  }
}
