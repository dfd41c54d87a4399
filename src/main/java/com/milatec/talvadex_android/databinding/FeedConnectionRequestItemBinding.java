/*
 * Declares the binding for the feed_connection_request_item layout: it exposes the profile image
 * and the centre text container and holds a single bound item, with no listener. setItem is
 * abstract so that the concrete binding can record the change and rebind, while getItem returns
 * the stored field. The static inflate and bind methods create or attach the binding for this
 * layout, and each overload without a component passes DataBindingUtil's default one.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.views.AsyncImageView;

public abstract class FeedConnectionRequestItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout centerText;
    @NonNull
    public final AsyncImageView profileIcon;
    /**
     * The only bindable variable; it stays null until setItem is called.
     */
    @Bindable
    protected UpdateResultModel mItem;

    protected FeedConnectionRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout centerText
        , AsyncImageView profileIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerText = centerText;
        this.profileIcon = profileIcon;
    }
    public abstract void setItem(@Nullable UpdateResultModel Item);
    @Nullable
    public UpdateResultModel getItem() {
        return mItem;
    }

    @NonNull
    public static FeedConnectionRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedConnectionRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot to inflateInternal together with this layout's id.
        return ViewDataBinding.<FeedConnectionRequestItemBinding>inflateInternal(inflater, R.layout.feed_connection_request_item, root, attachToRoot, component);
    }
    @NonNull
    public static FeedConnectionRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedConnectionRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the view unattached, so the caller adds it.
        return ViewDataBinding.<FeedConnectionRequestItemBinding>inflateInternal(inflater, R.layout.feed_connection_request_item, null, false, component);
    }
    public static FeedConnectionRequestItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedConnectionRequestItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from feed_connection_request_item.
        return (FeedConnectionRequestItemBinding)bind(component, view, R.layout.feed_connection_request_item);
    }
}
