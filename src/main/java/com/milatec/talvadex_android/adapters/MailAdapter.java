/*
 * Shows inbox and sent mail in one list through data binding, with separate callbacks for opening
 * a message and deleting it. Data arrives through setData, addData or clearData, and each ends in
 * a full redraw. onBindViewHolder attaches both click handlers for the row's message, then the
 * holder fills the bound layout.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.databinding.MailListItemLayoutBinding;
import com.milatec.talvadex_android.fragment.MailListFragment;
import com.milatec.talvadex_android.model.directEmail.MailModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MailAdapter extends RecyclerView.Adapter<MailAdapter.MailViewHolder> {
    private MailListFragment.OnSentMailListItemClickListener mSentMailListItemClickListener;
    /**
     * Has the same callback type as the open listener but is called from the row's delete button.
     */
    private MailListFragment.OnSentMailListItemClickListener mDeleteMailListItemClickListener;
    private final List<MailModel> mDataList;

    public MailAdapter() {
        mDataList = new ArrayList<>();
    }

    public void setSentMailListItemClickListener(MailListFragment.OnSentMailListItemClickListener sentMailListItemClickListener) {
        mSentMailListItemClickListener = sentMailListItemClickListener;
    }

    public void setDeleteMailListItemClickListener(MailListFragment.OnSentMailListItemClickListener deleteMailListItemClickListener) {
        mDeleteMailListItemClickListener = deleteMailListItemClickListener;
    }

    /**
     * Clears the list, then reuses addData, so a replace costs one notify and a null collection
     * gives an empty list.
     */
    public void setData(Collection<MailModel> data) {
        mDataList.clear();
        addData(data);
    }

    public void addData(Collection<MailModel> data) {
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public List<MailModel> getDataList() {
        return mDataList;
    }

    @NonNull
    @Override
    public MailAdapter.MailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MailViewHolder(inflater.inflate(R.layout.mail_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MailAdapter.MailViewHolder holder, int position) {
        final MailModel data = mDataList.get(position);
        // Both handlers are attached on every bind, so a recycled row acts on the message it now
        // shows. The listener fields are read at click time, so a listener set after binding still
        // gets clicks, and a null one is skipped.
        holder.itemView.setOnClickListener((view) -> {
            if (mSentMailListItemClickListener != null) {
                mSentMailListItemClickListener.OnSentMailListItemClicked(data);
            }
        });
        holder.binding.delete.setOnClickListener((view) -> {
            if (mDeleteMailListItemClickListener != null) {
                mDeleteMailListItemClickListener.OnSentMailListItemClicked(data);
            }
        });
        holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class MailViewHolder extends RecyclerView.ViewHolder {
        private MailListItemLayoutBinding binding;

        private MailViewHolder(@NonNull View itemView) {
            super(itemView);
            // Attaches the generated binding to the inflated view, which gives typed access to
            // child views such as delete and sender.
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(MailModel mailModel) {
            binding.setItem(mailModel);
            // The folder name is compared case-insensitively, so "INBOX" counts as inbox and shows
            // the sender. Any other folder is shown as sent mail with the recipient.
            if (mailModel.getFolder().equalsIgnoreCase("Inbox")) {
                binding.mailType.setImageResource(R.drawable.inbox_item);
                binding.sender.setText(mailModel.getSender());
                binding.folderType.setText(R.string.inbox);
            } else {
                binding.mailType.setImageResource(R.drawable.sent_item);
                binding.sender.setText(mailModel.getRecipient());
                binding.folderType.setText(R.string.sent);
            }
        }
    }
}
