package com.milatec.talvadex_android.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog whose content is the data-bound layout given by getLayoutRes; the binding is ready
 * from onViewCreated on.
 */
public abstract class BaseDialogFragment<B extends ViewDataBinding> extends DialogFragment {
    /**
     * This is null before onCreateView. Subclasses should use it from onViewCreated on.
     */
    protected B binding;

    protected abstract int getLayoutRes();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, because the dialog places the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return binding.getRoot();
    }

    /**
     * Shows the dialog tagged with its class name.
     */
    public void show(@NonNull FragmentManager manager) {
        // The tag is the simple class name, so two dialogs of the same class share a tag.
        show(manager, getClass().getSimpleName());
    }

    /**
     * Shows the dialog even after the host saved its state (the transaction may then be lost).
     */
    public void showStateLoss(@NonNull FragmentManager manager) {
        // Unlike show, this does not throw after onSaveInstanceState. If the host is then
        // recreated, the dialog may not come back.
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }
}
