/*
 * Declares the binding for the feed_covid19_item layout: it exposes the eye and share icon views
 * and holds a Covid19RecordModel item and a PatientFeedAdapter listener as bindable variables. The
 * setters are abstract so that a concrete binding can record each change and rebind, and the
 * getters return the stored fields, which are null until set. The inflate methods inflate this
 * layout and wrap it, bind wraps a view already inflated from it, and each overload without a
 * component passes DataBindingUtil's default.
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
import com.milatec.talvadex_android.model.Covid19RecordModel;

public abstract class FeedCovid19ItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView eyeIcon;
    @NonNull
    public final ImageView shareIcon;
    /**
     * Null until setItem is called.
     */
    @Bindable
    protected Covid19RecordModel mItem;

    /**
     * Holds the feed listener, which is null until setListener is called.
     */
    @Bindable
    protected PatientFeedAdapter.PatientFeedListener mListener;

    protected FeedCovid19ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView eyeIcon
        , ImageView shareIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eyeIcon = eyeIcon;
        this.shareIcon = shareIcon;
    }
    public abstract void setItem(@Nullable Covid19RecordModel Item);
    @Nullable
    public Covid19RecordModel getItem() {
        return mItem;
    }

    public abstract void setListener(@Nullable PatientFeedAdapter.PatientFeedListener Listener);
    @Nullable
    public PatientFeedAdapter.PatientFeedListener getListener() {
        return mListener;
    }

    @NonNull
    public static FeedCovid19ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedCovid19ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot to inflateInternal together with this layout's id.
        return ViewDataBinding.<FeedCovid19ItemBinding>inflateInternal(inflater, R.layout.feed_covid19_item, root, attachToRoot, component);
    }
    @NonNull
    public static FeedCovid19ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedCovid19ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the view unattached, so the caller adds it.
        return ViewDataBinding.<FeedCovid19ItemBinding>inflateInternal(inflater, R.layout.feed_covid19_item, null, false, component);
    }
    public static FeedCovid19ItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedCovid19ItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found or created for an existing view of feed_covid19_item.
        return (FeedCovid19ItemBinding)bind(component, view, R.layout.feed_covid19_item);
    }
}
