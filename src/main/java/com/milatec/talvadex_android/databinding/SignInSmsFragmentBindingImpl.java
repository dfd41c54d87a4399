/*
 * Routes the SMS sign-in screen's three clicks to the fragment and writes no view content.
 * setFragment stores the fragment and schedules a rebind. executeBindings clears the bits and, on
 * the first pass only, attaches three listeners whose source ids select the fragment method.
 * Because the listeners read mFragment at click time, the fragment can be set or replaced later
 * without reattaching anything.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class SignInSmsFragmentBindingImpl extends SignInSmsFragmentBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The PIN field has an id but no binding expression, so it is found by id in slot 3; root
        // is 0, resend 1, next 2.
        sViewsWithIds.put(R.id.pin_entry, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback139;
    @Nullable
    private final android.view.View.OnClickListener mCallback137;
    @Nullable
    private final android.view.View.OnClickListener mCallback138;

    public SignInSmsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SignInSmsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.milatec.talvadex_android.views.PinEntryEditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.resend.setTag(null);
        setRootTag(root);
        // listeners
        mCallback139 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback137 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback138 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        // With one variable on bit 0x1, setup uses bit 0x2, so invalidateAll leaves just that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 39 is the id setFragment reports; other ids return false.
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.fragment.signup.SignInSmsValidationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.milatec.talvadex_android.fragment.signup.SignInSmsValidationFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 is tested by no branch, so the rebind only clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing under the lock means a setter called during binding sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.fragment.signup.SignInSmsValidationFragment fragment = mFragment;
        // Only the first pass, or a later invalidateAll, attaches the listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback137);
            this.next.setOnClickListener(mCallback139);
            this.resend.setOnClickListener(mCallback138);
        }
    }
    /**
     * Each handler receives the clicked view; a null fragment drops the click, and an unknown
     * source id matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback != null
        boolean callbackNotNull = false;
        // callback != null
        boolean callbackPresent;
        // fragment
        com.milatec.talvadex_android.fragment.signup.SignInSmsValidationFragment fragment = mFragment;



        switch(sourceId) {
            // Next button.
            case 3: {
                // callback != null
                callbackPresent = (fragment) != (null);
                // callback != null
                callbackNotNull = (callbackPresent);
                if (callbackNotNull) {


                    fragment.onNextClicked(callbackArg_0);
                }
                break;
            }
            // Root layout.
            case 1: {
                // callback != null
                callbackPresent = (fragment) != (null);
                // callback != null
                callbackNotNull = (callbackPresent);
                if (callbackNotNull) {


                    fragment.onRootClicked(callbackArg_0);
                }
                break;
            }
            // Resend text.
            case 2: {
                // callback != null
                callbackPresent = (fragment) != (null);
                // callback != null
                callbackNotNull = (callbackPresent);
                if (callbackNotNull) {


                    fragment.onResendClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
