/*
 * Stores the owning dialog and connects two buttons to it: the first dismisses the dialog and the
 * second calls onProceedClicked. The three public views come from an id map, while the buttons sit
 * in slots 1 and 2. setFragment ORs its bit into a mask and requests a rebind. executeBindings
 * takes and clears the mask and attaches both listeners only when the full-invalidation bit is
 * set. Bit 0x1 is the fragment and 0x2 the full invalidation.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class BottomDialogTestZoomBindingImpl extends BottomDialogTestZoomBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 3 to 5; slot 0 is the root and slots 1 and 2 are the two buttons.
    sViewsWithIds.put(R.id.content_box, 3);
    sViewsWithIds.put(R.id.meetingNumber, 4);
    sViewsWithIds.put(R.id.meetingPassword, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.Button mboundView1;
  @NonNull
  private final android.widget.Button mboundView2;
  // listeners
  private final android.view.View.OnClickListener mCallback49;
  private final android.view.View.OnClickListener mCallback50;

  public BottomDialogTestZoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BottomDialogTestZoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[3]
      , (com.google.android.material.textfield.TextInputEditText) bindings[4]
      , (com.google.android.material.textfield.TextInputEditText) bindings[5]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.Button) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.Button) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback49 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
    mCallback50 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
    // Sets the 0x2 mask so that the first pass attaches both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (39 == variableId) {
      setFragment((com.milatec.talvadex_android.ui.dialog.TestZoomBottomDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.TestZoomBottomDialog Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Example: a later setFragment leaves the mask at 0x1, and since 0x1 & 0x2 = 0 the listeners
      // are not reattached; the handler reads the new fragment at click time instead.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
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
    com.milatec.talvadex_android.ui.dialog.TestZoomBottomDialog fragment = mFragment;

    // Runs only when the swapped mask has the full-invalidation bit 0x2.
    if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback49);
            this.mboundView2.setOnClickListener(mCallback50);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Dispatches on the source id given to each listener; an id other than 1 or 2 does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // fragment
        com.milatec.talvadex_android.ui.dialog.TestZoomBottomDialog fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Reads the fragment at click time, and if none is set the click is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.dismiss();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // fragment
        com.milatec.talvadex_android.ui.dialog.TestZoomBottomDialog fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            // The second button forwards its click to the dialog's proceed handler.
            fragment.onProceedClicked();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fragment
    flag mapping end*/
}
