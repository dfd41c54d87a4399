/*
 * Declares the public face of the item_topic_list row binding: four views found in the layout,
 * plus the item and callback that drive it. The abstract setters are implemented by the concrete
 * binding, which also marks the matching views for refresh. The static inflate and bind methods
 * are the only entry points. They go through ViewDataBinding with this layout's resource id, and
 * the overloads without a component use DataBindingUtil's default one.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public abstract class ItemTopicListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout bookmark;

    @NonNull
    public final android.widget.ImageView bookmarkImage;

    @NonNull
    public final android.widget.ImageView image;

    /**
     * Written only by the subclass setter, which also registers for change notices; getItem
     * returns it without triggering a bind.
     */
    @Bindable
    protected com.milatec.talvadex_android.model.TopicModel mItem;

    @NonNull
    public final android.widget.TextView title;

    /**
     * Read at tap time by the subclass, not during a bind.
     */
    @Bindable
    protected com.milatec.talvadex_android.ui.adapter.TopicAdapter.Callback mCallback;
    /**
     * The views arrive already found by the subclass constructor; _localFieldCount sets how many
     * observable slots the base class keeps.
     */
    protected ItemTopicListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout bookmark
        , android.widget.ImageView bookmarkImage
        , android.widget.ImageView image
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmark = bookmark;
        this.bookmarkImage = bookmarkImage;
        this.image = image;
        this.title = title;
    }
    public abstract void setItem(@Nullable com.milatec.talvadex_android.model.TopicModel Item);

    @Nullable
    public com.milatec.talvadex_android.model.TopicModel getItem() {
        return mItem;
    }

    public abstract void setCallback(@Nullable com.milatec.talvadex_android.ui.adapter.TopicAdapter.Callback Callback);

    @Nullable
    public com.milatec.talvadex_android.ui.adapter.TopicAdapter.Callback getCallback() {
        return mCallback;
    }

    @NonNull
    public static ItemTopicListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the component held by DataBindingUtil; the deprecated overloads accept one
        // explicitly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTopicListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_topic_list under root and returns its binding.
        // With attachToRoot false, the parent only supplies layout params.
        return ViewDataBinding.<ItemTopicListBinding>inflateInternal(inflater, R.layout.item_topic_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTopicListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTopicListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row's own layout params are not resolved against a container.
        return ViewDataBinding.<ItemTopicListBinding>inflateInternal(inflater, R.layout.item_topic_list, null, false, component);
    }
    public static ItemTopicListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTopicListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated, casting the base result for this layout id.
        return (ItemTopicListBinding)bind(component, view, R.layout.item_topic_list);
    }


}
