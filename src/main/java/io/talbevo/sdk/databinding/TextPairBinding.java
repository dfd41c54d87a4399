package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Has no container. The first text view serves as the root; a layout that is one text view is
 * bound as both texts.
 */
public final class TextPairBinding implements ViewBinding {

  public final TextView firstText;

  public final TextView secondText;

  public TextPairBinding(TextView firstText, TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public static TextPairBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    TextView text = (TextView) view;
    return new TextPairBinding(text, text);
  }

  public TextView getFirstText() {
    return firstText;
  }

  @Override
  public View getRoot() {
    return firstText;
  }
}
