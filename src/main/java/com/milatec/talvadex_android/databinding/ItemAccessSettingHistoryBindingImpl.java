/*
 * Binds one access-setting history row: the photo, full name and expiry date come from the
 * GrantedAccessResultModel, and clicks on the inner layout go to the history adapter's callback.
 * setItem and setCallback store the value, OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only the affected
 * views. Bit 0x1 is the item, 0x2 the callback and 0x4 a full refresh set by the constructor. The
 * expiry date is formatted with Utils.getFormattedDate_MonthDateYear rather than the longer format
 * used for the active list.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.DataBindingAdapters;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.GrantedAccessResultModel;
import com.milatec.talvadex_android.ui.adapter.AccessSettingHistoryAdapter;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public class ItemAccessSettingHistoryBindingImpl extends ItemAccessSettingHistoryBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only views without binding expressions are looked up by id: textView6 goes to slot 5 and
     * imageView3 to slot 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView6, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
    }
    // views
    private final CardView mboundView0;
    private final ConstraintLayout mboundView1;
    /**
     * Created once with source id 1 and attached on the first full bind.
     */
    private final View.OnClickListener mCallback105;
    /**
     * All bits set at first; invalidateAll in the constructor narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemAccessSettingHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, are filled from binding tags and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAccessSettingHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (OvalAsyncImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (CardView) bindings[0];
        // The tags used to locate views are cleared after mapping, so only the views found by id
        // keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.photo.setTag(null);
        this.textView5.setTag(null);
        this.textView7.setTag(null);
        // Ties this binding to the root view so a later bind on it can find the existing instance.
        setRootTag(root);
        // listeners
        mCallback105 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; nothing is lost, because 0x4 satisfies both masks
                // that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has run and zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 65 and 13 are the generated variable ids of "item" and "callback"
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setItem((GrantedAccessResultModel) variable);
        }
        else if (13 == variableId) {
            setCallback((AccessSettingHistoryAdapter.Callback) variable);
        }
        else {
            // Ids other than item and callback are rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(GrantedAccessResultModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notification is immediate, while the view update is deferred to the scheduled rebind.
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setCallback(AccessSettingHistoryAdapter.Callback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // This bit drives no view update; the click handler reads mCallback at click time, so
            // the new callback is used on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside one lock keeps a concurrent setter's bit for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GrantedAccessResultModel item = mItem;
        AccessSettingHistoryAdapter.Callback callback = mCallback;
        java.util.Date itemExpiryDate = null;
        java.lang.String formattedDate = null;
        java.lang.String itemProfilePictureUrl = null;
        java.lang.String itemFullName = null;

        // The texts and photo update when bit 0x1 or 0x4 is set. Example: after setCallback alone
        // the flags are 0x2; 0x2 & 0x5 = 0 and 0x2 & 0x4 = 0, so no view changes. A null item
        // leaves the name, URL and date null, and the formatter is called with null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.expiryDate
                    itemExpiryDate = item.getExpiryDate();
                    // read item.fullName
                    itemFullName = item.getFullName();
                    // read item.profilePictureUrl
                    itemProfilePictureUrl = item.getProfilePictureUrl();
                }


                // read Utils.getFormattedDate_MonthDateYear(item.expiryDate)
                formattedDate = Utils.getFormattedDate_MonthDateYear(itemExpiryDate);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only set on a full refresh, since the listener object is the same for the life of
            // the binding.
            this.mboundView1.setOnClickListener(mCallback105);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The URL may be null when there is no item; the project helper receives it as is.
            DataBindingAdapters.setOvalLoadImage(this.photo, itemProfilePictureUrl);
            TextViewBindingAdapter.setText(this.textView5, itemFullName);
            TextViewBindingAdapter.setText(this.textView7, formattedDate);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        GrantedAccessResultModel item = mItem;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        AccessSettingHistoryAdapter.Callback callback = mCallback;



        // Only one listener exists, so sourceId needs no check. Without a callback the click is
        // dropped; with one, the current item is passed, even if null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {



            callback.onItemClicked(item);
        }
    }
}
