/*
 * Binds the phone verification dialog's views. It maps seven slots of the view tree, then wires
 * four click listeners: on the root layout, the close button, resend and next. Each listener
 * carries a source id that _internalCallbackOnClick turns into a call on the dialog: root click,
 * dismiss, resend with the mobile number, or next with the mobile number. The fragment and mobile
 * setters each set their own dirty bit, notify the property and request a rebind, while
 * executeBindings acts only on the invalidateAll bit to attach listeners. Both values are read
 * from the fields when a click happens, so a later setter call affects the next click.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class DialogEditUserPhoneVerifyBindingImpl extends DialogEditUserPhoneVerifyBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three views that get no listener are listed by id; slots 0 to 3 (root, close,
        // resend, next) are the ones wired for clicks.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.activity_title, 5);
        sViewsWithIds.put(R.id.pin_entry, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback92;
    private final android.view.View.OnClickListener mCallback93;
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback91;

    public DialogEditUserPhoneVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogEditUserPhoneVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the base constructor: slot 5 title, 1 close, 3 next, 6 PIN entry, 2
        // resend, 4 toolbar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.milatec.talvadex_android.views.PinEntryEditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        // btnClose, next and resend are already stored by the base constructor, so their tags are
        // cleared through the inherited fields.
        this.btnClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.resend.setTag(null);
        setRootTag(root);
        // listeners
        mCallback92 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback93 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 4);
        mCallback90 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback91 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        // Narrows the dirty bits to 0x4 and schedules the pass that attaches all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unrecognized ids return false, so a caller setting variables generically can tell they
        // were not taken.
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.EditUserPhoneVerifyDialog) variable);
        }
        else if (71 == variableId) {
            setMobile((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.EditUserPhoneVerifyDialog Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 is the fragment and 0x2 is mobile; executeBindings tests only 0x4, so these
            // rebinds just clear the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setMobile(@Nullable java.lang.String Mobile) {
        this.mMobile = Mobile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Mobile uses id 71 both here and in setVariable; the two must agree for observers and
        // generic setters to refer to the same property.
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset together under the lock, so a setter racing with this pass leaves
            // its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.dialog.EditUserPhoneVerifyDialog fragment = mFragment;
        java.lang.String mobile = mMobile;
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnClose.setOnClickListener(mCallback91);
            // Clicking the root layout itself reaches onRootClicked; a click on a child view with
            // its own listener is handled there instead.
            this.mboundView0.setOnClickListener(mCallback90);
            this.next.setOnClickListener(mCallback93);
            this.resend.setOnClickListener(mCallback92);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.EditUserPhoneVerifyDialog fragment = mFragment;



                // Guards against clicks that arrive before setFragment or after the fragment was
                // set to null.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onRootClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.EditUserPhoneVerifyDialog fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // The close button dismisses the dialog directly instead of going through a
                    // handler method.
                    fragment.dismiss();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // mobile
                java.lang.String mobile = mMobile;
                // fragment
                com.milatec.talvadex_android.ui.dialog.EditUserPhoneVerifyDialog fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Passes mobile as last stored, which is null if setMobile was never called.
                    fragment.onResendClicked(callbackArg_0, mobile);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // mobile
                java.lang.String mobile = mMobile;
                // fragment
                com.milatec.talvadex_android.ui.dialog.EditUserPhoneVerifyDialog fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Passes the same mobile value as resend and can be null in the same way; the
                    // PIN is not among the arguments.
                    fragment.onNextClicked(callbackArg_0, mobile);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): mobile
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
