/*
 * Gives typed access to the views of the R.layout.mail_list_item_layout row and holds the
 * MailModel shown in it. The static inflate and bind methods obtain an instance through
 * ViewDataBinding, which creates the concrete subclass. That subclass stores the item passed to
 * setItem and copies the item's fields into the views.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.directEmail.MailModel;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public abstract class MailListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView folderType;

  @NonNull
  public final ImageView mailType;

  @NonNull
  public final OvalAsyncImageView photo;

  @NonNull
  public final TextView sender;

  @NonNull
  public final CardView smContentView;

  @NonNull
  public final LinearLayout smMenuViewRight;

  @NonNull
  public final LinearLayout smSwipeLayout;

  @NonNull
  public final TextView subject;

  @Bindable
  protected MailModel mItem;

  protected MailListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, TextView date, ImageButton delete, TextView folderType, ImageView mailType,
      OvalAsyncImageView photo, TextView sender, CardView smContentView,
      LinearLayout smMenuViewRight, LinearLayout smSwipeLayout, TextView subject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.date = date;
    this.delete = delete;
    this.folderType = folderType;
    this.mailType = mailType;
    this.photo = photo;
    this.sender = sender;
    this.smContentView = smContentView;
    this.smMenuViewRight = smMenuViewRight;
    this.smSwipeLayout = smSwipeLayout;
    this.subject = subject;
  }

  /**
   * The implementation below stores the item, marks it dirty and schedules a rebind, so the views
   * refresh on the next binding pass rather than inside this call.
   */
  public abstract void setItem(@Nullable MailModel item);

  @Nullable
  public MailModel getItem() {
    return mItem;
  }

  @NonNull
  public static MailListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; only with attachToRoot true is the inflated row also added to
    // root.
    return ViewDataBinding.<MailListItemLayoutBinding>inflateInternal(inflater, R.layout.mail_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MailListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<MailListItemLayoutBinding>inflateInternal(inflater, R.layout.mail_list_item_layout, null, false, component);
  }

  public static MailListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast expects a binding for this layout id.
    return (MailListItemLayoutBinding)bind(component, view, R.layout.mail_list_item_layout);
  }
}
