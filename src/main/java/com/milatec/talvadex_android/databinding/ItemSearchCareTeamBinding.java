/*
 * Declares the view fields and bindable variables for the item_search_care_team layout, plus
 * static factories that inflate it or wrap an existing view. The factories pass the layout id to
 * ViewDataBinding and cast the result to this type. A concrete subclass fills the three view
 * fields through the constructor and implements setItem and setCallback. The getters here only
 * return the stored fields.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
            public abstract class ItemSearchCareTeamBinding extends ViewDataBinding {

                @NonNull
                public final android.widget.LinearLayout contentView;
                @NonNull
                public final android.widget.TextView description;
                @NonNull
                public final com.milatec.talvadex_android.views.OvalAsyncImageView photo;
                @Bindable
                protected com.milatec.talvadex_android.model.betterDoctorData.DoctorModel mItem;
                @Bindable
                protected com.milatec.talvadex_android.adapters.SearchCareTeamPagedAdapter.Callback mCallback;

                /**
                 * _localFieldCount is the number of observable-object slots the subclass
                 * registers, passed straight to ViewDataBinding.
                 */
                protected ItemSearchCareTeamBinding(Object _bindingComponent, View _root, int _localFieldCount
                    , android.widget.LinearLayout contentView
                    , android.widget.TextView description
                    , com.milatec.talvadex_android.views.OvalAsyncImageView photo
                ) {
                    super(_bindingComponent, _root, _localFieldCount);
                    this.contentView = contentView;
                    this.description = description;
                    this.photo = photo;
                }
                public abstract void setItem(@Nullable com.milatec.talvadex_android.model.betterDoctorData.DoctorModel Item);
                @Nullable
                public com.milatec.talvadex_android.model.betterDoctorData.DoctorModel getItem() {
                    // Returns the last value set, or null before any setItem call; no view is
                    // read.
                    return mItem;
                }
                public abstract void setCallback(@Nullable com.milatec.talvadex_android.adapters.SearchCareTeamPagedAdapter.Callback Callback);
                @Nullable
                public com.milatec.talvadex_android.adapters.SearchCareTeamPagedAdapter.Callback getCallback() {
                    return mCallback;
                }
                @NonNull
                public static ItemSearchCareTeamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
                    // Uses the default binding component held by DataBindingUtil. With
                    // attachToRoot false, root only supplies layout parameters and the view is not
                    // added to it.
                    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
                }
                @NonNull
                @Deprecated
                public static ItemSearchCareTeamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
                    // The cast relies on this layout id resolving to a binding of this type.
                    return (ItemSearchCareTeamBinding) ViewDataBinding.inflateInternal(inflater, com.milatec.talvadex_android.R.layout.item_search_care_team, root, attachToRoot, component);
                }
                @NonNull
                public static ItemSearchCareTeamBinding inflate(@NonNull android.view.LayoutInflater inflater) {
                    // Inflates with no parent and without attaching, so the root's layout_
                    // attributes are not turned into layout parameters.
                    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
                }
                @NonNull
                @Deprecated
                public static ItemSearchCareTeamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
                    return (ItemSearchCareTeamBinding) ViewDataBinding.inflateInternal(inflater, com.milatec.talvadex_android.R.layout.item_search_care_team, null, false, component);
                }
                @NonNull
                public static ItemSearchCareTeamBinding bind(@NonNull android.view.View view) {
                    // Wraps a view already inflated from this layout instead of inflating a new
                    // one.
                    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
                }
                @Deprecated
                public static ItemSearchCareTeamBinding bind(@NonNull android.view.View view, @Nullable Object component) {
                    return (ItemSearchCareTeamBinding)bind(component, view, com.milatec.talvadex_android.R.layout.item_search_care_team);
                }
            }
