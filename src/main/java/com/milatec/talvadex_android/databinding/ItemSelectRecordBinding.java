/*
 * Declares the two view fields and the single bindable item for the item_select_record layout,
 * plus static factories that inflate the layout or wrap an existing view. The factories hand the
 * layout id to ViewDataBinding and cast the result to this type. A concrete subclass fills the
 * view fields through the constructor and implements setItem. getItem only returns the stored
 * field.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
            public abstract class ItemSelectRecordBinding extends ViewDataBinding {

                @NonNull
                public final android.widget.CheckBox checkButton;
                @NonNull
                public final android.widget.ImageView recordIcon;
                @Bindable
                protected com.milatec.talvadex_android.model.betterDoctorData.SelectRecordModel mItem;

                /**
                 * _localFieldCount goes straight to ViewDataBinding as the number of
                 * observed-object slots the subclass uses.
                 */
                protected ItemSelectRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
                    , android.widget.CheckBox checkButton
                    , android.widget.ImageView recordIcon
                ) {
                    super(_bindingComponent, _root, _localFieldCount);
                    this.checkButton = checkButton;
                    this.recordIcon = recordIcon;
                }
                public abstract void setItem(@Nullable com.milatec.talvadex_android.model.betterDoctorData.SelectRecordModel Item);
                @Nullable
                public com.milatec.talvadex_android.model.betterDoctorData.SelectRecordModel getItem() {
                    return mItem;
                }
                @NonNull
                public static ItemSelectRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
                    // Delegates with the default component held by DataBindingUtil. With
                    // attachToRoot false, root only supplies layout parameters.
                    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
                }
                @NonNull
                @Deprecated
                public static ItemSelectRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
                    // The cast relies on this layout id resolving to a binding of this type.
                    return (ItemSelectRecordBinding) ViewDataBinding.inflateInternal(inflater, com.milatec.talvadex_android.R.layout.item_select_record, root, attachToRoot, component);
                }
                @NonNull
                public static ItemSelectRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
                    // Inflates with no parent and without attaching, so the root's layout_
                    // attributes are not applied as layout parameters.
                    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
                }
                @NonNull
                @Deprecated
                public static ItemSelectRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
                    return (ItemSelectRecordBinding) ViewDataBinding.inflateInternal(inflater, com.milatec.talvadex_android.R.layout.item_select_record, null, false, component);
                }
                @NonNull
                public static ItemSelectRecordBinding bind(@NonNull android.view.View view) {
                    // Binds a view already inflated from item_select_record instead of inflating a
                    // new one.
                    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
                }
                @Deprecated
                public static ItemSelectRecordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
                    return (ItemSelectRecordBinding)bind(component, view, com.milatec.talvadex_android.R.layout.item_select_record);
                }
            }
