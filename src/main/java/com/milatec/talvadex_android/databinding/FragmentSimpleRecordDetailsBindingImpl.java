/*
 * Wires the close button of the record details layout to the bound fragment. The constructor maps
 * the views, creates one click callback with source id 1 that routes back to
 * _internalCallbackOnClick, and schedules a first rebind. executeBindings attaches that callback
 * to btnClose only when bit 0x2, set by invalidateAll, is dirty. setFragment only stores the
 * fragment and sets bit 0x1, because the click handler reads mFragment when the click happens, not
 * when bindings run.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class FragmentSimpleRecordDetailsBindingImpl extends FragmentSimpleRecordDetailsBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views in this table are found by id into the given slots; btnClose and the root are not
    // listed and take slots 1 and 0.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.activity_title, 3);
    sViewsWithIds.put(R.id.web_layout, 4);
    sViewsWithIds.put(R.id.web_view, 5);
    sViewsWithIds.put(R.id.progress, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback3;

  public FragmentSimpleRecordDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the size of the bindings array, covering the indexes 0 to 6 read by the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentSimpleRecordDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ProgressBar) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (com.milatec.talvadex_android.ui.components.LollipopFixedWebView) bindings[5]
        );
    // Resets the tags of the two views held outside the id table, then associates this binding
    // with the root view.
    this.btnClose.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
    // mCallback3 is created before this call so it already exists when executeBindings first hands
    // it to btnClose.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the one executeBindings tests before setting the click listener, so the
        // listener is set on the first pass and again after each invalidateAll.
        mDirtyFlags = 2;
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
    boolean variableSet = true;
    // 39 is the id this binding accepts for the fragment, the same one passed to
    // notifyPropertyChanged; other ids return false, and a value of another type throws
    // ClassCastException.
    if (39 == variableId) {
      setFragment((com.milatec.talvadex_android.ui.fragment.SimpleRecordDetailsFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFragment(@Nullable com.milatec.talvadex_android.ui.fragment.SimpleRecordDetailsFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Bit 0x1 does not match the 0x2 test in executeBindings, so the rebind requested here
      // changes no view; the new fragment takes effect through mFragment on the next click.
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
      // Snapshot and clear under the lock so a change made during this pass marks a new one
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.milatec.talvadex_android.ui.fragment.SimpleRecordDetailsFragment fragment = mFragment;

    if ((dirtyFlags & 0x2L) != 0) {

      // Attaching once is enough because mCallback3 is one object that looks up mFragment on every
      // click.
      this.btnClose.setOnClickListener(mCallback3);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Reads the field at click time, so the fragment last passed to setFragment gets the call;
    // sourceId is not checked, since only the callback with id 1 is created.
    com.milatec.talvadex_android.ui.fragment.SimpleRecordDetailsFragment fragment = mFragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;



    fragmentJavaLangObjectNull = (fragment) != (null);
    // A click before setFragment, or after setFragment(null), is dropped without error.
    if (fragmentJavaLangObjectNull) {




      fragment.dismiss();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fragment
      flag 1 (0x2L): null
    flag mapping end*/
}
