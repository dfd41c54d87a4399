/*
 * Abstract binding type for the meeting screen layout, exposing its seven id'd views as public
 * final fields, including two MobileRTCVideoView instances from the Zoom SDK and a
 * MeetingOptionBar. The static inflate and bind factories end in ViewDataBinding.inflateInternal
 * or bind with the activity_meeting_ui layout id. The shorter overloads only add DataBindingUtil's
 * default component. ActivityMeetingUiBindingImpl supplies the views through the protected
 * constructor.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.zoom.other.MeetingOptionBar;

import us.zoom.sdk.MobileRTCVideoView;

public abstract class ActivityMeetingUiBinding extends ViewDataBinding {
  public final MobileRTCVideoView captionView;

  public final TextView connectingTxt;

  public final MeetingOptionBar meetingOptionBar;

  public final RelativeLayout meetingVideoView;

  public final MobileRTCVideoView videoView;

  public final TextView waitJoinView;

  public final TextView waitingRoom;

  /**
   * _localFieldCount is the number of observable fields the binding watches.
   * ActivityMeetingUiBindingImpl passes 0.
   */
  protected ActivityMeetingUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MobileRTCVideoView captionView, TextView connectingTxt, MeetingOptionBar meetingOptionBar,
      RelativeLayout meetingVideoView, MobileRTCVideoView videoView, TextView waitJoinView,
      TextView waitingRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionView = captionView;
    this.connectingTxt = connectingTxt;
    this.meetingOptionBar = meetingOptionBar;
    this.meetingVideoView = meetingVideoView;
    this.videoView = videoView;
    this.waitJoinView = waitJoinView;
    this.waitingRoom = waitingRoom;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters.
   */
  public static ActivityMeetingUiBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeetingUiBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMeetingUiBinding>inflateInternal(inflater, R.layout.activity_meeting_ui, root, attachToRoot, component);
  }

  public static ActivityMeetingUiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeetingUiBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false inflates a detached tree with no parent to resolve the
    // root's layout parameters against.
    return ViewDataBinding.<ActivityMeetingUiBinding>inflateInternal(inflater, R.layout.activity_meeting_ui, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_meeting_ui rather than inflating a new one.
   */
  public static ActivityMeetingUiBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeetingUiBinding bind(View view, Object component) {
    return (ActivityMeetingUiBinding)bind(component, view, R.layout.activity_meeting_ui);
  }
}
