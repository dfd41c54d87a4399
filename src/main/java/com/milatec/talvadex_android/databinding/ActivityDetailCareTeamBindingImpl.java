/*
 * Binds a doctor model and three other variables onto a care-team detail screen and sends five
 * kinds of click back to the activity. Each setter stores its value, sets one bit in mDirtyFlags
 * and asks for a rebind. Later, executeBindings takes and clears those bits under the lock, reads
 * the model, works out text and visibility, and writes only to the views whose inputs changed. The
 * item is also observed, so an all-properties change on it marks it dirty again. Click listeners
 * are created once in the constructor and attached on a full rebind; each click reads the current
 * item and activity and calls the activity only when they are non-null.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;

/**
 * Implementing Listener lets every OnClickListener built below forward its click, with its own
 * numeric id, to _internalCallbackOnClick.
 */
public class ActivityDetailCareTeamBindingImpl extends ActivityDetailCareTeamBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expressions, so mapBindings finds them by resource id
        // and places each at the given index of the bindings array (12 to 20); the views with
        // expressions fill indexes 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(com.talvadex.general.R.id.backBtn, 13);
        sViewsWithIds.put(R.id.profileImage, 14);
        sViewsWithIds.put(R.id.profileLayout, 15);
        sViewsWithIds.put(R.id.nameLayout, 16);
        sViewsWithIds.put(R.id.speciality_description_layout, 17);
        sViewsWithIds.put(R.id.biography, 18);
        sViewsWithIds.put(R.id.languageLayout, 19);
        sViewsWithIds.put(R.id.bottom_bar, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final com.milatec.talvadex_android.views.OvalAsyncImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback42;
    private final View.OnClickListener mCallback44;
    private final View.OnClickListener mCallback41;

    public ActivityDetailCareTeamBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 must cover the highest index used, 20 for the bottom bar; a larger
        // index in sViewsWithIds without raising this count would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityDetailCareTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the item, as local field 0, is
        // watched for change notifications.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.FrameLayout) bindings[20]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            );
        // Clearing the tags the view lookup used leaves each view's tag free once its reference is
        // held in a field.
        this.biographyLayout.setTag(null);
        this.callToDoctor.setTag(null);
        this.chatWithDoctor.setTag(null);
        this.directEmail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (com.milatec.talvadex_android.views.OvalAsyncImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        // Unlike its neighbours, this view is given a literal string tag instead of null, so any
        // code reading this view's tag gets that string.
        this.mboundView9.setTag("toggle_description");
        this.proLabel.setTag(null);
        this.profRegion.setTag(null);
        this.specialityLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 5);
        // Each listener's id picks a case in _internalCallbackOnClick: 1 phone, 2 chat, 3 direct
        // email, 4 and 5 toggle. The field suffix differs from the id; for example mCallback43
        // carries id 3.
        mCallback43 = new OnClickListener(this, 3);
        mCallback42 = new OnClickListener(this, 2);
        mCallback44 = new OnClickListener(this, 4);
        mCallback41 = new OnClickListener(this, 1);
        // This must run after the listeners are built, because the first executeBindings it
        // triggers attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x10 is included in every mask that
                // executeBindings tests (0x13, 0x11, 0x14 and 0x10), so this one bit alone makes
                // every section run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a setter, invalidateAll or an item change has run since
            // executeBindings last copied and cleared the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.betterDoctorData.DoctorModel) variable);
        }
        else if (6 == variableId) {
            setAppType((com.milatec.talvadex_android.model.billing.ApplicationType) variable);
        }
        else if (51 == variableId) {
            setIsAddeddToCareTeam((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.DetailCareTeamActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.betterDoctorData.DoctorModel Item) {
        // Registers the new item as local field 0, so its change notifications come back through
        // onFieldChange; the other three setters only store their value and are not observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setters
        // called in a row share one pass over the combined bits.
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setAppType(@Nullable com.milatec.talvadex_android.model.billing.ApplicationType appType) {
        this.mAppType = appType;
        synchronized(this) {
            // 0x2 on its own reaches only the 0x13 checks, so a new app type re-reads the direct
            // address and updates the email button, and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsAddeddToCareTeam(@Nullable java.lang.Boolean IsAddeddToCareTeam) {
        this.mIsAddeddToCareTeam = IsAddeddToCareTeam;
        synchronized(this) {
            // 0x4 on its own reaches only the 0x14 checks, which set the visibility of
            // mboundView11.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.DetailCareTeamActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Nothing in executeBindings tests 0x8, so a new activity redraws no view; click
            // handlers read mActivity when the click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the item is registered, so any other local field id returns false and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.milatec.talvadex_android.model.betterDoctorData.DoctorModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.milatec.talvadex_android.model.betterDoctorData.DoctorModel Item, int fieldId) {
        // Only the all-properties id marks the item dirty; a notification for a single named
        // property returns false and redraws nothing.
        if (fieldId == com.milatec.talvadex_android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the same lock the setters use, so a setter
            // that runs during binding sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.betterDoctorData.DoctorModel item = mItem;
        com.milatec.talvadex_android.model.billing.ApplicationType appType = mAppType;
        java.lang.Boolean isAddeddToCareTeam = mIsAddeddToCareTeam;
        com.milatec.talvadex_android.ui.activities.DetailCareTeamActivity activity = mActivity;
        java.lang.String imageUrl = null;
        java.lang.String stringItemPhoneNumber = null;
        boolean itemPhoneNumberEmpty = false;
        boolean itemDoctorUidEmpty = false;
        boolean isAddeddToCareTeamUnboxed = false;
        int isAddeddToCareTeamViewGONEViewVISIBLE = 0;
        java.lang.Boolean itemIsProUser = null;
        java.lang.String itemDoctorUid = null;
        boolean itemIsProUserUnboxed = false;
        int itemIsProUserViewVISIBLEViewGONE = 0;
        int itemDoctorUidViewGONEViewVISIBLE = 0;
        int itemPhoneNumberViewGONEViewVISIBLE = 0;
        java.lang.String itemSpecialtyWithShortState = null;
        java.lang.String itemSpecialty = null;
        java.lang.String itemDirectAddress = null;
        java.lang.String itemFullNameWithTitle = null;

        // 0x13 covers item, appType and full rebind; this block runs for an appType-only change as
        // well, because the direct address it reads feeds the email visibility, which depends on
        // both.
        if ((dirtyFlags & 0x13L) != 0) {


            // The item-only fields are read only when the item changed or on a full rebind (0x11).
            if ((dirtyFlags & 0x11L) != 0) {

                    // With a null item every string stays null. TextUtils.isEmpty(null) is true,
                    // so the phone and chat buttons become GONE, and safeUnbox(null) is false, so
                    // the pro label becomes GONE.
                    if (item != null) {
                        // read item.imageUrl
                        imageUrl = item.getImageUrl();
                        // read item.phoneNumber
                        stringItemPhoneNumber = item.getPhoneNumber();
                        // read item.isProUser
                        itemIsProUser = item.getIsProUser();
                        // read item.doctorUid
                        itemDoctorUid = item.getDoctorUid();
                        // read item.specialtyWithShortState
                        itemSpecialtyWithShortState = item.getSpecialtyWithShortState();
                        // read item.specialty
                        itemSpecialty = item.getSpecialty();
                        // read item.fullNameWithTitle
                        itemFullNameWithTitle = item.getFullNameWithTitle();
                    }


                    // read TextUtils.isEmpty(item.phoneNumber)
                    itemPhoneNumberEmpty = android.text.TextUtils.isEmpty(stringItemPhoneNumber);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.isProUser)
                    itemIsProUserUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(itemIsProUser);
                    // read TextUtils.isEmpty(item.doctorUid)
                    itemDoctorUidEmpty = android.text.TextUtils.isEmpty(itemDoctorUid);
                // The extra bits record which branch each test took, following the mapping at the
                // end of the class, and are set only on the local copy. Example: an empty phone
                // number sets 0x40 and makes callToDoctor GONE.
                if((dirtyFlags & 0x11L) != 0) {
                    if(itemPhoneNumberEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(itemIsProUserUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(itemDoctorUidEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read TextUtils.isEmpty(item.phoneNumber) ? View.GONE : View.VISIBLE
                    itemPhoneNumberViewGONEViewVISIBLE = ((itemPhoneNumberEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.isProUser) ? View.VISIBLE : View.GONE
                    itemIsProUserViewVISIBLEViewGONE = ((itemIsProUserUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read TextUtils.isEmpty(item.doctorUid) ? View.GONE : View.VISIBLE
                    itemDoctorUidViewGONEViewVISIBLE = ((itemDoctorUidEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


                // This read runs for any 0x13 change, including an appType-only one, and takes the
                // current item.
                if (item != null) {
                    // read item.directAddress
                    itemDirectAddress = item.getDirectAddress();
                }
        }

        // Runs when isAddeddToCareTeam changed or on a full rebind; a null value unboxes to false.
        if ((dirtyFlags & 0x14L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isAddeddToCareTeam)
                    isAddeddToCareTeamUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isAddeddToCareTeam);
                if((dirtyFlags & 0x14L) != 0) {
                    if(isAddeddToCareTeamUnboxed) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isAddeddToCareTeam) ? View.GONE : View.VISIBLE
                    isAddeddToCareTeamViewGONEViewVISIBLE = ((isAddeddToCareTeamUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Every value written here was computed in the 0x11 block above, so this condition must
        // match that one, or the views would receive the defaults 0 and null.
        if ((dirtyFlags & 0x11L) != 0) {

            this.callToDoctor.setVisibility(itemPhoneNumberViewGONEViewVISIBLE);
            this.chatWithDoctor.setVisibility(itemDoctorUidViewGONEViewVISIBLE);
            // The image adapter receives the URL even when it is null, so its own code decides
            // what an absent image shows.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setOvalLoadImage(this.mboundView4, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemFullNameWithTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, itemSpecialty);
            this.proLabel.setVisibility(itemIsProUserViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profRegion, itemSpecialtyWithShortState);
        }
        // The listeners never change, so they are attached only on a full rebind, which
        // invalidateAll in the constructor guarantees on the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.biographyLayout.setOnClickListener(mCallback45);
            this.callToDoctor.setOnClickListener(mCallback41);
            this.chatWithDoctor.setOnClickListener(mCallback42);
            this.directEmail.setOnClickListener(mCallback43);
            this.specialityLayout.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Whether the email button shows is decided by this adapter from both appType and the
            // address; itemDirectAddress is null when the item is null.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.visibleIfPlusAndNotEmpty(this.directEmail, appType, itemDirectAddress);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView11.setVisibility(isAddeddToCareTeamViewGONEViewVISIBLE);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item.phoneNumber
                java.lang.String itemPhoneNumber = null;
                // item
                com.milatec.talvadex_android.model.betterDoctorData.DoctorModel item = mItem;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.DetailCareTeamActivity activity = mActivity;
                // item != null
                boolean itemJavaLangObjectNull = false;



                // The fields are read into locals once, so a setter running between the null check
                // and the call cannot swap in a null; if the activity or the item is missing, the
                // click does nothing.
                activityJavaLangObjectNull = (activity) != (null);
                itemJavaLangObjectNull = (item) != (null);
                if (activityJavaLangObjectNull && itemJavaLangObjectNull) {


                    itemPhoneNumber = item.getPhoneNumber();

                    activity.onPhoneClicked(itemPhoneNumber);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.milatec.talvadex_android.model.betterDoctorData.DoctorModel item = mItem;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.DetailCareTeamActivity activity = mActivity;
                // item.doctorUid
                java.lang.String itemDoctorUid = null;
                // item != null
                boolean itemJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                itemJavaLangObjectNull = (item) != (null);
                // The chat case passes the doctor uid even if it is empty; the button is then GONE
                // in the bound layout, which keeps this path from being reached by a tap.
                if (activityJavaLangObjectNull && itemJavaLangObjectNull) {




                    itemDoctorUid = item.getDoctorUid();

                    activity.onChatClicked(itemDoctorUid);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.milatec.talvadex_android.model.betterDoctorData.DoctorModel item = mItem;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // item.directAddress
                java.lang.String itemDirectAddress = null;
                // activity
                com.milatec.talvadex_android.ui.activities.DetailCareTeamActivity activity = mActivity;
                // item != null
                boolean itemJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                itemJavaLangObjectNull = (item) != (null);
                // Passes the direct address as stored in the item at click time, not the value
                // used at the last bind.
                if (activityJavaLangObjectNull && itemJavaLangObjectNull) {




                    itemDirectAddress = item.getDirectAddress();

                    activity.onDirectEmailClicked(itemDirectAddress);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.DetailCareTeamActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Case 4 (specialityLayout) and case 5 (biographyLayout) both call toggle and
                    // pass the clicked view, so the activity tells them apart only by that
                    // argument; neither needs the item.
                    activity.toggle(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.DetailCareTeamActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.toggle(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        0x1L: item
        0x2L: appType
        0x4L: isAddeddToCareTeam
        0x8L: activity
        0x10L: null (rebind everything)
        0x20L / 0x40L: TextUtils.isEmpty(item.phoneNumber) false / true
        0x80L / 0x100L: safeUnbox(item.isProUser) false / true
        0x200L / 0x400L: TextUtils.isEmpty(item.doctorUid) false / true
        0x800L / 0x1000L: safeUnbox(isAddeddToCareTeam) false / true
    */
}
