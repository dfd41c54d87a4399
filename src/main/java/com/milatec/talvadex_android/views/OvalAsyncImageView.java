/*
 * Changes only the base options builder, so every load path of AsyncImageView, cached or uncached,
 * with or without a placeholder, draws the downloaded bitmap through a circle displayer.
 */
package com.milatec.talvadex_android.views;

import android.content.Context;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * An AsyncImageView that shows the loaded picture cropped to a circle, as for user avatars.
 */
public class OvalAsyncImageView extends AsyncImageView {

    public OvalAsyncImageView(Context context) {
        super(context);
    }

    public OvalAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalAsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected DisplayImageOptions.Builder optionsBuilder() {
        // super is called so the base builder's defaults stay and only the displayer is added.
        return super.optionsBuilder().displayer(new CircleBitmapDisplayer());
    }
}
