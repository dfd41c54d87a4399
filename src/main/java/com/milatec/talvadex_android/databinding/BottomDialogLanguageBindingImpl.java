/*
 * Attaches click handling for three language rows in a bottom-dialog layout to a
 * LanguageBottomDialog. Three callbacks are created once in the constructor, each with its own
 * source id, and executeBindings attaches them to the rows on a full refresh. A click lands in
 * _internalCallbackOnClick, which looks up the current fragment and, if it is not null, calls the
 * English, Chinese or Spanish handler with the clicked view. setFragment only stores the dialog
 * and marks it dirty; no view content depends on it.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.generated.callback.OnClickListener;

public class BottomDialogLanguageBindingImpl extends BottomDialogLanguageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every mapped view here carries a binding expression, so no id-only slots are
     * needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Source ids: mCallback21 is 1 (layoutEn, English), mCallback22 is 2 (mboundView2, Chinese)
     * and mCallback23 is 3 (mboundView3, Spanish).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Bit 0x1 marks a fragment change and 0x2 a full refresh; it starts all ones until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BottomDialogLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root ConstraintLayout and the three LinearLayout rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BottomDialogLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.layoutEn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback21 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, which is the only point at which the click listeners get
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit, the only bit that executeBindings
                // tests.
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
        // Only id 39 is accepted, matching the id used by notifyPropertyChanged in setFragment;
        // other ids return false.
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.LanguageBottomDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.LanguageBottomDialog Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // This bit never changes any view, but it keeps hasPendingBindings true until the next
            // pass clears it.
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
        synchronized(this) {
            // Copying and clearing under the lock lets a concurrent setter set new bits that
            // trigger a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.milatec.talvadex_android.ui.dialog.LanguageBottomDialog
        com.milatec.talvadex_android.ui.dialog.LanguageBottomDialog fragment = mFragment;

        // Only a full refresh attaches listeners. Because the callbacks read mFragment when
        // clicked, changing the fragment later needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.layoutEn.setOnClickListener(mCallback21);
            this.mboundView2.setOnClickListener(mCallback22);
            this.mboundView3.setOnClickListener(mCallback23);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.ui.dialog.LanguageBottomDialog fragment = mFragment;



        // The fragment is copied into a local so the null check and the call see the same
        // reference; a click while it is null is ignored.
        switch(sourceId) {
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // fragment.onSpanishClick(callbackArg_0)
                    fragment.onSpanishClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // fragment.onEnglishClick(callbackArg_0)
                    fragment.onEnglishClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // fragment.onChineseClick(callbackArg_0)
                    fragment.onChineseClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
