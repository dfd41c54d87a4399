/*
 * Base binding for the passport-validation layout: it holds three view references and one bindable
 * variable, the PassportValidationActivity. setActivity is left abstract so the concrete binding
 * can record the change and rebind, while getActivity just returns the stored field. The static
 * inflate and bind overloads fall back to DataBindingUtil's default component, then inflate or
 * bind R.layout.activity_passport_validation.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public abstract class ActivityPassportValidationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton backBtn;
    @NonNull
    public final android.widget.RelativeLayout customActionBar;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Protected, so the subclass's setActivity can write it directly.
     */
    @Bindable
    protected com.milatec.talvadex_android.ui.activities.PassportValidationActivity mActivity;

    protected ActivityPassportValidationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton backBtn
        , android.widget.RelativeLayout customActionBar
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.customActionBar = customActionBar;
        this.title = title;
    }

    /**
     * Implementations store the activity and schedule a rebind.
     */
    public abstract void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.PassportValidationActivity Activity);
    @Nullable
    public com.milatec.talvadex_android.ui.activities.PassportValidationActivity getActivity() {
        // Null until setActivity has been called.
        return mActivity;
    }

    @NonNull
    public static ActivityPassportValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated @NonNull
    public static ActivityPassportValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPassportValidationBinding)inflateInternal(inflater, R.layout.activity_passport_validation, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPassportValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated @NonNull
    public static ActivityPassportValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attachment, so the returned root is unattached.
        return (ActivityPassportValidationBinding)inflateInternal(inflater, R.layout.activity_passport_validation, null, false, component);
    }
    @NonNull
    public static ActivityPassportValidationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated @NonNull
    public static ActivityPassportValidationBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches the binding to a view already inflated from this layout instead of inflating a
        // new one.
        return (ActivityPassportValidationBinding)bind(component, view, R.layout.activity_passport_validation);
    }
}
