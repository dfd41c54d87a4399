/*
 * Shows paged DoctorModel results in a list, inflating item_search_care_team rows and handing each
 * row its doctor and the shared Callback through data binding, so the layout's bound expressions
 * can call onDoctorItemClick or onAddDoctorClicked.
 */
package com.milatec.talvadex_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.datasource.AlwaysDiffItemCallback;
import com.milatec.talvadex_android.adapters.viewholder.BindingViewHolder;
import com.milatec.talvadex_android.databinding.ItemSearchCareTeamBinding;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;

import java.util.Objects;

public class SearchCareTeamPagedAdapter extends PagedListAdapter<DoctorModel, BindingViewHolder<ItemSearchCareTeamBinding>> {

  private final Callback callback;

  /**
   * The one callback is handed to every row; the items themselves arrive later through submitList.
   */
  public SearchCareTeamPagedAdapter( Callback callback ) {
    super( new AlwaysDiffItemCallback() );
    this.callback = callback;
  }

  @NonNull
  @Override
  public BindingViewHolder<ItemSearchCareTeamBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType ) {
    View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_search_care_team, parent, false );
    return new BindingViewHolder<>( view );
  }

  @Override
  public void onBindViewHolder(BindingViewHolder<ItemSearchCareTeamBinding> holder, int position) {
    // getItem can return null for a placeholder that is not loaded yet; requireNonNull makes that
    // fail at once instead of binding null.
    DoctorModel item = Objects.requireNonNull( getItem( position ) );
    holder.binding.setItem( item );
    holder.binding.setCallback( callback );
    // Applies the new variables now rather than on the next frame, so a recycled row does not
    // briefly show its previous doctor.
    holder.binding.executePendingBindings();
  }

  public interface Callback {
    void onDoctorItemClick( DoctorModel item );
    void onAddDoctorClicked( DoctorModel item );
  }
}
