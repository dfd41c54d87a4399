/*
 * Shows immunization DescriptionItem records as a list, each row filling eight labels from one
 * item's fields. setData replaces the list and redraws everything. onCreateViewHolder inflates
 * vaccine_description_item, and the private view holder copies the item's message type, ids, value
 * type, observation details and formatted date into its TextViews.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.recordsData.immunization.DescriptionItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VaccineDescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<DescriptionItem> mDataList = new ArrayList<>();

    /**
     * A null collection clears the list instead of failing; the items are copied into mDataList,
     * so later additions or removals in the caller's collection are not seen.
     */
    public void setData(Collection<DescriptionItem> data) {
        mDataList.clear();

        if (data != null) {
            mDataList.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself; edits made through it appear only after a notify call.
     */
    public List<DescriptionItem> getDataList() {
        return mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VaccineDescriptionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.vaccine_description_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here is a VaccineDescriptionViewHolder, since onCreateViewHolder makes no
        // other kind, so the cast below holds.
        DescriptionItem item = mDataList.get(position);
        ((VaccineDescriptionViewHolder) holder).bind(item);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private static class VaccineDescriptionViewHolder extends RecyclerView.ViewHolder {

        TextView mMessageTypeValue;
        TextView mIdValue;
        TextView mValueType;
        TextView mObservationIdent;
        TextView mObservationId;
        TextView mObservationValue;
        TextView mObservationStatus;
        TextView mObservationDate;

        /**
         * Looks up all eight labels once per inflated row, so bind only sets text.
         */
        private VaccineDescriptionViewHolder(View itemView) {
            super(itemView);
            mMessageTypeValue = itemView.findViewById(R.id.message_type_value);
            mIdValue = itemView.findViewById(R.id.id_value);
            mValueType = itemView.findViewById(R.id.value_type);
            mObservationIdent = itemView.findViewById(R.id.observation_ident_value);
            mObservationId = itemView.findViewById(R.id.observation_id);
            mObservationValue = itemView.findViewById(R.id.observation_value);
            mObservationStatus = itemView.findViewById(R.id.observation_status_value);
            mObservationDate = itemView.findViewById(R.id.observation_date);
        }

        public void bind(final DescriptionItem descriptionItem) {
            mMessageTypeValue.setText(descriptionItem.getMessageType());
            mIdValue.setText(descriptionItem.getId());
            mValueType.setText(descriptionItem.getValueType());
            mObservationIdent.setText(descriptionItem.getReadableObservationIdentifier());
            mObservationId.setText(descriptionItem.getObservationId());
            mObservationValue.setText(descriptionItem.getObservationValue());
            mObservationStatus.setText(descriptionItem.getObservationResultStatus());
            // Unlike the other fields, which are shown as returned, the observation date is passed
            // through Utils.getFormattedDate_MonthShortDayYear before display.
            mObservationDate.setText(Utils.getFormattedDate_MonthShortDayYear(descriptionItem.getObservationDateTime()));
        }
    }
}
