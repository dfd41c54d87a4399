/*
 * Keeps the password-confirm screen in step with two inputs: the activity that receives clicks and
 * an email-or-phone flag. The constructor sorts the layout's 15 views into fields, clears their
 * tags, creates three click listeners numbered 1 to 3 and calls invalidateAll so that the first
 * pass does a full bind. setActivity and setIsEmail set a dirty bit and request a rebind, and
 * executeBindings then reads the flags and resets them under lock. It attaches listeners only on a
 * full rebind and refreshes visibility and radio checks when the email flag changes. Clicks reach
 * _internalCallbackOnClick with the listener's number and are forwarded to the current activity.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.hbb20.CountryCodePicker;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.domain.DynamicData;
import com.milatec.talvadex_android.generated.callback.OnClickListener;
import com.milatec.talvadex_android.helpers.DataBindingAdapters;
import com.milatec.talvadex_android.ui.activities.DeepPasswordConfirmActivity;
import com.milatec.talvadex_android.ui.components.KeyboardDetectorLinearLayout;

/**
 * Implements OnClickListener.Listener so that all three click listeners report back to one method,
 * which tells them apart by number.
 */
public class ActivityDeepPasswordConfirmBindingImpl extends ActivityDeepPasswordConfirmBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slots 6 to 14 hold views found by id, and
        // slots 0 to 5 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested, 6);
        sViewsWithIds.put(R.id.keyboard, 7);
        sViewsWithIds.put(R.id.radio, 8);
        sViewsWithIds.put(R.id.ccp, 9);
        sViewsWithIds.put(R.id.phone_number, 10);
        sViewsWithIds.put(R.id.email, 11);
        sViewsWithIds.put(R.id.password, 12);
        sViewsWithIds.put(R.id.confirm, 13);
        sViewsWithIds.put(R.id.fragment, 14);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final RadioButton emailRadioButton;
    @NonNull
    private final RadioButton phoneRadioButton;
    @NonNull
    private final LinearLayout phoneLayout;
    // listeners
    @Nullable
    private final View.OnClickListener emailRadioClickListener;
    @Nullable
    private final View.OnClickListener confirmClickListener;
    @Nullable
    private final View.OnClickListener phoneRadioClickListener;

    public ActivityDeepPasswordConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, covering slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDeepPasswordConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (CountryCodePicker) bindings[9]
            , (EditText) bindings[13]
            , (EditText) bindings[11]
            , (FrameLayout) bindings[14]
            , (LinearLayout) bindings[4]
            , (KeyboardDetectorLinearLayout) bindings[7]
            , (NestedScrollView) bindings[6]
            , (EditText) bindings[12]
            , (EditText) bindings[10]
            , (RadioGroup) bindings[8]
            );
        // Tags are cleared once the views have been mapped into the array.
        this.btnConfirm.setTag(null);
        this.inputBox.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailRadioButton = (RadioButton) bindings[1];
        this.emailRadioButton.setTag(null);
        this.phoneRadioButton = (RadioButton) bindings[2];
        this.phoneRadioButton.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[3];
        this.phoneLayout.setTag(null);
        setRootTag(root);
        // listeners
        emailRadioClickListener = new OnClickListener(this, 1);
        confirmClickListener = new OnClickListener(this, 3);
        phoneRadioClickListener = new OnClickListener(this, 2);
        // Sets the full-rebind bit so that the first executeBindings attaches the listeners and
        // applies the radio and visibility state.
        invalidateAll();
    }

    // bit 0x1: activity, bit 0x4: isEmail, bit 0x8: full rebind
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; any pending 0x1 or 0x4 bit is dropped, which loses
                // nothing because the 0xc mask in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x1, even though executeBindings makes no view
            // change for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id so that the caller knows the variable does not belong to
        // this layout.
        if (2 == variableId) {
            setActivity((DeepPasswordConfirmActivity) variable);
        }
        else if (22 == variableId) {
            setData((DynamicData) variable);
        }
        else if (56 == variableId) {
            setIsEmail((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable DeepPasswordConfirmActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // No branch in executeBindings tests 0x1 on its own, so a new activity changes no
            // view; the click handler reads mActivity when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable DynamicData Data) {
        // Sets no dirty bit and sends no notification, so changing data never triggers a rebind.
        this.mData = Data;
    }
    @Override
    public void setIsEmail(@Nullable Boolean IsEmail) {
        this.mIsEmail = IsEmail;
        synchronized(this) {
            // 0x4 falls inside the 0xc mask, so this triggers the radio and visibility refresh.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a setter that runs during binding
            // marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeepPasswordConfirmActivity activity = mActivity;
        Boolean isEmail = mIsEmail;

        boolean isEmailChecked = false;
        boolean notEmailChecked = false;
        // 0xc means the email flag changed or a full rebind is due. For isEmail TRUE, the email
        // radio is checked and the phone radio is not; for FALSE or null, isEmailChecked stays
        // false and notEmailChecked becomes true, so the phone radio is checked.
        if ((dirtyFlags & 0xcL) != 0) {
                if (isEmail != null) {
                    notEmailChecked = isEmail;
                }
            notEmailChecked = !notEmailChecked;
                if (isEmail != null) {
                    isEmailChecked = isEmail;
                }
        }
        // The listener objects are final and never change, so they only need to be attached on a
        // full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnConfirm.setOnClickListener(confirmClickListener);
            this.emailRadioButton.setOnClickListener(emailRadioClickListener);
            this.phoneRadioButton.setOnClickListener(phoneRadioClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The raw Boolean, possibly null, goes to both DataBindingAdapters helpers: inputBox
            // is tied to the flag through visibilityIf and phoneLayout through goneIf.
            DataBindingAdapters.visibilityIf(this.inputBox, isEmail);
            CompoundButtonBindingAdapter.setChecked(this.emailRadioButton, isEmailChecked);
            CompoundButtonBindingAdapter.setChecked(this.phoneRadioButton, notEmailChecked);
            DataBindingAdapters.goneIf(this.phoneLayout, isEmail);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        DeepPasswordConfirmActivity activity = mActivity;
        // mActivity and mIsEmail are copied into locals, so the null check and the call see the
        // same values even if a setter runs in between.
        boolean hasActivity = false;
        Boolean isEmail = mIsEmail;

        switch(sourceId) {
            case 1: {
                hasActivity = (activity) != (null);
                if (hasActivity) {
                    // true marks the email radio; case 2 passes false for the phone radio.
                    activity.onRadioClick(view, true);
                }
                break;
            }
            case 2: {
                hasActivity = (activity) != (null);
                if (hasActivity) {
                    activity.onRadioClick(view, false);
                }
                break;
            }
            case 3: {
                hasActivity = (activity) != (null);
                if (hasActivity) {
                    // Passes the current email flag as stored, which can be null if setIsEmail was
                    // never called.
                    activity.onConfirmClick(view, isEmail);
                }
                break;
            }
        }
    }
}
