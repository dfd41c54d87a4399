/*
 * Declares the typed binding for the record3_provider_item layout. It exposes the title text view
 * as a public field and holds the bound RecordProviderModel in mItem, while the concrete subclass
 * supplies setItem and the code that writes the views. The static inflate overloads build the view
 * tree from that layout, either under a parent or detached, and the bind overloads wrap a view
 * already inflated from it. Each overload without a component argument forwards DataBindingUtil's
 * default component to the deprecated overload that takes it as an Object.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.recordsData.RecordProviderModel;

public abstract class Record3ProviderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected RecordProviderModel mItem;

  protected Record3ProviderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setItem(@Nullable RecordProviderModel item);

  @Nullable
  public RecordProviderModel getItem() {
    return mItem;
  }

  @NonNull
  public static Record3ProviderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload; when attachToRoot is false, root only lends layout
    // parameters and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static Record3ProviderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Record3ProviderItemBinding>inflateInternal(inflater, R.layout.record3_provider_item, root, attachToRoot, component);
  }

  @NonNull
  public static Record3ProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static Record3ProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree detached and without parent
    // layout parameters.
    return ViewDataBinding.<Record3ProviderItemBinding>inflateInternal(inflater, R.layout.record3_provider_item, null, false, component);
  }

  public static Record3ProviderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static Record3ProviderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from record3_provider_item.
    return (Record3ProviderItemBinding)bind(component, view, R.layout.record3_provider_item);
  }
}
