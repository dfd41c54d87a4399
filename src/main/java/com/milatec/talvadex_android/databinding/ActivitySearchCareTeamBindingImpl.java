/*
 * Concrete binding for activity_search_care_team that keeps the search text and the empty-state
 * visibility in step with its two variables. setItem and setIsEmpty store the value, set a dirty
 * bit in mDirtyFlags and request a rebind. setItem also registers the CareMember as observed slot
 * 0, so later property changes on it arrive through onFieldChange and onChangeItem, which set
 * further bits. executeBindings takes and clears the dirty bits under the lock, then updates only
 * the views whose masks intersect them: the searchData text comes from item.getTextStr(), and the
 * visibility of mboundView3 and swipeLayout comes from isEmpty.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.observable.CareMember;

public class ActivitySearchCareTeamBindingImpl extends ActivitySearchCareTeamBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are listed here, in slots 4 to 11. Slot 0 is the
        // root, and slots 1 to 3 (searchData, swipeLayout, mboundView3) are the views
        // executeBindings writes to; mapBindings fills them without an entry in this map.
        sViewsWithIds.put(R.id.action_bar, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.activity_title, 6);
        sViewsWithIds.put(R.id.search_content, 7);
        sViewsWithIds.put(R.id.search_icon, 8);
        sViewsWithIds.put(R.id.clearIcon, 9);
        sViewsWithIds.put(R.id.searchTitle, 10);
        sViewsWithIds.put(R.id.rv, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivitySearchCareTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySearchCareTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as the local field count reserves the single observed-object slot under
        // which setItem registers the CareMember.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags on the root and the three expression-bound views are cleared after lookup, and
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.searchData.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 lies inside every mask tested in executeBindings, so a full pass rewrites
                // searchData and both visibilities; it replaces the current bits rather than ORing
                // into them.
                mDirtyFlags = 0x200L;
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
        // Ids other than 65 and 57 leave variableSet false, which tells the caller that the
        // variable does not belong to this layout.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.observable.CareMember) variable);
        }
        else if (57 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CareMember Item) {
        // Registration swaps the observer in slot 0 to the new CareMember, so changes on the
        // previous one no longer mark this binding dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setIsEmpty(@Nullable Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.milatec.talvadex_android.observable.CareMember) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(CareMember Item, int fieldId) {
        // Field id 0 means the whole object reported a change, and it sets the same bit as
        // setItem. Each other listed id sets 0x4, which re-reads textStr, and any unlisted id
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 116) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.observable.CareMember item = mItem;
        int isEmptyViewGONEViewVISIBLE = 0;
        int isEmptyViewVISIBLEViewGONE = 0;
        java.lang.String itemTextStr = null;
        java.lang.Boolean isEmpty = mIsEmpty;

        // 0x3fd covers every bit except 0x2, so a change to isEmpty alone skips all item reads.
        if ((dirtyFlags & 0x3fdL) != 0) {
                if ((dirtyFlags & 0x205L) != 0) {

                        if (item != null) {
                            // read item.textStr
                            itemTextStr = item.getTextStr();
                        }
                }
                // the remaining item properties are read, but not bound to any view
                if ((dirtyFlags & 0x281L) != 0 && item != null) {
                    item.getFacility();
                }
                if ((dirtyFlags & 0x209L) != 0 && item != null) {
                    item.getFirstName();
                }
                if ((dirtyFlags & 0x211L) != 0 && item != null) {
                    item.getLastName();
                }
                if ((dirtyFlags & 0x221L) != 0 && item != null) {
                    item.getCity();
                }
                if ((dirtyFlags & 0x241L) != 0 && item != null) {
                    item.getState();
                }
                if ((dirtyFlags & 0x301L) != 0 && item != null) {
                    item.getSpecialty();
                }
        }
        if ((dirtyFlags & 0x202L) != 0) {
                // safeUnbox turns a null isEmpty into false. Example: setIsEmpty(true) leaves only
                // 0x2 dirty, so mboundView3 becomes VISIBLE, swipeLayout becomes GONE and
                // searchData is untouched; with null or false the two visibilities are reversed.
                boolean isEmptyUnboxed = ViewDataBinding.safeUnbox(isEmpty);

                // read isEmpty ? View.VISIBLE : View.GONE
                isEmptyViewVISIBLEViewGONE = ((isEmptyUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isEmpty ? View.GONE : View.VISIBLE
                isEmptyViewGONEViewVISIBLE = ((isEmptyUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            if ((dirtyFlags & 0x202L) != 0) {
                this.mboundView3.setVisibility(isEmptyViewVISIBLEViewGONE);
                this.swipeLayout.setVisibility(isEmptyViewGONEViewVISIBLE);
            }
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // A null item leaves itemTextStr null, and that null is passed to the adapter instead
            // of keeping the old text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchData, itemTextStr);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
