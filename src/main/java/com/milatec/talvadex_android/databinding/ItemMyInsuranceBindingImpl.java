/*
 * Binds an InsuranceResultModel and a MyInsuranceAdapter.Callback to a card whose text views show
 * the item's provider, creation-date text and type, with the type text coloured from the item's
 * type enum. Setters and change notifications from the item only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes those bits, clears them, and updates only the views
 * whose masks they hit. The item is observed through registration slot 0, so its changes arrive
 * via onFieldChange. The callback is never observed; it is read only when the clickable layout is
 * tapped. The constructor ends with invalidateAll, whose bit 0x80 is in every mask, so the first
 * pass fills every view and attaches the click listener.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

                /**
                 * Implements the Listener interface so the shared click wrapper can route taps
                 * back into _internalCallbackOnClick.
                 */
                public class ItemMyInsuranceBindingImpl extends ItemMyInsuranceBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

                private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
                static {
                    sIncludes = null;
                }

                /**
                 * Null means no view is located by its resource id, so mapBindings finds all five
                 * bound views through their binding tags.
                 */
                private static final android.util.SparseIntArray sViewsWithIds;
                static {
                    sViewsWithIds = null;
                }
                // views
                private final androidx.cardview.widget.CardView mboundView0;
                private final android.widget.LinearLayout mboundView1;
                private final android.widget.TextView mboundView2;
                private final android.widget.TextView mboundView4;
                // listeners
                private final android.view.View.OnClickListener mCallback104;

                /**
                 * Pending-update bits: 0x1 means the item was replaced or fully changed, 0x2 the
                 * callback was replaced, 0x4 to 0x20 a single item property changed, and 0x80 a
                 * full invalidation. invalidateAll overwrites the all-ones start value with 0x80
                 * before any pass runs.
                 */
                private long mDirtyFlags = 0xffffffffffffffffL;

                /**
                 * Collects five views by slot index 0 to 4 from the inflated root and hands them
                 * to the private constructor.
                 */
                public ItemMyInsuranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
                }
                private ItemMyInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                    // Slot 3 goes to the superclass constructor. The 1 is the number of
                    // observed-object slots, matching the single slot 0 used by setItem and
                    // onFieldChange.
                    super(bindingComponent, root, 1
                        , (android.widget.TextView) bindings[3]
                        );
                    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
                    // Clearing each tag once the view is captured drops the marker mapBindings
                    // matched on. setRootTag then tags the root with this binding so it can be
                    // found from the view later.
                    this.mboundView0.setTag(null);
                    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
                    this.mboundView1.setTag(null);
                    this.mboundView2 = (android.widget.TextView) bindings[2];
                    this.mboundView2.setTag(null);
                    this.mboundView4 = (android.widget.TextView) bindings[4];
                    this.mboundView4.setTag(null);
                    this.recordTitle.setTag(null);
                    setRootTag(root);
                    // listeners
                    mCallback104 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
                    invalidateAll();
                }

                @Override
                public void invalidateAll() {
                    synchronized(this) {
                            // Assigning rather than OR-ing drops earlier bits. Nothing is lost,
                            // because 0x80 is part of every mask in executeBindings.
                            mDirtyFlags = 0x80L;
                    }
                    requestRebind();
                }

                @Override
                public boolean hasPendingBindings() {
                    synchronized(this) {
                        // True for any set bit until executeBindings clears them, including the
                        // constructor's 0x80 before the first pass.
                        if (mDirtyFlags != 0) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean setVariable(int variableId, @Nullable Object variable)  {
                    boolean variableSet = true;
                    // Routes variable ids 65 and 13 to their setters. Any other id returns false
                    // so the caller knows this layout has no such variable. A value of the wrong
                    // type fails with ClassCastException at the cast.
                    if (65 == variableId) {
                        setItem((com.milatec.talvadex_android.model.InsuranceResultModel) variable);
                    }
                    else if (13 == variableId) {
                        setCallback((com.milatec.talvadex_android.ui.adapter.MyInsuranceAdapter.Callback) variable);
                    }
                    else {
                        variableSet = false;
                    }
                        return variableSet;
                }

                @Override
                public void setItem(@Nullable com.milatec.talvadex_android.model.InsuranceResultModel Item) {
                    // Moves the slot-0 property listener from the previous item to this one, or
                    // just removes it when the new item is null. This is how later changes on the
                    // new item reach onFieldChange.
                    updateRegistration(0, Item);
                    this.mItem = Item;
                    synchronized(this) {
                        // 0x1 is in every item read mask, so replacing the item refreshes
                        // provider, date text, type text and colour together.
                        mDirtyFlags |= 0x1L;
                    }
                    // Tells observers of this binding that variable 65 changed. requestRebind then
                    // schedules executeBindings instead of running it immediately.
                    notifyPropertyChanged(65);
                    super.requestRebind();
                }
                @Override
                public void setCallback(@Nullable com.milatec.talvadex_android.ui.adapter.MyInsuranceAdapter.Callback Callback) {
                    // Stored without registration because the callback is not observed. Its bit
                    // 0x2 is outside every view mask, so setting it alone updates no view and only
                    // affects later taps.
                    this.mCallback = Callback;
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    notifyPropertyChanged(13);
                    super.requestRebind();
                }

                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                    // Only slot 0 is registered, so any other slot reports no change.
                    switch (localFieldId) {
                        case 0 :
                            return onChangeItem((com.milatec.talvadex_android.model.InsuranceResultModel) object, fieldId);
                    }
                    return false;
                }
                private boolean onChangeItem(com.milatec.talvadex_android.model.InsuranceResultModel Item, int fieldId) {
                    // Field id 0 marks the whole item as changed via 0x1. Each matched branch
                    // returns true to tell the base class a rebind is due; unknown field ids fall
                    // through to false.
                    if (fieldId == 0) {
                        synchronized(this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                    else if (fieldId == 92) {
                        synchronized(this) {
                                mDirtyFlags |= 0x4L;
                        }
                        return true;
                    }
                    else if (fieldId == 119) {
                        synchronized(this) {
                                // Field 119 sets 0x8 and 0x10 together, so it refreshes both the
                                // recordTitle text (mask 0x89) and its colour (mask 0x91). Field
                                // 120 below touches only the colour.
                                mDirtyFlags |= 0x18L;
                        }
                        return true;
                    }
                    else if (fieldId == 120) {
                        synchronized(this) {
                                mDirtyFlags |= 0x10L;
                        }
                        return true;
                    }
                    else if (fieldId == 24) {
                        synchronized(this) {
                                // Fields 24 and 23 share bit 0x20, so either one refreshes the
                                // date text in mboundView4 through mask 0xa1.
                                mDirtyFlags |= 0x20L;
                        }
                        return true;
                    }
                    else if (fieldId == 23) {
                        synchronized(this) {
                                mDirtyFlags |= 0x20L;
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                protected void executeBindings() {
                    long dirtyFlags = 0;
                    synchronized(this) {
                        // Taking and clearing the bits under the lock means a change that arrives
                        // while views are being written sets fresh bits and triggers another pass
                        // instead of being lost.
                        dirtyFlags = mDirtyFlags;
                        mDirtyFlags = 0;
                    }
                    java.lang.String itemDateCreatedStr = null;
                    com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
                    java.lang.String itemType = null;
                    int recordTitleTextColor = 0;
                    com.milatec.talvadex_android.ui.adapter.MyInsuranceAdapter.Callback callback = mCallback;
                    java.lang.String itemProvider = null;
                    com.milatec.talvadex_android.model.InsuranceTypeEnum itemTypeEnum = null;

                    // 0xfd is every bit except 0x2, so a callback-only change skips all item
                    // reads.
                    if ((dirtyFlags & 0xfdL) != 0) {


                        // Each read below uses the same mask as the view update that consumes its
                        // value. For example, field 92 sets 0x4, which hits 0x85 only, so just the
                        // provider text in mboundView2 is refreshed.
                        if ((dirtyFlags & 0x89L) != 0) {
                                if (item != null) {
                                    // read item.type
                                    itemType = item.getType();
                                }
                        }
                        if ((dirtyFlags & 0xc1L) != 0) {
                                if (item != null) {
                                    // read item.dateCreated; the value itself is not bound
                                    item.getDateCreated();
                                }
                        }
                        if ((dirtyFlags & 0x91L) != 0) {


                                // read item.typeEnum
                                itemTypeEnum = (item != null) ? item.getTypeEnum() : null;


                                // With a null item or null type enum, the colour passed on stays
                                // 0, which is a fully transparent ARGB value.
                                if (itemTypeEnum != null) {
                                    // read item.typeEnum.getColor(context)
                                recordTitleTextColor = itemTypeEnum.getColor(getRoot().getContext());
                                }
                        }
                        if ((dirtyFlags & 0xa1L) != 0) {
                                if (item != null) {
                                    // read item.dateCreatedStr
                                    itemDateCreatedStr = item.getDateCreatedStr();
                                }
                        }
                        if ((dirtyFlags & 0x85L) != 0) {
                                if (item != null) {
                                    // read item.provider
                                    itemProvider = item.getProvider();
                                }
                        }
                    }
                    // The click listener is attached only on a full invalidation; later item or
                    // callback changes never touch it.
                    if ((dirtyFlags & 0x80L) != 0) {

                        this.mboundView1.setOnClickListener(mCallback104);
                    }
                    if ((dirtyFlags & 0x85L) != 0) {

                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemProvider);
                    }
                    if ((dirtyFlags & 0xa1L) != 0) {

                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDateCreatedStr);
                    }
                    if ((dirtyFlags & 0x89L) != 0) {

                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordTitle, itemType);
                    }
                    if ((dirtyFlags & 0x91L) != 0) {

                        this.recordTitle.setTextColor(recordTitleTextColor);
                    }
                }
                // callback impls
                @Override
                public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
                    // item
                    com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
                    // callback
                    com.milatec.talvadex_android.ui.adapter.MyInsuranceAdapter.Callback callback = mCallback;
                    // callback != null
                    boolean callbackJavaLangObjectNull = false;



                    // A null callback makes the tap do nothing. The source id is not checked
                    // because this binding has only one click source.
                    callbackJavaLangObjectNull = (callback) != (null);
                    if (callbackJavaLangObjectNull) {




                        // mItem is passed as it is at tap time and may be null if no item was set.
                        callback.onItemClicked(item);
                    }
                }
            }
