package com.milatec.talvadex_android.views;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The sticky-headers list used by the record lists, declared by this name in their layouts.
 */
public class CustomStickyListHeadersListView extends StickyListHeadersListView {

    public CustomStickyListHeadersListView(Context context) {
        super(context);
    }

    public CustomStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
