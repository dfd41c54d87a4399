/*
 * Wires the fragment_record_id_details layout to its three variables. Clicks on the close and
 * confirm buttons go to the current fragment, and the loading flag decides what the confirm button
 * and the progress bar each pass to goneIf. Each setter stores its value, sets its own dirty bit
 * and requests a rebind; executeBindings later snapshots and clears the bits and updates only the
 * views whose inputs changed. Attaching the listeners is tied to bit 0x8, which only invalidateAll
 * sets, so the constructor's call is what attaches both click listeners. The record id and the
 * fragment are read when a click happens, so their bits drive no view.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class FragmentRecordIdDetailsBindingImpl extends FragmentRecordIdDetailsBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The four listed views carry no expressions and are found by id. Slots 1 to 3 (close
        // button, progress bar, confirm button) are absent here; they are the views whose tags the
        // constructor clears after mapping.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.activity_title, 5);
        sViewsWithIds.put(R.id.web_layout, 6);
        sViewsWithIds.put(R.id.web_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback135;
    private final android.view.View.OnClickListener mCallback136;

    public FragmentRecordIdDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRecordIdDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (com.milatec.talvadex_android.ui.components.LollipopFixedWebView) bindings[7]
            );
        this.btnClose.setTag(null);
        this.btnConfirm.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback135 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback136 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 70, 97 and 39 are the ones the matching setters pass to notifyPropertyChanged. An
        // unknown id leaves every value unchanged and returns false.
        if (70 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (97 == variableId) {
            setRecordId((String) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.fragment.RecordIdDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setRecordId(@Nullable String RecordId) {
        this.mRecordId = RecordId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.fragment.RecordIdDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        java.lang.String recordId = mRecordId;
        boolean loadingBoolean = false;
        com.milatec.talvadex_android.ui.fragment.RecordIdDetailsFragment Fragment = mFragment;
        boolean dataBindingUtilBooleanLoading = false;

        // Mask 0x9 covers the loading bit and the invalidateAll bit, so a full invalidation
        // recomputes visibility even if setLoading was never called.
        if ((dirtyFlags & 0x9L) != 0) {



                // read loading
                loadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(loading);


                // read !loading
                dataBindingUtilBooleanLoading = !loadingBoolean;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnClose.setOnClickListener(mCallback135);
            this.btnConfirm.setOnClickListener(mCallback136);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // For example, setLoading(true) sets only 0x1, so the listeners stay as they are while
            // goneIf gets true for the confirm button and false for the progress bar. With loading
            // null, the button gets the raw null and the progress bar gets true.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.goneIf(this.btnConfirm, loading);
            com.milatec.talvadex_android.helpers.DataBindingAdapters.goneIf(this.progress, dataBindingUtilBooleanLoading);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // recordId
                java.lang.String recordId = mRecordId;
                // Fragment
                com.milatec.talvadex_android.ui.fragment.RecordIdDetailsFragment Fragment = mFragment;
                // Fragment != null
                boolean Fragment1 = false;



                // Without a fragment the confirm click is ignored. Otherwise the clicked view and
                // the record id read at this moment, which may be null, are passed on.
                Fragment1 = (Fragment) != (null);
                if (Fragment1) {




                    Fragment.onDownloadClick(callbackArg_0, recordId);
                }
                break;
            }
            case 1: {
                // Fragment
                com.milatec.talvadex_android.ui.fragment.RecordIdDetailsFragment Fragment = mFragment;
                // Fragment != null
                boolean Fragment1 = false;



                // Close clicks are likewise dropped while no fragment is set.
                Fragment1 = (Fragment) != (null);
                if (Fragment1) {




                    Fragment.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): recordId
        flag 2 (0x4L): Fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
