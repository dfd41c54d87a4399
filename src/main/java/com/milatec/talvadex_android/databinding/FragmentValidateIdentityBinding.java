/*
 * Gives typed access to the button, text view and image view of the fragment_validate_identity
 * layout through a ViewDataBinding subclass. An instance comes either from inflating that layout
 * with an inflate overload or from bind on a view already inflated from it. The overloads without
 * a component pass DataBindingUtil's default component on to the deprecated forms that take one
 * explicitly. No bound variables are declared, so after creation the binding only holds its view
 * references.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public abstract class FragmentValidateIdentityBinding extends ViewDataBinding {
  public final Button btnValidate;

  public final TextView description;

  public final ImageView illustration;

  /**
   * The three views are assigned once here and are final, so they point at the same views for the
   * life of the binding.
   */
  protected FragmentValidateIdentityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnValidate, TextView description, ImageView illustration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnValidate = btnValidate;
    this.description = description;
    this.illustration = illustration;
  }

  public static FragmentValidateIdentityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false only uses root as the parent
    // context and leaves adding it to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentValidateIdentityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentValidateIdentityBinding>inflateInternal(inflater, R.layout.fragment_validate_identity, root, attachToRoot, component);
  }

  public static FragmentValidateIdentityBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, the same as passing null and false to the
    // four-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentValidateIdentityBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentValidateIdentityBinding>inflateInternal(inflater, R.layout.fragment_validate_identity, null, false, component);
  }

  public static FragmentValidateIdentityBinding bind(View view) {
    // The view must be the root of a fragment_validate_identity layout, because the component form
    // casts the result to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentValidateIdentityBinding bind(View view,
      Object component) {
    return (FragmentValidateIdentityBinding)bind(component, view, R.layout.fragment_validate_identity);
  }
}
