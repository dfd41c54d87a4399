/*
 * Declares the public face of the item_wireless_history row binding. It exposes five views, a
 * location broadcast item that fills the row, and a listener held as a raw Kotlin Function1. The
 * concrete binding implements the two abstract setters and does the view updates. Rows are created
 * through the static inflate and bind methods, which pass this layout's resource id to
 * ViewDataBinding. The overloads without a component fall back to DataBindingUtil's default.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public abstract class ItemWirelessHistoryBinding extends ViewDataBinding {

    /**
     * Found by id only and never written by a binding expression, like llContent and photoBox.
     */
    @NonNull
    public final android.widget.ImageView imageView3;

    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.ImageView photoBox;

    @NonNull
    public final android.widget.TextView recordTitle;

    /**
     * A raw Function1; the concrete binding calls invoke with the current item when the content
     * area is tapped and ignores the result.
     */
    @Bindable
    protected kotlin.jvm.functions.Function1 mListener;

    /**
     * Not observed for changes: the concrete setter does not register it, so edits to the item
     * show only after setItem is called again.
     */
    @Bindable
    protected com.milatec.talvadex_android.model.LocationBroadcastModel mItem;

    @NonNull
    public final android.widget.TextView textView5;
    /**
     * The subclass passes the views already resolved from its nine binding slots; _localFieldCount
     * is 0 for this layout.
     */
    protected ItemWirelessHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView3
        , android.widget.LinearLayout llContent
        , android.widget.ImageView photoBox
        , android.widget.TextView recordTitle
        , android.widget.TextView textView5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView3 = imageView3;
        this.llContent = llContent;
        this.photoBox = photoBox;
        this.recordTitle = recordTitle;
        this.textView5 = textView5;
    }
    public abstract void setListener(@Nullable kotlin.jvm.functions.Function1 Listener);

    @Nullable
    public kotlin.jvm.functions.Function1 getListener() {
        return mListener;
    }

    public abstract void setItem(@Nullable com.milatec.talvadex_android.model.LocationBroadcastModel Item);

    @Nullable
    public com.milatec.talvadex_android.model.LocationBroadcastModel getItem() {
        return mItem;
    }

    @NonNull
    public static ItemWirelessHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWirelessHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_wireless_history and returns its binding; with
        // attachToRoot false, root only provides layout params.
        return ViewDataBinding.<ItemWirelessHistoryBinding>inflateInternal(inflater, R.layout.item_wireless_history, root, attachToRoot, component);
    }
    @NonNull
    public static ItemWirelessHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWirelessHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container.
        return ViewDataBinding.<ItemWirelessHistoryBinding>inflateInternal(inflater, R.layout.item_wireless_history, null, false, component);
    }
    public static ItemWirelessHistoryBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWirelessHistoryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Casts the binding the base class produces for an existing view of this layout.
        return (ItemWirelessHistoryBinding)bind(component, view, R.layout.item_wireless_history);
    }


}
