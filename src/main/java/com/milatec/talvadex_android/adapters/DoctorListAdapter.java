/*
 * Shows a filterable list of doctors and hospitals. mDataList keeps every item received, and
 * mSortedDataList holds the subset whose first or last name contains the filter text; that subset
 * drives the count and binding. setData, addData and setFilter all refilter and notify the view,
 * while removeDoctor drops one item from both lists with a removal animation. Each row gets a pro
 * or simple holder based on isPro, and both fill the same layout through
 * BaseDoctorViewHolder.bind. Binding the row ten from the end calls the scroll listener so more
 * items can be loaded.
 */
package com.milatec.talvadex_android.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.DoctorResultModel;
import com.milatec.talvadex_android.model.HospitalResultModel;
import com.milatec.talvadex_android.views.OvalAsyncImageView;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {
    public static final int TYPE_PRO_DOCTOR = 1;
    public static final int TYPE_SIMPLE_DOCTOR = 2;
    private final int mItemLayout;
    /**
     * Holds every item received through setData or addData, unfiltered; setFilter rebuilds the
     * visible list from it.
     */
    private final ArrayList<DoctorResultModel> mDataList = new ArrayList<>();
    /**
     * Holds the items currently shown: the entries that pass the name filter, kept in the order
     * they were added and not sorted.
     */
    private final ArrayList<DoctorResultModel> mSortedDataList = new ArrayList<>();
    private OnDoctorViewItemClickListener mOnDoctorViewItemClickListener;
    private OnDoctorCallItemClickListener mOnDoctorCallItemClickListener;
    private OnDoctorMailItemClickListener mOnDoctorMailItemClickListener;
    private OnDoctorDeleteItemClickListener mOnDoctorDeleteItemClickListener;
    private OnScrollChangedClickListener mOnScrollChangedClickListener;
    /**
     * Lower-cased on each comparison. The empty default matches every name, since any string
     * contains the empty string.
     */
    private String mFilter = "";

    public DoctorListAdapter() {
        mItemLayout = R.layout.doctor_list_item_layout;
    }

    public DoctorListAdapter(int itemLayout) {
        mItemLayout = itemLayout;
    }

    public ArrayList<DoctorResultModel> getDataList() {
        return mDataList;
    }

    public void setOnDoctorViewItemClickListener(OnDoctorViewItemClickListener itemClickListener) {
        mOnDoctorViewItemClickListener = itemClickListener;
    }

    public void setOnScrollChangedListener(OnScrollChangedClickListener itemClickListener) {
        mOnScrollChangedClickListener = itemClickListener;
    }

    public void setOnDoctorCallItemClickListener(OnDoctorCallItemClickListener itemClickListener) {
        mOnDoctorCallItemClickListener = itemClickListener;
    }

    public void setOnDoctorMailItemClickListener(OnDoctorMailItemClickListener itemClickListener) {
        mOnDoctorMailItemClickListener = itemClickListener;
    }

    public void setOnDoctorDeleteItemClickListener(OnDoctorDeleteItemClickListener itemClickListener) {
        mOnDoctorDeleteItemClickListener = itemClickListener;
    }

    /**
     * Rebuilds the visible list from all stored items, so a narrower filter can be widened again.
     * For example, filter "ar" followed by "" restores every row.
     */
    public void setFilter(String filter) {
        mFilter = filter;
        sortData(mDataList, true);
    }

    /**
     * Replaces the stored items and filters the same collection into a cleared visible list. A
     * null collection empties both lists.
     */
    public void setData(Collection<DoctorResultModel> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        sortData(data, true);
    }

    /**
     * Appends to the visible list each doctor whose first or last name contains mFilter, ignoring
     * case, after clearing the list when clearData is true. For example, with filter "AR", a first
     * name containing "ar" passes. Both names must be non-null, since toLowerCase is called on
     * them.
     */
    private void sortData(Collection<DoctorResultModel> data, boolean clearData) {
        if (clearData) {
            mSortedDataList.clear();
        }
        if (data != null) {
            for (DoctorResultModel doctor : data) {
                if (doctor.getFirstName().toLowerCase().contains(mFilter.toLowerCase())
                        || doctor.getLastName().toLowerCase().contains(mFilter.toLowerCase())) {
                    mSortedDataList.add(doctor);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mDataList.clear();
        mSortedDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a page: only the new items are filtered, and they are added after the rows already
     * shown without clearing them. The list must be non-null.
     */
    public void addData(List<DoctorResultModel> data) {
        mDataList.addAll(data);
        sortData(data, false);
    }

    /**
     * Uses the index in the visible list rather than in mDataList, because that is the position
     * the RecyclerView shows, so notifyItemRemoved animates just that row.
     */
    public void removeDoctor(DoctorResultModel doctor) {
        mDataList.remove(doctor);
        int index = mSortedDataList.indexOf(doctor);
        mSortedDataList.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Pro doctors get TYPE_PRO_DOCTOR and all others get TYPE_SIMPLE_DOCTOR; onCreateViewHolder
     * maps these two values back to their holder classes.
     */
    @Override
    public int getItemViewType(int position) {

        return mSortedDataList.get(position).isPro() ? TYPE_PRO_DOCTOR : TYPE_SIMPLE_DOCTOR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Both types inflate the same layout and differ only in their holder class. Any other view
        // type throws.
        switch (viewType) {
            case TYPE_PRO_DOCTOR: {
                return new ProDoctorViewHolder(inflater.inflate(R.layout.doctor_list_item_layout, parent, false));
            }
            case TYPE_SIMPLE_DOCTOR: {
                return new DoctorViewHolder(inflater.inflate(R.layout.doctor_list_item_layout, parent, false));
            }
        }
        throw new IllegalStateException("Resource not found");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The two holder classes are siblings, so at most one of these branches runs for a row.
        if (holder instanceof ProDoctorViewHolder) {
            ((ProDoctorViewHolder) holder).bind(
                    mSortedDataList.get(position),
                    mOnDoctorViewItemClickListener,
                    mOnDoctorCallItemClickListener,
                    mOnDoctorMailItemClickListener,
                    mOnDoctorDeleteItemClickListener);
        }
        if (holder instanceof DoctorViewHolder) {
            ((DoctorViewHolder) holder).bind(
                    mSortedDataList.get(position),
                    mOnDoctorViewItemClickListener,
                    mOnDoctorCallItemClickListener,
                    mOnDoctorMailItemClickListener,
                    mOnDoctorDeleteItemClickListener);
        }

        // Fires when the row ten from the end is bound; with 30 visible items that is position 20.
        // With exactly 10 items it fires at position 0, and with fewer the target is negative, so
        // it never fires.
        if (position == getItemCount() - 10) {
            mOnScrollChangedClickListener.OnScrollChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mSortedDataList.size();
    }

    public interface OnDoctorViewItemClickListener {
        void OnDoctorItemClicked(DoctorResultModel doctorResultModel);
    }

    public interface OnDoctorCallItemClickListener {
        void OnDoctorCallItemClicked(DoctorResultModel doctorResultModel);
    }

    public interface OnDoctorMailItemClickListener {
        void OnDoctorMailItemClicked(DoctorResultModel doctorResultModel);
    }

    public interface OnDoctorDeleteItemClickListener {
        void OnDoctorDeleteItemClicked(DoctorResultModel doctorResultModel);
    }

    public interface OnScrollChangedClickListener {
        void OnScrollChanged();
    }


    /**
     * Holds the views shared by both row kinds and fills them from a DoctorResultModel. The
     * subclasses add their own delete handling on top.
     */
    public static class BaseDoctorViewHolder extends RecyclerView.ViewHolder {
        protected final TextView mTitle;
        protected final TextView mDescription;
        protected final OvalAsyncImageView mPhoto;
        protected final View mRootView;
        protected final LinearLayout proView;
        protected final TextView mProLabel;
        protected final TextView mConnectedText;

        public BaseDoctorViewHolder(View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.title);
            mDescription = itemView.findViewById(R.id.description);
            mPhoto = itemView.findViewById(R.id.photo);
            mRootView = itemView.findViewById(R.id.content_view);
            proView = itemView.findViewById(R.id.proView);
            mProLabel = itemView.findViewById(R.id.pro_label);
            mConnectedText = itemView.findViewById(R.id.connectedText);
        }

        public void bind(
                final DoctorResultModel doctorResultModel,
                final OnDoctorViewItemClickListener onDoctorViewItemClickListener,
                final OnDoctorCallItemClickListener onDoctorCallItemClickListener,
                final OnDoctorMailItemClickListener onDoctorMailItemClickListener,
                final OnDoctorDeleteItemClickListener onDoctorDeleteItemClickListener
        ) {
            // The lambda captures this row's model, so it is set again on every bind to follow the
            // recycled holder's new item.
            mRootView.setOnClickListener(v -> onDoctorViewItemClickListener.OnDoctorItemClicked(doctorResultModel));

            // A hospital shows its last name as the title and its address as the description, with
            // a drawable chosen by its direct address instead of a loaded photo.
            if (doctorResultModel instanceof HospitalResultModel) {
                mTitle.setText(doctorResultModel.getLastName());
                mDescription.setText(((HospitalResultModel) doctorResultModel).getAddress());

                // A hospital whose direct address equals this fixed value, ignoring case, gets the
                // nyp drawable. Every other hospital gets the generic hospital drawable.
                if (doctorResultModel.getDirectAddress().equalsIgnoreCase("records@direct-provider.example")) {
                    mPhoto.setImageDrawable(UiUtils.getDrawable(R.drawable.nyp));
                } else {
                    mPhoto.setImageDrawable(UiUtils.getDrawable(R.drawable.hospital));
                }
            } else {
                mTitle.setText(doctorResultModel.getProfileTitle());
                // The state is appended after a slash when present, so specialty "Cardiology" with
                // state "NY" shows "Cardiology / NY". An empty or null state leaves the specialty
                // unchanged.
                String specialty = doctorResultModel.getSpecialty();
                String state = doctorResultModel.getStateShort();
                if (!TextUtils.isEmpty(state)) {
                    specialty += String.format(" / %s", state);
                }

                mDescription.setText(specialty);
                mPhoto.loadImageWithoutCache(doctorResultModel.getImageUrl());

                // The pro badge shows only for a Talvadex doctor. proView may be missing from some
                // layouts, hence the null checks.
                if (doctorResultModel.getDoctor() != null && doctorResultModel.getDoctor().isTalvadexDoctor()) {

                    if (proView != null) {
                        proView.setVisibility(View.VISIBLE);
                    }

                    // Only status 1 counts as connected and is shown in green. A null status or
                    // any other value shows the pending text in yellow.
                    Integer requestStatus = doctorResultModel.getDoctor().getRequestStatus();


                    String proText = requestStatus != null && requestStatus == 1 ? itemView.getContext().getString(R.string.connected) : itemView.getContext().getString(R.string.pending_connection);
                    int proTextColor = requestStatus != null && requestStatus == 1 ?
                            ContextCompat.getColor(itemView.getContext(), R.color.welcome_green) :
                            ContextCompat.getColor(itemView.getContext(), R.color.yellow_button_color);


                    mConnectedText.setText(proText);
                    mConnectedText.setTextColor(proTextColor);

                } else {
                    if (proView != null) {
                        // INVISIBLE rather than GONE keeps the badge's space, so rows with and
                        // without the badge share the same layout.
                        proView.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }
    }

    /**
     * Simple-doctor row: if the layout has a delete button, it wires the button to the delete
     * listener with this row's model.
     */
    public static class DoctorViewHolder extends BaseDoctorViewHolder {
        private final ImageButton mDeleteButton;

        public DoctorViewHolder(View itemView) {
            super(itemView);

            mDeleteButton = itemView.findViewById(R.id.delete);
        }

        @Override
        public void bind(
                final DoctorResultModel doctorResultModel,
                final OnDoctorViewItemClickListener onDoctorViewItemClickListener,
                final OnDoctorCallItemClickListener onDoctorCallItemClickListener,
                final OnDoctorMailItemClickListener onDoctorMailItemClickListener,
                final OnDoctorDeleteItemClickListener onDoctorDeleteItemClickListener
        ) {
            super.bind(doctorResultModel, onDoctorViewItemClickListener, onDoctorCallItemClickListener, onDoctorMailItemClickListener, onDoctorDeleteItemClickListener);

            if (mDeleteButton != null) {
                mDeleteButton.setOnClickListener(v -> onDoctorDeleteItemClickListener.OnDoctorDeleteItemClicked(doctorResultModel));
            }
        }
    }

    /**
     * Pro-doctor row: disables swiping of deleteDoctorSwiper on each bind. The layout must contain
     * that view, since it is used without a null check.
     */
    public static class ProDoctorViewHolder extends BaseDoctorViewHolder {
        private final SwipeHorizontalMenuLayout deleteDoctorSwiper;

        public ProDoctorViewHolder(View itemView) {
            super(itemView);

            deleteDoctorSwiper = itemView.findViewById(R.id.deleteDoctorSwiper);
        }

        @Override
        public void bind(
                DoctorResultModel doctorResultModel,
                OnDoctorViewItemClickListener onDoctorViewItemClickListener,
                OnDoctorCallItemClickListener onDoctorCallItemClickListener,
                OnDoctorMailItemClickListener onDoctorMailItemClickListener,
                OnDoctorDeleteItemClickListener onDoctorDeleteItemClickListener) {
            super.bind(doctorResultModel, onDoctorViewItemClickListener, onDoctorCallItemClickListener, onDoctorMailItemClickListener, onDoctorDeleteItemClickListener);

            deleteDoctorSwiper.setSwipeEnable(false);
        }
    }
}
