/*
 * Makes the dialog full screen in two steps: the CoreFullScreenDialog style is set before the
 * dialog exists, and the window is stretched to match its parent each time the fragment starts.
 */
package com.milatec.talvadex_android.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

/**
 * A BaseDialogFragment that covers the whole screen.
 */
public abstract class BaseFullDialogFragment<B extends ViewDataBinding> extends BaseDialogFragment<B> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.CoreFullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
