// Stand-in for traex's RippleView (com.andexert.library), which lollipin's PIN keyboard buttons
// are built on and no registry serves. It takes the tap, passes the click on to the button that
// holds it, draws a ripple for rv_rippleDuration and then tells its RippleAnimationListener, which
// is when lollipin checks a complete PIN. Only what lollipin calls.
package com.andexert.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {

    private final int duration;
    private final boolean centered;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RippleAnimationListener listener;
    private float x = -1, y = -1, radius;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        duration = a.getInteger(R.styleable.RippleView_rv_rippleDuration, 400);
        centered = a.getBoolean(R.styleable.RippleView_rv_centered, false);
        paint.setColor(a.getColor(R.styleable.RippleView_rv_color, Color.GRAY));
        a.recycle();
        // The alpha is fixed at 90, while the library reads it from rv_alpha. The library's other
        // attributes, such as rv_type, rv_zoom and rv_framerate, are ignored here, and only
        // duration, centring and colour are read.
        paint.setAlpha(90);
        setWillNotDraw(false);
        setClickable(true);
    }

    public void setRippleAnimationListener(RippleAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (getParent() instanceof View) ((View) getParent()).performClick();
        if (centered || x < 0) {
            x = getWidth() / 2f;
            y = getHeight() / 2f;
        }
        ValueAnimator ripple = ValueAnimator.ofFloat(0, Math.max(getWidth(), getHeight()));
        ripple.setDuration(duration);
        ripple.addUpdateListener(animation -> {
            radius = (float) animation.getAnimatedValue();
            invalidate();
        });
        ripple.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                radius = 0;
                x = -1;
                invalidate();
                if (listener != null) listener.onRippleAnimationEnd();
            }
        });
        ripple.start();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0) canvas.drawCircle(x, y, radius, paint);
    }
}
