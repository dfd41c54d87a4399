/*
 * Fills one active access-setting row from its GrantedAccessResultModel and forwards clicks on the
 * row's inner layout to the adapter callback. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind; executeBindings later takes the bits and clears them under
 * the lock, then updates only the views whose bits were set. Bit 0x1 stands for the item, 0x2 for
 * the callback and 0x4 for a full refresh, which the constructor requests so the first pass binds
 * everything. The click handler reads the current item and callback when the click arrives, not at
 * bind time.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import com.milatec.talvadex_android.R;

public class ItemAccessSettingActiveBindingImpl extends ItemAccessSettingActiveBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression:
     * textView6 lands in slot 5 and imageView3 in slot 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView6, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * One click listener is created with source id 1 and reused across rebinds.
     */
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Starts with every bit set; the constructor then replaces it with 0x4 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemAccessSettingActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a seven-slot array, slots 0 to 6,
        // either by binding tag or through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAccessSettingActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are watched, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.milatec.talvadex_android.views.OvalAsyncImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves their tag slots
        // empty; textView6 and imageView3 were found by id and keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.photo.setTag(null);
        this.textView5.setTag(null);
        this.textView7.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback59 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops earlier bits, which loses nothing, because
                // 0x4 passes both the 0x5 and the 0x4 tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 65 and 13 are the generated variable ids of "item" and "callback"
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.GrantedAccessResultModel) variable);
        }
        else if (13 == variableId) {
            setCallback((com.milatec.talvadex_android.ui.adapter.AccessSettingActiveAdapter.Callback) variable);
        }
        else {
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.milatec.talvadex_android.model.GrantedAccessResultModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told at once, but the view update is only scheduled and happens later in
        // executeBindings.
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setCallback(com.milatec.talvadex_android.ui.adapter.AccessSettingActiveAdapter.Callback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No view reads this bit; a new callback takes effect because the click handler reads
            // mCallback when the click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter running during this pass sets
            // a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.GrantedAccessResultModel item = mItem;
        com.milatec.talvadex_android.ui.adapter.AccessSettingActiveAdapter.Callback callback = mCallback;
        java.util.Date itemExpiryDate = null;
        java.lang.String formattedDate = null;
        java.lang.String itemProfilePictureUrl = null;
        java.lang.String itemFullName = null;

        // 0x5 means the item changed or a full refresh is pending. Example: after setItem alone
        // the flags are 0x1; 0x1 & 0x5 = 1, so photo and texts refresh, while 0x1 & 0x4 = 0, so
        // the listener is not set again. With a null item all three values stay null and the
        // formatter receives null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.expiryDate
                    itemExpiryDate = item.getExpiryDate();
                    // read item.fullName
                    itemFullName = item.getFullName();
                    // read item.profilePictureUrl
                    itemProfilePictureUrl = item.getProfilePictureUrl();
                }


                // read Utils.getFormattedDate_MonthDateYearHoursMinutesSecondMillis(item.expiryDate)
                formattedDate = com.milatec.talvadex_android.helpers.Utils.getFormattedDate_MonthDateYearHoursMinutesSecondMillis(itemExpiryDate);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Needed only on a full refresh, since the listener instance never changes.
            this.mboundView1.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The photo goes through a project helper with the URL, which is null when there is no
            // item.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setOvalLoadImage(this.photo, itemProfilePictureUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, itemFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, formattedDate);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.milatec.talvadex_android.model.GrantedAccessResultModel item = mItem;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.milatec.talvadex_android.ui.adapter.AccessSettingActiveAdapter.Callback callback = mCallback;



        // sourceId is not checked because this row has only one listener. With no callback the
        // click does nothing; the item is passed as it stands, null included.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {



            callback.onItemClicked(item);
        }
    }
}
