/*
 * Exposes the views of the fragment_record_details layout (the attach-to-chat row, the share text
 * view, the tab strip and the pager) together with one bindable RecordDetailsFragment reference.
 * The static inflate and bind helpers fill in the layout id and the default component and return
 * this abstract type. The concrete subclass supplies the views and implements setFragment, which
 * stores the fragment in mFragment and schedules a rebind. getFragment only reads back that field,
 * so it returns null until setFragment has been called.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.RecordDetailsFragment;
import com.milatec.talvadex_android.views.CustomViewPager;

public abstract class FragmentRecordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attachToChat;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Read on each click on attachToChat rather than captured by the listener, so replacing it takes
   * effect at the next click. It is protected so the subclass setter can write it.
   */
  @Bindable
  protected RecordDetailsFragment mFragment;

  protected FragmentRecordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attachToChat, TextView shareButton, TabLayout tabs,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachToChat = attachToChat;
    this.shareButton = shareButton;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  /**
   * Implementations also notify observers of property id 39 and request a rebind, so callers
   * should use this setter instead of writing mFragment directly.
   */
  public abstract void setFragment(@Nullable RecordDetailsFragment fragment);

  @Nullable
  public RecordDetailsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordDetailsBinding>inflateInternal(inflater, R.layout.fragment_record_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordDetailsBinding>inflateInternal(inflater, R.layout.fragment_record_details, null, false, component);
  }

  public static FragmentRecordDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRecordDetailsBinding)bind(component, view, R.layout.fragment_record_details);
  }
}
