/*
 * Concrete meeting-screen binding with no variables and no binding expressions. It locates the
 * views by id in eight slots, casts them into the superclass fields, and its binding pass only
 * clears the dirty mask.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class ActivityMeetingUiBindingImpl extends ActivityMeetingUiBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The seven id'd views take slots 1 to 7. Slot 0 is the root FrameLayout, which is found by
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.meetingVideoView, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.captionView, 3);
        sViewsWithIds.put(R.id.connectingTxt, 4);
        sViewsWithIds.put(R.id.waitJoinView, 5);
        sViewsWithIds.put(R.id.waitingRoom, 6);
        sViewsWithIds.put(R.id.meetingOptionBar, 7);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public ActivityMeetingUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMeetingUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (us.zoom.sdk.MobileRTCVideoView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.milatec.talvadex_android.helpers.zoom.other.MeetingOptionBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (us.zoom.sdk.MobileRTCVideoView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses, and it marks that a pass is pending.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the mask is the whole pass. After it, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
