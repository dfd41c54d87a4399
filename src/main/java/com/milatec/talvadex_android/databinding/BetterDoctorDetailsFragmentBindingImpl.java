/*
 * Binds the doctor details layout to three variables, a fragment and two nullable Booleans, and
 * wires three click targets to that fragment. Each setter stores its value, ORs a bit into
 * mDirtyFlags, announces the change and asks for a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views whose inputs changed. isAccessGranted
 * toggles expirePanel against the frame in slot 2, isPro toggles grantedAccessBox, and the
 * listeners are attached only on a full invalidation. Clicks read mFragment at click time, so the
 * fragment can be set or replaced after the listeners are attached.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the callback Listener lets this binding be passed as the target of the three click
 * listeners built in the constructor; the source ids 1 to 3 given there select the branch taken in
 * _internalCallbackOnClick.
 */
public class BetterDoctorDetailsFragmentBindingImpl extends BetterDoctorDetailsFragmentBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so this stays null and mapBindings gets nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its slot in the 43-entry bindings array; slots 7 to 42 are filled
     * this way, while slots 0 to 6 are the views the layout tags for binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.profileImage, 7);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.call_to_doctor, 8);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.chat_with_doctor, 9);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.direct_email, 10);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.empty_view, 11);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.profileLayout, 12);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.photo, 13);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.nameLayout, 14);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.full_name, 15);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.pro_label, 16);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.prof_region, 17);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.icon, 18);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.expiredIn, 19);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.imageView11, 20);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.specialityLayout, 21);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.speciality_description_layout, 22);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.speciality_description_title, 23);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.speciality_description_img, 24);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.specialtyTextView, 25);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.biographyLayout, 26);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.biography_description_layout, 27);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.biography_description_title, 28);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.biography_description_img, 29);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.bioDescription, 30);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.educationLayout, 31);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.education_description_layout, 32);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.education_description_title, 33);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.education_description_img, 34);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.eduTextView, 35);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.languageLayout, 36);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.language_description_layout, 37);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.language_description_title, 38);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.langTextView, 39);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.toolbar, 40);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.request_my_records, 41);
        sViewsWithIds.put(com.milatec.talvadex_android.R.id.add_to_list, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback202;
    @Nullable
    private final android.view.View.OnClickListener mCallback203;
    @Nullable
    private final android.view.View.OnClickListener mCallback204;

    public BetterDoctorDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 43 slots, indices 0 to 42, so the count
        // must cover the highest slot used in sViewsWithIds, which is 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private BetterDoctorDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to handle. Each cast must match the type of the view at that slot in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.view.View) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.LinearLayout) bindings[14]
            , (com.milatec.talvadex_android.views.OvalAsyncImageView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[40]
            );
        // Views that carry binding expressions have their tags cleared once mapBindings has
        // matched them to slots; setRootTag then records this binding on the root view.
        this.backBtn.setTag(null);
        this.expirePanel.setTag(null);
        this.grantedAccessBox.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback202 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback203 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback204 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x8 so the first executeBindings attaches the click listeners and computes
        // every visibility, even though no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops bits 0x1 to 0x4, but 0x8 alone is enough:
                // every block in executeBindings tests a mask that includes it (0x8, 0xa, 0xc).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unprocessed bit, including the 0x8 full-refresh bit, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids match those passed to notifyPropertyChanged in the setters: 39 is the fragment,
        // 50 isAccessGranted and 62 isPro. Any other id leaves state untouched and returns false;
        // a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.fragment.BetterDoctorDetailsFragment) variable);
        }
        else if (50 == variableId) {
            setIsAccessGranted((java.lang.Boolean) variable);
        }
        else if (62 == variableId) {
            setIsPro((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.fragment.BetterDoctorDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No block in executeBindings tests bit 0x1, so a new fragment changes no view; it is
            // only read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsAccessGranted(@Nullable java.lang.Boolean isAccessGranted) {
        this.mIsAccessGranted = isAccessGranted;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0xa, so the next pass recomputes both expirePanel and the
            // slot-2 frame visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setIsPro(@Nullable java.lang.Boolean isPro) {
        this.mIsPro = isPro;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0xc, so only grantedAccessBox visibility is recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are registered (local field count 0), so this reports no
            // change.
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter running during this pass
            // sets fresh bits and requests another rebind instead of having its change absorbed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once so the whole pass works on one consistent set of values.
        com.milatec.talvadex_android.fragment.BetterDoctorDetailsFragment fragment = mFragment;
        java.lang.Boolean isAccessGranted = mIsAccessGranted;
        java.lang.Boolean isPro = mIsPro;
        int expirePanelViewVISIBLEViewGONE = 0;
        int grantedAccessBoxViewVISIBLEViewGONE = 0;
        int isAccessGrantedViewGONEViewVISIBLE = 0;
        boolean isProBoolean0 = false;
        boolean isAccessGrantedBoolean0 = false;

            // 0xa is isAccessGranted (0x2) or full refresh (0x8). safeUnbox turns null into false.
            // Example: true gives expirePanel VISIBLE and the slot-2 frame GONE; false or never
            // set gives expirePanel GONE and the frame VISIBLE.
            if ((dirtyFlags & 0xaL) != 0) {
                // read isAccessGranted
                isAccessGranted = mIsAccessGranted;
                // read (safeUnbox(isAccessGranted))
                isAccessGrantedBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(isAccessGranted);
                if((dirtyFlags & 0xaL) != 0) {
                    if(isAccessGrantedBoolean0) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // read (safeUnbox(isAccessGranted)) ? View.VISIBLE : View.GONE
                expirePanelViewVISIBLEViewGONE = ((isAccessGrantedBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (safeUnbox(isAccessGranted)) ? View.GONE : View.VISIBLE
                isAccessGrantedViewGONEViewVISIBLE = ((isAccessGrantedBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc is isPro (0x4) or full refresh (0x8); a null isPro unboxes to false and hides
            // grantedAccessBox, while true shows it.
            if ((dirtyFlags & 0xcL) != 0) {
                // read isPro
                isPro = mIsPro;
                // read (safeUnbox(isPro))
                isProBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(isPro);
                if((dirtyFlags & 0xcL) != 0) {
                    if(isProBoolean0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read (safeUnbox(isPro)) ? View.VISIBLE : View.GONE
                grantedAccessBoxViewVISIBLEViewGONE = ((isProBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Listeners are attached only when the full-refresh bit is present; setter calls never
        // reattach them, and they pick up the current fragment by reading mFragment on each click.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backBtn.setOnClickListener(mCallback204);
            this.mboundView3.setOnClickListener(mCallback202);
            this.mboundView5.setOnClickListener(mCallback203);
        }
        // expirePanel and the slot-2 frame always get opposite visibilities, both derived from the
        // same unboxed value.
        if ((dirtyFlags & 0xaL) != 0) {

            this.expirePanel.setVisibility(expirePanelViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(isAccessGrantedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.grantedAccessBox.setVisibility(grantedAccessBoxViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mFragment into a local before the null check, so a concurrent
        // setFragment(null) cannot slip in between check and call; a click before any fragment is
        // set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.milatec.talvadex_android.fragment.BetterDoctorDetailsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source 1 is the RelativeLayout in slot 3.
                    fragment.onGrantAccessClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.milatec.talvadex_android.fragment.BetterDoctorDetailsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Source 2 is the ConstraintLayout in slot 5.
                    fragment.onAccessGrantedDetailsClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.BetterDoctorDetailsFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                // The back button does nothing while the fragment has no activity, as when it is
                // detached and getActivity returns null; otherwise it hands the press to the
                // activity's back handling.
                if (fragmentJavaLangObjectNull) {


                    // fragment.getActivity() != null
                    boolean fragmentGetActivityJavaLangObjectNull = false;
                    // fragment.getActivity()
                    androidx.fragment.app.FragmentActivity fragmentGetActivity = fragment.getActivity();


                    fragmentGetActivityJavaLangObjectNull = (fragmentGetActivity) != (null);
                    if (fragmentGetActivityJavaLangObjectNull) {



                        fragmentGetActivity.onBackPressed();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): isAccessGranted
        flag 2 (0x4L): isPro
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of isAccessGranted ? View.VISIBLE : View.GONE and isAccessGranted ? View.GONE : View.VISIBLE
        flags 8-9 (0x100L-0x200L): branches of isPro ? View.VISIBLE : View.GONE
    flag mapping end*/
}
