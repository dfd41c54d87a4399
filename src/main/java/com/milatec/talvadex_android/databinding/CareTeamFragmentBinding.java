/*
 * Declares the typed binding for care_team_fragment, a layout with no variables and no views held
 * as fields. Its static inflate and bind methods resolve through the ViewDataBinding base and
 * DataBindingUtil to the concrete binding for that layout. They use the default component unless
 * one is passed.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

/**
 * Binding for care_team_fragment, which has no bound views or variables.
 */
public abstract class CareTeamFragmentBinding extends ViewDataBinding {
  /**
   * Passes the field count straight up; the concrete binding passes 0 because it observes no
   * fields.
   */
  protected CareTeamFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CareTeamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CareTeamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates care_team_fragment and returns its binding, cast to this type.
    return ViewDataBinding.<CareTeamFragmentBinding>inflateInternal(inflater, R.layout.care_team_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CareTeamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CareTeamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the root element are not resolved against one.
    return ViewDataBinding.<CareTeamFragmentBinding>inflateInternal(inflater, R.layout.care_team_fragment, null, false, component);
  }

  public static CareTeamFragmentBinding bind(@NonNull View view) {
    // Binds a tree that was already inflated without a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CareTeamFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a care_team_fragment layout.
    return (CareTeamFragmentBinding)bind(component, view, R.layout.care_team_fragment);
  }
}
