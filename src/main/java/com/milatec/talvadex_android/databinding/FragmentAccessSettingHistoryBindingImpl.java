/*
 * Binds the access-setting-history layout to its two variables and sends one click back to the
 * fragment. Each setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock and applies only the view changes that depend on
 * them. The isEmpty flag switches visibility between a RelativeLayout and the swipe-refresh
 * container. The TextView in slot 3 forwards clicks through mCallback54 to the fragment's
 * onSearchDoctorClicked.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;

public class FragmentAccessSettingHistoryBindingImpl extends FragmentAccessSettingHistoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 3 are not listed here; the
        // constructor clears the tags of those four views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.bgImage, 5);
        sViewsWithIds.put(R.id.ipad, 6);
        sViewsWithIds.put(R.id.patient, 7);
        sViewsWithIds.put(R.id.text, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;

    public FragmentAccessSettingHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold indices 0 to 8, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAccessSettingHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of local fields is zero because no variable is an observed object; changes
        // arrive only through the setters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.sw.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new OnClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {

        synchronized(this) {
            // Bit 0x4 is the initial-bind bit. Neither setter sets it, so the click listener is
            // attached only on a full invalidation.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set (variable or initial) means the views do not yet reflect the
            // current state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 39 = fragment, 57 = isEmpty
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 39 and 57 stand for fragment and isEmpty. Any other id returns false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.fragment.AccessSettingHistoryFragment) variable);
        }
        else if (57 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.fragment.AccessSettingHistoryFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment dirty. The click path reads mFragment when the click
            // happens, so a new fragment takes effect without re-attaching the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // Bit 0x2 marks isEmpty dirty; together with 0x4 it makes up the 0x6 mask tested in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and then zeroed under the lock, so a setter that runs during
            // this method sets bits for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;
        int isEmptyViewVISIBLEViewGONE = 0;
        boolean isEmptyBoolean = false;
        com.milatec.talvadex_android.ui.fragment.AccessSettingHistoryFragment fragment = mFragment;
        int isEmptyViewGONEViewVISIBLE = 0;

        // Mask 0x6 matches on the first bind (0x4) or after setIsEmpty (0x2). safeUnbox turns a
        // null isEmpty into false.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read isEmpty
                    isEmptyBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
                if((dirtyFlags & 0x6L) != 0) {
                    if(isEmptyBoolean) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read isEmpty ? View.VISIBLE : View.GONE
                    isEmptyViewVISIBLEViewGONE = ((isEmptyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isEmpty ? View.GONE : View.VISIBLE
                    isEmptyViewGONEViewVISIBLE = ((isEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: when isEmpty is true, mboundView2 is VISIBLE and sw is GONE; when it is false
        // or null, the reverse holds, so only one of the two is shown.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setVisibility(isEmptyViewVISIBLEViewGONE);
            this.sw.setVisibility(isEmptyViewGONEViewVISIBLE);
        }
        // Only the initial bit attaches the listener, so it is attached again only after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback54);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.milatec.talvadex_android.ui.fragment.AccessSettingHistoryFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // A null fragment makes the click do nothing instead of throwing NullPointerException.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onSearchDoctorClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
