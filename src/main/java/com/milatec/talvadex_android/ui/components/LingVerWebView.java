package com.milatec.talvadex_android.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import com.milatec.talvadex_android.helper.lingver.Lingver;

/**
 * Making a WebView puts the device language back into the app's resources; this one sets the
 * app's chosen language again right after, so the screen around it keeps its language.
 */
public class LingVerWebView extends LollipopFixedWebView {

    public LingVerWebView(Context context) {
        super(context);
        // This has to come after super. Making the WebView is what resets the language, so
        // restoring it earlier would be undone.
        restoreLanguage(context);
    }

    public LingVerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        restoreLanguage(context);
    }

    public LingVerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        restoreLanguage(context);
    }

    private static void restoreLanguage(Context context) {
        Lingver lingver = Lingver.getInstance();
        // The stored locale is set again on the same context the view was given.
        lingver.setLocale(context, lingver.getLocale());
    }
}
