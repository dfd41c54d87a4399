/*
 * Shows items that supply a photo url, a full name and a birthday as menu_account_item rows; the
 * type parameter lets any model implementing Item be listed. The list is kept as passed, not
 * copied, so a caller that changes it must notify the adapter itself. A tap reports only the row's
 * position, which the caller maps back to its own list.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.util.List;

/**
 * The accounts listed in the navigation drawer: picture, name and birthday; a tap reports the
 * row's position.
 */
public class MenuAdapter<T extends MenuAdapter.Item> extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    /**
     * What a row needs from each model; the three values are passed to the views unchanged.
     */
    public interface Item {
        String getPhotoUrl();

        String getFullName();

        String getBirthday();
    }

    public interface Listener {
        void onItemClick(int position);
    }

    private final List<T> items;
    private final Listener listener;

    public MenuAdapter(List<T> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_account_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        // The url is loaded on every bind, so a recycled row loads the picture of its new item.
        holder.photo.loadImage(item.getPhotoUrl());
        holder.fullName.setText(item.getFullName());
        holder.birthday.setText(item.getBirthday());
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, so the position matches the list after rows have moved;
            // NO_POSITION means the row is being removed, and the tap is dropped.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three views once per inflated row, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final OvalAsyncImageView photo;
        final TextView fullName;
        final TextView birthday;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            fullName = itemView.findViewById(R.id.full_name);
            birthday = itemView.findViewById(R.id.birthday);
        }
    }
}
