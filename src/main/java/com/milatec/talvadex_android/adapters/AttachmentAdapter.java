/*
 * Holds the attachments of a message being written in one mixed list and shows them as removable
 * rows. Every change goes through onItemsChanged, which redraws the list and reports the new count
 * to the listener. toJsonArray turns the same list into the send payload: a CcdaModel supplies its
 * own JSON, while photos and picked files are read from disk through FileUtils and embedded as
 * Base64 by fileJson. Picked files can only be resolved after onAttachedToRecyclerView has stored
 * a context, so before that they are left out of the JSON.
 */
package com.milatec.talvadex_android.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.FileUtils;
import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.model.chat.FileAttachment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import timber.log.Timber;

/**
 * The attachments of a message being written: records and CCDA files (CcdaModel), photos
 * (FileAttachment with a local path) and picked files (their content uri, kept as a String so the
 * list can be saved in the instance state). Each row can be removed.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {
    /**
     * Holds CcdaModel, FileAttachment and String uri elements; toJsonArray and onBindViewHolder
     * branch on the runtime type. Any other type is skipped in the JSON but still shown, through
     * its String form.
     */
    private final ArrayList<Object> mAttachments = new ArrayList<>();
    private OnItemsChangedListener mOnItemsChangedListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set in onAttachedToRecyclerView; while it is null, toJsonArray skips every String uri.
     */
    private Context mContext;

    public void setOnItemsChangedListener(OnItemsChangedListener onItemsChangedListener) {
        mOnItemsChangedListener = onItemsChangedListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list, e.g. with one saved in the instance state; null leaves it empty.
     */
    public void setAttachments(Collection<?> attachments) {
        mAttachments.clear();
        if (attachments != null) {
            mAttachments.addAll(attachments);
        }
        // Notifies even when the list was and stays empty, so a listener gets the count after
        // every replace, 0 included.
        onItemsChanged();
    }

    /**
     * Null is ignored. A Uri is kept as its String.
     */
    public void addAttachment(Object attachment) {
        if (attachment == null) {
            return;
        }
        // Because the String is stored, removeAttachment must be given that String rather than the
        // Uri: a Uri is not equal to its String and would match nothing.
        mAttachments.add(attachment instanceof Uri ? attachment.toString() : attachment);
        onItemsChanged();
    }

    public void removeAttachment(Object attachment) {
        // remove drops the first equal element and returns false when nothing matched, so a
        // missing attachment causes no redraw and no listener call.
        if (mAttachments.remove(attachment)) {
            onItemsChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass onItemsChanged and
     * reach neither the rows nor the listener.
     */
    public ArrayList<Object> getmAttachments() {
        return mAttachments;
    }

    private void onItemsChanged() {
        // Refreshes the whole list, since every change path comes through here without knowing
        // which position changed.
        notifyDataSetChanged();
        if (mOnItemsChangedListener != null) {
            mOnItemsChangedListener.onItemsChanged(mAttachments.size());
        }
    }

    /**
     * The attachments as the JSON array text the send requests take, e.g.
     * [{"Name":"photo.jpg","ContentType":"image/jpeg","BodyBytes":"..."},{"Name":"x.pdf","BlueButtonDataId":7}].
     */
    public String getAttachmentsAsJson() {
        return toJsonArray().toString();
    }

    /**
     * As getAttachmentsAsJson, with the signature object added last.
     */
    public String getAttachmentsAsJsonWithSignature(JSONObject signature) {
        JSONArray array = toJsonArray();
        // The signature is appended after every attachment entry, so it is always the array's last
        // element.
        array.put(signature);
        return array.toString();
    }

    private JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Object attachment : mAttachments) {
            // The try is per attachment, so one unreadable file drops only its own entry and the
            // rest are still sent.
            try {
                if (attachment instanceof CcdaModel) {
                    JSONObject json = ((CcdaModel) attachment).getJson();
                    // A CcdaModel with no JSON adds nothing, so the array can be shorter than the
                    // list.
                    if (json != null) {
                        array.put(json);
                    }
                } else if (attachment instanceof FileAttachment) {
                    FileAttachment file = (FileAttachment) attachment;
                    array.put(fileJson(file.getFileName(), file.getMimetype(), file.getUrl()));
                } else if (attachment instanceof String && mContext != null) {
                    Uri uri = Uri.parse((String) attachment);
                    File file = FileUtils.getFile(mContext, uri);
                    if (file != null) {
                        // The content type comes from the ContentResolver for the uri, not from
                        // the file name; when it is empty, fileJson leaves the ContentType key
                        // out.
                        array.put(fileJson(file.getName(), mContext.getContentResolver().getType(uri), file.getAbsolutePath()));
                    }
                }
            } catch (Exception e) {
                // An attachment that cannot be read is left out of the message.
                Timber.e(e);
            }
        }
        return array;
    }

    /**
     * Name is always set and ContentType only when non-empty. BodyBytes is the whole file in
     * Base64; NO_WRAP keeps line breaks out of the string inside the JSON.
     */
    private static JSONObject fileJson(String name, String contentType, String path) throws Exception {
        JSONObject json = new JSONObject();
        json.put("Name", name);
        if (!TextUtils.isEmpty(contentType)) {
            json.put("ContentType", contentType);
        }
        json.put("BodyBytes", Base64.encodeToString(FileUtils.getFileByteArray(path), Base64.NO_WRAP));
        return json;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the application context rather than the RecyclerView's, so holding it does not
        // keep the screen's views alive.
        mContext = recyclerView.getContext().getApplicationContext();
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AttachmentViewHolder(inflater.inflate(R.layout.attachment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
        Object attachment = mAttachments.get(position);
        if (attachment instanceof CcdaModel) {
            CcdaModel ccda = (CcdaModel) attachment;
            // Titles like a CcdaAdapter row: the file name, or the provider when the name is
            // empty.
            holder.mTitle.setText(TextUtils.isEmpty(ccda.getFileName()) ? ccda.getProvider() : ccda.getFileName());
            holder.mIcon.setImageResource(ccda.isPdf() ? R.drawable.ic_pdf_dark_icon : R.drawable.ic_ccda_dark_icon);
        } else if (attachment instanceof FileAttachment) {
            holder.mTitle.setText(((FileAttachment) attachment).getFileName());
            holder.mIcon.setImageResource(R.drawable.ic_image_dark_icon);
        } else {
            holder.mTitle.setText(Uri.parse(String.valueOf(attachment)).getLastPathSegment());
            holder.mIcon.setImageResource(R.drawable.ic_image_dark_icon);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time from the holder rather than captured at bind time,
            // so it stays right after rows above are removed; NO_POSITION means the row is leaving
            // and the tap is dropped.
            int current = holder.getAdapterPosition();
            if (mOnItemClickListener != null && current != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(current);
            }
        });
        holder.mDelete.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                // remove(Object) deletes the first element equal to this one, so of two equal
                // entries the earlier one is removed.
                removeAttachment(mAttachments.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAttachments.size();
    }

    public interface OnItemsChangedListener {
        /**
         * count is the list size after the change, 0 once the last attachment is gone.
         */
        void onItemsChanged(int count);
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIcon;
        private final TextView mTitle;
        private final ImageButton mDelete;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.photo);
            mTitle = itemView.findViewById(R.id.title);
            mDelete = itemView.findViewById(R.id.delete);
            // The delete icon is the same for every row, so it is set once per inflated view, not
            // on each bind.
            mDelete.setImageResource(R.drawable.delete_icon);
        }
    }
}
