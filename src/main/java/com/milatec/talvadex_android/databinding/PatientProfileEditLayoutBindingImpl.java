/*
 * Finds the views of the profile editing layout and hands them to the base class, but binds no
 * data, because executeBindings only clears the dirty flags. The constructor fills a sixteen-slot
 * array from the view tree and schedules one pass through invalidateAll. No later pass has
 * anything to write, so all view content is set by callers through the public fields.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class PatientProfileEditLayoutBindingImpl extends PatientProfileEditLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of the fifteen non-root views to slots 1 to 15; slot 0 is the root, found through
   * its tag, and backBtn's id comes from another package's resource class.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bottomBtn, 1);
    sViewsWithIds.put(R.id.profileImage, 2);
    sViewsWithIds.put(R.id.profileDetailsLayout, 3);
    sViewsWithIds.put(R.id.ccp, 4);
    sViewsWithIds.put(R.id.phone_number, 5);
    sViewsWithIds.put(R.id.address1, 6);
    sViewsWithIds.put(R.id.address2, 7);
    sViewsWithIds.put(R.id.city, 8);
    sViewsWithIds.put(R.id.state, 9);
    sViewsWithIds.put(R.id.zipCode, 10);
    sViewsWithIds.put(R.id.captureBtn, 11);
    sViewsWithIds.put(R.id.toolbar, 12);
    sViewsWithIds.put(com.talvadex.general.R.id.backBtn, 13);
    sViewsWithIds.put(R.id.backdrop, 14);
    sViewsWithIds.put(R.id.bottom_sheet, 15);
  }

  public PatientProfileEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots cover the root plus the fifteen id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private PatientProfileEditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[15]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
        , (com.hbb20.CountryCodePicker) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (android.widget.EditText) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.Spinner) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        );
    // The root is the only view whose tag is cleared here; setRootTag then links it to this
    // binding.
    this.bottomSheetLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The field starts as all ones and is replaced here by 0x1, the only flag this binding uses.
      mDirtyFlags = 0x1L;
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
   * Stores nothing and returns true for every id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  /**
   * Nothing is bound, so a pass only resets the flags, after which hasPendingBindings returns
   * false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
