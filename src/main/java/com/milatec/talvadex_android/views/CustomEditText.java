/*
 * Reports taps on the edit text's compound drawables. On each finger lift, if a listener is set,
 * the touch point is checked against a strip along each side that holds a drawable, and the first
 * matching side is passed to the listener. The event then goes on to the normal text handling.
 */
package com.milatec.talvadex_android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text whose compound drawables (e.g. a close icon on the left, a search icon on the
 * right) can be tapped; the listener is told which one.
 */
public class CustomEditText extends AppCompatEditText {

    public enum DrawablePosition { LEFT, TOP, RIGHT, BOTTOM }

    public interface DrawableClickListener {
        void onClick(View view, DrawablePosition target);
    }

    private DrawableClickListener clickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        clickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawablePosition target = drawableAt((int) event.getX(), (int) event.getY());
            if (target != null) {
                clickListener.onClick(this, target);
                // Turning the lift into a cancel keeps a tap on an icon from also counting as a
                // tap in the text, while super still sees the gesture end.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    private DrawablePosition drawableAt(int x, int y) {
        Drawable[] drawables = getCompoundDrawables();
        int width = getWidth();
        int height = getHeight();
        Rect[] areas = new Rect[4];
        // Each strip runs from the edge through the padding, the drawable and the drawable
        // padding, across the whole other dimension. For example, left padding 16, a 24-wide icon
        // and padding 8 make x from 0 to 47 a left hit.
        if (drawables[0] != null) {
            areas[0] = new Rect(0, 0, getPaddingLeft() + drawables[0].getBounds().width() + getCompoundDrawablePadding(), height);
        }
        if (drawables[1] != null) {
            areas[1] = new Rect(0, 0, width, getPaddingTop() + drawables[1].getBounds().height() + getCompoundDrawablePadding());
        }
        if (drawables[2] != null) {
            areas[2] = new Rect(width - getPaddingRight() - drawables[2].getBounds().width() - getCompoundDrawablePadding(), 0, width, height);
        }
        if (drawables[3] != null) {
            areas[3] = new Rect(0, height - getPaddingBottom() - drawables[3].getBounds().height() - getCompoundDrawablePadding(), width, height);
        }
        // Area indexes follow getCompoundDrawables order (left, top, right, bottom), which matches
        // the enum order. Where strips overlap in a corner, the lower index wins.
        DrawablePosition[] positions = DrawablePosition.values();
        for (int i = 0; i < areas.length; i++) {
            if (areas[i] != null && areas[i].contains(x, y)) return positions[i];
        }
        return null;
    }
}
