/*
 * Declares the view holder for a topic row. It exposes the bookmark container, the bookmark icon,
 * the topic image and the title so callers can reach them directly. It also holds the item and
 * callback variables, whose setters a subclass implements. The static factories either inflate
 * R.layout.item_topic or bind a view that is already inflated. The overloads without a component
 * pass the default component from DataBindingUtil.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.TopicModel;
import com.milatec.talvadex_android.ui.adapter.TopicAdapter;

public abstract class ItemTopicBinding extends ViewDataBinding {
  @Bindable
  protected TopicAdapter.Callback mCallback;

  @Bindable
  protected TopicModel mItem;

  public final FrameLayout bookmark;

  public final ImageView bookmarkImage;

  public final ImageView image;

  public final TextView title;

  /**
   * Stores the views that the subclass located; _localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected ItemTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bookmark, ImageView bookmarkImage, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmark = bookmark;
    this.bookmarkImage = bookmarkImage;
    this.image = image;
    this.title = title;
  }

  @Nullable
  public TopicModel getItem() {
    return mItem;
  }

  @Nullable
  public TopicAdapter.Callback getCallback() {
    return mCallback;
  }

  public abstract void setItem(@Nullable TopicModel item);

  public abstract void setCallback(@Nullable TopicAdapter.Callback callback);

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Convenience overload that supplies the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates item_topic for parent and attaches the row only when attachToParent is true.
    return ViewDataBinding.<ItemTopicBinding>inflateInternal(inflater, R.layout.item_topic, parent, attachToParent, component);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
      ) {
    // Inflates with no parent and no attachment, so the caller must add the root to a hierarchy.
    return ViewDataBinding.<ItemTopicBinding>inflateInternal(inflater, R.layout.item_topic, null, false, component);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View view) {
    // Uses the default component for an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is item_topic.
    return (ItemTopicBinding)bind(component, view, R.layout.item_topic);
  }
}
