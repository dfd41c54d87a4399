/*
 * Implements the fragment2 binding. It finds the layout's views in one pass, then keeps a bit set
 * of dirty flags that decides which views to refresh when the fragment or the next-available
 * variable changes. Setters record a flag and request a rebind. executeBindings later takes and
 * clears the flags under the object lock and applies only the affected updates, which turn the
 * submit background green or gray. Submit clicks come back through the click listener into
 * _internalCallbackOnClick, which forwards them to the fragment with the current flag.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class AccountValidationFragment2BindingImpl extends AccountValidationFragment2Binding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 (root) and 1 (submit) are missing
        // because those views are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.custom_action_bar, 2);
        sViewsWithIds.put(com.talvadex.general.R.id.backBtn, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.viewPager2, 6);
        sViewsWithIds.put(R.id.dots_indicator, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback110;

    public AccountValidationFragment2BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, which holds slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountValidationFragment2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags these two views were located by, once the lookup is done.
        this.mboundView0.setTag(null);
        this.submit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback110 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Source id 1 in the click listener created above marks submit clicks. The dirty flags
        // start with every bit set, and this call narrows them to 0x4 before any binding runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With only 0x4 set, both the 0x6 background check and the 0x4 listener check
                // pass, so one pass after invalidation rebuilds every bound view.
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
        // 39 selects the fragment and 61 the next-available flag. Any other id returns false,
        // which tells the caller the variable was not applied.
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.fragment.account.AccountValidationFragment2) variable);
        }
        else if (61 == variableId) {
            setIsNextAvailable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.milatec.talvadex_android.fragment.account.AccountValidationFragment2 Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x1 lies outside both masks that executeBindings tests, so a new fragment triggers
            // no view update. The click handler reads mFragment directly at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setIsNextAvailable(@Nullable Boolean IsNextAvailable) {
        this.mIsNextAvailable = IsNextAvailable;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next executeBindings recomputes the submit
            // background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags together under the lock means a setter that runs
            // during the pass marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.fragment.account.AccountValidationFragment2 fragment = mFragment;
        java.lang.Boolean isNextAvailable = mIsNextAvailable;
        int fragmentSubmitAndroidColorWelcomeGreenSubmitAndroidColorGrayTextColor1 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsNextAvailable = false;

        // safeUnbox turns a null flag into false, so an unset variable leaves submit gray.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isNextAvailable)
                androidxDatabindingViewDataBindingSafeUnboxIsNextAvailable = androidx.databinding.ViewDataBinding.safeUnbox(isNextAvailable);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsNextAvailable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isNextAvailable) ? @color/welcome_green : @color/gray_text_color_1
                fragmentSubmitAndroidColorWelcomeGreenSubmitAndroidColorGrayTextColor1 = ((androidxDatabindingViewDataBindingSafeUnboxIsNextAvailable) ? (getColorFromResource(submit, R.color.welcome_green)) : (getColorFromResource(submit, R.color.gray_text_color_1)));
        }
        // Example: setIsNextAvailable(true) sets 0x2, and 0x2 & 0x6 is nonzero. safeUnbox gives
        // true, so submit gets welcome_green as a color drawable; false or null gives
        // gray_text_color_1.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.submit, androidx.databinding.adapters.Converters.convertColorToDrawable(fragmentSubmitAndroidColorWelcomeGreenSubmitAndroidColorGrayTextColor1));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only when 0x4 is dirty, that is, after invalidateAll. The listener object
            // never changes, so ordinary variable updates do not reattach it.
            this.submit.setOnClickListener(mCallback110);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.milatec.talvadex_android.fragment.account.AccountValidationFragment2 fragment = mFragment;
        // fragment null
        boolean fragmentJavaLangObjectNull = false;
        // isNextAvailable
        java.lang.Boolean isNextAvailable = mIsNextAvailable;



        // A null fragment makes the click do nothing. isNextAvailable is passed boxed and may be
        // null, since it skips the safeUnbox that the background uses.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {






            fragment.onNextClicked(isNextAvailable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
