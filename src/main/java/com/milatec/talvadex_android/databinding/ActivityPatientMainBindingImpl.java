/*
 * Binds the patient main screen's layout to a UserModel and a PatientMainActivity. It resolves 44
 * view slots from the inflated hierarchy, fills a profile image, name and email from the user, and
 * routes twenty click sources to activity handler methods. Each setter stores its variable, raises
 * a dirty bit under the object lock and requests a rebind. executeBindings later snapshots and
 * clears those bits and does only the work they call for. Click listeners are attached on the
 * full-refresh bit, and each click reads the current activity when it fires, so replacing the
 * activity redirects clicks without any view work.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

/**
 * Implements the callback listener so that each view click arrives in _internalCallbackOnClick
 * with the integer id its listener was built with.
 */
public class ActivityPatientMainBindingImpl extends ActivityPatientMainBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are resolved, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout resource ids to binding-array slots 25 through 43, so mapBindings finds those
     * views by id; slots 0 through 24 do not appear in this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.custom_action_bar, 25);
        sViewsWithIds.put(R.id.hamburger_menu, 26);
        sViewsWithIds.put(R.id.activity_title, 27);
        sViewsWithIds.put(R.id.search_button, 28);
        // Slot numbers here must agree with the casts in the private constructor; for example,
        // BackButton at slot 29 is passed to the superclass as an ImageButton.
        sViewsWithIds.put(R.id.BackButton, 29);
        sViewsWithIds.put(R.id.fragment, 30);
        sViewsWithIds.put(R.id.tab_bar, 31);
        sViewsWithIds.put(R.id.records_icon, 32);
        sViewsWithIds.put(R.id.homeIconName, 33);
        sViewsWithIds.put(R.id.care_team_icon, 34);
        sViewsWithIds.put(R.id.careTeamIconName, 35);
        sViewsWithIds.put(R.id.chat_icon, 36);
        sViewsWithIds.put(R.id.chatIconName, 37);
        sViewsWithIds.put(R.id.new_messages_count, 38);
        sViewsWithIds.put(R.id.all_records_icon, 39);
        sViewsWithIds.put(R.id.recordIconName, 40);
        sViewsWithIds.put(R.id.navigationView, 41);
        sViewsWithIds.put(R.id.header, 42);
        sViewsWithIds.put(R.id.version_txt, 43);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * Has no click listener; executeBindings passes it to visibilityIf with the negation of the
     * user's validation flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Receives the user's image through loadAsyncOvalUserImg, keyed by user id, with the constant
     * 200 as the last argument.
     */
    @NonNull
    private final OvalAsyncImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Each callback wraps this binding with a fixed source id from 1 to 20, and the name suffix is
     * not that id (mCallback148 carries id 2), so trace handlers through the constructor calls,
     * not the field names.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback148;
    @NonNull
    private final android.view.View.OnClickListener mCallback156;
    @NonNull
    private final android.view.View.OnClickListener mCallback164;
    @NonNull
    private final android.view.View.OnClickListener mCallback152;
    @NonNull
    private final android.view.View.OnClickListener mCallback160;
    @NonNull
    private final android.view.View.OnClickListener mCallback149;
    @NonNull
    private final android.view.View.OnClickListener mCallback157;
    @NonNull
    private final android.view.View.OnClickListener mCallback153;
    @NonNull
    private final android.view.View.OnClickListener mCallback165;
    @NonNull
    private final android.view.View.OnClickListener mCallback161;
    @NonNull
    private final android.view.View.OnClickListener mCallback158;
    @NonNull
    private final android.view.View.OnClickListener mCallback166;
    @NonNull
    private final android.view.View.OnClickListener mCallback154;
    @NonNull
    private final android.view.View.OnClickListener mCallback162;
    @NonNull
    private final android.view.View.OnClickListener mCallback150;
    @NonNull
    private final android.view.View.OnClickListener mCallback159;
    @NonNull
    private final android.view.View.OnClickListener mCallback147;
    @NonNull
    private final android.view.View.OnClickListener mCallback155;
    @NonNull
    private final android.view.View.OnClickListener mCallback151;
    @NonNull
    private final android.view.View.OnClickListener mCallback163;

    /**
     * Collects the views into a 44-element array via mapBindings, using sViewsWithIds for the
     * id-located slots, then hands the array to the private constructor.
     */
    public ActivityPatientMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityPatientMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Gives the superclass 23 views for its public fields and a count of 0 observable local
        // fields, which is why onFieldChange has nothing to watch.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[33]
            , (com.google.android.material.navigation.NavigationView) bindings[41]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[43]
            );
        // Clears the tags of the views this class binds once the array has located them, before
        // the root is tagged.
        this.careTeamButton.setTag(null);
        this.chatButton.setTag(null);
        this.drawer.setTag(null);
        this.gridViewType.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (OvalAsyncImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root view with this binding so later lookups from the root return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback148 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback156 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 10);
        mCallback164 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 18);
        mCallback152 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 6);
        mCallback160 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 14);
        mCallback149 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback157 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 11);
        mCallback153 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 7);
        mCallback165 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 19);
        mCallback161 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 15);
        mCallback158 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 12);
        mCallback166 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 20);
        mCallback154 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 8);
        mCallback162 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 16);
        mCallback150 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 4);
        mCallback159 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 13);
        mCallback147 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback155 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 9);
        mCallback151 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 5);
        mCallback163 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 17);
        // Runs last so that every view field and callback exists before the first rebind is
        // requested.
        invalidateAll();
    }

    /**
     * Sets the mask to 0x4, the full-refresh bit; because the user-view branches test 0x5 (0x1 |
     * 0x4), this one bit refreshes listeners and user views alike without raising the variable
     * bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit remains; the mask starts at -1 and the constructor sets
     * 0x4, so a new binding is pending until executeBindings first runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 126 goes to setUserModel and 2 to setActivity, each cast to its
     * type, so an object of the wrong type throws ClassCastException; any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (126 == variableId) {
            setUserModel((com.milatec.talvadex_android.model.users.UserModel) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.PatientMainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field before raising bit 0x1 so a rebind triggered by this call sees the new
     * model, then notifies observers of property 126. With a null model the next bind writes null
     * name and email, user id 0, and passes true to visibilityIf.
     */
    @Override
    public void setUserModel(@Nullable com.milatec.talvadex_android.model.users.UserModel UserModel) {
        this.mUserModel = UserModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    /**
     * Raises bit 0x2, but executeBindings has no branch for that bit alone; the new activity takes
     * effect because every click handler reads mActivity at click time.
     */
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.PatientMainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always returns false: no observable fields are registered, so no field change can mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the mask inside the lock so a setter called mid-bind leaves its bit for
     * the next pass instead of having it erased.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userModelFullName = null;
        boolean userModelIsValidatedNot = false;
        // Both variables are read into locals once, so the whole pass works on one pair even if a
        // setter runs meanwhile.
        com.milatec.talvadex_android.model.users.UserModel userModel = mUserModel;
        java.lang.String userModelEmail = null;
        int userModelUserId = 0;
        boolean userModelIsValidated = false;
        com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;

        // Reads user values when bit 0x1 or 0x4 is set; after invalidateAll the mask is 0x4 and
        // 0x4 & 0x5 is nonzero, so this runs. A null model leaves the defaults: null texts, id 0,
        // validated false, hence a negation of true.
        if ((dirtyFlags & 0x5L) != 0) {



                if (userModel != null) {
                    // read userModel.fullName
                    userModelFullName = userModel.getFullName();
                    // read userModel.email
                    userModelEmail = userModel.getEmail();
                    // read userModel.userId
                    userModelUserId = userModel.getUserId();
                    // read userModel.isValidated
                    userModelIsValidated = userModel.getIsValidated();
                }


                // read !userModel.isValidated
                userModelIsValidatedNot = !userModelIsValidated;
        }
        // Listeners are attached only on the full-refresh bit; a setActivity call alone (mask 0x2)
        // skips this, since the listeners point at this binding rather than at a particular
        // activity.
        if ((dirtyFlags & 0x4L) != 0) {

            this.careTeamButton.setOnClickListener(mCallback149);
            this.chatButton.setOnClickListener(mCallback150);
            this.gridViewType.setOnClickListener(mCallback147);
            this.mboundView10.setOnClickListener(mCallback153);
            this.mboundView11.setOnClickListener(mCallback154);
            this.mboundView12.setOnClickListener(mCallback155);
            this.mboundView13.setOnClickListener(mCallback156);
            this.mboundView14.setOnClickListener(mCallback157);
            this.mboundView15.setOnClickListener(mCallback158);
            this.mboundView16.setOnClickListener(mCallback159);
            this.mboundView17.setOnClickListener(mCallback160);
            this.mboundView18.setOnClickListener(mCallback161);
            this.mboundView19.setOnClickListener(mCallback162);
            this.mboundView2.setOnClickListener(mCallback148);
            this.mboundView20.setOnClickListener(mCallback163);
            this.mboundView21.setOnClickListener(mCallback164);
            this.mboundView23.setOnClickListener(mCallback165);
            this.mboundView24.setOnClickListener(mCallback166);
            this.mboundView5.setOnClickListener(mCallback151);
            this.mboundView9.setOnClickListener(mCallback152);
        }
        // Shares the 0x5 test with the read step, so the views are never overwritten with defaults
        // when only the activity changed.
        if ((dirtyFlags & 0x5L) != 0) {

            com.milatec.talvadex_android.helpers.DataBindingAdapters.visibilityIf(this.mboundView22, userModelIsValidatedNot);
            com.milatec.talvadex_android.helpers.DataBindingAdapters.loadAsyncOvalUserImg(this.mboundView6, userModelUserId, 200);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, userModelFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, userModelEmail);
        }
    }
    /**
     * Maps source ids to activity methods: 1 is the grid view type button, 2 to 5 the onBottom
     * handlers, 16 scan QR, and 6 to 15 and 17 to 20 the onDrawer handlers. Each case drops the
     * click silently when no activity is set, and an id outside 1 to 20 matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 is attached to gridViewType.
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBarGridViewTypeClicked();
                }
                break;
            }
            // Id 2 is attached to mboundView2.
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBottomHomeClicked();
                }
                break;
            }
            // Id 3 is attached to careTeamButton.
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBottomProvidersClicked();
                }
                break;
            }
            // Id 4 is attached to chatButton.
            case 4: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBottomMessagesClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBottomRecordsClicked();
                }
                break;
            }
            // Id 6 is attached to mboundView9; ids 7 to 16 follow on mboundView10 to mboundView19
            // in order.
            case 6: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerCovid19Clicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerMedyPassClicked();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerHomeClicked();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerMyProfileClicked();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerMyInsuranceClicked();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerMySubscriptionClicked();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerGeneralSettingsClicked();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerAccessSettingsClicked();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerTopicsClicked();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerSharingHistoryClicked();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onScanQRClicked();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerPrivacyPolicyClicked();
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerContactSupportClicked();
                }
                break;
            }
            // Id 19 is attached to mboundView23, which sits between the validation-driven
            // mboundView22 and the sign-out view.
            case 19: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerUpgradeToPlusClicked();
                }
                break;
            }
            // Id 20 is attached to mboundView24.
            case 20: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PatientMainActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDrawerSignOutClicked();
                }
                break;
            }
        }
    }
}
