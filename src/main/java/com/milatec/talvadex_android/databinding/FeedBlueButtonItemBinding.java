/*
 * Declares the binding for the feed_blue_button_item layout: it holds the eye and share icon
 * views, the bound feed item and its click listener. It offers static factories that either
 * inflate the layout or attach to an existing view. The setters are abstract so that a concrete
 * binding can mark its own dirty bits and rebind, while the getters return the stored fields. Each
 * factory without a component passes DataBindingUtil's default component to the matching overload
 * that takes one.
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

public abstract class FeedBlueButtonItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView eyeIcon;
    @NonNull
    public final ImageView shareIcon;
    /**
     * Null until setItem is called; the concrete binding reads it on each rebind.
     */
    @Bindable
    protected UpdateResultModel mItem;

    @Bindable
    protected PatientFeedAdapter.PatientFeedListener mListener;

    protected FeedBlueButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView eyeIcon
        , ImageView shareIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eyeIcon = eyeIcon;
        this.shareIcon = shareIcon;
    }
    public abstract void setItem(@Nullable UpdateResultModel Item);
    @Nullable
    public UpdateResultModel getItem() {
        return mItem;
    }

    public abstract void setListener(@Nullable PatientFeedAdapter.PatientFeedListener Listener);
    @Nullable
    public PatientFeedAdapter.PatientFeedListener getListener() {
        return mListener;
    }

    @NonNull
    public static FeedBlueButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedBlueButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end in inflateInternal with the same layout id; they differ only in
        // the parent and in whether the result is attached to it.
        return ViewDataBinding.<FeedBlueButtonItemBinding>inflateInternal(inflater, R.layout.feed_blue_button_item, root, attachToRoot, component);
    }
    @NonNull
    public static FeedBlueButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedBlueButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root element's layout params are not resolved against
        // any container and the caller must add the view.
        return ViewDataBinding.<FeedBlueButtonItemBinding>inflateInternal(inflater, R.layout.feed_blue_button_item, null, false, component);
    }
    public static FeedBlueButtonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedBlueButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from feed_blue_button_item instead of inflating a new one.
        return (FeedBlueButtonItemBinding)bind(component, view, R.layout.feed_blue_button_item);
    }
}
