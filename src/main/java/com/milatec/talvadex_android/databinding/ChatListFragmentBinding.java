/*
 * Declares the view references and four bindable values for the chat_list_fragment layout: the
 * loading, no-doctors and no-messages flags and the owning ChatListFragment. The setters are left
 * abstract for a subclass that turns each change into a scheduled view update. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.chat_list_fragment, so the returned object is always the concrete binding for that
 * layout. Overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.ChatListFragment;

public abstract class ChatListFragmentBinding extends ViewDataBinding {
  /**
   * View references are assigned once in the constructor from arguments the subclass supplies, and
   * are never reassigned, so callers can keep them for the binding's lifetime.
   */
  @NonNull
  public final ImageView bgImage;
  @NonNull
  public final LinearLayout connectNowBtn;
  @NonNull
  public final ImageView image3;
  @NonNull
  public final ImageView ipad;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final FloatingActionButton newChatBtn;
  @NonNull
  public final RelativeLayout noMessageLayout;
  @NonNull
  public final ImageView patient;
  @NonNull
  public final EditText search;
  @NonNull
  public final CardView searchCard;
  @NonNull
  public final SwipyRefreshLayout swipeContainer;
  @NonNull
  public final TextView text;
  /**
   * Bindable values are written only through the abstract setters. The getters return whatever was
   * last set, which is null before the first set call.
   */
  @Bindable
  protected Boolean mLoading;
  @Bindable
  protected Boolean mNoDoctors;
  @Bindable
  protected ChatListFragment mFragment;
  @Bindable
  protected Boolean mNoMessages;
  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view arguments must arrive in exactly
   * this order, matching the assignments below.
   */
  protected ChatListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImage, LinearLayout connectNowBtn, ImageView image3, ImageView ipad,
      RecyclerView list, FloatingActionButton newChatBtn, RelativeLayout noMessageLayout,
      ImageView patient, EditText search, CardView searchCard, SwipyRefreshLayout swipeContainer,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.connectNowBtn = connectNowBtn;
    this.image3 = image3;
    this.ipad = ipad;
    this.list = list;
    this.newChatBtn = newChatBtn;
    this.noMessageLayout = noMessageLayout;
    this.patient = patient;
    this.search = search;
    this.searchCard = searchCard;
    this.swipeContainer = swipeContainer;
    this.text = text;
  }

  /**
   * Abstract; the implementation stores the value and schedules a rebind rather than touching the
   * views directly.
   */
  public abstract void setLoading(@Nullable Boolean Loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setNoDoctors(@Nullable Boolean NoDoctors);

  @Nullable
  public Boolean getNoDoctors() {
    return mNoDoctors;
  }

  public abstract void setFragment(@Nullable ChatListFragment Fragment);

  @Nullable
  public ChatListFragment getFragment() {
    return mFragment;
  }

  public abstract void setNoMessages(@Nullable Boolean NoMessages);

  @Nullable
  public Boolean getNoMessages() {
    return mNoMessages;
  }

  /**
   * Passes root and attachToRoot straight through, so the usual LayoutInflater rule applies:
   * attaching needs a non-null root.
   */
  @NonNull
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatListFragmentBinding>inflateInternal(inflater, R.layout.chat_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the returned root view and
   * no container layout params are applied.
   */
  @NonNull
  @Deprecated
  public static ChatListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatListFragmentBinding>inflateInternal(inflater, R.layout.chat_list_fragment, null, false, component);
  }

  public static ChatListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated. The cast holds only when that view's layout is
   * chat_list_fragment.
   */
  @Deprecated
  public static ChatListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatListFragmentBinding)bind(component, view, R.layout.chat_list_fragment);
  }
}
