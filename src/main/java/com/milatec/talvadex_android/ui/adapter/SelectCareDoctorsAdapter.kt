/*
 * Pages DoctorResultModel items into item_care_team_doctor rows for choosing care-team doctors.
 * Each row's binding receives the doctor and the click callback, so the selection logic stays with
 * the caller. Positions not yet loaded by the PagedList give a null item, which is bound as is.
 */
package com.milatec.talvadex_android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder
import com.milatec.talvadex_android.databinding.ItemCareTeamDoctorBinding
import com.milatec.talvadex_android.model.DoctorResultModel

class SelectCareDoctorsAdapter(
    private val callback: Callback
): PagedListAdapter<DoctorResultModel, BindingViewHolder<ItemCareTeamDoctorBinding>>(AlwaysDiffItemCallback()) {

    /**
     * Receives a tapped doctor; which view fires it is set by the item layout.
     */
    interface Callback {
        fun onItemClicked(item: DoctorResultModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemCareTeamDoctorBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_care_team_doctor, parent, false)
        return BindingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemCareTeamDoctorBinding>, position: Int) {
        val item = getItem(position)
        holder.binding.callback = callback
        holder.binding.item = item
        // Applies the values before the row is drawn, so a reused holder does not flash the
        // previous doctor.
        holder.binding.executePendingBindings()
    }

}
