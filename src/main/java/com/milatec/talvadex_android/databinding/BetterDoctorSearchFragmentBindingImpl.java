/*
 * Binds the search layout's single variable, isEmpty, to two opposing visibilities: when it is
 * true searchFailedText is shown and swipeContainer hidden, and otherwise the reverse. setIsEmpty
 * records bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 so the first pass runs
 * even if isEmpty was never set. executeBindings takes and clears the flags under the lock and
 * updates both views whenever either bit is present. No click listeners or observable fields are
 * involved.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvadex.general.R;

public class BetterDoctorSearchFragmentBindingImpl extends BetterDoctorSearchFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 come from ids; slots 0 to 2 are the root LinearLayout, swipeContainer and
        // searchFailedText, which the layout tags for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        // This id comes from the com.talvadex.general R class, not the app's own R like the others.
        // Slot 3 must still match backBtn's position in the constructor below.
        sViewsWithIds.put(R.id.backBtn, 3);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.search, 4);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.clearBtn, 5);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.clearIcon, 6);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BetterDoctorSearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7, the highest being list at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BetterDoctorSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (backBtn, clearBtn, clearIcon, list, search,
        // searchFailedText, swipeContainer), which is why the slot numbers appear out of order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[1]
            );
        // Only the slot 0 to 2 views carry binding tags to clear; setRootTag then records this
        // binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchFailedText.setTag(null);
        this.swipeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in mask 0x3, so the next pass recomputes both visibilities whether or
                // not isEmpty was set.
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
        // 57 matches the id sent by notifyPropertyChanged in setIsEmpty; any other id changes
        // nothing and returns false.
        if (57 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean isEmpty) {
        this.mIsEmpty = isEmpty;
        synchronized(this) {
            // Bit 0x1 also lies in mask 0x3, so a new value refreshes both views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are registered, so this reports no change.
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a concurrent setIsEmpty set fresh bits for another pass
            // rather than have them cleared here.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;
        boolean isEmptyShowHideBoolean0 = false;
        int isEmptySearchFailedTextVISIBLESwipeContainerGONE1 = 0;
        int isEmptySearchFailedTextGONESwipeContainerVISIBLE1 = 0;

            // safeUnbox maps null to false. Example: isEmpty true gives searchFailedText VISIBLE
            // and swipeContainer GONE; false or never set gives swipeContainer VISIBLE and
            // searchFailedText GONE.
            if ((dirtyFlags & 0x3L) != 0) {
                // read (safeUnbox(isEmpty))
                isEmptyShowHideBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
                if((dirtyFlags & 0x3L) != 0) {
                    if(isEmptyShowHideBoolean0) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                // read (safeUnbox(isEmpty)) ? View.VISIBLE : View.GONE
                isEmptySearchFailedTextVISIBLESwipeContainerGONE1 = ((isEmptyShowHideBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (safeUnbox(isEmpty)) ? View.GONE : View.VISIBLE
                isEmptySearchFailedTextGONESwipeContainerVISIBLE1 = ((isEmptyShowHideBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        // Both views are set together from one value, so after each pass exactly one of the two is
        // visible.
        if ((dirtyFlags & 0x3L) != 0) {

            this.searchFailedText.setVisibility(isEmptySearchFailedTextVISIBLESwipeContainerGONE1);
            this.swipeContainer.setVisibility(isEmptySearchFailedTextGONESwipeContainerVISIBLE1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEmpty
        flag 1 (0x2L): null
        flags 2-5 (0x4L-0x20L): branches of isEmpty ? View.VISIBLE : View.GONE and isEmpty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
