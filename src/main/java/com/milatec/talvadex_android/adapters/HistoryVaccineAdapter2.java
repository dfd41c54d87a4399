/*
 * Shows past immunizations as rows with the vaccine name, the dose and a formatted date, and
 * passes row clicks to a listener. setData replaces the whole list and redraws it. The nested
 * holder fills each row from one layout and receives the click listener when the row is bound.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.CurrentVaccinesFragment;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.recordsData.immunization.Immunization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HistoryVaccineAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Immunization> mDataList;
    /**
     * May stay null, and clicks are then ignored. It is handed over at bind time, so rows bound
     * before it is set keep the old value until they are bound again.
     */
    private CurrentVaccinesFragment.OnImmunizationItemClickListener mImmunizationItemClickListener;

    public HistoryVaccineAdapter2() {
        mDataList = new ArrayList<>();
    }

    public void setImmunizationItemClickListener(CurrentVaccinesFragment.OnImmunizationItemClickListener immunizationItemClickListener) {
        mImmunizationItemClickListener = immunizationItemClickListener;
    }

    /**
     * Replaces the contents rather than appending. A null collection leaves the list empty, and
     * the single full notify redraws every row.
     */
    public void setData(Collection<Immunization> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it must notify the
     * adapter itself.
     */
    public List<Immunization> getDataList() {
        return mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HistoryVaccineViewHolder(inflater.inflate(R.layout.vaccine_history_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Immunization data = mDataList.get(position);
        ((HistoryVaccineViewHolder) holder).bind(data, mImmunizationItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class HistoryVaccineViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mDoseQuantity;
        private TextView mDate;
        private View rootView;

        public HistoryVaccineViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mDoseQuantity = itemView.findViewById(R.id.dose_quantity_value);
            mDate = itemView.findViewById(R.id.date_value);
            rootView = itemView.findViewById(R.id.root_view);
        }

        public void bind(final Immunization vaccineHistoryModel,
                         final CurrentVaccinesFragment.OnImmunizationItemClickListener listener) {
            mTitle.setText(vaccineHistoryModel.getReadableVaccineCode());
            // Joins value and unit with a space: value 0.5 and unit "mL" give "0.5 mL".
            // getDoseQuantity must not return null.
            mDoseQuantity.setText(vaccineHistoryModel.getDoseQuantity().getValue() + " " + vaccineHistoryModel.getDoseQuantity().getUnit());
            mDate.setText(Utils.getFormattedDate_MonthDayYear(vaccineHistoryModel.getDate()));
            // The handler is registered again on every bind, so a recycled row reports the
            // immunization it now shows rather than an earlier one.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    listener.OnImmunizationItemClicked(vaccineHistoryModel);
                }
            });
        }
    }
}
