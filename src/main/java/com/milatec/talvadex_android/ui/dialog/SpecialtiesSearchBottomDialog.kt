/*
 * A full-height bottom sheet that searches specialties by the text in its search field and lists
 * them in a RecyclerView. A search runs when the sheet opens, when the right-hand drawable is
 * tapped, or on an editor action. Each search shows a progress dialog and restarts a loader with
 * the query in a bundle. onLoadFinished hands the result to a handler that hides the progress and
 * then fills the adapter, logs out on a 401 or 403 status, or shows a toast. Tapping a row hides
 * the keyboard, passes the specialty to listener and dismisses the sheet.
 */
package com.milatec.talvadex_android.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.BottomDialogSpecialtiesSearchBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.GetSpecialtiesLoader
import com.milatec.talvadex_android.model.PagesModel3
import com.milatec.talvadex_android.model.SpecialtiesModelData
import com.milatec.talvadex_android.model.betterDoctorData.SpecialtyModel
import com.milatec.talvadex_android.ui.adapter.SpecialtiesSearchAdapter
import com.milatec.talvadex_android.views.CustomEditText
import org.springframework.http.HttpStatus

class SpecialtiesSearchBottomDialog :
    BaseFullBottomSheetDialogFragment<BottomDialogSpecialtiesSearchBinding>(), LoaderManager.LoaderCallbacks<Any> {
    interface ItemSelectedListener {
        fun onItemSelected(item: SpecialtyModel?)
    }

    override fun getLayoutRes(): Int {
        return R.layout.bottom_dialog_specialties_search
    }

    /**
     * The adapter is built with the fragment, but its callback reads listener only when a row is
     * tapped, so a listener assigned after construction still receives the item.
     */
    private val adapter: SpecialtiesSearchAdapter = SpecialtiesSearchAdapter(object : SpecialtiesSearchAdapter.Callback {
        override fun onItemSelected(v: View, item: SpecialtyModel) {
            UiUtils.hideKeyboard(v)
            if (listener != null) {
                listener!!.onItemSelected(item)
            }
            dismiss()
        }
    })
    var listener: ItemSelectedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.fragment = this
        binding!!.rv.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rv.setHasFixedSize(false)
        binding!!.rv.adapter = adapter
        // Tapping the left drawable closes the sheet and tapping the right one searches; any other
        // position does nothing.
        binding!!.search.setDrawableClickListener { v, target ->
            UiUtils.hideKeyboard(v)
            when (target) {
                CustomEditText.DrawablePosition.LEFT -> dismiss()
                CustomEditText.DrawablePosition.RIGHT -> loadSpecialties()
                else -> {}
            }
        }
        // Every editor action, whatever its actionId, starts a search, and returning true marks
        // the action as handled.
        binding!!.search.setOnEditorActionListener { v, actionId, event ->
            UiUtils.hideKeyboard(v)
            loadSpecialties()
            true
        }
        // The first load uses whatever text the field holds when the view is created.
        loadSpecialties()
    }

    private fun loadSpecialties() {
        val query = binding!!.search.text.toString()
        UiUtils.showProgressDialog(requireContext())
        val mgr = LoaderManager.getInstance(this)
        val arg = Bundle()
        // The query travels in the loader args under "ARG_QUERY", the same key onCreateLoader
        // reads back.
        arg.putString("ARG_QUERY", query)
        // restartLoader replaces any search still running, so only the newest query's result
        // reaches onLoadFinished.
        mgr.restartLoader(LOADER_GET_SPECIALTIES, arg, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_GET_SPECIALTIES -> GetSpecialtiesLoader(
                requireContext(), args
                    ?.getString("ARG_QUERY")
            )
            else -> Loader(
                requireContext()
            )
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_GET_SPECIALTIES -> onFinishLoadSpecialties(data as SpecialtiesModelData?)
        }
        // Destroyed after delivery so the cached result is not delivered again.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun onFinishLoadSpecialties(data: SpecialtiesModelData?) {
        UiUtils.hideProgressDialog()
        // A null result means the loader produced nothing, so it gets the generic error toast.
        if (data == null) {
            makeToast(this, getString(R.string.something_is_wrong))
            return
        }
        // An auth failure ends the session through Application.logout and leaves the list
        // untouched.
        if (data.httpStatus == HttpStatus.FORBIDDEN
            || data.httpStatus == HttpStatus.UNAUTHORIZED
        ) {
            Application.getInstance().logout()
            return
        }
        if (data.success) {
            // The result is unwrapped as a page whose own result is the list; a null wrapper
            // passes null to submitList.
            val wrap = data.result as PagesModel3<List<SpecialtyModel>?>?
            adapter.submitList(wrap?.result)
        } else if (!TextUtils.isEmpty(data.error)) {
            makeToast(this, data.error)
        } else {
            makeToast(this, getString(R.string.something_is_wrong))
        }

    }

    override fun onLoaderReset(loader: Loader<Any>) {}

    companion object {
        const val LOADER_GET_SPECIALTIES = 1
        fun newInstance(): SpecialtiesSearchBottomDialog {
            return SpecialtiesSearchBottomDialog()
        }
    }
}
