/*
 * Binds the short granted access screen: an expired flag shows or hides the expiry panel and picks
 * the date text color, a date fills that text, and clicks on an inner container go to the
 * activity. Each setter sets a bit in mDirtyFlags under the object lock and requests a rebind;
 * executeBindings later takes and clears the bits and updates only the views whose inputs changed.
 * Bit 0x1 is isExpired, 0x2 the activity, 0x4 the expiry date and 0x8 a full refresh, which the
 * constructor sets through invalidateAll so the first pass writes every view. The activity bit
 * drives no view, because the click handler reads the activity only when a click arrives.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class ActivityShortGrantedAccessBindingImpl extends ActivityShortGrantedAccessBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that need only a reference get fixed slots 4 to 12 here; slots 0 to 3 hold the
        // root and the views that expressions write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.expiredIn, 6);
        sViewsWithIds.put(R.id.typesCardView, 7);
        sViewsWithIds.put(R.id.titleRecords, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.rv, 10);
        sViewsWithIds.put(R.id.btnUpdateAccess, 11);
        sViewsWithIds.put(R.id.iconBtn, 12);
    }
    /**
     * The constructor overwrites this start value through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback174;

    public ActivityShortGrantedAccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: slots 0 to 3 for bound views plus the nine slots
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityShortGrantedAccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are registered, which is why onFieldChange handles no case.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[7]
            );
        // Clears the tags the layout used to locate bound views, leaving them free for other use.
        this.expirePanel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Links the binding to its root view so a later bind on that root can find it.
        setRootTag(root);
        // listeners
        mCallback174 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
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
        if (58 == variableId) {
            setIsExpired((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.ShortGrantedAccessDetailActivity) variable);
        }
        else if (33 == variableId) {
            setExpiredDate((java.util.Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsExpired(@Nullable java.lang.Boolean IsExpired) {
        // The field is written before the dirty bit, so the pass that clears the bit reads the new
        // value.
        this.mIsExpired = IsExpired;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners first, then schedules the pass that will run executeBindings.
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.ShortGrantedAccessDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setExpiredDate(@Nullable java.util.Date ExpiredDate) {
        this.mExpiredDate = ExpiredDate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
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
            // Taking and clearing the bits under the lock means a setter on another thread during
            // this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isExpired = mIsExpired;
        com.milatec.talvadex_android.ui.activities.ShortGrantedAccessDetailActivity activity = mActivity;
        java.util.Date expiredDate = mExpiredDate;
        int activityIsExpiredMboundView2AndroidColorRedColorActivityIsExpiredMboundView2AndroidColorBlackInt0 = 0;
        int isExpiredViewGONEViewVISIBLE = 0;
        java.lang.String expiredDateToJavaUtilDateString = null;

        // 0x9 means isExpired changed or a full refresh. Example: setIsExpired(true) alone leaves
        // 0x1, so this block runs and expirePanel becomes GONE, while the 0xc blocks are skipped
        // and the date text stays as it was.
        if ((dirtyFlags & 0x9L) != 0) {

                // null counts as not expired
                boolean isExpiredUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isExpired);
                // read isExpired ? View.GONE : View.VISIBLE
                isExpiredViewGONEViewVISIBLE = (isExpiredUnboxed) ? (View.GONE) : (View.VISIBLE);
            if((dirtyFlags & 0x9L) != 0) {
                if(isExpiredUnboxed) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // The color is one of two color resources, chosen by isExpired and resolved through
            // the TextView's context.
            activityIsExpiredMboundView2AndroidColorRedColorActivityIsExpiredMboundView2AndroidColorBlackInt0 = ((isExpiredUnboxed) ? (getColorFromResource(mboundView2, R.color.black)) : (getColorFromResource(mboundView2, R.color.red_color)));
        }

        // 0xc means the expiry date changed or a full refresh; the date is formatted only then.
        if ((dirtyFlags & 0xcL) != 0) {

                // read com.milatec.talvadex_android.helpers.Utils.getFormattedDate_MonthDateYearHoursMinutesSecondMillis(java.util.Date)
                expiredDateToJavaUtilDateString = com.milatec.talvadex_android.helpers.Utils.getFormattedDate_MonthDateYearHoursMinutesSecondMillis(expiredDate);
        }
        // Views are written only after all values are computed, in the same mask groups as above.
        if ((dirtyFlags & 0x9L) != 0) {

            this.expirePanel.setVisibility(isExpiredViewGONEViewVISIBLE);
            this.mboundView2.setTextColor(activityIsExpiredMboundView2AndroidColorRedColorActivityIsExpiredMboundView2AndroidColorBlackInt0);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, expiredDateToJavaUtilDateString);
        }
        // Only a full refresh sets the listener, since the callback object never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback174);
        }
    }
    /**
     * Receives clicks from mCallback174; mActivity is read at click time, so an activity set later
     * still gets clicks, and a click before any activity is set is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.milatec.talvadex_android.ui.activities.ShortGrantedAccessDetailActivity activity = mActivity;


        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.onUpdateAccessDetailClick();
        }
    }
}
