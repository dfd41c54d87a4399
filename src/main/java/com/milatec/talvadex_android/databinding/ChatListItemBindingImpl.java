/*
 * Fills one chat list row from a ChatData item and a photo user id: the hashtag, the last message
 * text and its date difference, the archived tag and text colours, the unread count and the oval
 * photo. Setting the item also registers it for property-change callbacks. A change to the whole
 * item, or to property id 76, then marks dirty bits without a new setItem call. executeBindings
 * snapshots and clears mDirtyFlags and redoes only the views whose masks match. Bit 0x1 means the
 * item was replaced or fully changed, 0x2 the photo id, 0x4 property 76 and 0x8 a full refresh.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.chat.ChatData;

public class ChatListItemBindingImpl extends ChatListItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // l_photo_box and l_center fill slots 7 and 8 of the 9-slot bindings array. The other slots
    // come from mapBindings reading the layout's binding tags.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.l_photo_box, 7);
    sViewsWithIds.put(R.id.l_center, 8);
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView3;
  /**
   * mboundView3, mboundView4 and mboundView5 receive the hashtag, the date difference and the last
   * message text. Each is coloured by the archived state.
   */
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;

  public ChatListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ChatListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed local field, slot 0, which setItem uses for the item.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[2]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.FrameLayout) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (com.milatec.talvadex_android.views.OvalAsyncImageView) bindings[1]
      , (android.widget.RelativeLayout) bindings[0]
      );
    // Tags are cleared after mapping so the views can use them. setRootTag lets bind() find this
    // binding from the root view.
    this.archivedTag.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.newMessagesCount.setTag(null);
    this.photo.setTag(null);
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone triggers every block because each mask in executeBindings (0x9, 0xd and 0xa)
        // includes it.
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
    // These ids match the ones the setters pass to notifyPropertyChanged. Any other id returns
    // false, and a wrongly typed value fails the cast.
    if (65 == variableId) {
      setItem((ChatData) variable);
    }
    else if (86 == variableId) {
      setPhotoUserId((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable ChatData Item) {
    // Registers Item as observed field 0 before storing it, replacing any earlier registration, so
    // later property changes reach onChangeItem. A null item just drops the registration.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }
  /**
   * The photo id is not observed, so only another setPhotoUserId call refreshes the photo.
   */
  public void setPhotoUserId(@Nullable Integer PhotoUserId) {
    this.mPhotoUserId = PhotoUserId;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((com.milatec.talvadex_android.model.chat.ChatData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(com.milatec.talvadex_android.model.chat.ChatData Item, int fieldId) {
    // fieldId 0 signals that every property of the item changed and sets the full item bit 0x1. 76
    // sets only 0x4, which refreshes the unread count but not the texts or colours. Other ids
    // return false and cause no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 76) {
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
      // Reading and clearing happen under the lock, so bits set by a concurrent setter or callback
      // survive for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.milatec.talvadex_android.model.chat.ChatData item = mItem;
    java.lang.Integer photoUserId = mPhotoUserId;

    java.util.Date itemLastMessage = null;
    java.lang.String itemHashtag = null;
    java.lang.String itemLastMessageText = null;
    java.lang.String itemLastMessageDateDiff = null;
    java.lang.String itemNewMessagesText = null;
    boolean itemArchived = false;
    int itemNewMessages = 0;
    boolean itemHasNewMessages = false;
    int mboundView3TextColor = 0;
    int mboundView4TextColor = 0;
    int mboundView5TextColor = 0;
    int archivedTagVisibility = 0;
    int newMessagesCountVisibility = 0;

    // 0xd covers item, property 76 and full refresh. The inner 0x9 part skips the text and colour
    // work when only property 76 changed.
    if ((dirtyFlags & 0xdL) != 0) {

        if((dirtyFlags & 0x9L) != 0) {
            // With a null item every value keeps its default: archived false, texts null and
            // lastMessage null. getDateDiffByNow below is still called, with that null.
            if (item != null) {
              // read item.isArchived
              itemArchived = item.getIsArchived();
              // read item.hashtag
              itemHashtag = item.getHashtag();
              // read item.lastMessageText
              itemLastMessageText = item.getLastMessageText();
              // read item.lastMessage
              itemLastMessage = item.getLastMessage();
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemArchived) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                }
                else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                }
            }
            // read item.isArchived ? @color/gray_text_color : @color/black_text_color
            mboundView3TextColor = ((itemArchived) ? (getColorFromResource(mboundView3, R.color.gray_text_color)) : (getColorFromResource(mboundView3, R.color.black_text_color)));
            // Archived rows use gray_text_color on all three text views and show archivedTag.
            // Other rows use black_text_color and hide the tag.
            mboundView5TextColor = ((itemArchived) ? (getColorFromResource(mboundView5, R.color.gray_text_color)) : (getColorFromResource(mboundView5, R.color.black_text_color)));
            mboundView4TextColor = ((itemArchived) ? (getColorFromResource(mboundView4, R.color.gray_text_color)) : (getColorFromResource(mboundView4, R.color.black_text_color)));
            // read item.isArchived ? VISIBLE : GONE
            archivedTagVisibility = ((itemArchived) ? (View.VISIBLE) : (View.GONE));
            // read Utils.getDateDiffByNow(item.lastMessage)
            itemLastMessageDateDiff = com.milatec.talvadex_android.helpers.Utils.getDateDiffByNow(itemLastMessage);
        }

        // newMessages is read outside the 0x9 part, so a property 76 change on its own refreshes
        // the count.
        if (item != null) {
            // read item.newMessages
            itemNewMessages = item.getNewMessages();
        }
        // Example: newMessages 3 gives the text "3" and VISIBLE. 0, or a null item, gives "0" and
        // GONE, so the count view still holds a text while hidden.
        itemNewMessagesText = "" + itemNewMessages;
        // read item.newMessages > 0
        itemHasNewMessages = itemNewMessages > 0;
        if((dirtyFlags & 0xdL) != 0) {
            if(itemHasNewMessages) {
                        dirtyFlags |= 0x20L;
            }
            else {
                        dirtyFlags |= 0x10L;
            }
        }
        // read item.newMessages > 0 ? VISIBLE : GONE
        newMessagesCountVisibility = ((itemHasNewMessages) ? (View.VISIBLE) : (View.GONE));
    }

    // The item texts, colours and archived tag are written only when the item bit or a full
    // refresh is pending.
    if ((dirtyFlags & 0x9L) != 0) {

        this.archivedTag.setVisibility(archivedTagVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemHashtag);
        this.mboundView3.setTextColor(mboundView3TextColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemLastMessageDateDiff);
        this.mboundView4.setTextColor(mboundView4TextColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemLastMessageText);
        this.mboundView5.setTextColor(mboundView5TextColor);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newMessagesCount, itemNewMessagesText);
        this.newMessagesCount.setVisibility(newMessagesCountVisibility);
    }
    // 0xa means a new photo id or a full refresh. The photo is requested with the possibly null
    // photoUserId and the fixed argument 50.
    if ((dirtyFlags & 0xaL) != 0) {

        com.milatec.talvadex_android.helpers.DataBindingAdapters.loadAsyncOvalUserImg(this.photo, photoUserId, 50);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
