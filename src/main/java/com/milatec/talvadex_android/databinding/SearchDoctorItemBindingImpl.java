/*
 * Keeps a doctor search row in step with its Doctor and routes its two clicks to the adapter
 * callback. Setters store a value, set a dirty bit and schedule a rebind. executeBindings later
 * takes and clears the bits under the object's lock, reads the doctor's flag, profile and
 * specialties, and writes title, description, photo and pro label; it attaches the click listeners
 * only on the first pass. Changing the callback rewrites no view, because both listeners read
 * mCallback when the click happens.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 item, 0x2 callback, 0x4 one-time listener setup; 0x8 and 0x10 record which
 * branch of talvadexDoctor was taken.
 */
public class SearchDoctorItemBindingImpl extends SearchDoctorItemBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Card behind the row content; its click is reported through onDoctorItemClick, and it has no
     * public field.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    /**
     * Carries source id 1 for the card; mCallback56 above carries id 2 for the add button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback55;

    public SearchDoctorItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 7 slots: 0 root frame, 1 card, 2 photo, 3
        // title, 4 pro label, 5 description, 6 add button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchDoctorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.milatec.talvadex_android.views.OvalAsyncImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.addDoctor.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.photo.setTag(null);
        this.proLabel.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        // listeners
        mCallback56 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback55 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with only setup bit 0x4, which mask 0x5 also
        // matches, so the first pass both attaches listeners and fills views from whatever item is
        // set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the setup bit before the first pass, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 is the id setItem reports and 13 the one setCallback reports; any other id returns
        // false, telling the caller this layout has no such variable.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.betterDoctorData.Doctor) variable);
        }
        else if (13 == variableId) {
            setCallback((com.milatec.talvadex_android.adapters.BetterDoctorSearchPagedAdapter.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.milatec.talvadex_android.model.betterDoctorData.Doctor Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.milatec.talvadex_android.adapters.BetterDoctorSearchPagedAdapter.Callback Callback) {
        // Bit 0x2 is tested by no branch of executeBindings; the listeners pick up the new
        // callback on the next click.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setter running during binding sets
        // fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.betterDoctorData.Doctor item = mItem;
        java.lang.String itemSpecialtiesAsStringWithShort = null;
        com.milatec.talvadex_android.adapters.BetterDoctorSearchPagedAdapter.Callback callback = mCallback;
        java.lang.String itemProfileTitle = null;
        com.milatec.talvadex_android.model.betterDoctorData.ProfileItem itemProfile = null;
        java.lang.String itemProfileImageUrl = null;
        boolean itemTalvadexDoctor = false;
        int proLabelVisibility = 0;

        // Mask 0x5 means the item changed or this is the first pass; a callback-only change skips
        // every view write.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the locals keep their defaults, so title and description get
                // null text, the photo gets a null URL and the label is hidden.
                if (item != null) {
                    // read item.talvadexDoctor
                    itemTalvadexDoctor = item.isTalvadexDoctor();
                    // read item.profile
                    itemProfile = item.getProfile();
                    // read item.specialtiesAsStringWithShort
                    itemSpecialtiesAsStringWithShort = item.getSpecialtiesAsStringWithShort();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemTalvadexDoctor) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.talvadexDoctor ? View.VISIBLE : View.GONE
                proLabelVisibility = ((itemTalvadexDoctor) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // A doctor with a null profile still shows its specialties, but title and image
                // URL stay null.
                if (itemProfile != null) {
                    // read item.profile.profileTitle
                    itemProfileTitle = itemProfile.getProfileTitle();
                    // read item.profile.imageUrl
                    itemProfileImageUrl = itemProfile.getImageUrl();
                }
        }

        // The listener objects never change, so they are attached once; later passes lack bit 0x4
        // and skip this.
        if ((dirtyFlags & 0x4L) != 0) {

            this.addDoctor.setOnClickListener(mCallback56);
            this.mboundView1.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemSpecialtiesAsStringWithShort);
            // Image loading is handed to the app's adapter with the profile image URL, which may
            // be null.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setOvalLoadImage(this.photo, itemProfileImageUrl);
            this.proLabel.setVisibility(proLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemProfileTitle);
        }
    }
    /**
     * sourceId tells which view was clicked; item and callback are read at this moment, so a row
     * rebound to another doctor reports the new one.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback != null
        boolean callbackNotNull = false;
        // callback != null
        boolean callbackPresent;
        // callback impl
        com.milatec.talvadex_android.adapters.BetterDoctorSearchPagedAdapter.Callback callback;
        // item
        com.milatec.talvadex_android.model.betterDoctorData.Doctor item = mItem;



        switch(sourceId) {
            case 2: {
                // callback impl
                callback = mCallback;
                // callback != null
                callbackPresent = (callback) != (null);
                // callback != null
                callbackNotNull = (callbackPresent);
                // A null callback makes the click do nothing; a null item is passed on as is.
                if (callbackNotNull) {


                    callback.onAddDoctorClicked(item);
                }
                break;
            }
            // Card click, same null rule as the add button.
            case 1: {
                // callback impl
                callback = mCallback;
                // callback != null
                callbackPresent = (callback) != (null);
                // callback != null
                callbackNotNull = (callbackPresent);
                if (callbackNotNull) {


                    callback.onDoctorItemClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
