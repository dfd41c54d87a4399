/*
 * Plays one video from a URI passed in the arguments, in a full-size VideoView built in code that
 * loops once prepared. Other code starts and pauses it through playVideo and pauseVideo. Both do
 * nothing while no view exists, because onDestroyView drops the reference.
 */
package com.milatec.talvadex_android.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

/**
 * One tutorial video, looping; the tutorial pager plays it when its tab is selected and pauses it
 * when the tab is left.
 */
public class VideoFragment extends Fragment {
    private static final String ARG_VIDEO_URI = "ARG_VIDEO_URI";

    private VideoView mVideoView;

    public static VideoFragment newInstance(Uri videoUri) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO_URI, videoUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mVideoView = new VideoView(inflater.getContext());
        mVideoView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Looping is set on the player once it is prepared, so each run restarts from the
        // beginning without a completion handler.
        mVideoView.setOnPreparedListener(player -> player.setLooping(true));
        if (getArguments() != null) {
            Uri uri = getArguments().getParcelable(ARG_VIDEO_URI);
            // With no URI in the arguments, the view has no source set.
            if (uri != null) {
                mVideoView.setVideoURI(uri);
            }
        }
        return mVideoView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view here keeps playVideo and pauseVideo from touching a view that is gone.
        mVideoView = null;
    }

    public void playVideo() {
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    public void pauseVideo() {
        // pause is called only while the video is playing.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }
}
