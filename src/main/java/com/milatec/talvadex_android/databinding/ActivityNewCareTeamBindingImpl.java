/*
 * Keeps the care-team form views and a CareMember item in step in both directions. Setting the
 * item registers it as observed slot 0, and each property change it reports sets bits in
 * mDirtyFlags. The requestRebind call later runs executeBindings, which takes and clears those
 * bits and refreshes only the views whose masks match. Typing in the city, facility name, first
 * name or last name field runs an inverse listener that copies the text back into the item through
 * its setter. Clicks on the state and specialty fields go through numbered callbacks to the
 * activity in mActivity, which is read at click time.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.milatec.talvadex_android.R;

/**
 * Implementing the callback Listener lets a single method, _internalCallbackOnClick, receive both
 * field clicks, told apart by the id each callback object was built with.
 */
public class ActivityNewCareTeamBindingImpl extends ActivityNewCareTeamBinding  implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag get fixed slots 9 to 13 in the
        // array that mapBindings fills, and the private constructor reads them back at those same
        // indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 9);
        sViewsWithIds.put(R.id.back, 10);
        sViewsWithIds.put(R.id.activity_title, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.state, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The state field is held only here, at slot 4, because the binding writes its text and click
     * listener.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText stateField;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Built with id 1 and attached to the state field, so its clicks arrive as sourceId 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener cityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the city text changes: it reads the current text from the view and stores
        // it in item.city.
        @Override
        public void onChange() {
            // Inverse of item.city
            //         is item.setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(city);
            // localize variables for thread safety
            // item
            com.milatec.talvadex_android.observable.CareMember item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            // With no item bound, the typed text stays in the view but is stored nowhere.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                // If the setter reports the change, onChangeItem marks the city view dirty and the
                // next pass writes the same text back; TextViewBindingAdapter.setText leaves a
                // view alone when its text is unchanged, so the round trip does not loop.
                item.setCity(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same flow as the city listener, but it reads facilityName and writes through setFacility.
     */
    private androidx.databinding.InverseBindingListener facilityNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.facility
            //         is item.setFacility((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(facilityName);
            // localize variables for thread safety
            // item
            com.milatec.talvadex_android.observable.CareMember item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setFacility(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same flow as the city listener, but it reads firstName and writes through setFirstName.
     */
    private androidx.databinding.InverseBindingListener firstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.firstName
            //         is item.setFirstName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstName);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.milatec.talvadex_android.observable.CareMember item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setFirstName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same flow as the city listener, but it reads lastName and writes through setLastName.
     */
    private androidx.databinding.InverseBindingListener lastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.lastName
            //         is item.setLastName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastName);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.milatec.talvadex_android.observable.CareMember item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setLastName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityNewCareTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14-slot array holds slot 0 for the root layout, slots 1 to 8 for tagged bound views
        // and slots 9 to 13 for the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNewCareTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, which setItem fills at index 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.Spinner) bindings[13]
            );
        // Clearing the tags that mapBindings used to find each view leaves those views carrying no
        // binding tag.
        this.bottomButton.setTag(null);
        this.city.setTag(null);
        this.facilityName.setTag(null);
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stateField = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.stateField.setTag(null);
        this.searchButton.setTag(null);
        this.specialty.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with 0x200, so the first pass writes every view and
        // installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x200, including the 0x200-only
                // block that installs watchers and click listeners, so this forces a full pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a lone 0x2 from setActivity, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 65 routes to setItem and id 2 to setActivity; any other id returns false so the
        // caller knows this binding took nothing.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.observable.CareMember) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.NewCareTeamActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.observable.CareMember Item) {
        // Moves observation of slot 0 onto the new item before storing it, so later property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 appears in every item mask, so a new item makes every item-backed view
            // re-read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.NewCareTeamActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so this rebind changes no view; the click
            // handlers read mActivity when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.milatec.talvadex_android.observable.CareMember) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.milatec.talvadex_android.observable.CareMember Item, int fieldId) {
        // fieldId 0 marks a change of the whole item
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            // Each specific property sets its own view bit plus 0x100, so validity is re-read as
            // well; for example, 0x104 matches the 0x205 mask that sets the first name and the
            // 0x301 mask that styles the button.
            synchronized(this) {
                    mDirtyFlags |= 0x104L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x108L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x110L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x120L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x140L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x180L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    // A bare 0x100 refreshes only the button background and whether search can be
                    // clicked.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during the pass
        // set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals means one pass works on a single item even if setItem runs
        // meanwhile.
        com.milatec.talvadex_android.observable.CareMember item = mItem;
        com.milatec.talvadex_android.ui.activities.NewCareTeamActivity activity = mActivity;
        int androidxDatabindingViewDataBindingSafeUnboxItemValidItemValidDrawable1Drawable0 = 0;
        java.lang.String itemFacility = null;
        java.lang.String itemFirstName = null;
        java.lang.String itemState = null;
        boolean itemValid = false;
        com.milatec.talvadex_android.model.StateEnum itemState1 = null;
        java.lang.String itemLastName = null;
        java.lang.String itemCity = null;
        java.lang.String itemSpecialty = null;

        // 0x3fd covers every bit except 0x2, so when only the activity changed, no item property
        // is read.
        if ((dirtyFlags & 0x3fdL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {
                    // A null item leaves itemValid false, which selects the gray colour and makes
                    // search unclickable.
                    if (item != null) {
                        // read item.valid
                        itemValid = item.getValid();
                    }


                if ((dirtyFlags & 0x301L) != 0) {
                    if(itemValid) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read item.valid ? @color/blue_button_color : @color/gray_text_color_1
                    androidxDatabindingViewDataBindingSafeUnboxItemValidItemValidDrawable1Drawable0 = ((itemValid) ? (getColorFromResource(bottomButton, R.color.blue_button_color)) : (getColorFromResource(bottomButton, R.color.gray_text_color_1)));
            }
            if ((dirtyFlags & 0x241L) != 0) {


                    if (item != null) {
                        // read item.facility
                        itemFacility = item.getFacility();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {


                    if (item != null) {
                        // read item.firstName
                        itemFirstName = item.getFirstName();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {


                    if (item != null) {
                        // read item.state
                        itemState1 = item.getState();
                    }


                    // With no state set, the state field is given null text.
                    if (itemState1 != null) {
                        // read item.state.name
                        itemState = itemState1.getName();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {


                    if (item != null) {
                        // read item.lastName
                        itemLastName = item.getLastName();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {


                    if (item != null) {
                        // read item.city
                        itemCity = item.getCity();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {


                    if (item != null) {
                        // read item.specialty
                        itemSpecialty = item.getSpecialty();
                    }
            }
        }
        // This block runs for a new item, a validity change or a full refresh (0x1, 0x100 or
        // 0x200).
        if ((dirtyFlags & 0x301L) != 0) {

            // Example: a valid item gives a ColorDrawable of blue_button_color and a clickable
            // search button; an invalid or null item gives gray_text_color_1 and a search button
            // that does not respond.
            ViewBindingAdapter.setBackground(this.bottomButton, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxItemValidItemValidDrawable1Drawable0));
            this.searchButton.setClickable(itemValid);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            TextViewBindingAdapter.setText(this.city, itemCity);
        }
        // Only invalidateAll sets 0x200, so the watchers and click listeners are installed once
        // rather than on every item change.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.city, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.facilityName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, facilityNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameandroidTextAttrChanged);
            this.stateField.setOnClickListener(mCallback1);
            this.specialty.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            TextViewBindingAdapter.setText(this.facilityName, itemFacility);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            TextViewBindingAdapter.setText(this.firstName, itemFirstName);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            TextViewBindingAdapter.setText(this.lastName, itemLastName);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            TextViewBindingAdapter.setText(this.stateField, itemState);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            TextViewBindingAdapter.setText(this.specialty, itemSpecialty);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.milatec.talvadex_android.ui.activities.NewCareTeamActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;


        // If the activity is null when a click arrives, the click is dropped.
        switch(sourceId) {
            case 2: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Specialty field click (callback 2).
                    activity.onSpecialtyClicked(callbackArg_0);
                }
                break;
            }
            case 1: {

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // State field click (callback 1).
                    activity.onStateClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
