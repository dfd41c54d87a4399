/*
 * Drives the topics screen from two loading flags and the activity: while a flag is true its
 * progress bar shows and its pager is hidden, and when it is false or null the reverse. Three
 * clickable views forward to the activity's onSeeAllClicked, each with its own number. Setters set
 * a bit in mDirtyFlags under the object lock and request a rebind; executeBindings takes and
 * clears the bits and touches only the views whose inputs changed. Bit 0x1 is savedLoading, 0x2
 * recentLoading, 0x4 the activity and 0x8 a full refresh, which the constructor sets through
 * invalidateAll so the first pass writes every view.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class ActivityTopicsBindingImpl extends ActivityTopicsBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that need only a reference get fixed slots 8 to 10; slots 0 to 7 hold the root and
        // the views that expressions write to.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.search_bar, 9);
        sViewsWithIds.put(R.id.nestedScrollRoot, 10);
    }
    /**
     * The constructor overwrites this start value through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Each callback carries a source id that _internalCallbackOnClick uses to tell the three
     * clickable views apart.
     */
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback46;

    public ActivityTopicsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: slots 0 to 7 for bound views plus the three slots
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTopicsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are registered, which is why onFieldChange handles no case.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        // The pagers are bound views (their visibility follows the flags), so their locating tags
        // are cleared too.
        this.pagerRecent.setTag(null);
        this.pagerSaved.setTag(null);
        // Links the binding to its root view so a later bind on that root can find it.
        setRootTag(root);
        // listeners
        mCallback47 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback46 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x8 alone is enough, because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, i.e. between a setter or invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the same one its setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (100 == variableId) {
            setSavedLoading((java.lang.Boolean) variable);
        }
        else if (95 == variableId) {
            setRecentLoading((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.TopicsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSavedLoading(@Nullable java.lang.Boolean SavedLoading) {
        // The field is written before the dirty bit, so the pass that clears the bit reads the new
        // value.
        this.mSavedLoading = SavedLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners first, then schedules the pass that will run executeBindings.
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setRecentLoading(@Nullable java.lang.Boolean RecentLoading) {
        this.mRecentLoading = RecentLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.TopicsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // With no observable fields registered, no field change can trigger a rebind.
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a setter on another thread during
            // this pass leaves its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        java.lang.Boolean savedLoading = mSavedLoading;
        java.lang.Boolean recentLoading = mRecentLoading;
        com.milatec.talvadex_android.ui.activities.TopicsActivity activity = mActivity;
        int savedLoadingViewVISIBLEViewGONE = 0;
        int savedLoadingViewGONEViewVISIBLE = 0;
        int recentLoadingViewVISIBLEViewGONE = 0;
        int recentLoadingViewGONEViewVISIBLE = 0;

        // 0x9 means savedLoading changed or a full refresh. Example: setSavedLoading(true) alone
        // leaves 0x1, so this block and the last one run, showing mboundView7 and hiding
        // pagerSaved, while the 0xa blocks are skipped and the recent views keep their state.
        if ((dirtyFlags & 0x9L) != 0) {

                // null counts as not loading
                boolean savedLoadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(savedLoading);
                // read savedLoading ? View.VISIBLE : View.GONE
                savedLoadingViewVISIBLEViewGONE = (savedLoadingUnboxed) ? (View.VISIBLE) : (View.GONE);
            if((dirtyFlags & 0x9L) != 0) {
                if(savedLoadingUnboxed) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read savedLoading ? View.GONE : View.VISIBLE
                savedLoadingViewGONEViewVISIBLE = (savedLoadingUnboxed) ? (View.GONE) : (View.VISIBLE);
        }
        // 0xa means recentLoading changed or a full refresh; the two visibilities are always
        // opposite, so exactly one of progress bar and pager shows.
        if ((dirtyFlags & 0xaL) != 0) {

                // null counts as not loading
                boolean recentLoadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(recentLoading);
                // read recentLoading ? View.VISIBLE : View.GONE
                recentLoadingViewVISIBLEViewGONE = (recentLoadingUnboxed) ? (View.VISIBLE) : (View.GONE);
            if((dirtyFlags & 0xaL) != 0) {
                if(recentLoadingUnboxed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read recentLoading ? View.GONE : View.VISIBLE
                recentLoadingViewGONEViewVISIBLE = (recentLoadingUnboxed) ? (View.GONE) : (View.VISIBLE);
        }
        // Only a full refresh sets the listeners, since the callback objects never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback46);
            this.mboundView2.setOnClickListener(mCallback47);
            this.mboundView5.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // mboundView4 is the progress bar for the recent list and pagerRecent its content.
            this.mboundView4.setVisibility(recentLoadingViewVISIBLEViewGONE);
            this.pagerRecent.setVisibility(recentLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // mboundView7 is the progress bar for the saved list and pagerSaved its content.
            this.mboundView7.setVisibility(savedLoadingViewVISIBLEViewGONE);
            this.pagerSaved.setVisibility(savedLoadingViewGONEViewVISIBLE);
        }
    }
    /**
     * Maps each source id to the number passed to onSeeAllClicked: id 1 (mboundView1) sends 3, id
     * 2 (mboundView2) sends 1, id 3 (mboundView5) sends 2. The activity is read at click time, so
     * a click before setActivity does nothing, and an id outside 1 to 3 matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.TopicsActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Passes the clicked view along with the number, so the activity can also use
                    // the view itself.
                    activity.onSeeAllClicked(callbackArg_0, 1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.TopicsActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onSeeAllClicked(callbackArg_0, 2);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.TopicsActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onSeeAllClicked(callbackArg_0, 3);
                }
                break;
            }
        }
    }
}
