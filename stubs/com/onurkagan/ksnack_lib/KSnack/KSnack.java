// Stand-in for KSnack (com.onurkagan.ksnack_lib), which no registry serves: a message bar at the
// bottom of the activity, with an action button. show() brings it in with the show animation;
// after the duration, or when the action is tapped, it leaves with the hide animation and is
// removed. Only what the app calls.
package com.onurkagan.ksnack_lib.KSnack;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class KSnack {
    private final Activity activity;
    private final LinearLayout bar;
    private final TextView message;
    private final Button action;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Animation showAnimation, hideAnimation;
    private int duration = 3000;

    public KSnack(Activity activity) {
        this.activity = activity;
        bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        bar.setPadding(padding, padding, padding, padding);
        message = new TextView(activity);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        action = new Button(activity);
        action.setBackground(null);
        action.setVisibility(View.GONE);
        bar.addView(action);
    }

    public KSnack setMessage(String text) {
        message.setText(text);
        return this;
    }

    public KSnack setAction(String text, View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public KSnack setTextColor(int colorRes) {
        message.setTextColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public KSnack setBackColor(int colorRes) {
        bar.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public KSnack setButtonTextColor(int colorRes) {
        action.setTextColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public KSnack setAnimation(Animation show, Animation hide) {
        showAnimation = show;
        hideAnimation = hide;
        return this;
    }

    public KSnack setDuration(int milliseconds) {
        duration = milliseconds;
        return this;
    }

    public void show() {
        if (bar.getParent() != null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (showAnimation != null) bar.startAnimation(showAnimation);
        main.postDelayed(this::dismiss, duration);
    }

    private void dismiss() {
        main.removeCallbacksAndMessages(null);
        if (bar.getParent() == null) return;
        if (hideAnimation == null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
            return;
        }
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}

            @Override public void onAnimationEnd(Animation animation) {
                if (bar.getParent() != null) ((ViewGroup) bar.getParent()).removeView(bar);
            }
        });
        bar.startAnimation(hideAnimation);
    }
}
