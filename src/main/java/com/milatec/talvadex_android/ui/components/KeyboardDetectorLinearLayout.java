/*
 * Watches its own height in onSizeChanged to tell the soft keyboard opening from closing.
 * keyboardShown holds the last state, so listeners are called only when that state flips and not
 * on every resize.
 */
package com.milatec.talvadex_android.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout at the root of a resizing screen: the soft keyboard opening or closing changes
 * its height by more than ~100 dp, and the listeners are told each time it does.
 */
public class KeyboardDetectorLinearLayout extends LinearLayout {
    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    public interface KeyboardStateChangedListener {
        void onKeyboardStateChanged();
    }

    private final List<KeyboardStateChangedListener> listeners = new ArrayList<>();
    private boolean keyboardShown;

    public KeyboardDetectorLinearLayout(Context context) {
        super(context);
    }

    public KeyboardDetectorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardDetectorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addKeyboardStateChangedListener(KeyboardStateChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) and any change of width, such as a rotation, are
        // ignored; only a height change at the same width counts.
        if (oldh == 0 || w != oldw) return;
        // 100 dp in pixels: at density 3 the height must change by at least 300 px.
        float threshold = KEYBOARD_MIN_HEIGHT_DP * getResources().getDisplayMetrics().density;
        if (Math.abs(h - oldh) < threshold) return;
        // A shrinking height means the keyboard opened, so going from 1800 to 1100 px sets shown.
        boolean shown = h < oldh;
        if (shown == keyboardShown) return;
        keyboardShown = shown;
        // The loop runs over a copy, so a listener may add another listener without breaking the
        // loop.
        for (KeyboardStateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onKeyboardStateChanged();
        }
    }
}
