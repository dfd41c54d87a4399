/*
 * Binds the QR viewer: the record's id drives the image through a binding adapter, and three
 * buttons pass their clicks to the callback. The constructor finds five views by their tags,
 * creates one click wrapper per button with source ids 1 to 3, and schedules a full pass.
 * executeBindings attaches the wrappers only on a full refresh and reloads the image when the
 * record changes. Click handling reads mRecord and mCallback at click time. Dirty bits are 0x1 for
 * record, 0x2 for callback and 0x4 for full refresh, shared under synchronized(this).
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class QrCodeViewerBindingImpl extends QrCodeViewerBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every view is reached through tags on the bound views, not through ids.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.ImageButton downloadButton;
  @NonNull
  private final android.widget.ImageButton shareButton;
  @NonNull
  private final android.widget.ImageButton closeButton;
  @NonNull
  private final android.widget.ImageView qrImage;
  // listeners
  @NonNull
  private final android.view.View.OnClickListener downloadClickListener;
  /**
   * Like downloadClickListener above, this is created once in the constructor and attached only on
   * a full refresh, so each button keeps the same wrapper.
   */
  @NonNull
  private final android.view.View.OnClickListener closeClickListener;
  @NonNull
  private final android.view.View.OnClickListener shareClickListener;

  public QrCodeViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the bottom sheet root in 0, then the download, share, close and image views in 1
    // to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private QrCodeViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        );
    this.bottomSheet.setTag(null);
    this.downloadButton = (android.widget.ImageButton) bindings[1];
    this.downloadButton.setTag(null);
    this.shareButton = (android.widget.ImageButton) bindings[2];
    this.shareButton.setTag(null);
    this.closeButton = (android.widget.ImageButton) bindings[3];
    this.closeButton.setTag(null);
    this.qrImage = (android.widget.ImageView) bindings[4];
    this.qrImage.setTag(null);
    setRootTag(root);
    // listeners
    downloadClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
    // Each wrapper gets this binding and a source id that _internalCallbackOnClick switches on: 1
    // for download above, 3 for close and 2 for share.
    closeClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
    shareClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
    // Called after the wrappers exist, because the first pass attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-refresh bit; the 0x4 and 0x5 masks in executeBindings both accept it.
      mDirtyFlags = 0x4L;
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
    // Routes id 96 to setRecord and id 13 to setCallback; any other id returns false.
    boolean variableSet = true;
    if (96 == variableId) {
      setRecord((com.milatec.talvadex_android.model.recordsData.RecordResult3Model) variable);
    }
    else if (13 == variableId) {
      setCallback((com.milatec.talvadex_android.fragment.RecordDetailsFragment.ClosableDialogCallback) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecord(@Nullable com.milatec.talvadex_android.model.recordsData.RecordResult3Model Record) {
    this.mRecord = Record;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(96);
    super.requestRebind();
  }
  @Override
  public void setCallback(@Nullable com.milatec.talvadex_android.fragment.RecordDetailsFragment.ClosableDialogCallback Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      // Bit 0x2 matches neither mask in executeBindings, so a callback change causes a pass that
      // writes nothing; the next click picks up the new callback directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The record is read after the flags are cleared, so the pass uses the latest value.
    com.milatec.talvadex_android.model.recordsData.RecordResult3Model record = mRecord;
    java.lang.String recordRecordId = null;

    // Mask 0x5 means record or full refresh. After setRecord alone the flags are 0x1: 0x1 & 0x5 =
    // 1 rereads the id, while 0x1 & 0x4 = 0 leaves the listeners alone. A null record leaves the
    // id null.
    if ((dirtyFlags & 0x5L) != 0) {



      if (record != null) {
        // read record.recordId
        recordRecordId = record.getRecordId();
      }
    }
    // Only the full-refresh bit reattaches listeners, and that happens in the constructor's first
    // pass and after any later invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {

      this.downloadButton.setOnClickListener(downloadClickListener);
      this.shareButton.setOnClickListener(shareClickListener);
      this.closeButton.setOnClickListener(closeClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // The image adapter receives the id, which is null when there is no record.
      com.milatec.talvadex_android.helpers.DataBindingAdapters.setLoadQRImage(this.qrImage, recordRecordId);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
    // Each case reads the fields when the click happens, so a click always sees the current record
    // and callback.
    switch(sourceId) {
      // Download: passes the current record, which may be null, and does nothing when no callback
      // is set.
      case 1: {
        // record
        com.milatec.talvadex_android.model.recordsData.RecordResult3Model record = mRecord;
        // callback != null
        boolean callbackNotNull = false;
        // callback
        com.milatec.talvadex_android.fragment.RecordDetailsFragment.ClosableDialogCallback callback = mCallback;



        callbackNotNull = (callback) != (null);
        if (callbackNotNull) {




          callback.onDownloadQR(record);
        }
        break;
      }
      // Share: handles nulls the same way as download.
      case 2: {
        // record
        com.milatec.talvadex_android.model.recordsData.RecordResult3Model record = mRecord;
        // callback != null
        boolean callbackNotNull = false;
        // callback
        com.milatec.talvadex_android.fragment.RecordDetailsFragment.ClosableDialogCallback callback = mCallback;



        callbackNotNull = (callback) != (null);
        if (callbackNotNull) {




          callback.onShareQR(record);
        }
        break;
      }
      // Close: needs no record, only a non-null callback.
      case 3: {
        // callback != null
        boolean callbackNotNull = false;
        // callback
        com.milatec.talvadex_android.fragment.RecordDetailsFragment.ClosableDialogCallback callback = mCallback;


        callbackNotNull = (callback) != (null);
        if (callbackNotNull) {


          callback.onCloseDialog();
        }
        break;
      }
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): record
      flag 1 (0x2L): callback
    flag mapping end*/
}
