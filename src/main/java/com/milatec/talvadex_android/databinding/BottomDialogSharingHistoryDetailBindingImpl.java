/*
 * Writes a location broadcast item's address, sharing type, person alias and broadcast duration
 * into four text views, and routes the close button's click to the owning dialog. Each setter ORs
 * a bit into a mask and requests a rebind. executeBindings later takes and clears that mask under
 * the lock and refreshes only the views whose inputs are marked. The click handler reads the
 * current fragment and item at click time, so a fragment change needs no rebind. The bits are 0x1
 * for the item, 0x2 for the fragment and 0x4 for a full invalidation.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomDialogSharingHistoryDetailBindingImpl extends BottomDialogSharingHistoryDetailBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  // listeners
  private final android.view.View.OnClickListener mCallback53;

  public BottomDialogSharingHistoryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps 6 slots, 0 to 5, from the root; the private constructor treats slot 1 as the close
    // button, slots 2 to 5 as text views and slot 0 as the root layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BottomDialogSharingHistoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageButton) bindings[1]
      );
    // Each captured view has its tag cleared once it is stored.
    this.btnClose.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback53 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
    // Runs last, after every view and the listener exist, so the first pass can attach the
    // listener and fill the texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing; 0x4 on its own makes both the listener block (mask 0x4) and
        // the text block (mask 0x5) run.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit counts as pending, including the fragment bit that no view block reads.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Maps the two variable ids to the typed setters and returns false for any other id, leaving
    // the binding unchanged; a value of the wrong type fails the cast with ClassCastException.
    if (65 == variableId) {
      setItem((com.milatec.talvadex_android.model.LocationBroadcastModel) variable);
    }
    else if (39 == variableId) {
      setFragment((com.milatec.talvadex_android.ui.dialog.SharingHistoryDetailBottomDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.milatec.talvadex_android.model.LocationBroadcastModel Item) {
    this.mItem = Item;
    synchronized(this) {
      // Example: after the first bind, setItem leaves the mask at 0x1, so the text block runs (0x1
      // & 0x5 = 0x1) but the listener is not reattached (0x1 & 0x4 = 0).
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }
  @Override
  public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.SharingHistoryDetailBottomDialog Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // The fragment bit matches neither 0x4 nor 0x5, so a fragment change alone rewrites no view.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so field changes never trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes the mask and zeroes it inside one lock, so a setter that runs during binding sets a
      // bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemAddress = null;
    java.lang.String itemBroadcastDuration = null;
    java.lang.String itemPersonAlias = null;
    com.milatec.talvadex_android.model.LocationBroadcastModel item = mItem;
    java.lang.String itemSharingType = null;
    com.milatec.talvadex_android.ui.dialog.SharingHistoryDetailBottomDialog fragment = mFragment;

    if ((dirtyFlags & 0x5L) != 0) {



                // With a null item all four strings stay null and each text view is given null
                // text.
                if (item != null) {
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.broadcastDuration
                    itemBroadcastDuration = item.getBroadcastDuration();
                    // read item.personAlias
                    itemPersonAlias = item.getPersonAlias();
                    // read item.sharingType
                    itemSharingType = item.getSharingType();
                }
    }
    // Only a full invalidation attaches the listener, and it reuses the same instance each time.
    if ((dirtyFlags & 0x4L) != 0) {

            this.btnClose.setOnClickListener(mCallback53);
    }
    if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemSharingType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemPersonAlias);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemBroadcastDuration);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // item
    com.milatec.talvadex_android.model.LocationBroadcastModel item = mItem;
    // fragment
    com.milatec.talvadex_android.ui.dialog.SharingHistoryDetailBottomDialog fragment = mFragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;



    fragmentJavaLangObjectNull = (fragment) != (null);
    if (fragmentJavaLangObjectNull) {




            // Passes the current item, which may be null; if no fragment is set, the click does
            // nothing.
            fragment.onDeleteClicked(item);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
