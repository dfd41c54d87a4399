/*
 * Declares the typed binding for the record3_timeline_item layout. It exposes the icon image view
 * and the title text view and holds the bound RecordResult3Model in mItem, while the concrete
 * subclass supplies setItem and writes the views. The static inflate overloads build the tree from
 * that layout under a parent or detached, and bind wraps a view already inflated from it;
 * overloads without a component pass DataBindingUtil's default component on to the deprecated ones
 * taking an Object.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;

public abstract class Record3TimelineItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @Bindable
  protected RecordResult3Model mItem;

  protected Record3TimelineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setItem(@Nullable RecordResult3Model item);

  @Nullable
  public RecordResult3Model getItem() {
    return mItem;
  }

  @NonNull
  public static Record3TimelineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static Record3TimelineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Record3TimelineItemBinding>inflateInternal(inflater, R.layout.record3_timeline_item, root, attachToRoot, component);
  }

  @NonNull
  public static Record3TimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static Record3TimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the new tree stays detached.
    return ViewDataBinding.<Record3TimelineItemBinding>inflateInternal(inflater, R.layout.record3_timeline_item, null, false, component);
  }

  public static Record3TimelineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static Record3TimelineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from record3_timeline_item.
    return (Record3TimelineItemBinding)bind(component, view, R.layout.record3_timeline_item);
  }
}
