/*
 * Binds a date-range picker screen to three values: the activity that handles clicks, an Integer
 * for the selected range type, and an optional custom Date. Setters store a value, set a dirty bit
 * and ask for a rebind. executeBindings then updates only the views whose bits are set. Range
 * types 0 to 4 drive the day, week, month, year and custom checkboxes, and -1 means none is
 * chosen. -1 greys out the grant-access button and makes it unclickable. Clicks come back through
 * _internalCallbackOnClick and reach the activity only when one is set.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.Utils;

/**
 * Implementing the Listener interface lets each of the six OnClickListener fields route its click
 * back here with a small integer id, so one method serves every clickable box.
 */
public class ActivitySelectAccessDateBindingImpl extends ActivitySelectAccessDateBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expression are looked up by id into slots 19 to 36 of the
        // bindings array. Slots 0 to 18 hold the views that this class binds or passes up.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.titleRecords, 20);
        sViewsWithIds.put(R.id.divider, 21);
        sViewsWithIds.put(R.id.iconDay, 22);
        sViewsWithIds.put(R.id.titleDay, 23);
        sViewsWithIds.put(R.id.descDay, 24);
        sViewsWithIds.put(R.id.iconWeek, 25);
        sViewsWithIds.put(R.id.titleWeek, 26);
        sViewsWithIds.put(R.id.descWeek, 27);
        sViewsWithIds.put(R.id.iconMonth, 28);
        sViewsWithIds.put(R.id.titleMonth, 29);
        sViewsWithIds.put(R.id.descMonth, 30);
        sViewsWithIds.put(R.id.iconYear, 31);
        sViewsWithIds.put(R.id.titleYear, 32);
        sViewsWithIds.put(R.id.descYear, 33);
        sViewsWithIds.put(R.id.iconCustom, 34);
        sViewsWithIds.put(R.id.titleCustom, 35);
        sViewsWithIds.put(R.id.iconBtn, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ActivitySelectAccessDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the size of the bindings array, which covers slots 0 through 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivitySelectAccessDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable fields are watched, so onFieldChange never has
        // anything to report.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            );
        // Clearing the tags after lookup leaves each view's tag free once binding is set up.
        this.boxCustom.setTag(null);
        this.boxDay.setTag(null);
        this.boxMonth.setTag(null);
        this.boxWeek.setTag(null);
        this.boxYear.setTag(null);
        this.btnGrantAccess.setTag(null);
        this.checkCustom.setTag(null);
        this.checkDay.setTag(null);
        this.checkMonth.setTag(null);
        this.checkWeek.setTag(null);
        this.checkYear.setTag(null);
        this.descCustom.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // setRootTag links the root view back to this binding so it can be found from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback9 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 6);
        mCallback8 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass so that listeners, checkboxes, colours and texts are all set
        // before the screen is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x8 is enough for a full pass, because every block in
                // executeBindings includes 0x8 in its mask (0x8, 0xa, 0xc).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 2, 20 and 21 select activity, currentType and customDate. A value of the wrong
        // type fails the cast with a ClassCastException.
        if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity) variable);
        }
        else if (20 == variableId) {
            setCurrentType((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setCustomDate((java.util.Date) variable);
        }
        else {
            // For an unknown id nothing is stored, and false tells the caller that this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // No executeBindings block tests bit 0x1 on its own. The click handlers read mActivity
            // when a click happens, so a new activity takes effect without any view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCurrentType(@Nullable java.lang.Integer CurrentType) {
        this.mCurrentType = CurrentType;
        synchronized(this) {
            // Bit 0x2 reruns the checkbox, button-colour and button-clickable block (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setCustomDate(@Nullable java.util.Date CustomDate) {
        this.mCustomDate = CustomDate;
        synchronized(this) {
            // Bit 0x4 reruns the date-text and custom-visibility block (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter called while views are
            // updating then sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity activity = mActivity;
        java.lang.Integer currentType = mCurrentType;
        java.util.Date customDate = mCustomDate;
        boolean currentTypeDay = false;
        java.lang.String customDateDay = null;
        int androidxDatabindingViewDataBindingSafeUnboxCurrentType = 0;
        boolean currentTypeSelected = false;
        boolean currentTypeUnset = false;
        int grantAccessColor = 0;
        boolean currentTypeWeek = false;
        int androidViewViewVISIBLECustomDateGET = 0;
        java.lang.String customDateWeek = null;
        boolean customDateNull = false;
        java.lang.String customDateYear = null;
        java.lang.String customDateCustom = null;
        boolean currentTypeMonth = false;
        java.lang.String customDateMonth = null;
        boolean currentTypeCustom = false;
        boolean currentTypeYear = false;

        // 0xa is currentType (0x2) or a full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                    // A null currentType leaves the unboxed value at 0. It then behaves like day:
                    // checkDay is checked, the button is blue and it is clickable.
                    if (currentType != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(currentType)
                        androidxDatabindingViewDataBindingSafeUnboxCurrentType = androidx.databinding.ViewDataBinding.safeUnbox(currentType);
                    }


                    // read currentType == 1
                    currentTypeWeek = (androidxDatabindingViewDataBindingSafeUnboxCurrentType) == (1);
                    // read currentType == 4
                    currentTypeCustom = (androidxDatabindingViewDataBindingSafeUnboxCurrentType) == (4);
                    // read currentType == 0
                    currentTypeDay = (androidxDatabindingViewDataBindingSafeUnboxCurrentType) == (0);
                    // read currentType == -1
                    currentTypeUnset = (androidxDatabindingViewDataBindingSafeUnboxCurrentType) == (-1);
                    // read currentType != -1
                    currentTypeSelected = (androidxDatabindingViewDataBindingSafeUnboxCurrentType) != (-1);
                    // read currentType == 3
                    currentTypeYear = (androidxDatabindingViewDataBindingSafeUnboxCurrentType) == (3);
                    // read currentType == 2
                    currentTypeMonth = (androidxDatabindingViewDataBindingSafeUnboxCurrentType) == (2);
                if((dirtyFlags & 0xaL) != 0) {
                    if(currentTypeUnset) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read currentType == -1 ? R.color.gray_text_color_1 : R.color.blue_button_color
                    grantAccessColor = ((androidxDatabindingViewDataBindingSafeUnboxCurrentType) == (-1)) ? (getColorFromResource(btnGrantAccess, R.color.gray_text_color_1)) : (getColorFromResource(btnGrantAccess, R.color.blue_button_color));
        }
        // 0xc is customDate (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

                    // read Utils.getFormattedDateBySelectedAccessDateType(0, customDate)
                    customDateDay = Utils.getFormattedDateBySelectedAccessDateType(0, customDate);
                    // read Utils.getFormattedDateBySelectedAccessDateType(1, customDate)
                    customDateWeek = Utils.getFormattedDateBySelectedAccessDateType(1, customDate);
                    // read Utils.getFormattedDateBySelectedAccessDateType(2, customDate)
                    customDateMonth = Utils.getFormattedDateBySelectedAccessDateType(2, customDate);
                    // read Utils.getFormattedDateBySelectedAccessDateType(3, customDate)
                    customDateYear = Utils.getFormattedDateBySelectedAccessDateType(3, customDate);
                    // read Utils.getFormattedDateBySelectedAccessDateType(4, customDate)
                    customDateCustom = Utils.getFormattedDateBySelectedAccessDateType(4, customDate);
                    // read customDate == null
                    customDateNull = (customDate) == (null);
                if((dirtyFlags & 0xcL) != 0) {
                    if(customDateNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read customDate == null ? View.GONE : View.VISIBLE
                    androidViewViewVISIBLECustomDateGET = ((customDate) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Listeners are attached only on a full rebind. The callbacks are final and look up the
        // activity at click time, so they never need to be replaced.
        if ((dirtyFlags & 0x8L) != 0) {

            this.boxCustom.setOnClickListener(mCallback9);
            this.boxDay.setOnClickListener(mCallback5);
            this.boxMonth.setOnClickListener(mCallback7);
            this.boxWeek.setOnClickListener(mCallback6);
            this.boxYear.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The colour worked out above becomes a ColorDrawable background for the grant-access
            // button.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnGrantAccess, androidx.databinding.adapters.Converters.convertColorToDrawable(grantAccessColor));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkCustom, currentTypeCustom);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkDay, currentTypeDay);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkMonth, currentTypeMonth);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkWeek, currentTypeWeek);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkYear, currentTypeYear);
            // The third argument sets whether the view is clickable. With currentType -1 the
            // grant-access container cannot be clicked, so onGrantAccessClicked cannot fire until
            // a range is picked.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView18, mCallback10, currentTypeSelected);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // descCustom and mboundView15 share one visibility, so the custom row's description
            // and its date text show or hide together.
            this.descCustom.setVisibility(androidViewViewVISIBLECustomDateGET);
            // The text views by row are: mboundView2 day, mboundView5 week, mboundView8 month,
            // mboundView11 year, mboundView15 custom.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, customDateYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, customDateCustom);
            this.mboundView15.setVisibility(androidViewViewVISIBLECustomDateGET);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, customDateDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, customDateWeek);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, customDateMonth);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. An id outside 1 to
        // 6 does nothing.
        switch(sourceId) {
            case 5: {
                // activity
                com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // If no activity has been set, the click is dropped without error. The same guard
                // repeats in every case.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onCustomDateClicked();
                }
                break;
            }
            case 2: {
                // activity
                com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onOneWeekClicked();
                }
                break;
            }
            case 3: {
                // activity
                com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onOneMonthClicked();
                }
                break;
            }
            case 6: {
                // activity
                com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onGrantAccessClicked();
                }
                break;
            }
            case 4: {
                // activity
                com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onOneYearClicked();
                }
                break;
            }
            case 1: {
                // activity
                com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onOneDayClicked();
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 activity, 0x2 currentType, 0x4 customDate, 0x8 all bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
