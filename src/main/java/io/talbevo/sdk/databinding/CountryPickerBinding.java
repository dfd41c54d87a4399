/*
 * Inflates the country picker layout and binds its search field and country list. The inflated
 * root is cast to a RelativeLayout and becomes the binding's root.
 */
package io.talbevo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

public final class CountryPickerBinding implements ViewBinding {

  public final RecyclerView countryRecyclerView;
  public final EditText searchEditText;
  public final RelativeLayout root;

  public CountryPickerBinding(RelativeLayout root, EditText searchEditText, RecyclerView countryRecyclerView) {
    this.root = root;
    this.searchEditText = searchEditText;
    this.countryRecyclerView = countryRecyclerView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static CountryPickerBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view is returned unattached and layout
    // parameters from the root's XML are not applied until a caller adds it somewhere.
    View view = inflater.inflate(R.layout.uq_core_country_picker, null, false);
    // id always holds the id last looked up, so the exception names the first missing view: if
    // etSearch is found but recyclerView is not, id is R.id.recyclerView when the throw runs.
    int id = R.id.etSearch;
    EditText search = (EditText) view.findViewById(id);
    if (search != null) {
      id = R.id.recyclerView;
      RecyclerView countryRecyclerView = (RecyclerView) view.findViewById(id);
      if (countryRecyclerView != null) {
        // The cast throws ClassCastException if the layout's root is changed to something other
        // than a RelativeLayout.
        return new CountryPickerBinding((RelativeLayout) view, search, countryRecyclerView);
      }
    }

    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * Returns the same object as getRoot(), but typed as RelativeLayout so callers need no cast.
   */
  public RelativeLayout getRootLayout() {
    return root;
  }
}
