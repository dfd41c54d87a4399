/*
 * Implements the granted record type row: six mapped views, three inputs and a click listener on
 * the root ConstraintLayout. Each setter ORs its own bit (item 0x1, expired 0x2, callback 0x4)
 * into mDirtyFlags and requests a rebind. executeBindings then handles item changes and expired
 * changes separately: an item change refreshes the date text, icon and title, and an expired
 * change refreshes the three visibilities. A root click passes the current item to the callback's
 * onItemSelected.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milatec.talvadex_android.generated.callback.OnClickListener;
import com.milatec.talvadex_android.helpers.DataBindingAdapters;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.RecordTypeEnum;
import com.milatec.talvadex_android.model.betterDoctorData.SharedRecordTypeModel;
import com.milatec.talvadex_android.ui.adapter.GrantedSharedTypesAdapter;

import java.util.Date;

public class ItemGrantTypeBindingImpl extends ItemGrantTypeBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback2;

  public ItemGrantTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns six views: index 0 is the root, and indexes 1 to 5 are cast to icon,
    // titleRecord, txtExpire, expireDate and applyIcon in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemGrantTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[5]
      , (TextView) bindings[4]
      , (ImageView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      );
    this.applyIcon.setTag(null);
    this.expireDate.setTag(null);
    this.icon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleRecord.setTag(null);
    this.txtExpire.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit: it is part of both masks 0x9 and 0xa, and it alone gates
        // attaching the click listener.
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
    // 65: item, 32: expired, 13: callback
    if (65 == variableId) {
      setItem((SharedRecordTypeModel) variable);
    }
    else if (32 == variableId) {
      setExpired((Boolean) variable);
    }
    else if (13 == variableId) {
      setCallback((GrantedSharedTypesAdapter.Callback) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SharedRecordTypeModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public void setExpired(@Nullable Boolean Expired) {
    this.mExpired = Expired;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void setCallback(@Nullable GrantedSharedTypesAdapter.Callback Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      // The callback bit 0x4 is in no executeBindings mask, so replacing the callback triggers no
      // view work; clicks read mCallback directly.
      mDirtyFlags |= 0x4L;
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Date itemExpiryDate = null;
    RecordTypeEnum itemRecordTypeEnum = null;
    SharedRecordTypeModel item = mItem;
    Boolean expired = mExpired;
    GrantedSharedTypesAdapter.Callback callback = mCallback;
    int safeUnboxExpiredViewGone0 = 0;
    String expireDateJavaLangObjectNullFormattedDateExpir = null;
    int safeUnboxExpiredViewVisibl = 0;
    boolean expired1 = false;

    // Mask 0x9 means the item changed or a full refresh; with a null item the date and record type
    // stay null, and the null date is still passed to the formatter.
    if ((dirtyFlags & 0x9L) != 0) {

        if (item != null) {
          // read item.expiryDate
          itemExpiryDate = item.getExpiryDate();
          // read item.recordTypeEnum
          itemRecordTypeEnum = item.getRecordTypeEnum();
        }

        // read com.milatec.talvadex_android.helpers.Utils.getFormattedDate_MonthDateYearHoursMinutesSecondMillis(item.expiryDate)
        expireDateJavaLangObjectNullFormattedDateExpir = Utils.getFormattedDate_MonthDateYearHoursMinutesSecondMillis(itemExpiryDate);
    }
    // Mask 0xa means expired changed or a full refresh. Example: expired TRUE gives applyIcon GONE
    // with expireDate and txtExpire VISIBLE; FALSE or null gives the reverse.
    if ((dirtyFlags & 0xaL) != 0) {

        // read safe_unbox(expired)
        expired1 = ViewDataBinding.safeUnbox(expired);
        // These bits record the chosen visibility branches in the local copy only; they are never
        // written back to mDirtyFlags.
        if((dirtyFlags & 0xaL) != 0) {
          if(expired1) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
          }
        }

        // read (safe_unbox(expired)) ? (View.GONE) : (View.VISIBLE)
        safeUnboxExpiredViewGone0 = ((expired1) ? (View.GONE) : (View.VISIBLE));
        // read (safe_unbox(expired)) ? (View.VISIBLE) : (View.GONE)
        safeUnboxExpiredViewVisibl = ((expired1) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.applyIcon.setVisibility(safeUnboxExpiredViewGone0);
        this.expireDate.setVisibility(safeUnboxExpiredViewVisibl);
        this.txtExpire.setVisibility(safeUnboxExpiredViewVisibl);
    }
    // Setting expired alone never reformats the date, and setting item alone never changes the
    // visibilities.
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.expireDate, expireDateJavaLangObjectNullFormattedDateExpir);
        DataBindingAdapters.setImgByRecordType(this.icon, itemRecordTypeEnum);
        DataBindingAdapters.setTextByRecordType(this.titleRecord, itemRecordTypeEnum);
    }
    // The listener is attached only on a full refresh; item or expired updates leave the existing
    // listener in place.
    if ((dirtyFlags & 0x8L) != 0) {
        this.mboundView0.setOnClickListener(mCallback2);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // item
    SharedRecordTypeModel item = mItem;
    // callback
    GrantedSharedTypesAdapter.Callback callback = mCallback;
    // callback != null
    boolean callbackJavaLangObjectNull = false;

    // A null callback drops the click, but a null item is still passed to onItemSelected.
    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {

        callback.onItemSelected(item);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): expired
      flag 2 (0x4L): callback
      flag 3 (0x8L): null
      flag 4 (0x10L): expired ? View.GONE : View.VISIBLE
      flag 5 (0x20L): expired ? View.GONE : View.VISIBLE
      flag 6 (0x40L): expired ? View.VISIBLE : View.GONE
      flag 7 (0x80L): expired ? View.VISIBLE : View.GONE
    flag mapping end*/
}
