/*
 * Fills an insurance detail screen from one result model: provider, type, name, employee, policy
 * and group numbers, copay, in- and out-of-network percentages and four coinsurance amounts, and
 * wires the edit and delete buttons to the host activity. Setters and observer callbacks record
 * what changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and recomputes and sets only the texts whose masks match. The model is observed in
 * slot 1 and its nested coinsurance object in slot 0. Clicks come back through
 * _internalCallbackOnClick, which reads the current item and activity at that moment.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class ActivityInsuranceDetailBindingImpl extends ActivityInsuranceDetailBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the toolbar and its title fixed slots 16 and 17 in the view array, after the 16
        // tagged views in slots 0 to 15; the array therefore needs 18 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.toolbarTitle, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageButton deleteButton;
    @NonNull
    private final android.widget.TextView emergencyRoomText;
    @NonNull
    private final android.widget.TextView urgentCareText;
    @NonNull
    private final android.widget.TextView rxText;
    @NonNull
    private final android.widget.TextView inNetworkText;
    @NonNull
    private final android.widget.TextView outNetworkText;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton editButton;
    @NonNull
    private final android.widget.TextView providerText;
    @NonNull
    private final android.widget.TextView typeText;
    @NonNull
    private final android.widget.TextView fullNameText;
    @NonNull
    private final android.widget.TextView employeeText;
    @NonNull
    private final android.widget.TextView policyNumberText;
    @NonNull
    private final android.widget.TextView groupNumberText;
    @NonNull
    private final android.widget.TextView copayText;
    @NonNull
    private final android.widget.TextView specialistText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener editClickCallback;
    @Nullable
    private final android.view.View.OnClickListener deleteClickCallback;

    public ActivityInsuranceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and returns an 18-slot array of views indexed
        // as the constructor below reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityInsuranceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two observed slots handled in onFieldChange: 0 for the
        // coinsurance amounts and 1 for the item.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each view's tag is cleared once the view has been taken from the array, so the tag no
        // longer holds lookup data.
        this.rootLayout.setTag(null);
        this.deleteButton = (android.widget.ImageButton) bindings[1];
        this.deleteButton.setTag(null);
        this.emergencyRoomText = (android.widget.TextView) bindings[10];
        this.emergencyRoomText.setTag(null);
        this.urgentCareText = (android.widget.TextView) bindings[11];
        this.urgentCareText.setTag(null);
        this.rxText = (android.widget.TextView) bindings[12];
        this.rxText.setTag(null);
        this.inNetworkText = (android.widget.TextView) bindings[13];
        this.inNetworkText.setTag(null);
        this.outNetworkText = (android.widget.TextView) bindings[14];
        this.outNetworkText.setTag(null);
        this.editButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15];
        this.editButton.setTag(null);
        this.providerText = (android.widget.TextView) bindings[2];
        this.providerText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[3];
        this.typeText.setTag(null);
        this.fullNameText = (android.widget.TextView) bindings[4];
        this.fullNameText.setTag(null);
        this.employeeText = (android.widget.TextView) bindings[5];
        this.employeeText.setTag(null);
        this.policyNumberText = (android.widget.TextView) bindings[6];
        this.policyNumberText.setTag(null);
        this.groupNumberText = (android.widget.TextView) bindings[7];
        this.groupNumberText.setTag(null);
        this.copayText = (android.widget.TextView) bindings[8];
        this.copayText.setTag(null);
        this.specialistText = (android.widget.TextView) bindings[9];
        this.specialistText.setTag(null);
        setRootTag(root);
        // listeners
        this.editClickCallback = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        this.deleteClickCallback = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Must run last, after every view and listener field is assigned, because the rebind it
        // schedules reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. Every mask in executeBindings contains
                // 0x400000, so the next pass recomputes every text and also attaches the two click
                // listeners, which happens only on this bit.
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones that no text uses, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 65, 2 or 52, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.InsuranceResultModel) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.InsuranceDetailActivity) variable);
        }
        else if (52 == variableId) {
            setIsAnyChange((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.InsuranceResultModel Item) {
        // Starts observing the new item in slot 1, so its property changes reach onChangeItem;
        // passing null stops that observation.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 appears in every item-dependent mask, so setting a new item refreshes all
            // fields drawn from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.InsuranceDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so a new activity changes no
            // text; it is only read when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIsAnyChange(@Nullable java.lang.Boolean IsAnyChange) {
        this.mIsAnyChange = IsAnyChange;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a dirty bit was set; unknown slots or field ids leave the flags
        // as they are and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCoinsuranceAmounts((com.milatec.talvadex_android.model.CoinsuranceAmountModel) object, fieldId);
            case 1 :
                return onChangeItem((com.milatec.talvadex_android.model.InsuranceResultModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCoinsuranceAmounts(com.milatec.talvadex_android.model.CoinsuranceAmountModel ItemCoinsuranceAmounts, int fieldId) {
        // Field id 0 means the whole coinsurance object changed. Bit 0x1 is shared by all four
        // coinsurance masks, so the specialist, emergency room, urgent care and rx texts all
        // refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(com.milatec.talvadex_android.model.InsuranceResultModel Item, int fieldId) {
        // Field id 0 means the whole item changed; bit 0x2 refreshes every field read from it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 119) {
            // Ids 119 and 120 both map to 0x200, so a change to either one refreshes the type
            // text.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // Id 18 sets 0x1, the coinsurance bit. Through the outer 0x4000f3 check this makes
            // executeBindings read the nested object again, move the slot-0 observation to it, and
            // rebuild all four amount texts.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // Id 46 sets both in-network bits, 0x8000 and 0x10000, while 47 and 48 set one each;
            // any of the three matches the in-network mask 0x418002.
            synchronized(this) {
                    mDirtyFlags |= 0x18000L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 80) {
            // Id 80 sets both out-of-network bits, 0x20000 and 0x40000; ids 81 and 82 set one
            // each, and all three match the out-of-network mask 0x460002.
            synchronized(this) {
                    mDirtyFlags |= 0x60000L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock the setters use means a change made during this
        // pass sets fresh bits and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
        java.lang.String emergencyRoomString = null;
        java.lang.String urgentCareString = null;
        java.lang.String rxString = null;
        java.lang.String specialistString = null;
        java.lang.String typeName = null;
        java.lang.String itemEmployee = null;
        java.lang.String outNetworkString = null;
        java.lang.String itemPolicyNumber = null;
        java.lang.String itemProvider = null;
        java.lang.String itemFullName = null;
        java.lang.String inNetworkString = null;
        java.lang.String coPayString = null;
        java.lang.String groupNumberString = null;

        // Trace: provider change (id 92) gives flags 0x100; 0x100 & 0x7ffff3 is nonzero, 0x100 &
        // 0x4000f3 is zero so coinsurance is skipped, and only 0x400102 matches, so only
        // providerText is read and set.
        if ((dirtyFlags & 0x7ffff3L) != 0) {
            if ((dirtyFlags & 0x4000f3L) != 0) {
                com.milatec.talvadex_android.model.CoinsuranceAmountModel itemCoinsuranceAmounts = null;
                if (item != null) {
                    // read Item.coinsuranceAmounts
                    itemCoinsuranceAmounts = item.getCoinsuranceAmounts();
                }
                // Runs whenever coinsurance may be stale, so slot 0 follows the item's current
                // nested object and clears when that object is null.
                updateRegistration(0, itemCoinsuranceAmounts);

                if ((dirtyFlags & 0x400043L) != 0) {
                    // read Item.coinsuranceAmounts.urgentCare
                    java.lang.Long itemCoinsuranceAmountsUrgentCare = (itemCoinsuranceAmounts != null) ? itemCoinsuranceAmounts.getUrgentCare() : null;
                    // String concatenation turns a null amount into the text "null", so with no
                    // item or no coinsurance object the line reads as the label plus " - $null";
                    // an amount of 25 reads as the label plus " - $25".
                    urgentCareString = this.urgentCareText.getResources().getString(R.string.urgent_care) + " - $" + itemCoinsuranceAmountsUrgentCare;
                }
                if ((dirtyFlags & 0x400083L) != 0) {
                    // read Item.coinsuranceAmounts.rx
                    java.lang.Long itemCoinsuranceAmountsRx = (itemCoinsuranceAmounts != null) ? itemCoinsuranceAmounts.getRx() : null;
                    rxString = this.rxText.getResources().getString(R.string.rx) + " - $" + itemCoinsuranceAmountsRx;
                }
                if ((dirtyFlags & 0x400013L) != 0) {
                    // read Item.coinsuranceAmounts.specialist
                    java.lang.Long itemCoinsuranceAmountsSpecialist = (itemCoinsuranceAmounts != null) ? itemCoinsuranceAmounts.getSpecialist() : null;
                    specialistString = this.specialistText.getResources().getString(R.string.specialist) + " - $" + itemCoinsuranceAmountsSpecialist;
                }
                if ((dirtyFlags & 0x400023L) != 0) {
                    // read Item.coinsuranceAmounts.emergencyRoom
                    java.lang.Long itemCoinsuranceAmountsEmergencyRoom = (itemCoinsuranceAmounts != null) ? itemCoinsuranceAmounts.getEmergencyRoom() : null;
                    emergencyRoomString = this.emergencyRoomText.getResources().getString(R.string.emergency_room) + " - $" + itemCoinsuranceAmountsEmergencyRoom;
                }
            }
            if ((dirtyFlags & 0x400202L) != 0) {
                // read Item.typeEnum
                com.milatec.talvadex_android.model.InsuranceTypeEnum itemTypeEnum = (item != null) ? item.getTypeEnum() : null;
                // With no item or no type value, typeName stays null and the type text is set to
                // null.
                if (itemTypeEnum != null) {
                    // read Item.typeEnum.getNameWithoutNone(getRoot().getContext())
                    typeName = itemTypeEnum.getNameWithoutNone(getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x400802L) != 0) {
                if (item != null) {
                    // read Item.employee
                    itemEmployee = item.getEmployee();
                }
            }
            if ((dirtyFlags & 0x460002L) != 0) {
                java.lang.Integer itemOutNetworkIntReverse = null;
                java.lang.Integer itemOutNetworkInt = null;
                if (item != null) {
                    itemOutNetworkIntReverse = item.getOutNetworkIntReverse();
                    itemOutNetworkInt = item.getOutNetworkInt();
                }
                // Example: out-of-network values 30 and 70 produce "30%  /  70%"; with no item
                // both parts read "null".
                outNetworkString = itemOutNetworkInt + "%  /  " + itemOutNetworkIntReverse + "%";
            }
            if ((dirtyFlags & 0x600002L) != 0) {
                if (item != null) {
                    // read Item.outNetwork
                    item.getOutNetwork();
                }
            }
            if ((dirtyFlags & 0x500002L) != 0) {
                if (item != null) {
                    // read Item.inNetwork
                    item.getInNetwork();
                }
            }
            if ((dirtyFlags & 0x401002L) != 0) {
                if (item != null) {
                    // read Item.policyNumber
                    itemPolicyNumber = item.getPolicyNumber();
                }
            }
            if ((dirtyFlags & 0x400102L) != 0) {
                if (item != null) {
                    // read Item.provider
                    itemProvider = item.getProvider();
                }
            }
            if ((dirtyFlags & 0x400402L) != 0) {
                if (item != null) {
                    // read Item.fullName
                    itemFullName = item.getFullName();
                }
            }
            if ((dirtyFlags & 0x418002L) != 0) {
                java.lang.Integer itemInNetworkInt = null;
                java.lang.Integer itemInNetworkIntReverse = null;
                if (item != null) {
                    itemInNetworkInt = item.getInNetworkInt();
                    itemInNetworkIntReverse = item.getInNetworkIntReverse();
                }
                // Example: in-network values 80 and 20 give "80%  /  20%"; the same null rule
                // applies as for out of network.
                inNetworkString = itemInNetworkInt + "%  /  " + itemInNetworkIntReverse + "%";
            }
            if ((dirtyFlags & 0x404002L) != 0) {
                // read ("$") + (java.lang.String.valueOf(Item.coPayAmounts))
                coPayString = "$" + java.lang.String.valueOf(item != null ? item.getCoPayAmounts() : null);
            }
            if ((dirtyFlags & 0x402002L) != 0) {
                java.lang.Object itemGroupNumber = null;
                if (item != null) {
                    // read Item.groupNumber
                    itemGroupNumber = item.getGroupNumber();
                }
                // read ("") + (Item.groupNumber)
                groupNumberString = "" + itemGroupNumber;
            }
            if ((dirtyFlags & 0x480002L) != 0) {
                if (item != null) {
                    // read Item.type
                    item.getType();
                }
            }
        }
        // Listeners are attached only on a full invalidation, so ordinary field changes never
        // reattach them.
        if ((dirtyFlags & 0x400000L) != 0) {
            this.deleteButton.setOnClickListener(this.deleteClickCallback);
            this.editButton.setOnClickListener(this.editClickCallback);
        }
        // Each setText guard repeats the mask that computed its string; a string is never applied
        // on a pass where it was left at its initial null.
        if ((dirtyFlags & 0x400023L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyRoomText, emergencyRoomString);
        }
        if ((dirtyFlags & 0x400043L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urgentCareText, urgentCareString);
        }
        if ((dirtyFlags & 0x400083L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rxText, rxString);
        }
        if ((dirtyFlags & 0x418002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inNetworkText, inNetworkString);
        }
        if ((dirtyFlags & 0x460002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outNetworkText, outNetworkString);
        }
        if ((dirtyFlags & 0x400102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerText, itemProvider);
        }
        if ((dirtyFlags & 0x400202L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, typeName);
        }
        if ((dirtyFlags & 0x400402L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, itemFullName);
        }
        if ((dirtyFlags & 0x400802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.employeeText, itemEmployee);
        }
        if ((dirtyFlags & 0x401002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.policyNumberText, itemPolicyNumber);
        }
        if ((dirtyFlags & 0x402002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNumberText, groupNumberString);
        }
        if ((dirtyFlags & 0x404002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copayText, coPayString);
        }
        if ((dirtyFlags & 0x400013L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialistText, specialistString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Item
        com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
        // activity
        com.milatec.talvadex_android.ui.activities.InsuranceDetailActivity activity = mActivity;

        // mItem and mActivity were copied into locals above, so each case uses one consistent pair
        // even if a setter runs meanwhile. A null activity makes the click do nothing, while a
        // null item is passed on unchanged.
        switch(sourceId) {
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onEditClicked(item);
                }
                break;
            }
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onDeleteClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
