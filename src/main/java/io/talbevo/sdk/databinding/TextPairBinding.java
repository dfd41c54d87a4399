package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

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

  public TextView getFirstText() {
    return firstText;
  }

  @Override
  public View getRoot() {
    return firstText;
  }
}
