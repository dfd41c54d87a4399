/*
 * Lists vaccine dates in a RecyclerView, with one vaccine_date_item row per VaccineDate showing
 * its title and a date formatted by Utils. A divider appears under each row except the last. The
 * adapter keeps its own copy of the items, and setData replaces them and redraws the whole list.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.VaccineDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DateVaccineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final List<VaccineDate> mDataList = new ArrayList<>();
	
	/**
	 * A null collection leaves the list empty instead of failing.
	 */
	public void setData(Collection<VaccineDate> data) {
		mDataList.clear();
		if (data != null) {
			mDataList.addAll(data);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live backing list, so changes made through it show only after a notify call on
	 * this adapter.
	 */
	public List<VaccineDate> getDataList() {
		return mDataList;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		
		return new DateVaccineViewHolder(inflater.inflate(R.layout.vaccine_date_item, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The divider shows for every row but the last. With 3 items, positions 0 and 1 get it and
		// position 2 hides it.
		VaccineDate vaccine = mDataList.get(position);
		
		((DateVaccineViewHolder) holder).bind(vaccine, position < getItemCount() - 1);
	}
	
	@Override
	public int getItemCount() {
		return mDataList.size();
	}
	
	private static class DateVaccineViewHolder extends RecyclerView.ViewHolder {
		TextView mDateTitle;
		TextView mVaccineDate;
		View mDelimeter;
		
		private DateVaccineViewHolder(View itemView) {
			super(itemView);
			
			mDateTitle = itemView.findViewById(R.id.date_title);
			mVaccineDate = itemView.findViewById(R.id.vaccine_date);
			mDelimeter = itemView.findViewById(R.id.delimeter);
		}
		
		public void bind(VaccineDate vaccineDate, boolean isDelimeterVisible) {
			mDateTitle.setText(vaccineDate.getTitle());
			mVaccineDate.setText(Utils.getFormattedDate_MonthShortDayYear(vaccineDate.getDate()));
			mDelimeter.setVisibility(isDelimeterVisible ? View.VISIBLE : View.GONE);
		}
	}
}
