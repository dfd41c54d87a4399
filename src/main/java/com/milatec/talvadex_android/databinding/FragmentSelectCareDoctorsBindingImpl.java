/*
 * Keeps isEmpty reflected in view visibility for the care-doctors layout. setIsEmpty records the
 * value and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings later takes and clears the bits under the object's lock and, if either bit was
 * set, shows searchFailedText and hides swipeContainer when isEmpty is true, or the reverse
 * otherwise. The lock guards only mDirtyFlags; the views are changed outside it.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class FragmentSelectCareDoctorsBindingImpl extends FragmentSelectCareDoctorsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // list is the only view found through this id table, at index 3 of the bindings array; the
    // root, swipeContainer and searchFailedText fill indexes 0, 1 and 2.
    sViewsWithIds.put(R.id.list, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentSelectCareDoctorsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the size of the bindings array mapBindings fills, one slot for each index 0 to 3 that
    // the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentSelectCareDoctorsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable objects are watched, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Resets the tags on the views this binding holds; setRootTag then associates this binding
    // with the root view.
    this.mboundView0.setTag(null);
    this.searchFailedText.setTag(null);
    this.swipeContainer.setTag(null);
    setRootTag(root);
    // Runs last so every field is assigned before the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of OR-ing them, which also overwrites the all-ones starting
        // value; bit 0x2 alone is enough because executeBindings tests the mask 0x3.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings clears the flags, and again after each
      // setIsEmpty or invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller learns this binding has no such variable; a
    // non-Boolean value for id 57 throws ClassCastException.
    if (57 == variableId) {
      setIsEmpty((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
    this.mIsEmpty = IsEmpty;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 57 is the same id setVariable accepts; listeners are notified before the rebind is
    // requested, and mIsEmpty already holds the new value.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setIsEmpty that arrives while this method runs sets
    // a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isEmpty = mIsEmpty;
    int isEmptyViewVISIBLEViewGONE = 0;
    int isEmptyViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x3L) != 0) {

      // safeUnbox turns null into false. For example, null or false gives searchFailedText GONE
      // and swipeContainer VISIBLE, and true gives the opposite.
      boolean safeUnboxIsEmpty = ViewDataBinding.safeUnbox(isEmpty);
      if ((dirtyFlags & 0x3L) != 0) {
        if (safeUnboxIsEmpty) {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x10L;
        }
      }
      isEmptyViewVISIBLEViewGONE = (safeUnboxIsEmpty) ? (View.VISIBLE) : (View.GONE);
      isEmptyViewGONEViewVISIBLE = (safeUnboxIsEmpty) ? (View.GONE) : (View.VISIBLE);
    }
    // The views change only when bit 0x1 or 0x2 was set; with flags at zero the method does
    // nothing.
    if ((dirtyFlags & 0x3L) != 0) {
      this.searchFailedText.setVisibility(isEmptyViewVISIBLEViewGONE);
      this.swipeContainer.setVisibility(isEmptyViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
