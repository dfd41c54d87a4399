/*
 * Drives the signup screen from a SignUpObservable model and forwards its clicks to a
 * SignupFragment. Setters and model change events only OR bits into mDirtyFlags and request a
 * rebind; executeBindings then takes and clears those bits, reads only the model properties whose
 * bits are set and pushes them into the views. Input flows back the other way: text watchers and a
 * checked-change listener copy user edits into the model, and the click wrappers call
 * _internalCallbackOnClick, which reads mFragment or mModel when the click arrives. After
 * construction every read and write of mDirtyFlags is synchronized on this.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;

public class SignupFragmentBindingImpl extends SignupFragmentBinding implements OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings has none to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression go to slots 12 to 16 of the bindings
        // array; slots 0 to 11 hold the views found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_password_layout, 12);
        sViewsWithIds.put(R.id.ccp, 13);
        sViewsWithIds.put(R.id.phone_number, 14);
        sViewsWithIds.put(R.id.alreadyHaveAccountLayout, 15);
        sViewsWithIds.put(R.id.alreadyAccountText, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views that carry bindings but no id, reachable only through these fields: mboundView0 is the
     * outer RelativeLayout, mboundView2 and mboundView4 the two radio buttons, and mboundView5 to
     * mboundView7 the email, password and confirm fields.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.RadioButton mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.RadioButton mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        // Runs after each edit of mboundView5 through the text watcher that executeBindings
        // installs; it copies the current text into model.setEmail, and the edit reaches no model
        // when none is set.
        @Override
        public void onChange() {
            // Inverse of model.getEmail()
            //         is model.setEmail((java.lang.String) callbackArg_0)
            java.lang.String model_Email = TextViewBindingAdapter.getTextString(mboundView5);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setEmail(((java.lang.String) model_Email));
            }
        }
    };
    /**
     * Same pattern for mboundView6, feeding setPassword.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getPassword()
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String model_Password = TextViewBindingAdapter.getTextString(mboundView6);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setPassword(((java.lang.String) model_Password));
            }
        }
    };
    /**
     * Same pattern for mboundView7, feeding setConfirm.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getConfirm()
            //         is model.setConfirm((java.lang.String) callbackArg_0)
            java.lang.String model_Confirm = TextViewBindingAdapter.getTextString(mboundView7);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setConfirm(((java.lang.String) model_Confirm));
            }
        }
    };
    /**
     * Fired by the listener that CompoundButtonBindingAdapter.setListeners attaches to
     * termsCheckbox, so each change of the checked state is copied into setTermAgree while a model
     * is set.
     */
    private InverseBindingListener termsCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.isTermAgree()
            //         is model.setTermAgree((boolean) callbackArg_0)
            boolean termsCheckboxandroidCheckedBoolean = termsCheckbox.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setTermAgree(((boolean) termsCheckboxandroidCheckedBoolean));
            }
        }
    };
    // Custom Callbacks
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Each wrapper holds this binding and a source id and forwards its click to
     * _internalCallbackOnClick with that id; the constructor pairs mCallback29 with 1 up through
     * mCallback35 with 7.
     */
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    // end Custom Callbacks
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root and fills a 17-slot array, slots 0 to 11 by tag and 12
     * to 16 through sViewsWithIds; the private constructor then takes each view from its slot.
     */
    public SignupFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SignupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, and slot 0 holds the model; each cast must match
        // the view type at that slot in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.hbb20.CountryCodePicker) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Tags served only to locate the bound views during mapBindings, so they are reset to
        // null.
        this.logIn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.next.setTag(null);
        this.termsCheckbox.setTag(null);
        this.termsLink.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 7);
        mCallback33 = new OnClickListener(this, 5);
        mCallback29 = new OnClickListener(this, 1);
        mCallback30 = new OnClickListener(this, 2);
        mCallback34 = new OnClickListener(this, 6);
        mCallback32 = new OnClickListener(this, 4);
        mCallback31 = new OnClickListener(this, 3);
        // Comes last, so every final field, the click wrappers included, is set before the first
        // binding pass uses it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with the single full-refresh bit 0x80, which is part of
                // every mask in executeBindings, so the next pass rereads all model properties and
                // reinstalls the listeners.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 and 39 are the variable ids of model and fragment; any other id is ignored and
        // reported by returning false.
        if (72 == variableId) {
            setModel((com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.fragment.signup.SignupFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable Model) {
        // Moves observation of slot 0 to the new model, so change events from the old model no
        // longer reach onFieldChange and those from this one do; a null model only drops the old
        // registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every model mask in executeBindings, so a replaced model refreshes all
            // of its properties at once.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.fragment.signup.SignupFragment Fragment) {
        // The fragment is not observed, and bit 0x2 lies outside every view-updating mask; the
        // click handlers read mFragment when a click arrives, so a new fragment takes effect
        // without any view being rebound.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is ever registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable Model, int fieldId) {
        // Maps the property id of a model change event to a dirty bit: 0, the model as a whole,
        // sets 0x1, and 107, 29, 84, 19 and 115 set 0x4, 0x8, 0x10, 0x20 and 0x40, which
        // executeBindings reads as sms, email, password, confirm and term agreement; returning
        // false for any other id keeps that event from scheduling a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 model, 0x2 fragment, 0x4 to 0x40 single model properties, 0x80 full refresh.
        // Because the bits are copied and zeroed under the lock, a change that lands during this
        // pass sets fresh bits and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element declarations
        boolean modelIsSms = false;
        boolean modelIsSmsNot = false;
        java.lang.String modelEmail = null;
        java.lang.String modelPassword = null;
        java.lang.String modelConfirm = null;
        com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable model = mModel;
        boolean modelTermAgree = false;
        // 0xfd is every bit but 0x2, so a fragment-only change skips all model reads; for example
        // 0x40 alone passes 0xfd, and of the masks below only 0xc1 matches it, so only isTermAgree
        // is read.
        if ((dirtyFlags & 0xfdL) != 0) {



                // Each mask joins one property bit with 0x1 and 0x80, so that property is reread
                // when it alone changed, when the model was replaced, or on a full refresh.
                if ((dirtyFlags & 0xa1L) != 0) {

                        if (model != null) {
                            // read model.getConfirm()
                            modelConfirm = model.getConfirm();
                        }
                }
                // With a null model modelIsSms stays false and its negation is true, so the second
                // radio button ends up checked.
                if ((dirtyFlags & 0x85L) != 0) {

                        if (model != null) {
                            // read model.isSms()
                            modelIsSms = model.isSms();
                        }
                    // read !model.isSms()
                    modelIsSmsNot = !modelIsSms;
                }
                if ((dirtyFlags & 0x89L) != 0) {

                        if (model != null) {
                            // read model.getEmail()
                            modelEmail = model.getEmail();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {

                        if (model != null) {
                            // read model.getPassword()
                            modelPassword = model.getPassword();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (model != null) {
                            // read model.isTermAgree()
                            modelTermAgree = model.isTermAgree();
                        }



                        if((dirtyFlags & 0xc1L) != 0) {
                            if(modelTermAgree) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }
        }
        // Listeners and text watchers are installed only on a full refresh, because the same
        // listener objects stay valid across model and fragment changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.logIn.setOnClickListener(mCallback35);
            this.mboundView0.setOnClickListener(mCallback29);
            this.mboundView1.setOnClickListener(mCallback30);
            this.mboundView3.setOnClickListener(mCallback31);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            this.next.setOnClickListener(mCallback34);
            this.termsCheckbox.setOnClickListener(mCallback32);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(termsCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, termsCheckboxandroidCheckedAttrChanged);
            this.termsLink.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The two radio buttons always show opposite states, both taken from the one isSms
            // value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, modelIsSms);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, modelIsSmsNot);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelEmail);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelPassword);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelConfirm);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Term agreement drives three views together: true picks
            // rounded_yellow_bg_gray_borders and enables next, while false or a null model picks
            // rounded_gray_bg_gray_borders and disables it; the checkbox is then set to the same
            // value.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.next, androidx.appcompat.content.res.AppCompatResources.getDrawable(next.getContext(), modelTermAgree ? R.drawable.rounded_yellow_bg_gray_borders : R.drawable.rounded_gray_bg_gray_borders));
            this.next.setEnabled(modelTermAgree);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsCheckbox, modelTermAgree);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.signup.SignupFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onRootClicked(callbackArg_0);
                }
                break;
            }
            // Source 2, from the mboundView1 frame, turns SMS mode on in the model; the radio
            // buttons follow only once the model reports the change through onChangeModel.
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.setSms((boolean) true)
                boolean modelSmsBoolean = false;
                // model
                com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelSmsBoolean = true;
                    model.setSms(modelSmsBoolean);
                }
                break;
            }
            // Source 3, from the mboundView3 frame, turns SMS mode off.
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.setSms((boolean) false)
                boolean modelSmsBoolean = false;
                // model
                com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelSmsBoolean = false;
                    model.setSms(modelSmsBoolean);
                }
                break;
            }
            // Source 4 is a click on the terms checkbox and goes to onRootClicked, as source 1
            // does; the checked value itself reaches the model through
            // termsCheckboxandroidCheckedAttrChanged.
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.signup.SignupFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onRootClicked(callbackArg_0);
                }
                break;
            }
            // Sources 5 to 7 send clicks on the terms link, next and log in to their fragment
            // handlers.
            case 5: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.signup.SignupFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onTermsClicked(callbackArg_0);
                }
                break;
            }
            case 6: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.signup.SignupFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onNextClicked(callbackArg_0);
                }
                break;
            }
            case 7: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.fragment.signup.SignupFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onLoginPageClicked(callbackArg_0);
                }
                break;
            }
        }
    }
}
