/*
 * Concrete binding for the topic details screen. It caches the layout's views, records which
 * inputs changed in a bit mask, and on each rebind copies the changed TopicModel values into the
 * views and picks a filled or an outlined bookmark icon. Setters and change notifications from the
 * observed item set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later reads and clears the mask in one locked step and updates only the views
 * whose bits are set. A click on the bookmark frame reaches _internalCallbackOnClick, which passes
 * the current item to the activity's updateBookmark when an activity is set.
 */
package com.milatec.talvadex_android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.milatec.talvadex_android.R;

public class ActivityTopicsDetailsBindingImpl extends ActivityTopicsDetailsBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar and its title have no bound expressions, so they are found by resource id
        // and placed in slots 7 and 8 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbarTitle, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Tagged TextView at slot 2 that shows item.getTagsToString(); it has no public field in the
     * base class.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    public ActivityTopicsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 9-slot array: slots 0 to 6 hold
        // views located by binding tags, and slots 7 and 8 hold views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTopicsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 because only the item is observed, in registration slot 0; the
        // array indexes passed here must match the layout's tag numbers.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find these views, once the views are
        // held in fields.
        this.bookmark.setTag(null);
        this.bookmarkImage.setTag(null);
        this.content.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so that a later bind(root) call returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback81 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // The first pass runs with only bit 0x8 set, which every mask in executeBindings includes,
        // so all views and the click listener are bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x8 instead of OR-ing it in. Bit 0x8 falls inside the
                // 0xd, 0x9 and 0x8 tests, so it alone forces a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bit 0x2, which no view update reads, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 and 2 are the same variable ids that setItem and setActivity pass to
        // notifyPropertyChanged. Any other id is rejected with false.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.TopicModel) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.TopicDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.milatec.talvadex_android.model.TopicModel Item) {
        // Registers the new item in observation slot 0, replacing the previous registration, so
        // the item's property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.TopicDetailsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is part of none of the masks that executeBindings tests, because the
            // activity is read only when the bookmark is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.milatec.talvadex_android.model.TopicModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.milatec.talvadex_android.model.TopicModel Item, int fieldId) {
        // fieldId 0 means the whole item changed and sets bit 0x1. fieldId 11 sets only bit 0x4,
        // which the flag mapping lists as item.bookmark. For example, a bookmark-only change
        // leaves the mask at 0x4: 0x4 & 0xd is non-zero, so the icon is refreshed, while 0x4 & 0x9
        // is 0, so the texts and the image are left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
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
            // Copying and clearing the mask under the lock means that a change arriving during
            // this pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetTagsToString = null;
        com.milatec.talvadex_android.model.TopicModel item = mItem;
        boolean itemBookmark = false;
        java.lang.String itemTitle = null;
        java.lang.String itemImage = null;
        com.milatec.talvadex_android.ui.activities.TopicDetailsActivity activity = mActivity;
        java.lang.String itemContent = null;
        Drawable itemBookmarkDrawable = null;

        // 0xd covers a new item (0x1), a bookmark change (0x4) and full invalidation (0x8); 0x2 is
        // left out.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                // With a null item, all four strings stay null, so the texts are cleared and
                // setOvalLoadImage receives null.
                if (item != null) {
                    // read item.getTagsToString()
                    itemGetTagsToString = item.getTagsToString();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.image
                    itemImage = item.getImage();
                    // read item.content
                    itemContent = item.getContent();
                }
            }

                // With a null item, itemBookmark stays false, so the outlined bookmark icon is
                // shown.
                if (item != null) {
                    // read item.bookmark
                    itemBookmark = item.isBookmark();
                }

                if((dirtyFlags & 0xdL) != 0) {
                    if(itemBookmark) {
                            // Bits 0x20 and 0x10 record which icon branch was taken; they are set
                            // only in this local copy and never in mDirtyFlags.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read item.bookmark ? filled bookmark icon : bookmark border icon
                itemBookmarkDrawable = itemBookmark ? AppCompatResources.getDrawable(bookmarkImage.getContext(), R.drawable.ic_baseline_bookmark_24) : AppCompatResources.getDrawable(bookmarkImage.getContext(), R.drawable.ic_baseline_bookmark_border_24);
        }
        // The listener never changes, so it is attached only on a full invalidation and not on
        // every item change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.bookmark.setOnClickListener(mCallback81);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Refreshed for the same 0xd bits that caused itemBookmarkDrawable to be computed, so
            // the value set here is never a stale null.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bookmarkImage, itemBookmarkDrawable);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs for 0x1 or 0x8, so these views change only when the whole item is replaced or
            // the binding is invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, itemContent);
            // The image string goes to the project's setOvalLoadImage adapter, which decides how
            // the image is loaded into the view.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setOvalLoadImage(this.image, itemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemGetTagsToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // item
        com.milatec.talvadex_android.model.TopicModel item = mItem;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.milatec.talvadex_android.ui.activities.TopicDetailsActivity activity = mActivity;



        // A click with no activity set does nothing. The item is passed as stored, so
        // updateBookmark may receive null.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.updateBookmark(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): activity
        flag 2 (0x4L): item.bookmark
        flag 3 (0x8L): null
        flag 4 (0x10L): item.bookmark ? filled icon : border icon
        flag 5 (0x20L): item.bookmark ? filled icon : border icon
    flag mapping end*/
}
