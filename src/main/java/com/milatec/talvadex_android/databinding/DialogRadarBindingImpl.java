/*
 * Binds the radar dialog's views. It maps eight slots of the view tree and keeps the root, a
 * progress bar and a clickable text view. It wires two clicks: the close button to
 * dismissAllowingStateLoss and the text view to onRefreshClicked. setLoading and setFragment set
 * dirty bits and request a rebind. executeBindings copies and clears those bits under a lock,
 * derives progress-bar visibility from loading when bit 0x1 or the invalidateAll bit 0x4 is set,
 * and attaches listeners only under 0x4. Clicks read mFragment when they happen and are ignored
 * while it is null.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class DialogRadarBindingImpl extends DialogRadarBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 (root, close button, progress bar, refresh text) have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.activity_title, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.llFooter, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback142;
    private final android.view.View.OnClickListener mCallback141;

    public DialogRadarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogRadarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.btnClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback142 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback141 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // The first pass runs with bit 0x4, and 0x4 & 0x5 is nonzero, so visibility is applied
        // even if setLoading was never called; a null loading then gives INVISIBLE.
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
            // Until the constructor's invalidateAll runs, the field holds all ones, so this
            // reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 70 matches the id setLoading passes to notifyPropertyChanged, and 39 matches
        // setFragment.
        if (70 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.RadarDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask in executeBindings, so a loading change alone
            // recomputes visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.RadarDialog Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is outside both masks tested in executeBindings, so a new fragment changes
            // no view; clicks pick it up from mFragment.
            mDirtyFlags |= 0x2L;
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
            // Snapshot and reset under the lock, so a setter called mid-pass still leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        com.milatec.talvadex_android.ui.dialog.RadarDialog fragment = mFragment;

        int loadingViewVISIBLEViewINVISIBLE = 0;
        boolean loadingJavaLangBooleanTrue = false;

        // Example: after setLoading(true) dirtyFlags is 0x1, and 0x1 & 0x5 is 1, so loading
        // unboxes to true and visibility becomes VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {



                // read loading.booleanValue()
                loadingJavaLangBooleanTrue = (androidx.databinding.ViewDataBinding.safeUnbox(loading));
            // Sets 0x10 for true or 0x8 for false only on the local copy; the field was already
            // cleared above.
            if((dirtyFlags & 0x5L) != 0) {
                if(loadingJavaLangBooleanTrue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read loading.booleanValue() ? View.VISIBLE : View.INVISIBLE
                loadingViewVISIBLEViewINVISIBLE = ((loadingJavaLangBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Only the first pass or an invalidateAll attaches the listeners; later passes triggered
        // only by loading skip this.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnClose.setOnClickListener(mCallback141);
            this.mboundView3.setOnClickListener(mCallback142);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // INVISIBLE rather than GONE, so the progress bar keeps its space in the layout when
            // loading is false or null.
            this.mboundView2.setVisibility(loadingViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.milatec.talvadex_android.ui.dialog.RadarDialog fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // The fragment is read once into a local, so the null check and the call use the
                // same reference.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Unlike plain dismiss, this does not throw when the host has already saved
                    // its state.
                    fragment.dismissAllowingStateLoss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.RadarDialog fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Refresh takes no arguments, so the clicked view is not passed on.
                    fragment.onRefreshClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): fragment
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): loading is false
        flag 4 (0x10L): loading is true
    flag mapping end*/
}
