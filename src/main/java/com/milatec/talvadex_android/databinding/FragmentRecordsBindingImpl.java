/*
 * Binds a records screen layout to four inputs: a DashboardRecordsFragment, an Integer viewType
 * and two Boolean empty flags for the timeline and the doctors list. Each setter stores its value,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then snapshots and clears those
 * bits and updates only the views whose inputs changed. The updates switch panels between VISIBLE
 * and GONE and, on a full invalidate, attach 20 click listeners. Each listener carries a source id
 * that _internalCallbackOnClick turns into a call on the current fragment, passing a record type
 * and a title string for most rows.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

/**
 * Also serves as the click listener target: every OnClickListener built in the constructor calls
 * back into _internalCallbackOnClick here with its own source id.
 */
public class FragmentRecordsBindingImpl extends FragmentRecordsBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout includes no other binding layouts; it is passed as-is to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry no binding expression to fixed slots in the bindings
     * array, so the constructor can fetch them by slot number.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 28 to 70 come after slots 0 to 27, which hold the views that have binding
        // expressions. The slot numbers here must match the bindings[...] indexes read in the
        // private constructor, or the casts there will pick up the wrong view.
        sViewsWithIds.put(R.id.btn_all_records_grant_access, 28);
        sViewsWithIds.put(R.id.backgroundTimeline, 29);
        sViewsWithIds.put(R.id.textTimeline, 30);
        sViewsWithIds.put(R.id.timelineview, 31);
        sViewsWithIds.put(R.id.backgroundDoctors, 32);
        sViewsWithIds.put(R.id.textDoctors, 33);
        sViewsWithIds.put(R.id.doctorsView, 34);
        sViewsWithIds.put(R.id.favedIcon, 35);
        sViewsWithIds.put(R.id.newFavedCount, 36);
        sViewsWithIds.put(R.id.carePlansIcon, 37);
        sViewsWithIds.put(R.id.newCarePlansCount, 38);
        sViewsWithIds.put(R.id.vaccinesIcon, 39);
        sViewsWithIds.put(R.id.newVaccinesCount, 40);
        sViewsWithIds.put(R.id.problemsIcon, 41);
        sViewsWithIds.put(R.id.newProblemsCount, 42);
        sViewsWithIds.put(R.id.medicationsIcon, 43);
        sViewsWithIds.put(R.id.newMedicationsCount, 44);
        sViewsWithIds.put(R.id.labsIcon, 45);
        sViewsWithIds.put(R.id.newLabsCount, 46);
        sViewsWithIds.put(R.id.alleryIcon, 47);
        sViewsWithIds.put(R.id.newAlergyCount, 48);
        sViewsWithIds.put(R.id.procedureIcon, 49);
        sViewsWithIds.put(R.id.newProcedureCount, 50);
        sViewsWithIds.put(R.id.visitsIcon, 51);
        sViewsWithIds.put(R.id.newVisitsCount, 52);
        sViewsWithIds.put(R.id.vitalsIcon, 53);
        sViewsWithIds.put(R.id.newVitalsCount, 54);
        sViewsWithIds.put(R.id.claimsIcon, 55);
        sViewsWithIds.put(R.id.newClaimsCount, 56);
        sViewsWithIds.put(R.id.functionalStatusIcon, 57);
        sViewsWithIds.put(R.id.newFunctionalStatusCount, 58);
        sViewsWithIds.put(R.id.goalsIcon, 59);
        sViewsWithIds.put(R.id.newGoalsCount, 60);
        sViewsWithIds.put(R.id.documentsIcon, 61);
        sViewsWithIds.put(R.id.newDocumentsCount, 62);
        sViewsWithIds.put(R.id.referralsIcon, 63);
        sViewsWithIds.put(R.id.newReferralsCount, 64);
        sViewsWithIds.put(R.id.socialHistoryIcon, 65);
        sViewsWithIds.put(R.id.newSocialHistoryCount, 66);
        sViewsWithIds.put(R.id.equipmentIcon, 67);
        sViewsWithIds.put(R.id.newEquipmentCount, 68);
        sViewsWithIds.put(R.id.demographicIcon, 69);
        // 70 is the highest slot, which is why the public constructor asks mapBindings for an
        // array of 71 entries.
        sViewsWithIds.put(R.id.new_demographics_count, 70);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shown only when viewType is 1; executeBindings sets its visibility from
     * viewTypeValue1ViewVISIBLEViewGONE.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * mboundView10 through mboundView27 are the 18 clickable LinearLayout rows. They get listeners
     * with source ids 3 to 20 in order, so row N is handled by case N minus 7 in
     * _internalCallbackOnClick.
     */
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
    /**
     * Shown when isTimelineEmpty unboxes to true, and hidden otherwise, which is the opposite of
     * timelineSwipeLayout.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    /**
     * Click source 1 (mCallback111), which calls fragment.onEmptyButtonClicked().
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shown only when viewType is 2.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * Shown when isDoctorsEmpty unboxes to true, and hidden otherwise, which is the opposite of
     * doctorsSwipeLayout.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    /**
     * Click source 2 (mCallback112), which also calls fragment.onEmptyButtonClicked().
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shown only when viewType is 0, and also when viewType is null, because safeUnbox turns null
     * into 0.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView9;
    // listeners
    private final View.OnClickListener mCallback128;
    /**
     * Each listener field's numeric suffix minus 110 equals the source id it is built with; for
     * example, mCallback116 carries id 6 and mCallback130 carries id 20. The fields are final and
     * are built once, in the constructor.
     */
    private final View.OnClickListener mCallback116;
    private final View.OnClickListener mCallback124;
    private final View.OnClickListener mCallback112;
    private final View.OnClickListener mCallback120;
    private final View.OnClickListener mCallback117;
    private final View.OnClickListener mCallback129;
    private final View.OnClickListener mCallback113;
    private final View.OnClickListener mCallback125;
    private final View.OnClickListener mCallback121;
    private final View.OnClickListener mCallback118;
    private final View.OnClickListener mCallback126;
    private final View.OnClickListener mCallback114;
    private final View.OnClickListener mCallback122;
    private final View.OnClickListener mCallback130;
    private final View.OnClickListener mCallback115;
    private final View.OnClickListener mCallback127;
    private final View.OnClickListener mCallback111;
    private final View.OnClickListener mCallback123;
    private final View.OnClickListener mCallback119;

    /**
     * Entry point used by the inflater: it fills a 71-slot array of views found under root, then
     * hands it to the private constructor.
     */
    public FragmentRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and places tagged views in slots 0 to 27 and the
        // id-mapped views from sViewsWithIds in slots 28 to 70.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Pulls every typed view out of the bindings array, stores the ones this class keeps and
     * builds the listeners, then forces a first full bind through invalidateAll.
     */
    private FragmentRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields this binding watches, which matches
        // onFieldChange doing nothing. The casts that follow must line up with the parameter order
        // of the FragmentRecordsBinding constructor; slots 8 and 4 are the two swipe refresh
        // layouts, and slots 34 and 31 are the two RecyclerViews.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[69]
            , (com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[53]
            );
        // Clears the tag that mapBindings used to locate this view, so the view's tag is free for
        // other code once binding is set up.
        this.doctorsSwipeLayout.setTag(null);
        // Slot 0 is the layout root FrameLayout; root itself is tagged separately through
        // setRootTag below.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.core.widget.NestedScrollView) bindings[9];
        this.mboundView9.setTag(null);
        // timelineSwipeLayout is a field of the superclass that was filled from the bindings array
        // by super(...) above, so it can be untagged here like the views this class stores.
        this.timelineSwipeLayout.setTag(null);
        // Ties this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback128 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 18);
        // Each listener wraps this binding and a source id from 1 to 20. The ids are unique per
        // listener, and the switch in _internalCallbackOnClick relies on that.
        mCallback116 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 6);
        mCallback124 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 14);
        mCallback112 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback120 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 10);
        mCallback117 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 7);
        mCallback129 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 19);
        mCallback113 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback125 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 15);
        mCallback121 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 11);
        mCallback118 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 8);
        mCallback126 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 16);
        mCallback114 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 4);
        mCallback122 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 12);
        mCallback130 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 20);
        mCallback115 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 5);
        mCallback127 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 17);
        mCallback111 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback123 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 13);
        mCallback119 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 9);
        // Called last, after every view and listener field is assigned, because the bind pass that
        // it schedules reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of OR-ing into them, which also drops the initial -1 value.
        // The 0x10 bit passes every mask in executeBindings (0x12, 0x14, 0x18 and 0x10), so the
        // next pass refreshes every visibility and attaches every listener.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings instead of running it inline, so several setter
        // calls made in a row usually collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This layout holds no child bindings, so pending work is judged only from this binding's
        // own flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its numeric id to the matching setter; each id is the same one that
        // setter passes to notifyPropertyChanged. Ids not listed here return false and change
        // nothing. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.fragment.DashboardRecordsFragment) variable);
        }
        else if (130 == variableId) {
            setViewType((java.lang.Integer) variable);
        }
        else if (64 == variableId) {
            setIsTimelineEmpty((java.lang.Boolean) variable);
        }
        else if (55 == variableId) {
            setIsDoctorsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.fragment.DashboardRecordsFragment Fragment) {
        // Store, then mark dirty under the lock, then notify, then rebind; the field must be set
        // before the rebind is requested so the bind pass reads the new value. No block in
        // executeBindings tests bit 0x1, so a new fragment changes no view; click handlers read
        // mFragment at click time instead.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setViewType(@Nullable java.lang.Integer viewType) {
        // Bit 0x2 joins mask 0x12, so only the three viewType-driven panels are recomputed on the
        // next pass.
        this.mViewType = viewType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public void setIsTimelineEmpty(@Nullable java.lang.Boolean IsTimelineEmpty) {
        // Bit 0x4 joins mask 0x14, so the next pass recomputes only mboundView2 and
        // timelineSwipeLayout.
        this.mIsTimelineEmpty = IsTimelineEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setIsDoctorsEmpty(@Nullable java.lang.Boolean IsDoctorsEmpty) {
        // Bit 0x8 joins mask 0x18, so the next pass recomputes only mboundView6 and
        // doctorsSwipeLayout.
        this.mIsDoctorsEmpty = IsDoctorsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (the super call passed a count of 0), so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a local copy of the flags, and the branch bits set below go only into this
        // copy.
        long dirtyFlags = 0;
        // The copy and the reset happen together under the lock. A setter that runs during the
        // rest of the pass sets a fresh bit in mDirtyFlags and schedules another pass, so its
        // change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The inputs are read once into locals, so the whole pass works from one set of values
        // even if a setter runs partway through.
        com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
        java.lang.Integer viewType = mViewType;
        java.lang.Boolean isTimelineEmpty = mIsTimelineEmpty;
        java.lang.Boolean isDoctorsEmpty = mIsDoctorsEmpty;
        // These defaults only matter for blocks whose mask does not match; in that case the
        // matching apply block further down is skipped as well, so the defaults never reach a
        // view.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmptyViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmptyViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty1ViewVISIBLEViewGONE = 0;
        boolean viewTypeValue2 = false;
        int viewTypeValue0ViewVISIBLEViewGONE = 0;
        boolean viewTypeValue1 = false;
        int viewTypeValue1ViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty1ViewVISIBLEViewGONE = 0;
        boolean viewTypeValue0 = false;
        int viewTypeValue2ViewVISIBLEViewGONE = 0;
        int viewTypeIntegerValue = 0;

        // Runs when viewType changed (0x2) or on a full invalidate (0x10).
        if ((dirtyFlags & 0x12L) != 0) {



                // read safeUnbox(viewType)
                viewTypeIntegerValue = androidx.databinding.ViewDataBinding.safeUnbox(viewType);
                // safeUnbox maps a null viewType to 0. Worked example: viewType 2 gives
                // viewTypeValue0 false, viewTypeValue2 true and viewTypeValue1 false.
                viewTypeValue0 = viewTypeIntegerValue == 0;
                viewTypeValue2 = viewTypeIntegerValue == 2;
                viewTypeValue1 = viewTypeIntegerValue == 1;
            // These nested checks repeat the outer mask and only record which branch each
            // comparison took, by OR-ing bits 0x800 to 0x40000 into the local flags.
            if((dirtyFlags & 0x12L) != 0) {
                if(viewTypeValue0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(viewTypeValue2) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(viewTypeValue1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read safeUnbox(viewType) == 0 ? View.VISIBLE : View.GONE
                viewTypeValue0ViewVISIBLEViewGONE = ((viewTypeIntegerValue == 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(viewType) == 2 ? View.VISIBLE : View.GONE
                viewTypeValue2ViewVISIBLEViewGONE = ((viewTypeIntegerValue == 2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(viewType) == 1 ? View.VISIBLE : View.GONE
                viewTypeValue1ViewVISIBLEViewGONE = ((viewTypeIntegerValue == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when isTimelineEmpty changed (0x4) or on a full invalidate. A null Boolean unboxes
        // to false, so a timeline that is unknown is treated as non-empty.
        if ((dirtyFlags & 0x14L) != 0) {



                    // read isTimelineEmpty
                    androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isTimelineEmpty);
            // Records the branch in bit 0x100 or 0x80 of the local flags; the views are updated
            // from the visibility values computed next.
            if((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isTimelineEmpty) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !safeUnbox(isTimelineEmpty)
                    androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty1 = !androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty;
            // Worked example: isTimelineEmpty true gives VISIBLE for the empty panel and GONE from
            // this negated value for the list, so exactly one of the two shows.
            if((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty1) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read !safeUnbox(isTimelineEmpty) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty1ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when isDoctorsEmpty changed (0x8) or on a full invalidate; as with the timeline,
        // null unboxes to false, so the list shows and the empty panel hides.
        if ((dirtyFlags & 0x18L) != 0) {



                    // read isDoctorsEmpty
                    androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isDoctorsEmpty);
            // Records the branch in bit 0x400 or 0x200 of the local flags; the visibility itself
            // comes from the expression below.
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDoctorsEmpty) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (!safeUnbox(isDoctorsEmpty))
                    androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty1 = (!androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty);
            // The negated value drives doctorsSwipeLayout, so that list and the mboundView6 empty
            // panel always take opposite visibilities.
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read (!safeUnbox(isDoctorsEmpty)) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty1ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies the doctors pair. Worked example: isDoctorsEmpty false makes doctorsSwipeLayout
        // VISIBLE and mboundView6 GONE.
        if ((dirtyFlags & 0x18L) != 0) {

            this.doctorsSwipeLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmpty1ViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsDoctorsEmptyViewVISIBLEViewGONE);
        }
        // At most one of these three panels is visible. Worked example: viewType 1 shows only
        // mboundView1, and viewType 5 hides all three, because no comparison matches.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView1.setVisibility(viewTypeValue1ViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewTypeValue2ViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(viewTypeValue0ViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidate. The listener objects are final and
        // bound to this binding, so later passes have no reason to reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView10.setOnClickListener(mCallback113);
            this.mboundView11.setOnClickListener(mCallback114);
            this.mboundView12.setOnClickListener(mCallback115);
            this.mboundView13.setOnClickListener(mCallback116);
            this.mboundView14.setOnClickListener(mCallback117);
            this.mboundView15.setOnClickListener(mCallback118);
            this.mboundView16.setOnClickListener(mCallback119);
            this.mboundView17.setOnClickListener(mCallback120);
            this.mboundView18.setOnClickListener(mCallback121);
            this.mboundView19.setOnClickListener(mCallback122);
            this.mboundView20.setOnClickListener(mCallback123);
            this.mboundView21.setOnClickListener(mCallback124);
            this.mboundView22.setOnClickListener(mCallback125);
            this.mboundView23.setOnClickListener(mCallback126);
            this.mboundView24.setOnClickListener(mCallback127);
            this.mboundView25.setOnClickListener(mCallback128);
            this.mboundView26.setOnClickListener(mCallback129);
            this.mboundView27.setOnClickListener(mCallback130);
            this.mboundView3.setOnClickListener(mCallback111);
            // mboundView7 gets source 2, which makes it the second view that leads to
            // onEmptyButtonClicked.
            this.mboundView7.setOnClickListener(mCallback112);
        }
        // Applies the timeline pair, which is worked out the same way as the doctors pair above
        // but keyed on mask 0x14.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmptyViewVISIBLEViewGONE);
            this.timelineSwipeLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsTimelineEmpty1ViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener that fired; an id outside 1 to 20 matches no case and
        // does nothing. Every case reads mFragment at click time, so it uses whatever fragment was
        // set most recently.
        switch(sourceId) {
            // Source 1 is mboundView3.
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;



                // A click that arrives before setFragment, or after the fragment was set to null,
                // is dropped silently instead of throwing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onEmptyButtonClicked();
                }
                break;
            }
            // Source 2 is mboundView7; it does the same thing as source 1.
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onEmptyButtonClicked();
                }
                break;
            }
            // Source 3 is the mboundView10 row. Cases 3 to 15 and 17 to 20 all follow one pattern:
            // check the fragment, load a title string, then call onRecordItemClicked.
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // The title is resolved through the clicked row's own Resources at click time,
                    // so it follows the current locale and configuration. No lookup is made when
                    // the fragment is null.
                    androidWidgetLinearLayoutGetResources = mboundView10.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.favorites);

                    // The enum value tells the fragment which record type the row stands for, and
                    // the string is the display title for that type.
                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.FAVORITES, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 4 is mboundView11.
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView11.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.care_plans);

                    // Pairs CARE_PLANS with the care_plans title.
                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.CARE_PLANS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 5 is mboundView12.
            case 5: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView12.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.vaccines);

                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.VACCINES, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 6 is mboundView13.
            case 6: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView13.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.problems);

                    // Pairs PROBLEMS with the problems title.
                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.PROBLEMS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 7 is mboundView14.
            case 7: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView14.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.medications);

                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.MEDICATIONS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 8 is mboundView15.
            case 8: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView15.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.labs);

                    // Pairs LABS with the labs title.
                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.LABS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 9 is mboundView16.
            case 9: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView16.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.allergies);

                    // Pairs ALLERGIES with the allergies title.
                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.ALLERGIES, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 10 is mboundView17.
            case 10: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView17.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.procedures);

                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.PROCEDURES, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 11 is mboundView18.
            case 11: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView18.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.visits);

                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.VISITS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 12 is mboundView19.
            case 12: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView19.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.vitals);

                    // The enum constant is VITAL_SIGNS while the title resource is vitals; the two
                    // names differ, but this pairing is what the fragment receives.
                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.VITAL_SIGNS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 13 is mboundView20.
            case 13: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView20.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.claims);

                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.CLAIMS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 14 is mboundView21.
            case 14: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView21.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.functional_status);

                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.FUNCTIONAL_STATUS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 15 is mboundView22.
            case 15: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView22.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.goals);

                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.GOALS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 16 is mboundView23. Unlike its neighbours, it passes no record type or title
            // and calls a separate fragment method instead.
            case 16: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // The fragment decides what this click does; the binding supplies no arguments
                    // and loads no string resource.
                    fragment.onDocumentRecordItemClicked();
                }
                break;
            }
            // Source 17 is mboundView24. From here on, each case reads the row one slot past the
            // earlier pattern of case number plus 7, because source 16 was handled without a
            // string lookup.
            case 17: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView24.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.referrals);

                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.REFERRALS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 18 is mboundView25.
            case 18: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView25.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.social_history);

                    // Pairs the HISTORY enum constant with the social_history title.
                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.HISTORY, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 19 is mboundView26.
            case 19: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView26.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.equipment);

                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.EQUIPMENT, androidContentResResourcesGetStringInt6);
                }
                break;
            }
            // Source 20 is mboundView27, the last row and the highest source id that any listener
            // carries.
            case 20: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.DashboardRecordsFragment fragment = mFragment;
                // android.content.res.Resources android.widget.LinearLayout.getResources()
                android.content.res.Resources androidWidgetLinearLayoutGetResources = null;
                // android.content.res.Resources.getString(int)
                java.lang.String androidContentResResourcesGetStringInt6 = null;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    androidWidgetLinearLayoutGetResources = mboundView27.getResources();
                    androidContentResResourcesGetStringInt6 = androidWidgetLinearLayoutGetResources.getString(R.string.demographic);

                    // Pairs DEMOGRAPHICS with the demographic title. This is the final case, so
                    // adding a row means adding a listener, a case here and a setOnClickListener
                    // call in executeBindings.
                    fragment.onRecordItemClicked(com.milatec.talvadex_android.model.RecordTypeEnum.DEMOGRAPHICS, androidContentResResourcesGetStringInt6);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
