/*
 * Connects a bottom-dialog layout to a Covid19BottomDialog and a nullable Boolean checked state.
 * The checkbox and the background of the third button follow that state, and two buttons forward
 * their clicks to the dialog. Each setter records its change as a bit in mDirtyFlags and requests
 * a rebind; executeBindings later takes and clears those bits and applies only the view updates
 * they cover. User toggles of the checkbox flow back through setIsChecked via the inverse
 * listener, so the state round-trips between view and variable. Click handlers read the fragment
 * at click time and do nothing while it is null.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;
import com.milatec.talvadex_android.ui.dialog.Covid19BottomDialog;

public class BottomDialogCovid19BindingImpl extends BottomDialogCovid19Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry no binding expression but still need a field get fixed slots here (4
        // and 5) so that mapBindings places them in the array the constructor hands to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.click_here, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    /**
     * Built with source id 2 and attached to mboundView3, so its clicks reach case 2 of
     * _internalCallbackOnClick; mCallback176 (id 1, on mboundView2) reaches case 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback177;
    @Nullable
    private final android.view.View.OnClickListener mCallback176;
    @NonNull
    private InverseBindingListener chkAgreementandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of isChecked
            //         is setIsChecked((java.lang.Boolean) androidChecked)
            boolean ischkAgreementandroidChecked = chkAgreement.isChecked();
            setIsChecked(ischkAgreementandroidChecked);
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll call narrows this to the single
     * full-refresh bit 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BottomDialogCovid19BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the checkbox, the two buttons, and the two id-only text views
        // registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomDialogCovid19BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag each bound view carried so that mapBindings could locate it, leaving the
        // tag free for other uses.
        this.chkAgreement.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback177 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback176 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass so that listeners, checked state and background are applied
        // before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full refresh. It satisfies both the 0x6 test for the
                // checked-state updates and the 0x4 test that installs the listeners.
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
        // Only these two ids are accepted, and they match the ids the setters pass to
        // notifyPropertyChanged. Any other id returns false, so the caller can tell the variable
        // does not belong to this layout.
        if (39 == variableId) {
            setFragment((Covid19BottomDialog) variable);
        }
        else if (54 == variableId) {
            setIsChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable Covid19BottomDialog Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // executeBindings never tests bit 0x1 because the fragment is only read when a click
            // arrives. The bit still keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(@Nullable java.lang.Boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            // Bit 0x2 selects the checkbox and background updates in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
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
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fragment
        Covid19BottomDialog fragment = mFragment;
        // isChecked
        java.lang.Boolean isChecked = mIsChecked;
        int isCheckedViewDrawableJavaLangObjec = 0;
        android.graphics.drawable.Drawable viewModelIsCheckedViewBtnRoundBlueNormalViewBtnRoundDarkNormal = null;
        boolean androidboxedviewModelIsChecked = false;

        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isChecked)
                androidboxedviewModelIsChecked = androidx.databinding.ViewDataBinding.safeUnbox(isChecked);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidboxedviewModelIsChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // blue background when checked, dark otherwise
                isCheckedViewDrawableJavaLangObjec = ((androidboxedviewModelIsChecked) ? (R.drawable.btn_round_blue_normal) : (R.drawable.btn_round_dark_normal));
                // For example, isChecked true picks btn_round_blue_normal, which is loaded with
                // mboundView3's context; false or null picks btn_round_dark_normal.
                viewModelIsCheckedViewBtnRoundBlueNormalViewBtnRoundDarkNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), isCheckedViewDrawableJavaLangObjec);

        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs when bit 0x2 or 0x4 is set. After invalidateAll, 0x4 & 0x6 = 0x4, which is
            // nonzero, so the initial state is applied too.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkAgreement, androidboxedviewModelIsChecked);
            ViewBindingAdapter.setBackground(this.mboundView3, viewModelIsCheckedViewBtnRoundBlueNormalViewBtnRoundDarkNormal);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full refresh (0x4) installs the inverse listener and the click callbacks, so
            // setter-driven passes do not reattach them.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkAgreement, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkAgreementandroidCheckedAttrChanged);
            this.mboundView2.setOnClickListener(mCallback176);
            this.mboundView3.setOnClickListener(mCallback177);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        Covid19BottomDialog fragment = mFragment;



        // sourceId is the id given to each callback in the constructor. The fragment is copied
        // into a local first, so the null check and the call use the same reference.
        switch(sourceId) {
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // fragment.onProceedClicked()
                    fragment.onProceedClicked();
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // fragment.dismiss();
                    fragment.dismiss();
                }
                break;
            }
        }
    }
}
