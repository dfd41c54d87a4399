package com.milatec.talvadex_android.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemSelectedListener with empty callbacks, so a listener overrides only the one it needs.
 */
public abstract class SimpleOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Nothing happens when the selection is cleared unless a subclass overrides this.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
