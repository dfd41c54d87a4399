/*
 * Declares the typed view references for the activity_search_care_team layout, along with two
 * bindable variables: a CareMember item and a Boolean isEmpty. The getters return the last value
 * held in mItem and mIsEmpty. The setters are abstract, so the concrete subclass can record the
 * value, mark its bindings dirty and schedule a rebind. Static inflate and bind overloads all
 * resolve to the same layout id, and the shorter forms supply DataBindingUtil's default component.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.observable.CareMember;

public abstract class ActivitySearchCareTeamBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CardView searchContent;

  @NonNull
  public final TextView searchData;

  @NonNull
  public final FrameLayout searchIcon;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final SwipyRefreshLayout swipeLayout;

  /**
   * The subclass reads both bindable fields during its binding pass, and both stay null until a
   * setter runs.
   */
  @Bindable
  protected CareMember mItem;

  @Bindable
  protected Boolean mIsEmpty;

  /**
   * Views arrive in a fixed positional order; activityTitle, searchData and searchTitle are all
   * TextViews, so a swapped argument would compile and bind the wrong view.
   */
  protected ActivitySearchCareTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actionBar, TextView activityTitle, ImageButton back, ImageView clearIcon,
      RecyclerView rv, CardView searchContent, TextView searchData, FrameLayout searchIcon,
      TextView searchTitle, SwipyRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.activityTitle = activityTitle;
    this.back = back;
    this.clearIcon = clearIcon;
    this.rv = rv;
    this.searchContent = searchContent;
    this.searchData = searchData;
    this.searchIcon = searchIcon;
    this.searchTitle = searchTitle;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setItem(@Nullable CareMember item);

  @Nullable
  public CareMember getItem() {
    return mItem;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    // Returns the boxed value as set, so null is possible and callers must not unbox it directly.
    return mIsEmpty;
  }

  @NonNull
  public static ActivitySearchCareTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated tree is added to root, and when
    // false a non-null root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchCareTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchCareTeamBinding>inflateInternal(inflater, R.layout.activity_search_care_team, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchCareTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchCareTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout is inflated without a parent's layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ActivitySearchCareTeamBinding>inflateInternal(inflater, R.layout.activity_search_care_team, null, false, component);
  }

  public static ActivitySearchCareTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchCareTeamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchCareTeamBinding)bind(component, view, R.layout.activity_search_care_team);
  }
}
