/*
 * Binds the records-selection screen: an Integer selection type sets the colour of the next button
 * and whether its container can be clicked, and clicks on it are forwarded to the activity.
 * Setters set bits in mDirtyFlags and request a rebind. executeBindings applies only the changed
 * parts, and the single click callback reads the activity when a click happens.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class ActivitySelectRecordsBindingImpl extends ActivitySelectRecordsBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar, RecyclerView and icon have no binding expressions and are placed by id into
        // slots 3 to 5. Slots 0 to 2 come from the layout's own binding markers.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.iconBtn, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback140;

    public ActivitySelectRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelectRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.btnNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback140 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone forces a full pass, because the only mask used, 0x5, includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 102 selects selectType and id 2 selects activity. Any other id is rejected with false
        // and nothing is stored.
        if (102 == variableId) {
            setSelectType((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.SelectAccessRecordsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectType(@Nullable java.lang.Integer SelectType) {
        this.mSelectType = SelectType;
        synchronized(this) {
            // Bit 0x1 reruns the colour and clickability update (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.SelectAccessRecordsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is not part of any mask, so a new activity changes no view. The click
            // handler picks it up at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setter called during
            // binding schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer selectType = mSelectType;
        com.milatec.talvadex_android.ui.activities.SelectAccessRecordsActivity activity = mActivity;
        boolean selectTypeFirst = false;
        int androidxDatabindingViewDataBindingSafeUnboxSelectType = 0;
        boolean selectTypeChosen = false;
        int nextButtonColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null selectType leaves the unboxed value at 0 and is treated like 0.
                if (selectType != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(selectType)
                    androidxDatabindingViewDataBindingSafeUnboxSelectType = androidx.databinding.ViewDataBinding.safeUnbox(selectType);
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(selectType) == 0
                selectTypeFirst = (androidxDatabindingViewDataBindingSafeUnboxSelectType) == (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(selectType) != 0
                selectTypeChosen = (androidxDatabindingViewDataBindingSafeUnboxSelectType) != (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(selectTypeFirst) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(selectType) == 0 ? R.color.gray_text_color_1 : R.color.blue_button_color
                nextButtonColor = ((androidxDatabindingViewDataBindingSafeUnboxSelectType) == (0)) ? (getColorFromResource(btnNext, R.color.gray_text_color_1)) : (getColorFromResource(btnNext, R.color.blue_button_color));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnNext, androidx.databinding.adapters.Converters.convertColorToDrawable(nextButtonColor));
            // The third argument sets clickability, so onNextClick can only be reached once
            // selectType is non-zero.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView2, mCallback140, selectTypeChosen);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.milatec.talvadex_android.ui.activities.SelectAccessRecordsActivity activity = mActivity;



        // With no activity set, the click is silently dropped.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.onNextClick();
        }
    }
    // dirty flag bits: 0x1 selectType, 0x2 activity, 0x4 all bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
