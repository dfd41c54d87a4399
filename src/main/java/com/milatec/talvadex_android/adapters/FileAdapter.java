/*
 * Lists a message's file attachments in a RecyclerView, with one file_list_item row per FileModel
 * showing its name, an icon and a label chosen from getAttachmentType. The adapter owns its list:
 * setData replaces it, addData appends to it and clearData empties it, and each one redraws every
 * row. A row click reports its FileModel to the listener set through setOnItemClickListener.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.FileModel;
import com.milatec.talvadex_android.views.AsyncImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final List<FileModel> mDataList = new ArrayList<>();
	private OnItemClickListener mOnItemClickListener;
	private String mMessageId;
	
	public FileAdapter(String messageId) {
		mMessageId = messageId;
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}
	
	/**
	 * A null collection just empties the list.
	 */
	public void setData(Collection<FileModel> data) {
		mDataList.clear();
		if (data != null) {
			mDataList.addAll(data);
		}
		notifyDataSetChanged();
	}
	
	public void clearData() {
		mDataList.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Appends after the current items. The list must be non-null, since addAll is called on it
	 * directly.
	 */
	public void addData(List<FileModel> data) {
		mDataList.addAll(data);
		notifyDataSetChanged();
	}
	
	public List<FileModel> getDataList() {
		return mDataList;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		
		return new FileViewHolder(inflater.inflate(R.layout.file_list_item, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// onCreateViewHolder only creates FileViewHolder, so this check always passes here.
		if (holder instanceof FileViewHolder) {
			((FileViewHolder) holder).bind(mDataList.get(position), mOnItemClickListener);
		}
	}
	
	@Override
	public int getItemCount() {
		return mDataList.size();
	}
	
	public interface OnItemClickListener {
		void OnItemClicked(FileModel messageModel);
	}
	
	public class FileViewHolder extends RecyclerView.ViewHolder {
		private TextView mTitle;
		private TextView mDescription;
		private View mRootView;
		private AsyncImageView mPhoto;
		
		public FileViewHolder(View itemView) {
			super(itemView);
			
			mTitle = itemView.findViewById(R.id.title);
			mDescription = itemView.findViewById(R.id.description);
			mRootView = itemView.findViewById(R.id.root_view);
			mPhoto = itemView.findViewById(R.id.photo);
		}
		
		public void bind(final FileModel fileModel, final OnItemClickListener onItemClickListener) {
			mTitle.setText(fileModel.getName());
			// The lambda captures this row's model and listener, so it is reset on each bind to
			// follow the recycled holder.
			mRootView.setOnClickListener(view -> onItemClickListener.OnItemClicked(fileModel));
			
			// Types 3 and 4 set an image or PDF icon with a visible label, and type 2 shows only
			// its label. Any other type hides the description and uses the records icon.
			if (fileModel.getAttachmentType() == 3) {
				mPhoto.setImageResource(R.drawable.ic_image_dark_icon);
				mDescription.setVisibility(View.VISIBLE);
				mDescription.setText("Image file");
			} else if (fileModel.getAttachmentType() == 4) {
				mPhoto.setImageResource(R.drawable.ic_pdf_dark_icon);
				mDescription.setVisibility(View.VISIBLE);
				mDescription.setText("CCDA PDF File");
			} else if (fileModel.getAttachmentType() == 2) {
				mDescription.setVisibility(View.VISIBLE);
				mDescription.setText("CCDA XML File");
			} else {
				mDescription.setVisibility(View.GONE);
				mPhoto.setImageResource(R.drawable.ic_records_active_icon);
			}
		}
	}
}
