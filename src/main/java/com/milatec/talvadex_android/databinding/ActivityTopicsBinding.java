/*
 * Exposes the views of the activity_topics layout and three layout variables: two loading flags,
 * for the recent and saved lists, and the topics activity. The getters only read the protected
 * fields; a subclass implements the setters, which store the value and schedule a rebind.
 * Instances come from the static inflate and bind methods, which find the layout by resource id
 * and use DataBindingUtil's default component when none is given.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.TopicsActivity;

public abstract class ActivityTopicsBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView nestedScrollRoot;

  @NonNull
  public final ViewPager2 pagerRecent;

  @NonNull
  public final ViewPager2 pagerSaved;

  @NonNull
  public final CardView searchBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Boxed flags can be null; the implementation treats null like false, showing the pager and
   * hiding its progress bar.
   */
  @Bindable
  protected Boolean mRecentLoading;

  @Bindable
  protected Boolean mSavedLoading;

  /**
   * Target of the layout's click callbacks; while it is null, clicks do nothing.
   */
  @Bindable
  protected TopicsActivity mActivity;

  /**
   * The views arrive in this fixed order from the implementing subclass, which takes them from
   * fixed slots of the mapped view array.
   */
  protected ActivityTopicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView nestedScrollRoot, ViewPager2 pagerRecent, ViewPager2 pagerSaved,
      CardView searchBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedScrollRoot = nestedScrollRoot;
    this.pagerRecent = pagerRecent;
    this.pagerSaved = pagerSaved;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Nullable
  public Boolean getRecentLoading() {
    return mRecentLoading;
  }

  /**
   * An implementation must store the value and request a rebind; assigning the field alone leaves
   * the views unchanged.
   */
  public abstract void setRecentLoading(@Nullable Boolean recentLoading);

  @Nullable
  public Boolean getSavedLoading() {
    return mSavedLoading;
  }

  public abstract void setSavedLoading(@Nullable Boolean savedLoading);

  @Nullable
  public TopicsActivity getActivity() {
    return mActivity;
  }

  public abstract void setActivity(@Nullable TopicsActivity activity);

  @NonNull
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; attachToRoot decides whether the new root joins the given parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_topics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must attach.
    return ViewDataBinding.<ActivityTopicsBinding>inflateInternal(inflater, R.layout.activity_topics, null, false, component);
  }

  public static ActivityTopicsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for this layout id; the cast narrows it to this
    // type.
    return (ActivityTopicsBinding)bind(component, view, R.layout.activity_topics);
  }
}
