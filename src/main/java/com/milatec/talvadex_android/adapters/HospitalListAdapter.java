/*
 * Lists hospitals below a fixed header row, filtered by a case-insensitive name search, with text
 * rows mixed in. Incoming objects are stored unchanged in mDataList. sortData builds
 * mSortedDataList, the list the view shows: a GorillaItem header at index 0, then each
 * HospitalItem whose name contains the filter, then every other object as it is. The class of each
 * entry picks one of three layouts and holders. Binding the last row calls the scroll listener,
 * and further pages are appended through addData.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.hospitals.GorillaItem;
import com.milatec.talvadex_android.model.hospitals.HospitalItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HospitalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {
    /**
     * The header is type 1, a hospital is type 2 and a text row is type 3. RecyclerView only needs
     * these values to differ.
     */
    private final static int VIEW_TYPE_GORILLA = 1;
    private final static int VIEW_TYPE_HOSPITAL = VIEW_TYPE_GORILLA + 1;
    private final static int VIEW_TYPE_STATIC_TEXT = VIEW_TYPE_GORILLA + 2;

    private OnScrollChangedClickListener mOnScrollChangedClickListener;
    /**
     * Holds every object passed in, unfiltered, so a new filter can be applied to the full set.
     */
    private final ArrayList<Object> mDataList;
    private final ArrayList<Object> mSortedDataList;
    /**
     * Starts empty, and every name contains the empty string, so all hospitals show until
     * setFilter narrows them.
     */
    private String mFilter;
    private OnListItemClickListener mOnListItemClickListener;

    public interface OnListItemClickListener {
        void OnItemClicked(HospitalItem item);
        void onGorillaItemClicked(View v);
    }

    public interface OnScrollChangedClickListener {
        void OnScrollChanged();
    }

    public HospitalListAdapter() {
        mDataList = new ArrayList<>();
        mSortedDataList = new ArrayList<>();
        mFilter = "";
    }

    public ArrayList<Object> getDataList() {
        return mDataList;
    }

    public void setOnScrollChangedClickListener(OnScrollChangedClickListener listener) {
        mOnScrollChangedClickListener = listener;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mOnListItemClickListener = listener;
    }

    /**
     * Rebuilds the shown rows from all stored data. For example, filter "gen" keeps "General
     * Hospital" and drops "City Clinic". Text rows stay whatever the filter is.
     */
    public void setFilter(String filter) {
        mFilter = filter;
        sortData(mDataList, true);
    }

    public void setData(Collection<Object> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        sortData(data, true);
    }

    /**
     * With clearData true, the shown list restarts with a single header. With false, the given
     * items are appended after the existing rows, and the filter is applied only to those new
     * items.
     */
    private void sortData(Collection<Object> data, boolean clearData) {
        if (clearData) {
            mSortedDataList.clear();
            mSortedDataList.add(new GorillaItem());
        }
        if (data != null) {
            for (Object o : data) {
                if (o instanceof HospitalItem) {
                    final HospitalItem item = (HospitalItem) o;
                    if (item.getName().toLowerCase().contains(mFilter.toLowerCase())) {
                        mSortedDataList.add(o);
                    }
                } else {
                    mSortedDataList.add(o);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves only the header row, so the shown list still holds one entry after this call.
     */
    public void clearData() {
        mDataList.clear();
        sortData(null, true);
    }

    /**
     * Appends a page without rebuilding earlier rows. The page is also stored in mDataList, so a
     * later setFilter sees it.
     */
    public void addData(List<Object> data) {
        mDataList.addAll(data);
        sortData(data, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_GORILLA:
                return new GorillaViewHolder(inflater.inflate(R.layout.gorilla_list_item, parent, false));
            case VIEW_TYPE_HOSPITAL:
                return new HospitalViewHolder(inflater.inflate(R.layout.hospital_list_item, parent, false));
        }
        // Every type other than 1 and 2 falls through to the text row layout.
        return new HospitalStaticViewHolder(inflater.inflate(R.layout.hospital_static_text_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GorillaViewHolder) {
            final GorillaViewHolder gorillaViewHolder = (GorillaViewHolder) holder;
            gorillaViewHolder.bind(mOnListItemClickListener);
        } else if (holder instanceof HospitalViewHolder) {
            final HospitalViewHolder hospitalViewHolder = (HospitalViewHolder) holder;
            hospitalViewHolder.bind((HospitalItem) mSortedDataList.get(position), mOnListItemClickListener);
        } else {
            final HospitalStaticViewHolder hospitalStaticViewHolder = (HospitalStaticViewHolder) holder;
            hospitalStaticViewHolder.bind((String) mSortedDataList.get(position));
        }
        // Reaching the last position is reported to the scroll listener each time that row is
        // bound.
        if (position == getItemCount() - 1) {
            mOnScrollChangedClickListener.OnScrollChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a header or a String is treated as a hospital, so entries must be a
        // GorillaItem, a String or a HospitalItem for the casts in onBindViewHolder to hold.
        final Object gorillaItem = mSortedDataList.get(position);
        if (gorillaItem instanceof GorillaItem) {
            return VIEW_TYPE_GORILLA;
        } else if (gorillaItem instanceof String){
            return VIEW_TYPE_STATIC_TEXT;
        }
        return VIEW_TYPE_HOSPITAL;
    }

    @Override
    public int getItemCount() {
        return mSortedDataList.size();
    }

    public static class HospitalViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mConnected;
        private ImageView mLogo;
        private View mRootView;
        private ImageView mArrowImage;

        public HospitalViewHolder(@NonNull View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.title);
            mConnected = itemView.findViewById(R.id.connected);
            mLogo = itemView.findViewById(R.id.logo);
            mRootView = itemView.findViewById(R.id.content_view);
            mArrowImage = itemView.findViewById(R.id.arrowImage);
        }

        public void bind(final HospitalItem hospitalItem, final OnListItemClickListener clickListener) {
            mTitle.setText(hospitalItem.getName());
            // A connected hospital shows the connected label and hides the arrow, and an
            // unconnected one does the reverse.
            mConnected.setVisibility(hospitalItem.getConnected() ? View.VISIBLE : View.GONE);
            mArrowImage.setVisibility(hospitalItem.getConnected() ? View.GONE : View.VISIBLE);
            mRootView.setOnClickListener(v -> clickListener.OnItemClicked(hospitalItem));
            // Glide loads the logo asynchronously with a circle crop and shows the default image
            // while loading or when the load fails.
            Glide.with(mLogo.getContext())
                    .load(hospitalItem.getLogo())
                    .error(R.drawable.default_profile)
                    .placeholder(R.drawable.default_profile)
                    .circleCrop()
                    .into(mLogo);
        }
    }

    public static class HospitalStaticViewHolder extends RecyclerView.ViewHolder {
        private TextView mStaticText;
        public HospitalStaticViewHolder(@NonNull View itemView) {
            super(itemView);
            mStaticText = itemView.findViewById(R.id.static_text);
        }

        public void bind(final String value) {
            mStaticText.setText(value);
        }
    }

    public static class GorillaViewHolder extends RecyclerView.ViewHolder {
        public GorillaViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(OnListItemClickListener listener) {
            // The header has no data item, so the listener receives the clicked view.
            itemView.setOnClickListener(listener::onGorillaItemClicked);
        }
    }
}
