/*
 * Binds a specialty row: the SpecialtyModel's name goes into a text view, and a click on layoutEn
 * is forwarded to the adapter callback with the current item. Setters set dirty bits and request a
 * rebind, and executeBindings refreshes only what those bits cover. The item is never registered
 * for observation: the local field count is 0 and onFieldChange always returns false. A changed
 * name therefore shows only after setItem is called again.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milatec.talvadex_android.generated.callback.OnClickListener;
import com.milatec.talvadex_android.model.betterDoctorData.SpecialtyModel;
import com.milatec.talvadex_android.ui.adapter.SpecialtiesSearchAdapter;

public class ItemSpecialtyBindingImpl extends ItemSpecialtyBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback172;

    public ItemSpecialtyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views, indexed 0 (layoutEn) and 1 (the name text).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSpecialtyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.layoutEn.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback172 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both the 0x5 and 0x4 masks, so the first pass sets the text
                // and attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65: item
        if (65 == variableId) {
            setItem((SpecialtyModel) variable);
        }
        // 13: callback
        else if (13 == variableId) {
            // Variable ids 65 and 13 are the item and the callback; any other id returns false, so
            // the caller knows it was not accepted.
            setCallback((SpecialtiesSearchAdapter.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SpecialtyModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable SpecialtiesSearchAdapter.Callback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2, because the callback is read only at click
            // time. A new callback therefore takes effect without redrawing, though
            // hasPendingBindings reports true until the next pass clears the bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so a change to a model property never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpecialtyModel item = mItem;
        SpecialtiesSearchAdapter.Callback callback = mCallback;
        String itemName = null;

        // Example: after setItem, dirtyFlags is 0x1, which matches 0x5 but not 0x4, so the name is
        // rewritten and the listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves itemName null, which clears the text.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutEn.setOnClickListener(mCallback172);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // item
        SpecialtyModel item = mItem;
        // callback
        SpecialtiesSearchAdapter.Callback callback = mCallback;

        callbackJavaLangObjectNull = (callback) != (null);
        // With no callback set, a click is dropped; the item passed may be null if none was bound.
        if (callbackJavaLangObjectNull) {
            callback.onItemSelected(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): callback
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
