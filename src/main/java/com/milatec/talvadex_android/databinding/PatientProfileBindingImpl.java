/*
 * Fills the patient profile screen from a UserModel. The constructor finds the views and schedules
 * a first pass, setItem marks the item dirty and schedules another, and executeBindings reads the
 * user's fields and writes them into the text views. One long of dirty flags, guarded by
 * synchronized(this), is shared by the setters and the binding pass: bit 0x1 marks a new item and
 * bit 0x2 forces a full refresh.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.Utils;

public class PatientProfileBindingImpl extends PatientProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 8 to 11 of the bindings array; slots 0 to 7 are found through tags on
   * the bound views, and backBtn's id comes from another package's resource class.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.profileImage, 8);
    sViewsWithIds.put(R.id.editBtn, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(com.talvadex.general.R.id.backBtn, 11);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  /**
   * The base class exposes neither this full-name view nor rootLayout above, so the subclass keeps
   * them for its own binding pass.
   */
  @NonNull
  private final android.widget.TextView fullNameView;

  /**
   * mapBindings walks the view tree under root and returns 12 slots, one for each tagged or
   * id-mapped view, which the private constructor then casts.
   */
  public PatientProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private PatientProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order in this call must match the base constructor's parameter order, because
    // several arguments share a type and a swap would still compile; 0 means no observable fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[10]
        );
    // Clears the tags that marked these views for mapBindings; setRootTag then links root to this
    // binding.
    this.dateOfBirth.setTag(null);
    this.email.setTag(null);
    this.fullAddress.setTag(null);
    this.gender.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.fullNameView = (android.widget.TextView) bindings[1];
    this.fullNameView.setTag(null);
    this.personalEmail.setTag(null);
    this.phoneNumber.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which writes null text because no item has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The field starts as all ones and is replaced here by 0x2, the full-refresh bit, which the
      // 0x3 mask in executeBindings accepts just as it accepts the item bit.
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

  /**
   * Routes variable id 65 to setItem and returns false for any other id, so the caller can tell
   * the value was not used.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (65 == variableId) {
      setItem((com.milatec.talvadex_android.model.users.UserModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.milatec.talvadex_android.model.users.UserModel Item) {
    this.mItem = Item;
    synchronized(this) {
      // The bit is set under the lock before the rebind request, so the pass that follows sees it;
      // executeBindings clears it.
      mDirtyFlags |= 0x1L;
    }
    // Announces the same id that setVariable routes to this method.
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  /**
   * No observable fields are registered, so every field change is reported as unhandled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one locked step means a setItem that arrives during a pass
    // sets a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemHomePhoneNumber = null;
    java.util.Date itemBirthday = null;
    java.lang.String itemGenderCntext = null;
    java.lang.String itemFullName = null;
    java.lang.String itemEmail = null;
    java.lang.String itemHomeAddress = null;
    java.lang.String itemBirthdayDateFormatMonthDayYear = null;
    com.milatec.talvadex_android.model.users.UserModel item = mItem;

    // Either bit passes the 0x3 mask: after setItem the flags are 0x1 and after invalidateAll they
    // are 0x2, and both recompute every value. With a null item every string stays null and the
    // date formatter receives null.
    if ((dirtyFlags & 0x3L) != 0) {



      if (item != null) {
        // read item.homePhoneNumber
        itemHomePhoneNumber = item.getHomePhoneNumber();
        // read item.birthday
        itemBirthday = item.getBirthday();
        // read item.getGenderStr(getRoot().getContext())
        itemGenderCntext = item.getGenderStr(getRoot().getContext());
        // read item.fullName
        itemFullName = item.getFullName();
        // read item.email
        itemEmail = item.getEmail();
        // read item.homeAddress
        itemHomeAddress = item.getHomeAddress();
      }


      // read Utils.getFormattedDate_MonthDayYear(item.birthday)
      itemBirthdayDateFormatMonthDayYear = Utils.getFormattedDate_MonthDayYear(itemBirthday);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The email value fills both email and personalEmail. TextViewBindingAdapter.setText skips
      // the write when the text is unchanged, while gender is set directly on every pass.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateOfBirth, itemBirthdayDateFormatMonthDayYear);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, itemEmail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullAddress, itemHomeAddress);
      this.gender.setText(itemGenderCntext);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameView, itemFullName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalEmail, itemEmail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, itemHomePhoneNumber);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
