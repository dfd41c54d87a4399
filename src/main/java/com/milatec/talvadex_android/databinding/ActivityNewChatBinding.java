/*
 * Holds typed references to the new-chat screen's views and offers the static ways to create its
 * binding. Each inflate or bind overload that takes no component passes DataBindingUtil's default
 * component to the overload that does. That overload inflates or binds R.layout.activity_new_chat
 * and casts the result. The constructor just stores the eleven view references that the concrete
 * subclass has already located.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

/**
 * Declares no bindable variables, so a concrete subclass has nothing to observe beyond these
 * views.
 */
public abstract class ActivityNewChatBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView activityTitle;
    @NonNull
    public final android.widget.ImageButton back;
    @NonNull
    public final android.widget.FrameLayout bottomActionButtons;
    @NonNull
    public final android.widget.EditText chatTitleEditText;
    @NonNull
    public final androidx.cardview.widget.CardView chatTitleLayout;
    @NonNull
    public final android.widget.RelativeLayout createChat;
    @NonNull
    public final android.widget.RelativeLayout customActionBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.ImageView msgIcon;
    @NonNull
    public final android.widget.RelativeLayout saveChangedMembers;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;

    /**
     * _localFieldCount is the number of observed slots the subclass needs; it is passed straight
     * to the superclass before the views are stored.
     */
    protected ActivityNewChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView activityTitle
        , android.widget.ImageButton back
        , android.widget.FrameLayout bottomActionButtons
        , android.widget.EditText chatTitleEditText
        , androidx.cardview.widget.CardView chatTitleLayout
        , android.widget.RelativeLayout createChat
        , android.widget.RelativeLayout customActionBar
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.ImageView msgIcon
        , android.widget.RelativeLayout saveChangedMembers
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityTitle = activityTitle;
        this.back = back;
        this.bottomActionButtons = bottomActionButtons;
        this.chatTitleEditText = chatTitleEditText;
        this.chatTitleLayout = chatTitleLayout;
        this.createChat = createChat;
        this.customActionBar = customActionBar;
        this.list = list;
        this.msgIcon = msgIcon;
        this.saveChangedMembers = saveChangedMembers;
        this.swipeContainer = swipeContainer;
    }

    @NonNull
    public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated @NonNull
    public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is added to root only when attachToRoot is true; root may be null.
        return (ActivityNewChatBinding)inflateInternal(inflater, R.layout.activity_new_chat, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated @NonNull
    public static ActivityNewChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root and false returns a view that is not attached to any parent.
        return (ActivityNewChatBinding)inflateInternal(inflater, R.layout.activity_new_chat, null, false, component);
    }
    @NonNull
    public static ActivityNewChatBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated @NonNull
    public static ActivityNewChatBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from this layout instead of inflating a
        // new one.
        return (ActivityNewChatBinding)bind(component, view, R.layout.activity_new_chat);
    }
}
