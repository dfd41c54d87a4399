/*
 * Binds the profile screen's views to a UserModel and a MyProfileActivity. setItem and setActivity
 * store their value, set a bit in mDirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits, copies the user's fields into the text views and image, and attaches
 * three click listeners. mDirtyFlags is the state shared by the setters, invalidateAll,
 * hasPendingBindings and executeBindings, and every access to it is synchronized on this. Clicks
 * come back through _internalCallbackOnClick, which picks an activity edit handler by a numeric
 * source id.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

/**
 * Implementing the callback Listener interface lets each OnClickListener built in the constructor
 * pass its click back here along with its source id.
 */
public class ActivityMyProfileBindingImpl extends ActivityMyProfileBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout uses no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives toolbar and toolbarTitle fixed slots 11 and 12 in the bindings array; they are
        // looked up by id but take no bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.toolbarTitle, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * Each callback wraps this instance with a source id: mCallback183 uses 1, mCallback184 uses 2
     * and mCallback185 uses 3, which matches the switch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback184;
    private final android.view.View.OnClickListener mCallback185;
    private final android.view.View.OnClickListener mCallback183;

    public ActivityMyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an array of 13 views, indices 0 to 12,
        // which the private constructor then reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. Passing 0 local
        // fields means no observable is tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the lookup tags on the mapped views now that they are held in fields.
        this.dateOfBirth.setTag(null);
        this.email.setTag(null);
        this.fullAddress.setTag(null);
        this.gender.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.personalEmail.setTag(null);
        this.phoneNumber.setTag(null);
        // Ties root to this binding.
        setRootTag(root);
        // listeners
        mCallback184 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback185 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback183 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist, so the first executeBindings sees bit 0x4 and attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it replaces the all-ones starting value and any
                // pending bits with the single full-refresh bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including only the activity bit 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 and 2 are the same ids that setItem and setActivity pass to notifyPropertyChanged.
        // Any other id returns false and sets nothing.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.users.UserModel) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.MyProfileActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.users.UserModel Item) {
        // Only the flag update is locked. The field is written before it, so a concurrent
        // executeBindings may already see the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.MyProfileActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so a changed activity updates no
            // views. It is read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // the pass then sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.users.UserModel item = mItem;
        String itemAnyPhoneNumberFormatted = null;
        java.lang.String androidViewViewContextGenderStr = null;
        String itemDateOfBirth = null;
        String itemFullName = null;
        String itemEmail = null;
        int itemUserId = 0;
        com.milatec.talvadex_android.ui.activities.MyProfileActivity activity = mActivity;
        String itemFullAddress = null;

        // 0x5 joins the item bit 0x1 and the full-refresh bit 0x4. Example: right after
        // construction the flags are 0x4, and after setItem they are 0x5. A later setItem alone
        // gives 0x1, which still passes this test.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item every local keeps its default. The text views are then set to
                // null and the image loader gets user id 0.
                if (item != null) {
                    // read item.anyPhoneNumberFormatted
                    itemAnyPhoneNumberFormatted = item.getAnyPhoneNumberFormatted();
                    // read item.getGenderStr(androidViewViewContext)
                    androidViewViewContextGenderStr = item.getGenderStr(getRoot().getContext());
                    // read item.userId
                    itemUserId = item.getUserId();
                    // read item.fullName
                    itemFullName = item.getFullName();
                    // read item.email
                    itemEmail = item.getEmail();
                    // read item.displayBirthday
                    itemDateOfBirth = item.getDisplayBirthday();
                    // read item.homeAddress
                    itemFullAddress = item.getHomeAddress();
                }
        }
        // This repeats the same mask so the values are read before any view is written.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateOfBirth, itemDateOfBirth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, itemEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullAddress, itemFullAddress);
            this.gender.setText(androidViewViewContextGenderStr);
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setLoadUserImageById(this.image, itemUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemFullName);
            // The same email value fills both the email and personalEmail views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalEmail, itemEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, itemAnyPhoneNumberFormatted);
        }
        // Only a full refresh (invalidateAll, including the one in the constructor) attaches
        // listeners. Setting the item or activity never re-attaches them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.image.setOnClickListener(mCallback183);
            this.mboundView10.setOnClickListener(mCallback185);
            this.mboundView5.setOnClickListener(mCallback184);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.milatec.talvadex_android.model.users.UserModel item = mItem;
        // activity
        com.milatec.talvadex_android.ui.activities.MyProfileActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity != null
        boolean activityJavaLangObjectNull1 = false;
        // activity != null
        boolean activityJavaLangObjectNull2 = false;



        // mItem and mActivity are read once into locals first. Id 1 (image) calls
        // onEditImageClicked, id 2 (mboundView5) calls onEditPhoneClicked and id 3 (mboundView10)
        // calls onEditAddressClicked. A null activity or an unknown id ignores the click.
        switch(sourceId) {
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onEditPhoneClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // activity != null
                activityJavaLangObjectNull1 = (activity) != (null);
                if (activityJavaLangObjectNull1) {
                    activity.onEditAddressClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull2 = (activity) != (null);
                if (activityJavaLangObjectNull2) {
                    // Passes the item snapshot taken at click time, which may be null if no item
                    // has been set.
                    activity.onEditImageClicked(callbackArg_0, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
