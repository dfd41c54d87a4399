/*
 * Binds a topic model and a tap callback to the item_topic_list card by implementing
 * ItemTopicListBinding's abstract setters. Each setter or observed item change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then drains the bits and updates only the
 * views those bits cover. The bits are 0x1 for the item, 0x2 for the callback, 0x4 for the item's
 * field id 11 and 0x8 for a full invalidation. Two listeners built in the constructor route card
 * and bookmark taps to _internalCallbackOnClick, which forwards them to the callback current at
 * that moment.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.milatec.talvadex_android.R;

public class ItemTopicListBindingImpl extends ItemTopicListBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    /**
     * Null here: the layout has no included layouts and no views reachable only by id, so all six
     * slots come from views marked for binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Card tap listener with source id 1; the bookmark listener below uses source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBookmarkClickListener;

    /**
     * mapBindings fills six slots, indices 0 to 5, from root before the private constructor types
     * them.
     */
    public ItemTopicListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTopicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (0) is kept for the item. Index 4 becomes the bookmark frame, 5 the
        // bookmark icon, 1 the image and 3 the title; 0 is the card root and 2 is the tags text.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared after mapping, and setRootTag links the root to this binding.
        this.bookmark.setTag(null);
        this.bookmarkImage.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mBookmarkClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass so listeners and content are applied without waiting for a
        // setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x8 is enough to redo everything, since each mask
                // tested in executeBindings contains 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any bit, including 0x2, which updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than the two handled return false, meaning this layout has no such variable.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.TopicModel) variable);
        }
        else if (13 == variableId) {
            setCallback((com.milatec.talvadex_android.ui.adapter.TopicAdapter.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.TopicModel Item) {
        // Registration in slot 0 comes before the field write, so property changes on the new item
        // feed onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x1 forces the next pass to reread every item value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.milatec.talvadex_android.ui.adapter.TopicAdapter.Callback Callback) {
        // Sets 0x2, which no mask in executeBindings tests, so no view changes; the new callback
        // takes effect on the next tap.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is watched.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.milatec.talvadex_android.model.TopicModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 maps to 0x1 for a full reread. Field id 11 maps to 0x4, covered only by mask 0xd,
     * so just the bookmark icon updates. Other ids return false and request nothing.
     */
    private boolean onChangeItem(com.milatec.talvadex_android.model.TopicModel Item, int fieldId) {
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
        // Swapping flags out under the lock keeps bits set by concurrent setters for the following
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTagsToString = null;
        java.lang.String itemTitle = null;
        com.milatec.talvadex_android.model.TopicModel item = mItem;
        java.lang.String itemImage = null;
        boolean itemIsBookmark = false;
        com.milatec.talvadex_android.ui.adapter.TopicAdapter.Callback callback = mCallback;
        android.graphics.drawable.Drawable itemIsBookmarkViewBookmarkImageAndroidDrawableIcBaseline24ViewBookmarkImageAndroidDrawableIcBaselineBookmarkBorder24 = null;

        // Example: a field-11 notice alone leaves 0x4, so 0x4 & 0xd is non-zero but 0x4 & 0x9 is
        // zero; isBookmark is reread and the title, tags and image keep their values.
        if ((dirtyFlags & 0xdL) != 0) {

                if ((dirtyFlags & 0x9L) != 0 && item != null) {
                    // read item.tagsToString
                    itemTagsToString = item.getTagsToString();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.image
                    itemImage = item.getImage();
                }
                // A null item leaves isBookmark false, which picks the border icon; the drawable
                // is fetched with bookmarkImage's context.
                if (item != null) {
                    // read item.isBookmark
                    itemIsBookmark = item.isBookmark();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(itemIsBookmark) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.isBookmark ? @drawable/ic_baseline_bookmark_24 : @drawable/ic_baseline_bookmark_border_24
                itemIsBookmarkViewBookmarkImageAndroidDrawableIcBaseline24ViewBookmarkImageAndroidDrawableIcBaselineBookmarkBorder24 = itemIsBookmark ? (AppCompatResources.getDrawable(bookmarkImage.getContext(), R.drawable.ic_baseline_bookmark_24)) : (AppCompatResources.getDrawable(bookmarkImage.getContext(), R.drawable.ic_baseline_bookmark_border_24));
        }
        // Only the full-invalidation bit reattaches the listeners, so they are set once after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.bookmark.setOnClickListener(mBookmarkClickListener);
            this.mboundView0.setOnClickListener(mItemClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for 0x1, 0x4 or 0x8, so a bookmark change alone still updates the icon.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bookmarkImage, itemIsBookmarkViewBookmarkImageAndroidDrawableIcBaseline24ViewBookmarkImageAndroidDrawableIcBaselineBookmarkBorder24);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // When item is null, the image adapter and both text setters receive null.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setOvalLoadImage(this.image, itemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTagsToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1 is the card listener and 2 is the bookmark listener, as assigned in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                // Local copies keep the checked callback and the passed item consistent even if a
                // setter runs meanwhile; item can be null.
                com.milatec.talvadex_android.model.TopicModel item = mItem;
                com.milatec.talvadex_android.ui.adapter.TopicAdapter.Callback callback = mCallback;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onItemClicked(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                // The bookmark tap reads the same pair, but calls onBookmarkClicked; the icon
                // follows only once the item reports a change or is set again.
                com.milatec.talvadex_android.model.TopicModel item = mItem;
                com.milatec.talvadex_android.ui.adapter.TopicAdapter.Callback callback = mCallback;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onBookmarkClicked(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
