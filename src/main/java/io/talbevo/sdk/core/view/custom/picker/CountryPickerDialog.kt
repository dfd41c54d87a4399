/*
 * Shows a searchable list of countries in a dialog and reports the one tapped. Each change to the
 * search text runs the adapter's filter, which builds a case-insensitive name match list in
 * performFiltering and swaps it into filteredCountries in publishResults before redrawing. A tap
 * takes the country at that row of filteredCountries, hands it to listener, clears the listener
 * and dismisses the dialog.
 */
package io.talbevo.sdk.core.view.custom.picker

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.talbevo.sdk.R
import io.talbevo.sdk.databinding.CountryPickerBinding
import io.talbevo.sdk.databinding.TextPairBinding
import java.util.Locale

internal class CountryPickerDialog(
    context: Context,
    countryList: ArrayList<Country>
) : Dialog(context) {

    private var binding: CountryPickerBinding? = CountryPickerBinding.inflate(layoutInflater)

    /**
     * Set by the caller after construction; it receives at most one selection, because the click
     * handler clears it.
     */
    var listener: OnCountrySelectedListener? = null
    var adapter: CountryAdapter? = null

    init {
        // getBinding() is non-null here because binding's initializer runs before init, in
        // declaration order.
        setContentView(getBinding().rootLayout)
        setTitle("")
        getBinding().searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Filtering runs asynchronously, so the list changes when publishResults runs, not
                // when this call returns.
                adapter?.filter?.filter(s)
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        // The adapter keeps countryList by reference, and filteredCountries starts as that same
        // list.
        adapter = CountryAdapter(context, countryList)
        getBinding().countryRecyclerView.setHasFixedSize(true)
        getBinding().countryRecyclerView.layoutManager = LinearLayoutManager(context)
        getBinding().countryRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        getBinding().countryRecyclerView.adapter = adapter

        // Clearing listener before dismiss means a second tap arriving before the dialog closes
        // reports nothing.
        adapter?.setOnItemClickListener {
            listener?.onCountrySelected(it)
            listener = null
            dismiss()
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
        binding = null
    }

    class CountryAdapter(
        private val context: Context,
        val countries: ArrayList<Country>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

        /**
         * An empty query puts countries itself back here, not a copy.
         */
        var filteredCountries = countries
        private var onItemClickListener: ((Country) -> Unit)? = null

        /**
         * Returns a new CountryFilter on each call, so every text change gets its own.
         */
        override fun getFilter(): Filter {
            return CountryFilter(this)
        }

        override fun getItemCount(): Int {
            return filteredCountries.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            // The cast holds because onCreateViewHolder only ever creates CountryViewHolder.
            holder as CountryViewHolder
            holder.label.text = filteredCountries[i].name
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            // The view type i is ignored since every row uses the same layout.
            val cb = CountryViewHolder(TextPairBinding.bind(LayoutInflater.from(context).inflate(R.layout.uq_core_item_picker, null, false)))
            return cb
        }

        inner class CountryViewHolder(
            view: TextPairBinding
        ) : RecyclerView.ViewHolder(view.root) {

            val label = view.secondText

            init {
                // Only the text view takes clicks, not the whole row.
                label.setOnClickListener { v: View -> onItemClicked(this@CountryAdapter, this, v) }
            }

            private fun onItemClicked(
                adapter: CountryAdapter,
                holder: CountryViewHolder,
                view: View
            ) {
                // Indexes filteredCountries, so the position refers to the filtered list on
                // screen, not to countries.
                adapter.onItemClickListener?.invoke(
                    adapter.filteredCountries[holder.absoluteAdapterPosition]
                )
            }
        }

        fun setOnItemClickListener(listener: (Country) -> Unit) {
            this.onItemClickListener = listener
        }

        class CountryFilter(
            private val adapter: CountryAdapter
        ) : Filter() {
            /**
             * Runs off the main thread and leaves filteredCountries alone; publishResults
             * assigns it on the main thread.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence.toString()
                // E.g. "ger" keeps "Germany" and "Niger"; both sides are lowercased with
                // Locale.ROOT so the match does not depend on the device locale.
                val filtered = if (charString.isEmpty()) {
                    adapter.countries
                } else {
                    adapter.countries.filterTo(
                        ArrayList()
                    ) { country ->
                        country.name.lowercase(
                            Locale.ROOT
                        ).contains(charString.lowercase(Locale.ROOT))
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Runs on the main thread; notifyDataSetChanged rebinds every row since the whole
                // list is replaced.
                adapter.filteredCountries = filterResults?.values as ArrayList<Country>
                adapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Precondition: call only before setOnDismissListener, which sets binding to null; after that
     * this !! throws NullPointerException.
     */
    fun getBinding(): CountryPickerBinding {
        return binding!!
    }

    /**
     * Called with the tapped country, at most once per dialog, because listener is cleared right
     * after the call.
     */
    interface OnCountrySelectedListener {
        fun onCountrySelected(country: Country)
    }
}
