/*
 * Declares the typed handle for the feed_fhir_item layout: the eyeIcon view plus the bound item
 * and listener. Its static inflate and bind methods pass that layout resource to ViewDataBinding,
 * which builds the concrete binding. The setters are abstract so the concrete binding can flag
 * them dirty and schedule a rebind.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.model.UpdateResultModel;

public abstract class FeedFhirItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView eyeIcon;

  @Bindable
  protected UpdateResultModel mItem;

  @Bindable
  protected PatientFeedAdapter.PatientFeedListener mListener;

  protected FeedFhirItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eyeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eyeIcon = eyeIcon;
  }

  public abstract void setItem(@Nullable UpdateResultModel item);

  @Nullable
  public UpdateResultModel getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable PatientFeedAdapter.PatientFeedListener listener);

  @Nullable
  public PatientFeedAdapter.PatientFeedListener getListener() {
    return mListener;
  }

  /**
   * Adds the inflated row to root when attachToRoot is true, using the default binding component.
   */
  @NonNull
  public static FeedFhirItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedFhirItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFhirItemBinding>inflateInternal(inflater, R.layout.feed_fhir_item, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFhirItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the row goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedFhirItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedFhirItemBinding>inflateInternal(inflater, R.layout.feed_fhir_item, null, false, component);
  }

  @NonNull
  public static FeedFhirItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from feed_fhir_item instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedFhirItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedFhirItemBinding)bind(component, view, R.layout.feed_fhir_item);
  }
}
