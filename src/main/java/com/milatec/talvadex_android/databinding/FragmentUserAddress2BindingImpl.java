/*
 * Locates the six views of the address layout by id and has nothing to bind. The constructor maps
 * the views, associates this binding with the root and calls invalidateAll, which sets dirty bit
 * 0x1 and requests a rebind. executeBindings then only clears the flags, so hasPendingBindings is
 * true just between those two points and after any later invalidateAll.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class FragmentUserAddress2BindingImpl extends FragmentUserAddress2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 to 6 here match the constructor's casts, leaving index 0 for the RelativeLayout
    // root.
    sViewsWithIds.put(R.id.address_one_text, 1);
    sViewsWithIds.put(R.id.address_two_text, 2);
    sViewsWithIds.put(R.id.city_text, 3);
    sViewsWithIds.put(R.id.state_spinner, 4);
    sViewsWithIds.put(R.id.zipcode_text, 5);
    sViewsWithIds.put(R.id.confirm_button, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentUserAddress2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: the root plus the six views in the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentUserAddress2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.Spinner) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because no variable here needs its own dirty bit.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for every variableId and stores nothing, so no setter is ever reached this
      // way.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes zero local fields, so no observed object can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flags; no view is updated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
