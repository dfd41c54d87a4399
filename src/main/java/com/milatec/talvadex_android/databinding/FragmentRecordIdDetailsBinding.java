/*
 * Exposes the views of the fragment_record_id_details layout: a title, close and confirm buttons,
 * a progress bar, a card used as a toolbar, and a web view inside a frame. It also holds three
 * bindable values: the owning RecordIdDetailsFragment, a record id string and a nullable loading
 * flag. Each value has a getter here and an abstract setter, which the concrete subclass
 * implements by storing the field, marking it dirty and requesting a rebind. The static inflate
 * and bind helpers fill in the layout id and the default component and return this abstract type.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.components.LollipopFixedWebView;
import com.milatec.talvadex_android.ui.fragment.RecordIdDetailsFragment;

public abstract class FragmentRecordIdDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CardView toolbar;

  @NonNull
  public final FrameLayout webLayout;

  @NonNull
  public final LollipopFixedWebView webView;

  @Bindable
  protected RecordIdDetailsFragment mFragment;

  /**
   * Passed to the fragment's onDownloadClick when the confirm button is clicked. It is read at
   * click time, so null is passed through if it was never set.
   */
  @Bindable
  protected String mRecordId;

  /**
   * A boxed Boolean so that it can be null. The subclass unboxes null as false when it drives the
   * progress bar.
   */
  @Bindable
  protected Boolean mLoading;

  protected FragmentRecordIdDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activityTitle, ImageButton btnClose, Button btnConfirm,
      ProgressBar progress, CardView toolbar, FrameLayout webLayout,
      LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitle = activityTitle;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webLayout = webLayout;
    this.webView = webView;
  }

  public abstract void setFragment(@Nullable RecordIdDetailsFragment fragment);

  @Nullable
  public RecordIdDetailsFragment getFragment() {
    return mFragment;
  }

  public abstract void setRecordId(@Nullable String recordId);

  @Nullable
  public String getRecordId() {
    return mRecordId;
  }

  /**
   * Changing this value re-runs the visibility bindings of the confirm button and the progress
   * bar. The other two setters change no view.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  @NonNull
  public static FragmentRecordIdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordIdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordIdDetailsBinding>inflateInternal(inflater, R.layout.fragment_record_id_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordIdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordIdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordIdDetailsBinding>inflateInternal(inflater, R.layout.fragment_record_id_details, null, false, component);
  }

  public static FragmentRecordIdDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordIdDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRecordIdDetailsBinding)bind(component, view, R.layout.fragment_record_id_details);
  }
}
