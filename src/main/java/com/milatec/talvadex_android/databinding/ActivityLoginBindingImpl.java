/*
 * Connects the login layout's views to a LoginActivity and a Boolean isEmail flag through Android
 * data binding. The constructor maps the inflated view tree into an array indexed by slot, passes
 * the named views to the superclass, creates five click callbacks each tagged with a source id,
 * and marks every binding as pending. The setters record which variable changed as a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later reads and clears that mask under a lock
 * and applies only the affected view updates. Clicks arrive in _internalCallbackOnClick, which
 * routes on source id to the current activity's handlers.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array. Slots 0
     * to 7 are absent here because those views carry binding expressions and are located by tag
     * instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.activity_title, 9);
        sViewsWithIds.put(R.id.parentScroll, 10);
        sViewsWithIds.put(R.id.keyboard_layout, 11);
        sViewsWithIds.put(R.id.r_logo, 12);
        sViewsWithIds.put(R.id.talvadex_logo, 13);
        sViewsWithIds.put(R.id.version_txt, 14);
        sViewsWithIds.put(R.id.input_box, 15);
        sViewsWithIds.put(R.id.ccp, 16);
        sViewsWithIds.put(R.id.phone_number, 17);
        sViewsWithIds.put(R.id.email, 18);
        sViewsWithIds.put(R.id.password, 19);
        sViewsWithIds.put(R.id.forgot_button, 20);
        sViewsWithIds.put(R.id.bottom_footer, 21);
        sViewsWithIds.put(R.id.dontHaveAccountText, 22);
        sViewsWithIds.put(R.id.fragment, 23);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.RadioButton mboundView1;
    private final android.widget.RadioButton mboundView2;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.LinearLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback217;
    private final android.view.View.OnClickListener mCallback215;
    private final android.view.View.OnClickListener mCallback219;
    private final android.view.View.OnClickListener mCallback216;
    private final android.view.View.OnClickListener mCallback218;

    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 is the total slot count, covering indexes 0 to 23 across the tagged views and the
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (com.hbb20.CountryCodePicker) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (com.milatec.talvadex_android.ui.components.KeyboardDetectorRelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[14]
            );
        // Clearing the tags that mapBindings used to find these views leaves the views' own tag
        // free for other uses.
        this.createAccount.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rForgot.setTag(null);
        this.signIn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback217 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback215 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback219 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 5);
        mCallback216 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback218 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 4);
        // Marks everything dirty so that the first binding pass attaches the listeners and sets
        // the initial radio and visibility state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full refresh. Alone it triggers listener wiring, and
                // because the 0x5 test also matches it, the radio checks and visibility are
                // refreshed too. 0x1 is isEmail and 0x2 is activity.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 56 and 2 are the binding variable ids for isEmail and activity. Any other id changes
        // nothing and returns false.
        if (56 == variableId) {
            setIsEmail((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmail(java.lang.Boolean IsEmail) {
        this.mIsEmail = IsEmail;
        synchronized(this) {
            // Setting bit 0x1 makes the next pass recompute the radio checks and visibility.
            // requestRebind schedules that pass rather than running it immediately.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setActivity(com.milatec.talvadex_android.ui.activities.LoginActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is tested nowhere in executeBindings. A new activity takes effect because
            // the click callbacks read mActivity at the moment they fire.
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
        // The mask is copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmail = mIsEmail;
        com.milatec.talvadex_android.ui.activities.LoginActivity activity = mActivity;
        boolean androidDatabindingAdaptersDataBinderIsEmail = false;
        boolean isEmailNotIsEmail = false;

        // 0x5 matches either the isEmail bit or the full-refresh bit. safeUnbox turns a null
        // Boolean into false. For example, with isEmail null, the first radio is unchecked and the
        // second radio is checked.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read isEmail
                    androidDatabindingAdaptersDataBinderIsEmail = androidx.databinding.ViewDataBinding.safeUnbox(isEmail);

                    // read !isEmail
                    isEmailNotIsEmail = !androidDatabindingAdaptersDataBinderIsEmail;
        }
        // Listeners are attached only on a full refresh, since the callback objects are final and
        // never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.createAccount.setOnClickListener(mCallback219);
            this.mboundView1.setOnClickListener(mCallback215);
            this.mboundView2.setOnClickListener(mCallback216);
            this.rForgot.setOnClickListener(mCallback217);
            this.signIn.setOnClickListener(mCallback218);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidDatabindingAdaptersDataBinderIsEmail);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, isEmailNotIsEmail);
            // goneIf and visibilityIf receive the boxed isEmail, not the unboxed value, so a null
            // reaches them as null.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.goneIf(this.mboundView3, isEmail);
            com.milatec.talvadex_android.helpers.DataBindingAdapters.visibilityIf(this.mboundView4, isEmail);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case rereads mActivity and skips the call when it is null, so a click before
        // setActivity does nothing.
        boolean activityOnRadioClickJavaLangBooleanAndroidViewViewOnClickListenerNull = false;
        // activity
        com.milatec.talvadex_android.ui.activities.LoginActivity activity = mActivity;
        boolean activityOnRadioClickJavaLangBooleanAndroidViewViewOnClickListener1 = false;
        // isEmail
        java.lang.Boolean isEmail = mIsEmail;
        boolean activityOnSignInClickAndroidViewViewOnClickListenerBooleanNull = false;
        boolean activityOnForgotClickAndroidViewViewOnClickListenerNull = false;
        boolean activityOnSignUpClickAndroidViewViewOnClickListenerNull = false;

        switch(sourceId) {
            case 1: {
                // activity
                activity = mActivity;

                activityOnRadioClickJavaLangBooleanAndroidViewViewOnClickListenerNull = (activity) != (null);
                if (activityOnRadioClickJavaLangBooleanAndroidViewViewOnClickListenerNull) {
                    activity.onRadioClick(callbackArg_0, true);
                }
                break;
            }
            case 2: {
                // activity
                activity = mActivity;

                activityOnRadioClickJavaLangBooleanAndroidViewViewOnClickListener1 = (activity) != (null);
                if (activityOnRadioClickJavaLangBooleanAndroidViewViewOnClickListener1) {
                    activity.onRadioClick(callbackArg_0, false);
                }
                break;
            }
            case 5: {
                // activity
                activity = mActivity;

                activityOnSignUpClickAndroidViewViewOnClickListenerNull = (activity) != (null);
                if (activityOnSignUpClickAndroidViewViewOnClickListenerNull) {
                    activity.onSignUpClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // activity
                activity = mActivity;
                // isEmail
                isEmail = mIsEmail;

                // Sign-in passes isEmail as read at click time, which may be null, rather than the
                // value from the last binding pass.
                activityOnSignInClickAndroidViewViewOnClickListenerBooleanNull = (activity) != (null);
                if (activityOnSignInClickAndroidViewViewOnClickListenerBooleanNull) {
                    activity.onSignInClick(callbackArg_0, isEmail);
                }
                break;
            }
            case 3: {
                // activity
                activity = mActivity;

                activityOnForgotClickAndroidViewViewOnClickListenerNull = (activity) != (null);
                if (activityOnForgotClickAndroidViewViewOnClickListenerNull) {
                    activity.onForgotClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
