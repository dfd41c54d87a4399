/*
 * Declares the view handles and the isEmpty variable for the doctor search layout, plus static
 * factories that inflate or bind that layout. Subclasses supply setIsEmpty and must store into
 * mIsEmpty, since getIsEmpty reads that field back. The overloads without a component argument
 * pass DataBindingUtil's default component to their deprecated twins, which hand
 * R.layout.better_doctor_search_fragment to the library.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.milatec.talvadex_android.R;

public abstract class BetterDoctorSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout clearBtn;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView searchFailedText;

  @NonNull
  public final SwipyRefreshLayout swipeContainer;

  /**
   * Null until setIsEmpty is called; the implementation unboxes it with null treated as false.
   */
  @Bindable
  protected Boolean mIsEmpty;

  protected BetterDoctorSearchFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, FrameLayout clearBtn, ImageView clearIcon,
      RecyclerView list, EditText search, TextView searchFailedText,
      SwipyRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.clearBtn = clearBtn;
    this.clearIcon = clearIcon;
    this.list = list;
    this.search = search;
    this.searchFailedText = searchFailedText;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static BetterDoctorSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component has been set through DataBindingUtil, which is null when
    // none was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static BetterDoctorSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a binding whose root view has no parent yet.
    return ViewDataBinding.<BetterDoctorSearchFragmentBinding>inflateInternal(inflater, R.layout.better_doctor_search_fragment, null, false, component);
  }

  @NonNull
  public static BetterDoctorSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static BetterDoctorSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<BetterDoctorSearchFragmentBinding>inflateInternal(inflater, R.layout.better_doctor_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BetterDoctorSearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static BetterDoctorSearchFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for view; the result is then
    // cast to this type.
    return (BetterDoctorSearchFragmentBinding)bind(component, view, R.layout.better_doctor_search_fragment);
  }
}
