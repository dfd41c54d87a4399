// Stand-in for KSnack's fade animations (com.onurkagan.ksnack_lib.Animations): see KSnack.
package com.onurkagan.ksnack_lib.Animations;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public enum Fade {
    In(0f, 1f),
    Out(1f, 0f);

    private final float from, to;

    Fade(float from, float to) {
        this.from = from;
        this.to = to;
    }

    public Animation getAnimation() {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        return animation;
    }
}
