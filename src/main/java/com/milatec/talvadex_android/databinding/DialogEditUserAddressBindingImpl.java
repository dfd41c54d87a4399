/*
 * Keeps the address dialog's four text fields in two-way sync with an EditAddressModel and routes
 * the two footer clicks to EditUserAddressDialog. Setters and model change events only OR bits
 * into mDirtyFlags and request a rebind; executeBindings later takes those bits and the variables,
 * then pushes only the parts whose bits are set. Text watchers installed on the first pass copy
 * typed text back into the model, and click callbacks carrying ids 1 and 2 reach
 * _internalCallbackOnClick. mDirtyFlags is the shared state, and every read or write of it happens
 * under synchronized(this) so that setters and the binding pass can run on different threads.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.BR;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;
import com.milatec.talvadex_android.model.EditAddressModel;

public class DialogEditUserAddressBindingImpl extends DialogEditUserAddressBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression get fixed slots 10 to 13 in the bindings array;
        // the other slots come from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_dialog, 10);
        sViewsWithIds.put(R.id.content_box, 11);
        sViewsWithIds.put(R.id.state_spinner, 12);
        sViewsWithIds.put(R.id.footer_box, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The three TextInputLayout wrappers at slots 1, 4 and 6 are where the required-field and
     * length errors are applied.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final View.OnClickListener mCallback211;
    /**
     * Click listeners built in the constructor: mCallback211 carries id 1 (cancel, on mboundView8)
     * and mCallback212 carries id 2 (save, on mboundView9).
     */
    private final View.OnClickListener mCallback212;

    public DialogEditUserAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, covering slots 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogEditUserAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the number of watched observables: only the item, as local field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            );
        // Clears the layout tag that was used to locate each view, so the tag is free for other
        // use.
        this.addressOneText.setTag(null);
        this.addressTwoText.setTag(null);
        this.cityText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.zipcodeText.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback211 = new OnClickListener(this, 1);
        mCallback212 = new OnClickListener(this, 2);
        // Sets flag 0x40 for the first pass, which installs the text watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x40; because 0x40 is part of every mask in
                // executeBindings, all fields are refreshed on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero bits mean a change has been recorded but executeBindings has not yet applied
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 65 goes to setItem and 39 to setFragment, matching the ids those setters
        // notify; any other id returns false so the caller knows nothing was set.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.EditAddressModel) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.EditUserAddressDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.EditAddressModel Item) {
        // Moves the observation to the new item (or clears it when null), so field changes from
        // the old model stop marking this binding dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Flag 0x1 is set before the property notification, so anything reacting to it sees the
        // change as pending.
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.EditUserAddressDialog Fragment) {
        // The fragment is not observed; its flag 0x2 is in none of the executeBindings masks, so
        // setting it only updates the reference that the click handler reads.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the item) is registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.milatec.talvadex_android.model.EditAddressModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(EditAddressModel Item, int fieldId) {
        // BR._all means every property may have changed; flag 0x1 is in all four field masks, so
        // every field is reread.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // An unknown field id returns false and marks nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits in one locked step means a change made during this pass
            // sets fresh bits and triggers another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemZipCode = null;
        com.milatec.talvadex_android.model.EditAddressModel item = mItem;
        java.lang.String itemAddress1 = null;
        com.milatec.talvadex_android.ui.dialog.EditUserAddressDialog fragment = mFragment;
        java.lang.String itemCity = null;
        java.lang.String itemAddress2 = null;

        // 0x7d is every flag except fragment (0x2), so a fragment-only change reads nothing from
        // the model.
        if ((dirtyFlags & 0x7dL) != 0) {
            // Each field mask is its own bit plus item (0x1) plus initial (0x40); for zipCode,
            // 0x20 | 0x1 | 0x40 = 0x61. A null item leaves the value null, and null is then pushed
            // to the view.
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    // read item.zipCode
                    itemZipCode = item.getZipCode();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    // read item.city
                    itemCity = item.getCity();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    // read item.address1
                    itemAddress1 = item.getAddress1();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    // read item.address2
                    itemAddress2 = item.getAddress2();
                }
            }
        }
        // For address1, 0x4 | 0x1 | 0x40 = 0x45, so the field updates when address1 changes, when
        // the item is replaced, or on the first pass.
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressOneText, itemAddress1);
            // Applies the required-field check to the wrapping layout with its empty-field
            // message, a limit of 100 and the message for exceeding it.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setRequired(this.mboundView1, itemAddress1, this.mboundView1.getResources().getString(R.string.please_enter_address), 100, this.mboundView1.getResources().getString(R.string.length_of_address_exceeded));
        }
        // Runs only on the first pass; no variable setter sets 0x40 again, so watchers and
        // listeners are attached once.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressOneText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressOneTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressTwoText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressTwoTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityTextandroidTextAttrChanged);
            // mboundView8 gets callback id 1 (cancel) and mboundView9 gets id 2 (save).
            this.mboundView8.setOnClickListener(mCallback211);
            this.mboundView9.setOnClickListener(mCallback212);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipcodeText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipcodeTextandroidTextAttrChanged);
        }
        // address2 is only set as text; no required check is applied to it.
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTwoText, itemAddress2);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, itemCity);
            // City is required but passes null for the length limit and its message, so no limit
            // is given.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setRequired(this.mboundView4, itemCity, this.mboundView4.getResources().getString(R.string.enter_city_name), (java.lang.Integer)null, (java.lang.String)null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Zip code is required with no length limit; here the check runs before the text is
            // set, which is the reverse of the address1 and city blocks.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setRequired(this.mboundView6, itemZipCode, this.mboundView6.getResources().getString(R.string.address1_validate_error), (java.lang.Integer)null, (java.lang.String)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipcodeText, itemZipCode);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 is the save view and id 1 the cancel view; the fragment is copied to a local first
        // so a concurrent setFragment cannot make it null between the check and the call.
        if (sourceId == 2) {
            // localize variables for thread safety
            // fragment
            com.milatec.talvadex_android.ui.dialog.EditUserAddressDialog fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            // With no fragment set, the click is dropped silently.
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                fragment.onSaveClicked(callbackArg_0);
            }
        }
        else if (sourceId == 1) {
            // fragment
            com.milatec.talvadex_android.ui.dialog.EditUserAddressDialog fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                fragment.onCancelClicked(callbackArg_0);
            }
        }
    }
    /**
     * Two-way link for address1: runs when the text changes and copies the current text into the
     * item.
     */
    private androidx.databinding.InverseBindingListener addressOneTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.address1
            //         is item.setAddress1((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressOneText);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.milatec.talvadex_android.model.EditAddressModel item = mItem;

            // When no item is set, typed text stays only in the view and is not stored anywhere.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setAddress1(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Two-way link for address2; with no item set, the typed text is not written back.
     */
    private androidx.databinding.InverseBindingListener addressTwoTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.address2
            //         is item.setAddress2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressTwoText);
            // localize variables for thread safety
            // item
            com.milatec.talvadex_android.model.EditAddressModel item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setAddress2(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Two-way link for city; with no item set, the typed text is not written back.
     */
    private androidx.databinding.InverseBindingListener cityTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.city
            //         is item.setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cityText);
            // localize variables for thread safety
            // item
            com.milatec.talvadex_android.model.EditAddressModel item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setCity(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Two-way link for zip code; this is the only path from the zip field back into the model.
     */
    private androidx.databinding.InverseBindingListener zipcodeTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.zipCode
            //         is item.setZipCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(zipcodeText);
            // localize variables for thread safety
            // item
            com.milatec.talvadex_android.model.EditAddressModel item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setZipCode(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): fragment
        flag 2 (0x4L): item.address1
        flag 3 (0x8L): item.address2
        flag 4 (0x10L): item.city
        flag 5 (0x20L): item.zipCode
        flag 6 (0x40L): null
    flag mapping end*/
}
