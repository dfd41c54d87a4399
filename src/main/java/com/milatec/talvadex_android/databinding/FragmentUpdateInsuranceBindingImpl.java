/*
 * Binds an insurance edit form to an InsuranceResultModel item and an UpdateInsuranceFragment.
 * setItem and setFragment store their variable, set a bit in mDirtyFlags and request a rebind;
 * executeBindings later copies item values into the views, and bit masks make sure only the views
 * whose inputs changed are rewritten. Observers on the item (slot 1) and on its coinsuranceAmounts
 * object (slot 0) turn property changes into the same dirty bits through onFieldChange. Edits flow
 * back through the InverseBindingListener fields, which copy or parse view text into the item's
 * setters. Two click callbacks reach the fragment through _internalCallbackOnClick, and bit
 * 0x100000 marks a full invalidation, the only pass that installs listeners, watchers and fixed
 * labels.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

/**
 * Implements the callback Listener interface so that mCallback1 and mCallback2, each built with
 * this binding and a numeric id, send their clicks into _internalCallbackOnClick with that id.
 */
public class FragmentUpdateInsuranceBindingImpl extends FragmentUpdateInsuranceBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to their slot in the bindings array, so
     * mapBindings can still place them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 22, 23 and 24 must match the casts in the constructor: bindings[22] is read as a
        // CardView, bindings[23] as a Spinner and bindings[24] as a FrameLayout.
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.spinner, 23);
        sViewsWithIds.put(R.id.save_button, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views with binding expressions but no id are kept under their slot number; mboundView10 is
     * bindings[10] and gets the co_insurance_amounts label followed by " ($)".
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * mboundView11 to mboundView14 are the two-way coinsurance inputs for specialist,
     * emergencyRoom, urgentCare and rx, in that order, each with its own inverse listener.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView11;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView12;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView13;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView14;
    /**
     * mboundView15 holds the in_network label, and mboundView16 shows the combined inNetworkInt
     * text built in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * mboundView18 holds the out_of_network label, and mboundView19 shows the combined
     * outNetworkInt text.
     */
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    /**
     * mboundView21 shows the save or update text and carries mCallback2, so a tap on it saves the
     * item.
     */
    @NonNull
    private final android.widget.TextView mboundView21;
    /**
     * The four text inputs take slots 3 to 6 and are two-way: executeBindings writes the item
     * value in, and the matching listener writes each edit back into the item.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText providerInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText fullNameInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText employeeInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText policyNumberInput;
    /**
     * The TextInputLayout at slot 8 only gets a hint, co_pay_amounts plus " ($)"; its edit text at
     * slot 9 is bound two-way to coPayAmounts.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView8;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both callbacks are created in the constructor and attached to views only in a
     * full-invalidation pass of executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the view tree under root and fills a 25-slot array, indexes 0 to 24, using
     * the view tags and the sViewsWithIds table; the private constructor then takes each view out
     * by its index.
     */
    public FragmentUpdateInsuranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots in the base class, used as slot 0 for
        // item.coinsuranceAmounts and slot 1 for item in updateRegistration; the views after it
        // are handed to the base class by slot number.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[17]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[20]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.Spinner) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[22]
            );
        // Each tag is cleared once its view has been taken from the array, leaving the tag free
        // for other use.
        this.activityTitle.setTag(null);
        this.btnClose.setTag(null);
        this.group.setTag(null);
        this.inNetwork.setTag(null);
        // The root ConstraintLayout is always slot 0 of the array.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.google.android.material.textfield.TextInputEditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.google.android.material.textfield.TextInputEditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.google.android.material.textfield.TextInputEditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.providerInput = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.providerInput.setTag(null);
        this.fullNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.fullNameInput.setTag(null);
        this.employeeInput = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.employeeInput.setTag(null);
        this.policyNumberInput = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.policyNumberInput.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.mboundView9.setTag(null);
        this.outNetwork.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Id 1 belongs to the close button and id 2 to the save text; _internalCallbackOnClick
        // switches on these same numbers, so they must stay in step.
        mCallback2 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        // Java has already run the field initializers right after the superclass constructor, so
        // the inverse listeners exist and mDirtyFlags holds all ones; invalidateAll now replaces
        // that with the single full bit and schedules the first pass.
        invalidateAll();
    }

    /**
     * Marks every binding stale by setting bit 0x100000, which every view mask in executeBindings
     * contains, and then schedules a pass. For example, the specialist mask 0x10000b includes
     * 0x100000, so that text is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because the full bit on its own
                // already selects every block and any other pending bits would add nothing.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit waits for executeBindings, which resets mDirtyFlags to zero
     * at its start; the check is made under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id: 65 goes to setItem and 39 to setFragment, each through
     * an unchecked cast, so an object of the wrong type for either id throws ClassCastException.
     * Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.InsuranceResultModel) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.fragment.UpdateInsuranceFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers an observer on the new item in slot 1 before storing it, replacing any item
     * watched before, so the item's property changes arrive in onFieldChange as localFieldId 1. A
     * null item just leaves slot 1 unobserved. Bit 0x2 then selects every item-based block in
     * executeBindings.
     */
    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.InsuranceResultModel Item) {
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells this binding's own observers that the variable changed, then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Only stores the fragment and sets bit 0x4. The fragment is read by the click handler, while
     * no view mask in executeBindings contains 0x4, so a pass set off by this bit alone writes no
     * view.
     */
    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.fragment.UpdateInsuranceFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Dispatches observer callbacks by slot: slot 0 is the coinsuranceAmounts object and slot 1
     * the item. Returning true tells the base class a rebind is needed, and false means the change
     * is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemCoinsuranceAmounts((com.milatec.talvadex_android.model.CoinsuranceAmountModel) object, fieldId);
            case 1 :
                return onChangeItem((com.milatec.talvadex_android.model.InsuranceResultModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object reported a change and sets 0x1, which all four coinsurance
     * masks share. Each other listed id sets one bit that reaches exactly one field: 0x8
     * specialist (mask 0x10000b), 0x10 emergencyRoom (0x100013), 0x20 urgentCare (0x100023), 0x40
     * rx (0x100043).
     */
    private boolean onChangeItemCoinsuranceAmounts(com.milatec.talvadex_android.model.CoinsuranceAmountModel ItemCoinsuranceAmounts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An id not listed here gives false, so no rebind is scheduled for it.
        return false;
    }
    /**
     * Maps item property ids to dirty bits. Id 0 sets 0x2, the bit every item mask contains, so
     * the whole form is refreshed. Each other id sets a bit paired with 0x2 in one mask, for
     * example 0x100 with provider in mask 0x100102 and 0x80 with the title in mask 0x100082.
     */
    private boolean onChangeItem(com.milatec.talvadex_android.model.InsuranceResultModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // This id sets 0x1, the coinsurance object bit, so all four coinsurance texts are
            // recomputed and updateRegistration moves slot 0 to whatever getCoinsuranceAmounts now
            // returns.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // One property here sets three bits, 0x4000 | 0x8000 | 0x10000, so it refreshes both
            // the inNetwork seek bar (mask 0x110002) and the combined in-network text (mask
            // 0x10c002).
            synchronized(this) {
                    mDirtyFlags |= 0x1c000L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 80) {
            // Likewise 0xe0000 is 0x20000 | 0x40000 | 0x80000, which reaches the out-network text
            // (mask 0x160002) and the outNetwork seek bar (mask 0x180002).
            synchronized(this) {
                    mDirtyFlags |= 0xe0000L;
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
        // Unlisted item properties return false and leave the views as they are.
        return false;
    }

    /**
     * Runs one binding pass. It takes the dirty bits and clears them under the lock, so a change
     * arriving during the pass sets fresh bits and schedules another pass. It then computes values
     * and writes only the views whose mask meets a set bit. mItem and mFragment are copied to
     * locals so a concurrent setItem cannot swap them partway through.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfItemGroupNumber = null;
        com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
        java.lang.Integer itemInNetwork = null;
        com.milatec.talvadex_android.model.CoinsuranceAmountModel itemCoinsuranceAmounts = null;
        java.lang.Integer itemInNetworkInt = null;
        java.lang.String stringValueOfItemCoinsuranceAmountsSpecialist = null;
        com.milatec.talvadex_android.ui.fragment.UpdateInsuranceFragment fragment = mFragment;
        java.lang.String stringValueOfItemCoinsuranceAmountsEmergencyRoom = null;
        java.lang.String itemProvider = null;
        java.lang.String stringValueOfItemInNetworkInt = null;
        java.lang.String stringValueOfItemCoinsuranceAmountsUrgentCare = null;
        java.lang.String itemFullName = null;
        boolean itemInsuranceIdEqualsNull = false;
        java.lang.String stringValueOfItemCoinsuranceAmountsRx = null;
        java.lang.String stringValueOfItemCoPayAmounts = null;
        java.lang.Integer itemOutNetwork = null;
        java.lang.Integer itemOutNetworkInt = null;
        java.lang.String stringValueOfItemOutNetworkInt = null;
        java.lang.String saveButtonAndroidStringSave = null;
        java.lang.String activityTitleAndroidStringUpdateInsurance = null;
        java.lang.String itemEmployee = null;
        java.lang.String itemPolicyNumber = null;
        java.lang.Integer itemInNetworkIntReverse = null;
        java.lang.String stringValueOfItemInNetworkIntReverse = null;
        java.lang.Integer itemOutNetworkIntReverse = null;
        java.lang.String stringValueOfItemOutNetworkIntReverse = null;

        // 0x1ffffb is every bit up to 0x100000 except the fragment bit 0x4; when it misses, no
        // item value is read and every local keeps its null or false default.
        if ((dirtyFlags & 0x1ffffbL) != 0) {


            // 0x10007b covers the full bit, item bit 0x2, object bit 0x1 and the four coinsurance
            // field bits. With a null item, itemCoinsuranceAmounts stays null.
            if ((dirtyFlags & 0x10007bL) != 0) {
                    if (item != null) {
                        // read item.coinsuranceAmounts
                        itemCoinsuranceAmounts = item.getCoinsuranceAmounts();
                    }
                    // Moves the slot 0 observer onto the current coinsuranceAmounts object,
                    // dropping any earlier one, so edits on a replaced object stop arriving; with
                    // null, slot 0 observes nothing.
                    updateRegistration(0, itemCoinsuranceAmounts);


                    // Each coinsurance value is turned into text by inverseLong, and null is
                    // passed in when the coinsurance object is missing; the four blocks are
                    // independent, so one field bit recomputes only its own string.
                    if ((dirtyFlags & 0x100023L) != 0) {
                        // read com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(item.coinsuranceAmounts.urgentCare)
                        stringValueOfItemCoinsuranceAmountsUrgentCare = com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(itemCoinsuranceAmounts != null ? itemCoinsuranceAmounts.getUrgentCare() : null);
                    }
                    if ((dirtyFlags & 0x100043L) != 0) {
                        // read com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(item.coinsuranceAmounts.rx)
                        stringValueOfItemCoinsuranceAmountsRx = com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(itemCoinsuranceAmounts != null ? itemCoinsuranceAmounts.getRx() : null);
                    }
                    if ((dirtyFlags & 0x10000bL) != 0) {
                        // read com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(item.coinsuranceAmounts.specialist)
                        stringValueOfItemCoinsuranceAmountsSpecialist = com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(itemCoinsuranceAmounts != null ? itemCoinsuranceAmounts.getSpecialist() : null);
                    }
                    if ((dirtyFlags & 0x100013L) != 0) {
                        // read com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(item.coinsuranceAmounts.emergencyRoom)
                        stringValueOfItemCoinsuranceAmountsEmergencyRoom = com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(itemCoinsuranceAmounts != null ? itemCoinsuranceAmounts.getEmergencyRoom() : null);
                    }
            }

                // Each plain item read below is guarded by its own mask; with a null item the
                // local stays null and that null is what the view receives.
                if ((dirtyFlags & 0x100402L) != 0) {
                    if (item != null) {
                        // read item.employee
                        itemEmployee = item.getEmployee();
                    }
                }
                // Builds the out-network text by string concatenation: outNetworkInt 70 and
                // outNetworkIntReverse 30 give "70  |  30", and a null item gives "null  |  null"
                // because Java prints a null Integer as null.
                if ((dirtyFlags & 0x160002L) != 0) {
                    if (item != null) {
                        // read item.outNetworkIntReverse
                        itemOutNetworkIntReverse = item.getOutNetworkIntReverse();
                        // read item.outNetworkInt
                        itemOutNetworkInt = item.getOutNetworkInt();
                    }


                    // read (item.outNetworkInt) + ('  |  ')
                    stringValueOfItemOutNetworkInt = (itemOutNetworkInt) + ("  |  ");


                    // read ((item.outNetworkInt) + ('  |  ')) + (item.outNetworkIntReverse)
                    stringValueOfItemOutNetworkIntReverse = stringValueOfItemOutNetworkInt + (itemOutNetworkIntReverse);
                }
                // The seek bar value is read separately from the text so that bit 0x80000 alone
                // refreshes only the outNetwork progress.
                if ((dirtyFlags & 0x180002L) != 0) {
                    if (item != null) {
                        // read item.outNetwork
                        itemOutNetwork = item.getOutNetwork();
                    }
                }
                if ((dirtyFlags & 0x110002L) != 0) {
                    if (item != null) {
                        // read item.inNetwork
                        itemInNetwork = item.getInNetwork();
                    }
                }
                if ((dirtyFlags & 0x100802L) != 0) {
                    if (item != null) {
                        // read item.policyNumber
                        itemPolicyNumber = item.getPolicyNumber();
                    }
                }
                if ((dirtyFlags & 0x100102L) != 0) {
                    if (item != null) {
                        // read item.provider
                        itemProvider = item.getProvider();
                    }
                }
                if ((dirtyFlags & 0x100202L) != 0) {
                    if (item != null) {
                        // read item.fullName
                        itemFullName = item.getFullName();
                    }
                }
                // Same pattern as the out-network text: inNetworkInt 80 and inNetworkIntReverse 20
                // become "80  |  20", with null printed as null when the item is missing.
                if ((dirtyFlags & 0x10c002L) != 0) {
                    if (item != null) {
                        // read item.inNetworkInt
                        itemInNetworkInt = item.getInNetworkInt();
                        // read item.inNetworkIntReverse
                        itemInNetworkIntReverse = item.getInNetworkIntReverse();
                    }


                    // read (item.inNetworkInt) + ('  |  ')
                    stringValueOfItemInNetworkInt = (itemInNetworkInt) + ("  |  ");


                    // read ((item.inNetworkInt) + ('  |  ')) + (item.inNetworkIntReverse)
                    stringValueOfItemInNetworkIntReverse = stringValueOfItemInNetworkInt + (itemInNetworkIntReverse);
                }
                // coPayAmounts and groupNumber go through inverseLong like the coinsurance values;
                // a null item passes null in.
                if ((dirtyFlags & 0x102002L) != 0) {
                    // read com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(item.coPayAmounts)
                    stringValueOfItemCoPayAmounts = com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(item != null ? item.getCoPayAmounts() : null);
                }
                if ((dirtyFlags & 0x101002L) != 0) {
                    // read com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(item.groupNumber)
                    stringValueOfItemGroupNumber = com.milatec.talvadex_android.helpers.DataBindingAdapters.inverseLong(item != null ? item.getGroupNumber() : null);
                }
                // A null item counts as a missing insuranceId, so an empty form gets the
                // new_insurance title and the save label, while an item with any insuranceId gets
                // update_insurance and update. Both strings come from the resources of the view
                // they are shown in.
                if ((dirtyFlags & 0x100082L) != 0) {
                    // read item.insuranceId == null
                    itemInsuranceIdEqualsNull = (item != null ? item.getInsuranceId() : null) == null;


                    // read item.insuranceId == null ? @string/new_insurance : @string/update_insurance
                    activityTitleAndroidStringUpdateInsurance = (itemInsuranceIdEqualsNull) ? (activityTitle.getResources().getString(R.string.new_insurance)) : (activityTitle.getResources().getString(R.string.update_insurance));
                    // read item.insuranceId == null ? @string/save : @string/update
                    saveButtonAndroidStringSave = (itemInsuranceIdEqualsNull) ? (mboundView21.getResources().getString(R.string.save)) : (mboundView21.getResources().getString(R.string.update));
                }
        }
        // Title and button text are written only when the full bit, item bit 0x2 or insuranceId
        // bit 0x80 is set.
        if ((dirtyFlags & 0x100082L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTitle, activityTitleAndroidStringUpdateInsurance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, saveButtonAndroidStringSave);
        }
        // Runs only on a full invalidation: attaches both click callbacks, adds text watchers that
        // call the inverse listeners on each text change, and sets the fixed labels, each a
        // resource string, a space and a unit. setItem, setFragment and onFieldChange never set
        // 0x100000, so changing the item does not add these again.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.btnClose.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.group, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, groupTextListener);
            // Built as resource string + " " + "($)", so a label reading X becomes "X ($)".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, ((((mboundView10).getResources().getString(R.string.co_insurance_amounts)) + (" "))) + ("($)"));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, coinsuranceSpecialistTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emergencyRoomTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, urgentCareTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rxTextListener);
            // Percent labels use the same pattern with "(%)" in place of "($)".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, ((((mboundView15).getResources().getString(R.string.in_network)) + (" "))) + ("(%)"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, ((((mboundView18).getResources().getString(R.string.out_of_network)) + (" "))) + ("(%)"));
            this.mboundView21.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.providerInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, providerTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fullNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fullNameTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.employeeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, employeeTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.policyNumberInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, policyNumberTextListener);
            // The copay label goes into the TextInputLayout hint rather than into its edit text,
            // so it does not mix with typed input.
            this.mboundView8.setHint(((((mboundView8).getResources().getString(R.string.co_pay_amounts)) + (" "))) + ("($)"));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, coPayTextListener);
        }
        // The group text uses mask 0x101002: full bit, item bit or group bit 0x1000.
        if ((dirtyFlags & 0x101002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.group, stringValueOfItemGroupNumber);
        }
        if ((dirtyFlags & 0x110002L) != 0) {
            // setCustomProgress gets the Integer exactly as read, so a null item passes null to
            // it.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setCustomProgress(this.inNetwork, itemInNetwork);
        }
        // The four coinsurance inputs repeat the masks used when their strings were computed, so a
        // view is written only when its string was recomputed in this pass.
        if ((dirtyFlags & 0x10000bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, stringValueOfItemCoinsuranceAmountsSpecialist);
        }
        if ((dirtyFlags & 0x100013L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, stringValueOfItemCoinsuranceAmountsEmergencyRoom);
        }
        if ((dirtyFlags & 0x100023L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, stringValueOfItemCoinsuranceAmountsUrgentCare);
        }
        if ((dirtyFlags & 0x100043L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, stringValueOfItemCoinsuranceAmountsRx);
        }
        // Shared mask with the in-network string block, so the text changes when the item, 0x4000
        // or 0x8000 does.
        if ((dirtyFlags & 0x10c002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, stringValueOfItemInNetworkIntReverse);
        }
        if ((dirtyFlags & 0x160002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, stringValueOfItemOutNetworkIntReverse);
        }
        // The four text inputs get the item's strings unchanged; a null item writes null into each
        // of them.
        if ((dirtyFlags & 0x100102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerInput, itemProvider);
        }
        if ((dirtyFlags & 0x100202L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameInput, itemFullName);
        }
        if ((dirtyFlags & 0x100402L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.employeeInput, itemEmployee);
        }
        if ((dirtyFlags & 0x100802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.policyNumberInput, itemPolicyNumber);
        }
        if ((dirtyFlags & 0x102002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, stringValueOfItemCoPayAmounts);
        }
        // 0x180002 is set by the full bit, the item bit or 0x80000, the last reached only through
        // the 0xe0000 group in onChangeItem.
        if ((dirtyFlags & 0x180002L) != 0) {
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setCustomProgress(this.outNetwork, itemOutNetwork);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.ui.fragment.UpdateInsuranceFragment fragment = mFragment;

        // Both cases read mItem and mFragment into locals first. Id 1 dismisses the fragment; id 2
        // hands the clicked view and the current item to onSaveClicked, and the item may be null
        // there. With no fragment set, either click does nothing.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.dismiss();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onSaveClicked(callbackArg_0, item);
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener groupTextListener = new androidx.databinding.InverseBindingListener() {
        // Called by the group text watcher on each edit: reads the view text, converts it with
        // stringToLong and stores the result in groupNumber. With no item set, the edit stays only
        // in the view.
        @Override
        public void onChange() {
            // Inverse of item.groupNumber
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(group);
            // localize variables for thread safety
            // DataBindingAdapters.stringToLong(callbackArg_0)
            java.lang.Long itemGroupNumber2 = null;
            // item
            com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                itemGroupNumber2 = com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                item.setGroupNumber(itemGroupNumber2);
            }
        }
    };
    /**
     * Writes the specialist value back only when both the item and its coinsuranceAmounts exist;
     * otherwise the typed text is kept only in the view.
     */
    private androidx.databinding.InverseBindingListener coinsuranceSpecialistTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.coinsuranceAmounts.specialist
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.coinsuranceAmounts
            com.milatec.talvadex_android.model.CoinsuranceAmountModel itemCoinsuranceAmounts = null;
            // DataBindingAdapters.stringToLong(callbackArg_0)
            java.lang.Long itemCoinsuranceAmountsSpecialist2 = null;
            // item
            com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
            // item.coinsuranceAmounts != null
            boolean itemCoinsuranceAmountsJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                // read item.coinsuranceAmounts
                itemCoinsuranceAmounts = item.getCoinsuranceAmounts();

                // A missing coinsuranceAmounts object is not created here, so edits typed before
                // one exists never reach the model.
                itemCoinsuranceAmountsJavaLangObjectNull = (itemCoinsuranceAmounts) != (null);
                if (itemCoinsuranceAmountsJavaLangObjectNull) {
                    com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                    itemCoinsuranceAmountsSpecialist2 = com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                    itemCoinsuranceAmounts.setSpecialist(itemCoinsuranceAmountsSpecialist2);
                }
            }
        }
    };
    /**
     * Same path as the specialist listener, reading mboundView12 and storing the parsed value
     * through setEmergencyRoom.
     */
    private androidx.databinding.InverseBindingListener emergencyRoomTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.coinsuranceAmounts.emergencyRoom
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.coinsuranceAmounts
            com.milatec.talvadex_android.model.CoinsuranceAmountModel itemCoinsuranceAmounts = null;
            // DataBindingAdapters.stringToLong(callbackArg_0)
            java.lang.Long itemCoinsuranceAmountsEmergencyRoom2 = null;
            // item
            com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
            // item.coinsuranceAmounts != null
            boolean itemCoinsuranceAmountsJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                // read item.coinsuranceAmounts
                itemCoinsuranceAmounts = item.getCoinsuranceAmounts();

                itemCoinsuranceAmountsJavaLangObjectNull = (itemCoinsuranceAmounts) != (null);
                if (itemCoinsuranceAmountsJavaLangObjectNull) {
                    com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                    itemCoinsuranceAmountsEmergencyRoom2 = com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                    itemCoinsuranceAmounts.setEmergencyRoom(itemCoinsuranceAmountsEmergencyRoom2);
                }
            }
        }
    };
    /**
     * Same path again for mboundView13, stored through setUrgentCare when the item and its
     * coinsurance object both exist.
     */
    private androidx.databinding.InverseBindingListener urgentCareTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.coinsuranceAmounts.urgentCare
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.coinsuranceAmounts
            com.milatec.talvadex_android.model.CoinsuranceAmountModel itemCoinsuranceAmounts = null;
            // DataBindingAdapters.stringToLong(callbackArg_0)
            java.lang.Long itemCoinsuranceAmountsUrgentCare2 = null;
            // item
            com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
            // item.coinsuranceAmounts != null
            boolean itemCoinsuranceAmountsJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                // read item.coinsuranceAmounts
                itemCoinsuranceAmounts = item.getCoinsuranceAmounts();

                itemCoinsuranceAmountsJavaLangObjectNull = (itemCoinsuranceAmounts) != (null);
                if (itemCoinsuranceAmountsJavaLangObjectNull) {
                    com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                    itemCoinsuranceAmountsUrgentCare2 = com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                    itemCoinsuranceAmounts.setUrgentCare(itemCoinsuranceAmountsUrgentCare2);
                }
            }
        }
    };
    /**
     * Same path for mboundView14, stored through setRx; a missing item or coinsurance object drops
     * the edit.
     */
    private androidx.databinding.InverseBindingListener rxTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.coinsuranceAmounts.rx
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
            // item.coinsuranceAmounts
            com.milatec.talvadex_android.model.CoinsuranceAmountModel itemCoinsuranceAmounts = null;
            // item.coinsuranceAmounts != null
            boolean itemCoinsuranceAmountsJavaLangObjectNull = false;
            // DataBindingAdapters.stringToLong(callbackArg_0)
            java.lang.Long itemCoinsuranceAmountsRx2 = null;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                // read item.coinsuranceAmounts
                itemCoinsuranceAmounts = item.getCoinsuranceAmounts();

                itemCoinsuranceAmountsJavaLangObjectNull = (itemCoinsuranceAmounts) != (null);
                if (itemCoinsuranceAmountsJavaLangObjectNull) {
                    com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                    itemCoinsuranceAmountsRx2 = com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                    itemCoinsuranceAmounts.setRx(itemCoinsuranceAmountsRx2);
                }
            }
        }
    };
    /**
     * Provider text is stored exactly as typed, with no conversion, unlike the numeric fields;
     * with no item the edit is dropped.
     */
    private androidx.databinding.InverseBindingListener providerTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.provider
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(providerInput);
            // localize variables for thread safety
            // item
            com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setProvider(callbackArg_0);
            }
        }
    };
    /**
     * The full name is copied as typed into the item when one is set.
     */
    private androidx.databinding.InverseBindingListener fullNameTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.fullName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fullNameInput);
            // localize variables for thread safety
            // item
            com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setFullName(callbackArg_0);
            }
        }
    };
    /**
     * The employee text is copied as typed into the item when one is set.
     */
    private androidx.databinding.InverseBindingListener employeeTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.employee
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(employeeInput);
            // localize variables for thread safety
            // item
            com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setEmployee(callbackArg_0);
            }
        }
    };
    /**
     * The policy number is kept as a String, unlike the group number, which passes through
     * stringToLong.
     */
    private androidx.databinding.InverseBindingListener policyNumberTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.policyNumber
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(policyNumberInput);
            // localize variables for thread safety
            // item
            com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setPolicyNumber(callbackArg_0);
            }
        }
    };
    /**
     * Parses the copay text with stringToLong and stores the result in coPayAmounts; with no item
     * set, the edit stays only in mboundView9.
     */
    private androidx.databinding.InverseBindingListener coPayTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.coPayAmounts
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // DataBindingAdapters.stringToLong(callbackArg_0)
            java.lang.Long itemCoPayAmounts = null;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.milatec.talvadex_android.model.InsuranceResultModel item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                itemCoPayAmounts = com.milatec.talvadex_android.helpers.DataBindingAdapters.stringToLong(callbackArg_0);
                item.setCoPayAmounts(itemCoPayAmounts);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
