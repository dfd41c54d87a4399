/*
 * Gives typed access to the views of the activity_topics_details layout. It also holds the two
 * bindable variables, a TopicModel item and the TopicDetailsActivity, which a concrete subclass
 * turns into view content. Callers get an instance from the static inflate or bind factories. Each
 * factory passes the layout's resource id, and the default binding component when none is given,
 * on to ViewDataBinding. Callers then supply the variables through setItem and setActivity. The
 * getters only return the stored fields; storing them and scheduling a view refresh are left to
 * the subclass's setters.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.TopicModel;
import com.milatec.talvadex_android.ui.activities.TopicDetailsActivity;

public abstract class ActivityTopicsDetailsBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so it refers to the same view
     * for the binding's whole life.
     */
    public final FrameLayout bookmark;
    public final ImageView bookmarkImage;
    public final TextView content;
    public final ImageView image;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    /**
     * Written only by the subclass's setItem; stays null until an item is set, so callers of
     * getItem must handle null.
     */
    @Bindable
    protected TopicModel mItem;
    @Bindable
    protected TopicDetailsActivity mActivity;

    /**
     * _localFieldCount tells the base class how many observable values this binding can watch at
     * once; the view arguments must arrive in the order the fields are declared.
     */
    protected ActivityTopicsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bookmark, ImageView bookmarkImage, TextView content, ImageView image, TextView title, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmark = bookmark;
        this.bookmarkImage = bookmarkImage;
        this.content = content;
        this.image = image;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Implementations store the item and mark the item-dependent views for rebinding; null is
     * allowed and clears the item-driven text.
     */
    public abstract void setItem(@Nullable TopicModel item);

    public TopicModel getItem() {
        return mItem;
    }

    public abstract void setActivity(@Nullable TopicDetailsActivity activity);

    public TopicDetailsActivity getActivity() {
        return mActivity;
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root; when it is false, root only
     * supplies layout parameters.
     */
    public static ActivityTopicsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityTopicsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through the data binding machinery and returns the
        // binding it created, cast to this type.
        return ViewDataBinding.<ActivityTopicsDetailsBinding>inflateInternal(inflater, R.layout.activity_topics_details, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout is not attached anywhere and gets no parent-derived
     * layout parameters.
     */
    public static ActivityTopicsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityTopicsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicsDetailsBinding>inflateInternal(inflater, R.layout.activity_topics_details, null, false, component);
    }

    /**
     * For a view that was already inflated from activity_topics_details; it returns the binding
     * for that view instead of inflating a new one.
     */
    public static ActivityTopicsDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityTopicsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTopicsDetailsBinding)bind(component, view, R.layout.activity_topics_details);
    }
}
