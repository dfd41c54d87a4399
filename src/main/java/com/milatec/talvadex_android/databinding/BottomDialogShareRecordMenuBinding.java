/*
 * Declares the abstract binding type for the share-record menu layout. It holds the layout's
 * eleven views as public final fields, plus a bindable menu item and a bindable dialog. A subclass
 * locates the views and passes them to the constructor, and it supplies setItem and setFragment,
 * which store the values the getters return. Static factories inflate or bind the layout through
 * ViewDataBinding using the default component or a given one.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.ShareRecordMenu;
import com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog;

/**
 * Callers get typed view fields without looking views up by id.
 */
public abstract class BottomDialogShareRecordMenuBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final ImageView shareChatIcon;
    @NonNull
    public final ImageView shareEmailIcon;
    @NonNull
    public final ImageView shareQRIcon;
    @NonNull
    public final TextView shareViaEmail;
    @NonNull
    public final TextView shareViaEmailDesc;
    @NonNull
    public final TextView shareViaQR;
    @NonNull
    public final TextView shareViaQRDesc;
    @NonNull
    public final TextView shareViaWireless;
    @NonNull
    public final TextView shareViaWirelessDesc;
    @NonNull
    public final ImageView shareWirelessIcon;
    /**
     * A subclass setter writes this, and getItem returns it as stored, null included.
     */
    @Bindable
    protected ShareRecordMenu mItem;
    /**
     * Held so click handling in a subclass can reach the dialog; it may be null.
     */
    @Bindable
    protected ShareRecordMenuBottomDialog mFragment;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass uses. This
     * constructor only stores the views it is given.
     */
    protected BottomDialogShareRecordMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout bottomSheet, ImageView shareChatIcon, ImageView shareEmailIcon, ImageView shareQRIcon,
            TextView shareViaEmail, TextView shareViaEmailDesc, TextView shareViaQR, TextView shareViaQRDesc,
            TextView shareViaWireless, TextView shareViaWirelessDesc, ImageView shareWirelessIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.shareChatIcon = shareChatIcon;
        this.shareEmailIcon = shareEmailIcon;
        this.shareQRIcon = shareQRIcon;
        this.shareViaEmail = shareViaEmail;
        this.shareViaEmailDesc = shareViaEmailDesc;
        this.shareViaQR = shareViaQR;
        this.shareViaQRDesc = shareViaQRDesc;
        this.shareViaWireless = shareViaWireless;
        this.shareViaWirelessDesc = shareViaWirelessDesc;
        this.shareWirelessIcon = shareWirelessIcon;
    }

    /**
     * Implementations are expected to store the item and schedule a rebind.
     */
    public abstract void setItem(@Nullable ShareRecordMenu item);

    @Nullable
    public ShareRecordMenu getItem() {
        return mItem;
    }

    public abstract void setFragment(@Nullable ShareRecordMenuBottomDialog fragment);

    @Nullable
    public ShareRecordMenuBottomDialog getFragment() {
        return mFragment;
    }

    /**
     * Uses the default DataBindingUtil component; attachToRoot decides whether the inflated view
     * is added to root.
     */
    @NonNull
    public static BottomDialogShareRecordMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends in inflateInternal with the same layout resource, so the
     * returned binding always matches these fields.
     */
    @NonNull
    @Deprecated
    public static BottomDialogShareRecordMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BottomDialogShareRecordMenuBinding>inflateInternal(inflater, R.layout.bottom_dialog_share_record_menu, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root view itself.
     */
    @NonNull
    public static BottomDialogShareRecordMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomDialogShareRecordMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BottomDialogShareRecordMenuBinding>inflateInternal(inflater, R.layout.bottom_dialog_share_record_menu, null, false, component);
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one.
     */
    @NonNull
    public static BottomDialogShareRecordMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomDialogShareRecordMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this same layout.
        return (BottomDialogShareRecordMenuBinding)bind(component, view, R.layout.bottom_dialog_share_record_menu);
    }
}
