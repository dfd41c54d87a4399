/*
 * Shows a paged list of chats through a PagedListAdapter, binding each ChatData into a data-bound
 * chat_list_item row. Item comparison comes from AlwaysDiffItemCallback, and a tap on a row hands
 * its ChatData to the Callback given at construction.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback;
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder;
import com.milatec.talvadex_android.databinding.ChatListItemBinding;
import com.milatec.talvadex_android.model.chat.ChatData;

import java.util.Objects;

public class ChatListPagedAdapter extends PagedListAdapter<ChatData, BindingViewHolder<ChatListItemBinding>> {
    @NonNull
    private final Callback callback;

    public ChatListPagedAdapter(@NonNull Callback callback) {
        super(new AlwaysDiffItemCallback());
        this.callback = callback;
    }

    @Override
    public BindingViewHolder<ChatListItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BindingViewHolder<>(inflater.inflate(R.layout.chat_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ChatListItemBinding> holder, int position) {
        // Throws if the position holds an unloaded placeholder, so this relies on the PagedList
        // having loaded the item.
        ChatData chat = Objects.requireNonNull(getItem(position));
        holder.binding.setItem(chat);
        // Group chats that have a users list show the creator's photo. Otherwise the row shows the
        // photo of the milatecUserId user.
        int userId = (chat.getUsers() != null && !chat.getUsers().isEmpty())
                ? chat.getCreatorId() : chat.getMilatecUserId();
        holder.binding.setPhotoUserId(userId);
        // Archived chats show the photo at 75% opacity.
        holder.binding.photo.setAlpha(chat.getIsArchived() ? 0.75f : 1f);
        // Applies the bindings at once, so the row is complete before it is measured and drawn.
        holder.binding.executePendingBindings();
        // Replaced on every bind, so a recycled row reports the chat it currently shows.
        holder.itemView.setOnClickListener(v -> callback.onItemClicked(chat));
    }

    public interface Callback {
        void onItemClicked(@NonNull ChatData item);
    }
}
