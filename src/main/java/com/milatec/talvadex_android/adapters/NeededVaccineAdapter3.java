/*
 * Lists immunizations still needed. Each row shows the vaccine name, the next dose and a due date
 * whose color depends on a flag returned with it. setData replaces the whole list.
 * onBindViewHolder fills the holder, then attaches a click handler that passes the row's
 * immunization to the listener.
 */
package com.milatec.talvadex_android.adapters;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.CurrentVaccinesFragment;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.recordsData.immunization.Immunization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NeededVaccineAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Immunization> mDataList;
    /**
     * Optional. The click handler reads this field only when a row is tapped, so the listener can
     * be set or replaced at any time, and null means clicks do nothing.
     */
    private CurrentVaccinesFragment.OnImmunizationItemClickListener mImmunizationItemClickListener;

    public NeededVaccineAdapter3() {
        mDataList = new ArrayList<>();
    }

    public void setImmunizationItemClickListener(CurrentVaccinesFragment.OnImmunizationItemClickListener immunizationItemClickListener) {
        mImmunizationItemClickListener = immunizationItemClickListener;
    }

    /**
     * A null collection clears the list, and the full notify redraws every row.
     */
    public void setData(Collection<Immunization> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so a caller that changes it must also notify the adapter.
     */
    public List<Immunization> getDataList() {
        return mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NeededVaccineViewHolder(inflater.inflate(R.layout.vaccine_needed_item_3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Immunization data = mDataList.get(position);
        ((NeededVaccineViewHolder) holder).bind(data);
        // Set again on each bind, so a recycled row reports the immunization it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (mImmunizationItemClickListener != null) {
                mImmunizationItemClickListener.OnImmunizationItemClicked(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class NeededVaccineViewHolder extends RecyclerView.ViewHolder {
        TextView mNextDoseDueValue;
        TextView mDueDateValue;
        TextView mTitle;

        public NeededVaccineViewHolder(@NonNull View itemView) {
            super(itemView);

            mNextDoseDueValue = itemView.findViewById(R.id.next_dose_due_value);
            mDueDateValue = itemView.findViewById(R.id.due_date_value);
            mTitle = itemView.findViewById(R.id.title);
        }

        public void bind(Immunization vaccineNeedModel) {
            mNextDoseDueValue.setText(vaccineNeedModel.getVaccineDose());
            mTitle.setText(vaccineNeedModel.getReadableVaccineCode1());
            // The pair carries a flag and the text to show. A flag of true paints the text in
            // red_color, and false paints it in chat_message_color.
            final Pair<Boolean, String> dueDate = vaccineNeedModel.getDueDate();
            mDueDateValue.setText(dueDate.second);
            if (dueDate.first) {
                // Colors are looked up through the application's base context, not the row view's
                // context.
                mDueDateValue.setTextColor(UiUtils.getColor(Application.getInstance().getBaseContext(), R.color.red_color));
            } else {
                mDueDateValue.setTextColor(UiUtils.getColor(Application.getInstance().getBaseContext(), R.color.chat_message_color));
            }
        }
    }
}
