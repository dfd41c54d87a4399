/*
 * Typed binding for the account_validation_fragment2 layout. It exposes the layout's identified
 * views as final fields and holds two bindable variables: the owning fragment and a next-available
 * flag. Callers get an instance through inflate, which builds the view tree, or bind, which wraps
 * an existing one; they then set the variables. The setters are abstract, and the implementation
 * subclass turns each set into a rebind that refreshes the views. Overloads without a component
 * argument forward to DataBindingUtil's default component, and every path resolves the same layout
 * resource.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.account.AccountValidationFragment2;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public abstract class AccountValidationFragment2Binding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RelativeLayout customActionBar;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout submit;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Only setFragment should change this; writing the field directly skips the rebind request, so
   * anything bound to it would not refresh.
   */
  @Bindable
  protected AccountValidationFragment2 mFragment;

  /**
   * Boxed, so getIsNextAvailable may return null until a value is set; unbox it only after a null
   * check.
   */
  @Bindable
  protected Boolean mIsNextAvailable;

  /**
   * Stores the views the subclass has already located; the parameters follow field order, and both
   * TextViews must not be swapped, because the compiler would accept it.
   */
  protected AccountValidationFragment2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backBtn, RelativeLayout customActionBar,
      WormDotsIndicator dotsIndicator, FrameLayout submit, TextView text, TextView title,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.customActionBar = customActionBar;
    this.dotsIndicator = dotsIndicator;
    this.submit = submit;
    this.text = text;
    this.title = title;
    this.viewPager2 = viewPager2;
  }

  public abstract void setFragment(@Nullable AccountValidationFragment2 fragment);

  @Nullable
  public AccountValidationFragment2 getFragment() {
    return mFragment;
  }

  public abstract void setIsNextAvailable(@Nullable Boolean isNextAvailable);

  @Nullable
  public Boolean getIsNextAvailable() {
    return mIsNextAvailable;
  }

  @NonNull
  public static AccountValidationFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever DataBindingUtil holds as its default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountValidationFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the new view, which is
    // not added to it.
    return ViewDataBinding.<AccountValidationFragment2Binding>inflateInternal(inflater, R.layout.account_validation_fragment2, root, attachToRoot, component);
  }

  @NonNull
  public static AccountValidationFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountValidationFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself, for example
    // through setContentView(binding.getRoot()).
    return ViewDataBinding.<AccountValidationFragment2Binding>inflateInternal(inflater, R.layout.account_validation_fragment2, null, false, component);
  }

  public static AccountValidationFragment2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountValidationFragment2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating a new tree; the view must
    // come from account_validation_fragment2.
    return (AccountValidationFragment2Binding)bind(component, view, R.layout.account_validation_fragment2);
  }
}
