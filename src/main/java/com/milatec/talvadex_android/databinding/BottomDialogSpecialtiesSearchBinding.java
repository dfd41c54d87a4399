/*
 * Binds the specialties search bottom sheet layout, exposing its result list, its search field and
 * the card around that field, and holding the owning dialog as its one bindable variable. The
 * inflate and bind overloads without a component pass the default component to the overloads that
 * take one, and those hand this layout resource to ViewDataBinding. The subclass implements
 * setFragment, and getFragment returns the last stored value.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.dialog.SpecialtiesSearchBottomDialog;
import com.milatec.talvadex_android.views.CustomEditText;

public abstract class BottomDialogSpecialtiesSearchBinding extends ViewDataBinding {
  /**
   * The result list, filled in by code outside this binding.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CustomEditText search;

  @NonNull
  public final CardView searchCard;

  @Bindable
  protected SpecialtiesSearchBottomDialog mFragment;

  /**
   * Stores the three views that the subclass has already found by id, so callers can use them
   * directly.
   */
  protected BottomDialogSpecialtiesSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, CustomEditText search, CardView searchCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.search = search;
    this.searchCard = searchCard;
  }

  /**
   * Implemented by the subclass; mFragment stays null until this is called.
   */
  public abstract void setFragment(@Nullable SpecialtiesSearchBottomDialog fragment);

  @Nullable
  public SpecialtiesSearchBottomDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static BottomDialogSpecialtiesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and leaves inflation to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogSpecialtiesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomDialogSpecialtiesSearchBinding>inflateInternal(inflater, R.layout.bottom_dialog_specialties_search, root, attachToRoot, component);
  }

  @NonNull
  public static BottomDialogSpecialtiesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogSpecialtiesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and nothing attached; the caller adds the returned root itself.
    return ViewDataBinding.<BottomDialogSpecialtiesSearchBinding>inflateInternal(inflater, R.layout.bottom_dialog_specialties_search, null, false, component);
  }

  public static BottomDialogSpecialtiesSearchBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomDialogSpecialtiesSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomDialogSpecialtiesSearchBinding)bind(component, view, R.layout.bottom_dialog_specialties_search);
  }
}
