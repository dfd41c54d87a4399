package com.milatec.talvadex_android.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.CcdaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Medical files (CCDA and PDF documents), one page appended after another. A row opens its file
 * on tap; when hiding is allowed, the row's swipe menu offers a hide button.
 */
public class CcdaAdapter extends RecyclerView.Adapter<CcdaAdapter.CcdaViewHolder> {
    private final List<CcdaModel> mDataList = new ArrayList<>();
    private boolean mAllowShowHide;
    private OnItemClickListener mOnItemClickListener;
    private OnShowHideItemListener mOnShowHideItemListener;
    private OnScrollChangedListener mOnScrollChangedListener;

    public void setAllowShowHide(boolean allowShowHide) {
        mAllowShowHide = allowShowHide;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnShowHideItemListener(OnShowHideItemListener onShowHideItemListener) {
        mOnShowHideItemListener = onShowHideItemListener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListener = onScrollChangedListener;
    }

    /**
     * Appends a page. Null adds nothing but still rebinds.
     */
    public void addData(List<CcdaModel> data) {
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
     * The live list: a caller that removes a row from it notifies the removal itself.
     */
    public List<CcdaModel> getDataList() {
        return mDataList;
    }

    @NonNull
    @Override
    public CcdaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CcdaViewHolder(inflater.inflate(R.layout.ccda_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CcdaViewHolder holder, int position) {
        final CcdaModel model = mDataList.get(position);
        holder.bind(model);
        holder.mContent.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Uses the model bound to this row; the next bind replaces the listener.
                mOnItemClickListener.OnItemClicked(model);
            }
        });
        // Set on every bind because holders are recycled between rows.
        holder.mHide.setVisibility(mAllowShowHide ? View.VISIBLE : View.GONE);
        // The position is read when the button is pressed, so it is the row's place at that time.
        holder.mHide.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (mOnShowHideItemListener != null && current != RecyclerView.NO_POSITION) {
                mOnShowHideItemListener.OnShowHideItem(mDataList.get(current), current);
            }
        });

        // Binding the last row asks for the next page; the caller decides whether there is one.
        if (position == getItemCount() - 1 && mOnScrollChangedListener != null) {
            // This also fires whenever the last row is bound again, e.g. after
            // notifyDataSetChanged. The listener must ignore repeats while a page loads.
            mOnScrollChangedListener.OnScrollChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnItemClickListener {
        void OnItemClicked(CcdaModel model);
    }

    public interface OnShowHideItemListener {
        void OnShowHideItem(CcdaModel model, int position);
    }

    public interface OnScrollChangedListener {
        void OnScrollChanged();
    }

    public static class CcdaViewHolder extends RecyclerView.ViewHolder {
        private final View mContent;
        private final ImageView mIcon;
        private final TextView mTitle;
        private final TextView mDescription;
        private final ImageButton mHide;

        public CcdaViewHolder(@NonNull View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.smContentView);
            mIcon = itemView.findViewById(R.id.photo);
            mTitle = itemView.findViewById(R.id.title);
            mDescription = itemView.findViewById(R.id.description);
            mHide = itemView.findViewById(R.id.hide);
            mHide.setImageResource(R.drawable.delete_icon);
        }

        /**
         * The file name is the title, or the provider when the document has none. The type and
         * the date it was added make the description, e.g. "PDF, 03/14/2021".
         */
        public void bind(CcdaModel model) {
            // Same title rule as the attachment rows.
            mTitle.setText(TextUtils.isEmpty(model.getFileName()) ? model.getProvider() : model.getFileName());
            String date = model.getDateCreated() == null ? "" : Utils.getFormattedDate_MonthDayYear(model.getDateCreated());
            // With no type text the description is only the date, or empty when the date is null.
            mDescription.setText(TextUtils.isEmpty(model.getTypeText()) ? date : model.getTypeText() + ", " + date);
            // Type text PDF or HippaRelease, in any case, also gets the PDF icon.
            boolean pdf = model.isPdf() || "PDF".equalsIgnoreCase(model.getTypeText())
                    || "HippaRelease".equalsIgnoreCase(model.getTypeText());
            mIcon.setImageResource(pdf ? R.drawable.ic_pdf_dark_icon : R.drawable.ic_ccda_dark_icon);
        }
    }
}
