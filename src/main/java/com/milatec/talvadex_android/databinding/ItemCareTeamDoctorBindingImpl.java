/*
 * Implements the doctor row binding: it maps the seven views of the inflated root, keeps the item
 * and callback, and pushes item data into the views whenever mDirtyFlags asks for it. Each setter
 * ORs a bit into mDirtyFlags under the binding's lock and requests a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, reads the item once and updates only the views the
 * bits cover. Clicks on contentView go through _internalCallbackOnClick, which forwards the
 * current item to the current callback.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;
import com.milatec.talvadex_android.helpers.AppUtils;
import com.milatec.talvadex_android.helpers.DataBindingAdapters;
import com.milatec.talvadex_android.model.DoctorResultModel;
import com.milatec.talvadex_android.ui.adapter.SelectCareDoctorsAdapter;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public class ItemCareTeamDoctorBindingImpl extends ItemCareTeamDoctorBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView5;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;

  public ItemCareTeamDoctorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 7 views; the positions 0 to 6 are the ones cast in the private
    // constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemCareTeamDoctorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[6]
      , (LinearLayout) bindings[1]
      , (OvalAsyncImageView) bindings[2]
      , (TextView) bindings[4]
      );
    // Tags are cleared once the views are mapped, and setRootTag then associates the root view
    // with this binding.
    this.connectedText.setTag(null);
    this.contentView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.photo.setTag(null);
    this.proLabel.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // Marks the binding for a full first pass, so texts, image, pro label and the click listener
    // are all set on the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x4 is enough for a full refresh, because both masks tested in
        // executeBindings (0x5 and 0x4) include it.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit counts as pending, including the all-ones start value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 65: item, 13: callback
    if (65 == variableId) {
      setItem((DoctorResultModel) variable);
    }
    else if (13 == variableId) {
      setCallback((SelectCareDoctorsAdapter.Callback) variable);
    }
    else {
      // An unknown id returns false so the caller can tell this binding has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable DoctorResultModel Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 alone is enough to run the whole item block in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public void setCallback(@Nullable SelectCareDoctorsAdapter.Callback Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      // Bit 0x2 matches neither executeBindings mask, so a new callback changes no view; the next
      // click reads it directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed under the lock, so a setter that runs during this pass leaves
    // its bit for the next rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemImageUrl = null;
    String itemProfileTitle = null;
    Integer itemStatus = null;
    String connectedTextString = null;
    String itemStateShortItemSpecialtyItemStateShort = null;
    DoctorResultModel item = mItem;
    SelectCareDoctorsAdapter.Callback callback = mCallback;
    String itemStateShort = null;
    String itemSpecialty = null;
    Boolean itemProUser = null;
    int proLabelVisible = 0;
    boolean itemStatusConnected = false;
    boolean itemProUserJavaLangObjectNull = false;
    boolean itemProUserJavaLangObjectNullItemProUser = false;

    // Example: status 1 with proUser TRUE gives the connected string and a visible pro label; a
    // null status unboxes to 0 and gives the pending text, and a null proUser counts as false,
    // which hides the label.
    if ((dirtyFlags & 0x5L) != 0) {

        if (item != null) {
          // read item.imageUrl
          itemImageUrl = item.getImageUrl();
          // read item.profileTitle
          itemProfileTitle = item.getProfileTitle();
          // read item.stateShort
          itemStateShort = item.getStateShort();
          // read item.specialty
          itemSpecialty = item.getSpecialty();
          // read item.status
          itemStatus = item.getStatus();
          // read item.proUser
          itemProUser = item.getProUser();
        }

        // read (item.specialty), (item.stateShort)
        itemStateShortItemSpecialtyItemStateShort = AppUtils.getSpecialAsString(itemSpecialty, itemStateShort);
        // read (item.status) == (1)
        itemStatusConnected = (ViewDataBinding.safeUnbox(itemStatus)) == (1);
        // read (item.proUser) != (null)
        itemProUserJavaLangObjectNull = (itemProUser) != (null);
        // read (item.proUser) != (null) ? (item.proUser) : false
        itemProUserJavaLangObjectNullItemProUser = itemProUserJavaLangObjectNull ? ViewDataBinding.safeUnbox(itemProUser) : false;

        // These branches record the chosen side of the pro-label and status conditionals as bits
        // 0x10/0x8 and 0x40/0x20 in the local copy only.
        if((dirtyFlags & 0x5L) != 0) {
          if(itemProUserJavaLangObjectNullItemProUser) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }
        if((dirtyFlags & 0x5L) != 0) {
          if(itemStatusConnected) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }

        // read (item.proUser) != (null) ? (item.proUser) : false ? View.VISIBLE : View.GONE
        proLabelVisible = ((itemProUserJavaLangObjectNullItemProUser) ? (View.VISIBLE) : (View.GONE));
        // read (item.status) == (1) ? @string/connected : @string/pending_connection
        connectedTextString = connectedText.getResources().getString(itemStatusConnected ? R.string.connected : R.string.pending_connection);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.connectedText, connectedTextString);
        TextViewBindingAdapter.setText(this.mboundView3, itemProfileTitle);
        TextViewBindingAdapter.setText(this.mboundView5, itemStateShortItemSpecialtyItemStateShort);
        DataBindingAdapters.setOvalLoadImage(this.photo, itemImageUrl);
        this.proLabel.setVisibility(proLabelVisible);
    }
    // The click listener is installed only on a full refresh, which the constructor triggers once;
    // item changes never reattach it.
    if ((dirtyFlags & 0x4L) != 0) {
        this.contentView.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // item
    DoctorResultModel item = mItem;
    // callback
    SelectCareDoctorsAdapter.Callback callback = mCallback;
    // callback != null
    boolean callbackJavaLangObjectNull = false;

    // A null callback drops the click, but a null item is still forwarded to onItemClicked.
    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {

        callback.onItemClicked(item);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): callback
      flag 2 (0x4L): null
      flag 3 (0x8L): item.proUser != null ? item.proUser : false ? View.VISIBLE : View.GONE
      flag 4 (0x10L): item.proUser != null ? item.proUser : false ? View.VISIBLE : View.GONE
      flag 5 (0x20L): item.status == 1 ? @string/connected : @string/pending_connection
      flag 6 (0x40L): item.status == 1 ? @string/connected : @string/pending_connection
    flag mapping end*/
}
