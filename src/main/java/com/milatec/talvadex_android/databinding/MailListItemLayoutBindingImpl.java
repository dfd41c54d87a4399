/*
 * Binds one MailModel to the mail row. setItem stores the item, sets dirty bit 0x1 and schedules
 * executeBindings. executeBindings reads and clears the bits under a lock and writes the body,
 * subject, relative date and sender photo. The constructor fills the parent's view fields from the
 * slot array and calls invalidateAll, so the first pass always runs. Only slots 1 to 4 receive
 * data; the other views are only exposed as fields.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class MailListItemLayoutBindingImpl extends MailListItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 11 of the bindings array; slots 0 to 4, the root and the
        // four data-bound views, are filled from their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smContentView, 5);
        sViewsWithIds.put(R.id.smSwipeLayout, 6);
        sViewsWithIds.put(R.id.sender, 7);
        sViewsWithIds.put(R.id.folder_type, 8);
        sViewsWithIds.put(R.id.mail_type, 9);
        sViewsWithIds.put(R.id.smMenuViewRight, 10);
        sViewsWithIds.put(R.id.delete, 11);
    }
    // views
    @NonNull
    private final com.tubb.smrv.SwipeHorizontalMenuLayout menuLayout;

    public MailListItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MailListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.milatec.talvadex_android.views.OvalAsyncImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings relied on, so after construction those tags are
        // free for other use.
        this.body.setTag(null);
        this.date.setTag(null);
        this.menuLayout = (com.tubb.smrv.SwipeHorizontalMenuLayout) bindings[0];
        this.menuLayout.setTag(null);
        this.photo.setTag(null);
        this.subject.setTag(null);
        setRootTag(root);
        // Forces a first bind even before any item is set, so an unbound row shows the null-item
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is not setItem's bit, but it is inside the 0x3 mask checked in
                // executeBindings, so a full invalidation rebinds every view.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 is the property id of item; any other id leaves the binding unchanged and returns
        // false.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.directEmail.MailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.milatec.talvadex_android.model.directEmail.MailModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Guarded by the same lock executeBindings uses to read and clear the bits, so a set
            // that races a pass is seen by that pass or by the one requestRebind schedules.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so edits made inside a MailModel after setItem reach
        // the views only after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a bit set after this point triggers its own
        // later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubject = null;
        com.milatec.talvadex_android.model.directEmail.MailModel item = mItem;
        java.lang.String itemBody = null;
        java.lang.String itemMilatecUserId = null;
        java.lang.String itemDateDiffByNowItem = null;
        java.util.Date itemDateCreated = null;
        java.lang.Integer itemMilatecUserIdParseInt = null;

        // Example: after only setItem the bits are 0x1, and 0x1 & 0x3 is 1, so the values are
        // recomputed; after only invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every raw value null, and the helpers below are still called
                // with those nulls.
                if (item != null) {
                    // read item.subject
                    itemSubject = item.getSubject();
                    // read item.body
                    itemBody = item.getBody();
                    // read item.milatecUserId
                    itemMilatecUserId = item.getMilatecUserId();
                    // read item.dateCreated
                    itemDateCreated = item.getDateCreated();
                }


                // read Utils.parseInt(item.milatecUserId)
                itemMilatecUserIdParseInt = com.milatec.talvadex_android.helpers.Utils.parseInt(itemMilatecUserId);
                // read Utils.getDateDiffByNow(item.dateCreated)
                itemDateDiffByNowItem = com.milatec.talvadex_android.helpers.Utils.getDateDiffByNow(itemDateCreated);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, itemBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemDateDiffByNowItem);
            // The photo comes from the parsed sender user id, passed with the fixed argument 50 to
            // the app's binding adapter.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.loadAsyncOvalUserImg(this.photo, itemMilatecUserIdParseInt, 50);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, itemSubject);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
