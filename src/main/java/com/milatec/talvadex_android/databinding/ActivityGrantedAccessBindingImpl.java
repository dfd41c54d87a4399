/*
 * Binds the granted-access screen's layout to four variables (a user, an expired flag, the detail
 * activity and an expiry date) and sends three clicks back to that activity. Each setter stores
 * its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose variables changed. The
 * constructor tags views, builds three click relays with ids 1 to 3, and calls invalidateAll, so
 * the first pass sets every view and attaches the listeners. _internalCallbackOnClick maps each
 * relay id to one activity method.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

import java.util.Date;

/**
 * Implements the relay Listener so the three OnClickListener objects built in the constructor
 * report their clicks to _internalCallbackOnClick with their own ids.
 */
public class ActivityGrantedAccessBindingImpl extends ActivityGrantedAccessBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots 9 to 22 in the bindings
        // array, so mapBindings can place them. Slots 0 to 8 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.profileLayout, 11);
        sViewsWithIds.put(R.id.infoPanel, 12);
        sViewsWithIds.put(R.id.name_box, 13);
        sViewsWithIds.put(R.id.proLabel, 14);
        sViewsWithIds.put(R.id.icon, 15);
        sViewsWithIds.put(R.id.expiredIn, 16);
        sViewsWithIds.put(R.id.typesCardView, 17);
        sViewsWithIds.put(R.id.titleRecords, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.rv, 20);
        sViewsWithIds.put(R.id.btnUpdateAccess, 21);
        sViewsWithIds.put(R.id.iconBtn, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @Nullable
    private final android.view.View.OnClickListener mCallback205;
    @Nullable
    private final android.view.View.OnClickListener mCallback207;
    @Nullable
    private final android.view.View.OnClickListener mCallback206;

    public ActivityGrantedAccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array: the highest slot used, 22, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityGrantedAccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, so no observable objects are tracked, which matches
        // onFieldChange always returning false. The array slots are cast and passed in the order
        // the superclass constructor declares its view fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[21]
            , (android.view.View) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (com.milatec.talvadex_android.views.OvalAsyncImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[17]
            );
        // The bound views' tags are cleared once mapBindings has placed them in the array.
        this.btnCancelAccess.setTag(null);
        this.btnGrantAccess.setTag(null);
        this.expirePanel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.name.setTag(null);
        this.photo.setTag(null);
        this.specialty.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback205 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Relay ids are what _internalCallbackOnClick switches on: 1 is the grant button, 2 is the
        // cancel button and 3 is mboundView8. The field numbers 205 to 207 do not follow the same
        // order.
        mCallback207 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback206 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 is contained in every mask executeBindings
                // tests (0x11, 0x12, 0x18, 0x10), so the next pass refreshes all views and
                // attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one its setter passes to notifyPropertyChanged. An id this layout
        // does not use returns false and stores nothing.
        boolean variableSet = true;
        if (123 == variableId) {
            setUser((com.milatec.talvadex_android.model.users.UserModel) variable);
        }
        else if (58 == variableId) {
            setIsExpired((Boolean) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.GrantedAccessDetailActivity) variable);
        }
        else if (33 == variableId) {
            setExpiredDate((Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.milatec.talvadex_android.model.users.UserModel User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 marks the user as changed, so the next pass refreshes the name, photo and
            // specialty views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setIsExpired(@Nullable Boolean IsExpired) {
        this.mIsExpired = IsExpired;
        synchronized(this) {
            // Bit 0x2 drives the button and panel visibility and the date text colour.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.GrantedAccessDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is part of no mask in executeBindings. The activity is read only at click
            // time, so setting it updates no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setExpiredDate(@Nullable Date ExpiredDate) {
        this.mExpiredDate = ExpiredDate;
        synchronized(this) {
            // Bit 0x8 refreshes only the formatted date text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals so the whole pass works from one snapshot even if a
        // setter runs concurrently.
        com.milatec.talvadex_android.model.users.UserModel user = mUser;
        Boolean isExpired = mIsExpired;
        com.milatec.talvadex_android.ui.activities.GrantedAccessDetailActivity activity = mActivity;
        Date expiredDate = mExpiredDate;

        java.lang.String userDescInfoToUserModel = null;
        java.lang.String userFullNameToUserModel = null;
        boolean isExpiredBoolean = false;
        int userUserId = 0;
        int isExpiredBooleanViewVISIBLEViewGONE = 0;
        int expiredTextColorAndroidColorRedColorIsExpiredBooleanColorBlackColorRedColor = 0;
        int isExpiredBooleanViewGONEViewVISIBLE = 0;
        java.lang.String utilsGetFormattedDateExpiredDateYyyyMMdd = null;

        // 0x11 means the user bit or the invalidateAll bit.
        if ((dirtyFlags & 0x11L) != 0) {



                // read Utils.toDescInfo(user)
                userDescInfoToUserModel = com.milatec.talvadex_android.helpers.Utils.toDescInfo(user);
                if (user != null) {
                    // read user.userId
                    userUserId = user.getUserId();
                    // read user.fullName
                    userFullNameToUserModel = user.getFullName();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {



                // read isExpired
                isExpiredBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isExpired);
            if((dirtyFlags & 0x12L) != 0) {
                if(isExpiredBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read isExpired ? @color/black : @color/red_color
                expiredTextColorAndroidColorRedColorIsExpiredBooleanColorBlackColorRedColor = isExpiredBoolean? getColorFromResource(mboundView7, R.color.black) : getColorFromResource(mboundView7, R.color.red_color);
                // read isExpired ? View.GONE : View.VISIBLE
                isExpiredBooleanViewGONEViewVISIBLE = isExpiredBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
                // read isExpired ? View.VISIBLE : View.GONE
                isExpiredBooleanViewVISIBLEViewGONE = isExpiredBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x18 means the expiry-date bit or the invalidateAll bit.
        if ((dirtyFlags & 0x18L) != 0) {



                // read Utils.getFormattedDate_MonthDateYearHoursMinutesSecondMillis(expiredDate)
                utilsGetFormattedDateExpiredDateYyyyMMdd = com.milatec.talvadex_android.helpers.Utils.getFormattedDate_MonthDateYearHoursMinutesSecondMillis(expiredDate);
        }
        // All four properties come from the same isExpired value. For example, with true the
        // cancel button and expire panel become GONE, the grant button becomes VISIBLE and the
        // date text turns black.
        if ((dirtyFlags & 0x12L) != 0) {

            this.btnCancelAccess.setVisibility(isExpiredBooleanViewGONEViewVISIBLE);
            this.btnGrantAccess.setVisibility(isExpiredBooleanViewVISIBLEViewGONE);
            this.expirePanel.setVisibility(isExpiredBooleanViewGONEViewVISIBLE);
            this.mboundView7.setTextColor(expiredTextColorAndroidColorRedColorIsExpiredBooleanColorBlackColorRedColor);
        }
        // Listeners are attached only on a full invalidation, because the relay objects never
        // change and read mActivity only when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnCancelAccess.setOnClickListener(mCallback206);
            this.btnGrantAccess.setOnClickListener(mCallback205);
            this.mboundView8.setOnClickListener(mCallback207);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The date goes into mboundView7, the same view whose colour the isExpired block sets.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, utilsGetFormattedDateExpiredDateYyyyMMdd);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, userFullNameToUserModel);
            // The photo is loaded by user id. A null user passes id 0.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.loadAsyncOvalUserImg(this.photo, userUserId, 200);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialty, userDescInfoToUserModel);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each relay in the constructor. An id outside 1 to 3 falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.GrantedAccessDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // mActivity is read once into a local. If no activity has been set, the click is
                // ignored.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onGrantedAccessClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.GrantedAccessDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // Same guard for the cancel button: the click is dropped while no activity is set.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onCancelAccessClicked();
                }
                break;
            }
            case 3: {
                // Begin Callback Logic
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.GrantedAccessDetailActivity activity_ = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // Same guard for mboundView8, which calls onUpdateAccessDetailClick.
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {




                    activity_.onUpdateAccessDetailClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): isExpired
        flag 2 (0x4L): activity
        flag 3 (0x8L): expiredDate
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L), flag 7 (0x80L), flag 9 (0x200L): isExpired is false
        flag 6 (0x40L), flag 8 (0x100L), flag 10 (0x400L): isExpired is true
     flag mapping end*/
    //end
}
