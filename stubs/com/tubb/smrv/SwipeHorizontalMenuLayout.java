// Stand-in for SwipeMenuRecyclerView's row (com.tubb.smrv.SwipeHorizontalMenuLayout), which no
// registry serves: a row whose content (R.id.smContentView) slides left under a finger to show the
// menu laid out to its right (R.id.smMenuViewRight). Let go past half the menu, it opens; else it
// closes. Only what the app calls.
package com.tubb.smrv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeHorizontalMenuLayout extends FrameLayout {
    private final int touchSlop;
    private boolean swipeEnable = true;
    private float downX, downY;
    private int downScroll;
    private boolean dragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) scrollTo(0, 0);
    }

    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = findViewById(R.id.smMenuViewRight);
        if (menu != null) {
            int width = right - left;
            menu.layout(width, menu.getTop(), width + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnable) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                dragging = dx > touchSlop && dx > Math.abs(event.getY() - downY);
                if (dragging) getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int scroll = downScroll + (int) (downX - event.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), scroll)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int menuWidth() {
        View menu = findViewById(R.id.smMenuViewRight);
        return menu == null ? 0 : menu.getWidth();
    }

    private void smoothScrollTo(int x) {
        ValueAnimator slide = ValueAnimator.ofInt(getScrollX(), x);
        slide.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        slide.start();
    }
}
