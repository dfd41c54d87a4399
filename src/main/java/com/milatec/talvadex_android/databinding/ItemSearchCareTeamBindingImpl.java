/*
 * Binds a DoctorModel and a SearchCareTeamPagedAdapter.Callback to a card showing the doctor's
 * photo, name with title, specialty, a view shown only for pro users, a connection status label
 * and an add button. Setters and notifications from the observed item only set bits in mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears the bits, derives display values from
 * the item, and writes them to the views the set bits select. Two click wrappers with source ids 1
 * and 2 are attached on a full invalidation. They route taps on the card and the add button into
 * _internalCallbackOnClick, which reads the current item and callback at tap time.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

                public class ItemSearchCareTeamBindingImpl extends ItemSearchCareTeamBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

                private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
                static {
                    sIncludes = null;
                }

                private static final android.util.SparseIntArray sViewsWithIds;
                static {
                    sViewsWithIds = new android.util.SparseIntArray();
                    // content_view is the only view located by its resource id. mapBindings places
                    // it in slot 8, which is why it goes to the superclass and never has its tag
                    // cleared below.
                    sViewsWithIds.put(com.milatec.talvadex_android.R.id.content_view, 8);
                }
                // views
                @NonNull
                private final android.widget.FrameLayout mboundView0;
                @NonNull
                private final androidx.cardview.widget.CardView mboundView1;
                @NonNull
                private final android.widget.TextView mboundView3;
                @NonNull
                private final android.widget.TextView mboundView5;
                @NonNull
                private final android.widget.TextView mboundView6;
                @NonNull
                private final android.widget.ImageButton mboundView7;
                // listeners
                private final android.view.View.OnClickListener mCallback71;
                private final android.view.View.OnClickListener mCallback70;

                /**
                 * Bits: 0x1 means the item was replaced or fully changed, 0x2 the callback was
                 * replaced, 0x4 item field 3 changed, and 0x8 a full invalidation. executeBindings
                 * also sets 0x10 to 0x200 in its local copy as it evaluates conditions.
                 */
                private long mDirtyFlags = 0xffffffffffffffffL;

                public ItemSearchCareTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                    // Nine slots: eight tagged views at indexes 0 to 7 plus content_view at index
                    // 8.
                    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
                }
                private ItemSearchCareTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                    // Slots 8, 4 and 2 go to the superclass as contentView, description and photo,
                    // in that parameter order. The 1 is the single observed slot used by setItem.
                    super(bindingComponent, root, 1
                        , (android.widget.LinearLayout) bindings[8]
                        , (android.widget.TextView) bindings[4]
                        , (com.milatec.talvadex_android.views.OvalAsyncImageView) bindings[2]
                        );
                    // Tags are cleared on every view found by tag once it is captured;
                    // content_view is left alone because it was found by id.
                    this.description.setTag(null);
                    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
                    this.mboundView0.setTag(null);
                    this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
                    this.mboundView1.setTag(null);
                    this.mboundView3 = (android.widget.TextView) bindings[3];
                    this.mboundView3.setTag(null);
                    this.mboundView5 = (android.widget.TextView) bindings[5];
                    this.mboundView5.setTag(null);
                    this.mboundView6 = (android.widget.TextView) bindings[6];
                    this.mboundView6.setTag(null);
                    this.mboundView7 = (android.widget.ImageButton) bindings[7];
                    this.mboundView7.setTag(null);
                    this.photo.setTag(null);
                    setRootTag(root);
                    // listeners
                    mCallback71 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
                    mCallback70 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
                    invalidateAll();
                }

                @Override
                public void invalidateAll() {
                    synchronized(this) {
                            // Bit 0x8 is in both masks 0x9 and 0xd and is the only bit that
                            // attaches the click listeners, so this forces a full refresh.
                            mDirtyFlags = 0x8L;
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
                    // Variable ids 65 and 13 map to item and callback. Other ids return false, and
                    // a wrongly typed value fails at the cast.
                    if (65 == variableId) {
                        setItem((com.milatec.talvadex_android.model.betterDoctorData.DoctorModel) variable);
                    }
                    else if (13 == variableId) {
                        setCallback((com.milatec.talvadex_android.adapters.SearchCareTeamPagedAdapter.Callback) variable);
                    }
                    else {
                        variableSet = false;
                    }
                        return variableSet;
                }

                @Override
                public void setItem(@Nullable com.milatec.talvadex_android.model.betterDoctorData.DoctorModel Item) {
                    // Moves slot-0 observation to the new item so its property changes reach
                    // onChangeItem. A null item just drops the old registration.
                    updateRegistration(0, Item);
                    this.mItem = Item;
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(65);
                    super.requestRebind();
                }
                @Override
                public void setCallback(@Nullable com.milatec.talvadex_android.adapters.SearchCareTeamPagedAdapter.Callback Callback) {
                    // The callback is not observed, and bit 0x2 is outside masks 0x9 and 0xd.
                    // Setting it therefore changes no view and only affects later taps.
                    this.mCallback = Callback;
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    notifyPropertyChanged(13);
                    super.requestRebind();
                }

                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                    switch (localFieldId) {
                        case 0 :
                            return onChangeItem((com.milatec.talvadex_android.model.betterDoctorData.DoctorModel) object, fieldId);
                    }
                    return false;
                }
                private boolean onChangeItem(com.milatec.talvadex_android.model.betterDoctorData.DoctorModel Item, int fieldId) {
                    // Field id 0 sets 0x1 and so refreshes everything the item drives. Any unknown
                    // field id returns false and schedules nothing.
                    if (fieldId == 0) {
                        synchronized(this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                    else if (fieldId == 3) {
                        synchronized(this) {
                                mDirtyFlags |= 0x4L;
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                protected void executeBindings() {
                    long dirtyFlags = 0;
                    synchronized(this) {
                        // Snapshotting and clearing under the lock keeps changes that arrive
                        // mid-pass for a following pass.
                        dirtyFlags = mDirtyFlags;
                        mDirtyFlags = 0;
                    }
                    com.milatec.talvadex_android.model.betterDoctorData.DoctorModel item = mItem;
                    java.lang.String imageUrl = null;
                    int mboundView6MboundView6AndroidColorYellow_button_colorMboundView6AndroidColorWelcome_green = 0;
                    java.lang.String itemIsConnectedConnectedMboundView6AndroidStringConnectedMboundView6AndroidStringPendingConnection = null;
                    com.milatec.talvadex_android.adapters.SearchCareTeamPagedAdapter.Callback callback = mCallback;
                    java.lang.String itemFullNameWithTitle = null;
                    java.lang.Integer itemIsConnected = null;
                    java.lang.Boolean itemIsPro = null;
                    int itemIsProViewGONE = 0;
                    java.lang.String itemSpecialtyWithShortState = null;
                    boolean isConnected = false;
                    boolean itemIsConnected1 = false;
                    java.lang.Boolean itemAddedToCareTeam = null;
                    boolean itemIsProBoolean = false;
                    int itemIsConnectedInt1 = 0;

                    // 0xd covers item, field-3 and full-invalidation changes. The 0x9 test inside
                    // it limits the heavier reads to item replacement or full invalidation.
                    if ((dirtyFlags & 0xdL) != 0) {


                        if ((dirtyFlags & 0x9L) != 0) {
                                // With a null item these values stay null. The safeUnbox calls
                                // below then turn a null Boolean into false and a null Integer
                                // into 0.
                                if (item != null) {
                                    // read item.imageUrl
                                    imageUrl = item.getImageUrl();
                                    // read item.isProUser
                                    itemIsPro = item.getIsProUser();
                                    // read item.specialtyWithShortState
                                    itemSpecialtyWithShortState = item.getSpecialtyWithShortState();
                                    // read item.isConnected
                                    itemIsConnected = item.getIsConnected();
                                    // read item.fullNameWithTitle
                                    itemFullNameWithTitle = item.getFullNameWithTitle();
                                }
                                // read safeUnbox(item.isProUser)
                                itemIsProBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemIsPro);
                                // read safeUnbox(item.isConnected)
                                itemIsConnectedInt1 = androidx.databinding.ViewDataBinding.safeUnbox(itemIsConnected);
                            if((dirtyFlags & 0x9L) != 0) {
                                if(itemIsProBoolean) {
                                        dirtyFlags |= 0x20L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                }
                            }
                            // Pro users get VISIBLE; anyone else, including a null flag, gets
                            // GONE. The result drives mboundView5.
                            itemIsProViewGONE = ((itemIsProBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                            // read (safeUnbox(item.isConnected)) != (0)
                            isConnected = (itemIsConnectedInt1) != (0);
                            // read (safeUnbox(item.isConnected)) == (1)
                            itemIsConnected1 = (itemIsConnectedInt1) == (1);
                            if((dirtyFlags & 0x9L) != 0) {
                                if(itemIsConnected1) {
                                        dirtyFlags |= 0x80L;
                                        dirtyFlags |= 0x200L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                        dirtyFlags |= 0x100L;
                                }
                            }


                            // read (safeUnbox(item.isConnected)) == (1) ? R.color.welcome_green : R.color.yellow_button_color
                            mboundView6MboundView6AndroidColorYellow_button_colorMboundView6AndroidColorWelcome_green = ((itemIsConnected1) ? (getColorFromResource(mboundView6, R.color.welcome_green)) : (getColorFromResource(mboundView6, R.color.yellow_button_color)));
                            // read (safeUnbox(item.isConnected)) == (1) ? R.string.connected : R.string.pending_connection
                            itemIsConnectedConnectedMboundView6AndroidStringConnectedMboundView6AndroidStringPendingConnection = ((itemIsConnected1) ? (mboundView6.getResources().getString(R.string.connected)) : (mboundView6.getResources().getString(R.string.pending_connection)));
                        }
                                // This read sits outside the 0x9 block and runs for any of 0x1,
                                // 0x4 or 0x8, so a field-3 notification refreshes this value
                                // without re-reading the others.
                                if (item != null) {
                                    // read item.addedToCareTeam
                                    itemAddedToCareTeam = item.getAddedToCareTeam();
                                }
                    }
                    // Every item-derived view except the add button is written together under 0x9,
                    // using the values computed above.
                    if ((dirtyFlags & 0x9L) != 0) {

                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemSpecialtyWithShortState);
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemFullNameWithTitle);
                        this.mboundView5.setVisibility(itemIsProViewGONE);
                        // Example: isConnected 1 gives the connected text in welcome_green. A
                        // value of 2 is not 1, so it gives pending_connection in
                        // yellow_button_color. A value of 0 or null gives the same pending text
                        // and colour.
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemIsConnectedConnectedMboundView6AndroidStringConnectedMboundView6AndroidStringPendingConnection);
                        this.mboundView6.setTextColor(mboundView6MboundView6AndroidColorYellow_button_colorMboundView6AndroidColorWelcome_green);
                        // isConnected is true for any non-zero value, unlike the text and colour
                        // above, which test for exactly 1. So 2 still passes true here, while 0 or
                        // null passes false.
                        com.milatec.talvadex_android.helpers.DataBindingAdapters.visibilityIf(this.mboundView6, isConnected);
                        // The image URL, possibly null, is handed to the helper that loads it into
                        // the oval photo view.
                        com.milatec.talvadex_android.helpers.DataBindingAdapters.setOvalLoadImage(this.photo, imageUrl);
                    }
                    // Listeners are attached only on full invalidation. They read the current item
                    // and callback at tap time, so later changes need no reattachment.
                    if ((dirtyFlags & 0x8L) != 0) {

                        this.mboundView1.setOnClickListener(mCallback70);
                        this.mboundView7.setOnClickListener(mCallback71);
                    }
                    if ((dirtyFlags & 0xdL) != 0) {

                        // addedToCareTeam is passed as a Boolean and is null when the item or its
                        // value is null.
                        com.milatec.talvadex_android.helpers.DataBindingAdapters.goneIf(this.mboundView7, itemAddedToCareTeam);
                    }
                }
                // callback impls
                @Override
                public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
                    // Source id 1 comes from the card and 2 from the ImageButton; any other id is
                    // ignored.
                    switch(sourceId) {
                        case 1: {
                            // item
                            com.milatec.talvadex_android.model.betterDoctorData.DoctorModel item = mItem;
                            // callback
                            com.milatec.talvadex_android.adapters.SearchCareTeamPagedAdapter.Callback callback = mCallback;
                            // callback != null
                            boolean callbackJavaLangObjectNull = false;



                            callbackJavaLangObjectNull = (callback) != (null);
                            // A null callback makes the tap do nothing. The item is passed as read
                            // now and may be null.
                            if (callbackJavaLangObjectNull) {




                                callback.onDoctorItemClick(item);
                            }
                            break;
                        }
                        case 2: {
                            // item
                            com.milatec.talvadex_android.model.betterDoctorData.DoctorModel item = mItem;
                            // callback
                            com.milatec.talvadex_android.adapters.SearchCareTeamPagedAdapter.Callback callback = mCallback;
                            // callback != null
                            boolean callbackJavaLangObjectNull = false;



                            callbackJavaLangObjectNull = (callback) != (null);
                            if (callbackJavaLangObjectNull) {




                                // The add button reports the same current item through a separate
                                // callback method.
                                callback.onAddDoctorClicked(item);
                            }
                            break;
                        }
                    }
                }
            }
