/*
 * Gives typed access to the views of the activity_topics_list layout: the list, the swipe-refresh
 * container, the search card and its auto-complete box, an empty-state text and the toolbar. It
 * carries one bindable variable, loading, which is a nullable Boolean. Instances come from the
 * static inflate or bind factories. Each factory passes this layout's resource id, and the default
 * binding component when none is supplied, on to ViewDataBinding. The getter only returns the
 * stored field, and the subclass defines how setLoading stores it.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.R;

public abstract class ActivityTopicsListBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor from the subclass's mapped array.
     */
    public final TextView emptyView;
    public final RecyclerView rv;
    public final CardView searchBar;
    public final AutoCompleteTextView searchBox;
    public final SwipeRefreshLayout sv;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    /**
     * A boxed Boolean that stays null until setLoading is called, so unboxing getLoading() before
     * then throws a NullPointerException.
     */
    @Bindable
    protected Boolean mLoading;

    /**
     * The view arguments must arrive in the order the fields are declared; _localFieldCount is the
     * number of observable values the base class tracks.
     */
    protected ActivityTopicsListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyView, RecyclerView rv, CardView searchBar, AutoCompleteTextView searchBox, SwipeRefreshLayout sv, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.rv = rv;
        this.searchBar = searchBar;
        this.searchBox = searchBox;
        this.sv = sv;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Takes a nullable Boolean, so callers can clear the value as well as set true or false.
     */
    public abstract void setLoading(@Nullable Boolean loading);

    public Boolean getLoading() {
        return mLoading;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    public static ActivityTopicsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityTopicsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicsListBinding>inflateInternal(inflater, R.layout.activity_topics_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the resulting root view is detached and has no parent-derived
     * layout parameters.
     */
    public static ActivityTopicsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityTopicsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTopicsListBinding>inflateInternal(inflater, R.layout.activity_topics_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_topics_list; it returns the binding for that
     * view instead of inflating a new one.
     */
    public static ActivityTopicsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityTopicsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTopicsListBinding)bind(component, view, R.layout.activity_topics_list);
    }
}
