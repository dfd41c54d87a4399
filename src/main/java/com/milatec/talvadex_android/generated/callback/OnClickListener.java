package com.milatec.talvadex_android.generated.callback;

/**
 * A click listener that a binding creates once per bound onClick expression. It forwards the
 * click, with the source id it was made with, to the binding, which runs the expression for that
 * id in _internalCallbackOnClick.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The source id tells the binding which onClick expression to run.
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
