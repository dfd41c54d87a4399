/*
 * Fills a feed row from a Covid19RecordModel and turns taps on three of its views into
 * PatientFeedListener calls. Each setter stores its value, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings takes and clears those bits under the object lock and rewrites only
 * the views whose bits are set. The item bit 0x1 and the full-invalidate bit 0x4 drive the text
 * and visibility updates, and 0x4 alone installs the click handlers. The listener bit 0x2 changes
 * nothing on screen, because taps read mListener and mItem at the moment they happen.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

/**
 * Implements the click-callback Listener so the OnClickListener objects built in the constructor
 * can hand their source id back to _internalCallbackOnClick.
 */
public class FeedCovid19ItemBindingImpl extends FeedCovid19ItemBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expressions, so they take slots after the bound views
        // 0 to 6: eyeIcon goes to 7 and shareIcon to 8, which is why mapBindings is asked for 9
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eyeIcon, 7);
        sViewsWithIds.put(R.id.shareIcon, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public FeedCovid19ItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FeedCovid19ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        // Schedules a first full bind, so texts and click handlers are set even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns 0x4 instead of OR-ing it in, which drops any pending 0x1 or 0x2. That
            // is harmless, because 0x4 alone passes both the 0x5 data mask and the 0x4 handler
            // mask, so the next pass rewrites every view.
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
        boolean variableSet = true;
        // The id picks the setter: 65 goes to setItem and 69 to setListener. Any other id returns
        // false, so the caller can tell the variable does not belong to this layout. A value of
        // the wrong type fails the cast with ClassCastException.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.Covid19RecordModel) variable);
        }
        else if (69 == variableId) {
            setListener((com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.Covid19RecordModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener Listener) {
        // Sets only bit 0x2, which no view update checks. The new listener takes effect on the
        // next tap, because taps read mListener directly.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter that runs during the
            // bind leaves fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.Covid19RecordModel item = mItem;
        java.lang.String itemTestType = null;
        java.lang.String itemTestName = null;
        java.lang.String itemRecordedDateDiffByNow = null;
        java.util.Date itemRecordedDate = null;
        int saveBoxVisibility = 0;
        com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener listener = mListener;
        java.lang.String itemAttachmentUrl = null;
        boolean itemAttachmentUrlEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every value stays null, so the text views receive null and the
                // attachment check below finds no URL.
                if (item != null) {
                    // read item.attachmentUrl
                    itemAttachmentUrl = item.getAttachmentUrl();
                    // read item.recordedDate
                    itemRecordedDate = item.getRecordedDate();
                    // read item.testType
                    itemTestType = item.getTestType();
                    // read item.testName
                    itemTestName = item.getTestName();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    // A null attachment URL leaves itemAttachmentUrlEmpty false, so only an empty
                    // URL hides the save box.
                    if(itemAttachmentUrl != null) {
                        // read item.attachmentUrl.empty()
                        itemAttachmentUrlEmpty = itemAttachmentUrl.isEmpty();
                        if((dirtyFlags & 0x5L) != 0) {
                            if(itemAttachmentUrlEmpty) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }
                    }
                        // read Utils.getDateDiffByNow(item.recordedDate)
                        itemRecordedDateDiffByNow = com.milatec.talvadex_android.helpers.Utils.getDateDiffByNow(itemRecordedDate);
            if((dirtyFlags & 0x5L) != 0) {
                    if(itemAttachmentUrlEmpty) {
                        // 8 is View.GONE and 0 is View.VISIBLE. An empty URL gives 8, while a
                        // non-empty or null URL gives 0.
                        saveBoxVisibility = 8;
                    }
                    else {
                        saveBoxVisibility = 0;
                    }
            }

        }
    }
        // Click handlers are set only on a full invalidate, because the callback objects are final
        // and never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback18);
            this.mboundView5.setOnClickListener(mCallback19);
            this.mboundView6.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // mboundView2 shows the test type, mboundView3 the test name and mboundView4 the date
            // text from Utils.getDateDiffByNow. That date text is computed at bind time, so it
            // changes only on a later rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTestType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTestName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemRecordedDateDiffByNow);
            this.mboundView5.setVisibility(saveBoxVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Covid19RecordModel item
        com.milatec.talvadex_android.model.Covid19RecordModel item = mItem;
        // listener != null
        boolean listenerNotNull = false;
        // listener
        com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener listener = mListener;



        // Ids 1, 2 and 3 come from taps on mboundView1, mboundView5 and mboundView6. A null
        // listener makes the tap do nothing, while a null item is still passed on.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {



                        // listener.onClickCovid19(item)
                        listener.onClickCovid19(item);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                        listener.onSaveCovid19Clicked(item);
                }
                break;
            }
            case 3: {
                // listener != null
                listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                        listener.onShareCovid19Clicked(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag 3 (0x8L): !item.attachmentUrl.empty()
        flag 4 (0x10L): item.attachmentUrl.empty()
    */
}
