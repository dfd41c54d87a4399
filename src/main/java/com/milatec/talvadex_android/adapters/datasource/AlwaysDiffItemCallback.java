/*
 * DiffUtil item callback that reports every old and new item as different, so each list update
 * replaces every row rather than matching any.
 */
package com.milatec.talvadex_android.adapters.datasource;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class AlwaysDiffItemCallback<T> extends DiffUtil.ItemCallback<T> {

    @Override
    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull @SuppressLint("DiffUtilEquals") T newItem) {
        return false;
    }
}
