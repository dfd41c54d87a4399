/*
 * Typed binding for the account_validation_fragment3 layout. It exposes the layout's identified
 * views as final fields and holds six bindable variables: the fragment, a next-available flag,
 * three scanned flags and a step number. Each variable has a protected backing field, a public
 * getter that returns it as stored, and an abstract setter. An implementation subclass completes
 * each setter to update the field and refresh dependent views. Instances come from inflate, which
 * builds the view tree, or bind, which wraps a view already inflated from this layout; overloads
 * without a component use DataBindingUtil's default.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.account.AccountValidationFragment3;

public abstract class AccountValidationFragment3Binding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout backExpandLayout;

  @NonNull
  public final RelativeLayout customActionBar;

  @NonNull
  public final LinearLayout frontExpandLayout;

  @NonNull
  public final LinearLayout nsLayout;

  @NonNull
  public final LinearLayout selfieExpandLayout;

  @NonNull
  public final FrameLayout submit;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @Bindable
  protected AccountValidationFragment3 mFragment;

  /**
   * This and the three scanned flags are boxed Booleans, so each getter returns null until its
   * setter has been called.
   */
  @Bindable
  protected Boolean mIsNextAvailable;

  @Bindable
  protected Boolean mIsFrontScanned;

  @Bindable
  protected Boolean mIsBackendScanned;

  @Bindable
  protected Boolean mIsSelfieScanned;

  /**
   * Boxed Integer, null until setStep runs; unboxing it without a check throws
   * NullPointerException.
   */
  @Bindable
  protected Integer mStep;

  /**
   * Takes the views in field order. Four parameters share the LinearLayout type and two share
   * TextView, so a swapped argument would compile and bind the wrong view.
   */
  protected AccountValidationFragment3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backBtn, LinearLayout backExpandLayout,
      RelativeLayout customActionBar, LinearLayout frontExpandLayout, LinearLayout nsLayout,
      LinearLayout selfieExpandLayout, FrameLayout submit, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.backExpandLayout = backExpandLayout;
    this.customActionBar = customActionBar;
    this.frontExpandLayout = frontExpandLayout;
    this.nsLayout = nsLayout;
    this.selfieExpandLayout = selfieExpandLayout;
    this.submit = submit;
    this.text = text;
    this.title = title;
  }

  public abstract void setFragment(@Nullable AccountValidationFragment3 fragment);

  @Nullable
  public AccountValidationFragment3 getFragment() {
    return mFragment;
  }

  public abstract void setIsNextAvailable(@Nullable Boolean isNextAvailable);

  @Nullable
  public Boolean getIsNextAvailable() {
    return mIsNextAvailable;
  }

  public abstract void setIsFrontScanned(@Nullable Boolean isFrontScanned);

  @Nullable
  public Boolean getIsFrontScanned() {
    return mIsFrontScanned;
  }

  public abstract void setIsBackendScanned(@Nullable Boolean isBackendScanned);

  @Nullable
  public Boolean getIsBackendScanned() {
    return mIsBackendScanned;
  }

  public abstract void setIsSelfieScanned(@Nullable Boolean isSelfieScanned);

  @Nullable
  public Boolean getIsSelfieScanned() {
    return mIsSelfieScanned;
  }

  /**
   * Abstract like the other setters, so the implementation can pair the field write with a rebind
   * request.
   */
  public abstract void setStep(@Nullable Integer step);

  @Nullable
  public Integer getStep() {
    return mStep;
  }

  @NonNull
  public static AccountValidationFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; all inflate paths load the same layout
    // resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountValidationFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root, so root must then be non-null.
    return ViewDataBinding.<AccountValidationFragment3Binding>inflateInternal(inflater, R.layout.account_validation_fragment3, root, attachToRoot, component);
  }

  @NonNull
  public static AccountValidationFragment3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountValidationFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so root-level layout parameters in the XML have no
    // container to apply against.
    return ViewDataBinding.<AccountValidationFragment3Binding>inflateInternal(inflater, R.layout.account_validation_fragment3, null, false, component);
  }

  public static AccountValidationFragment3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountValidationFragment3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view instead of inflating; the cast expects the view to come from
    // account_validation_fragment3.
    return (AccountValidationFragment3Binding)bind(component, view, R.layout.account_validation_fragment3);
  }
}
