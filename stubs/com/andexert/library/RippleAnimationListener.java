// Stand-in for traex's RippleView listener (com.andexert.library): see RippleView.
package com.andexert.library;

public interface RippleAnimationListener {
    void onRippleAnimationEnd();
}
