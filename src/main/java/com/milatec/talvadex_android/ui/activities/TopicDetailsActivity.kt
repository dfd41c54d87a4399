/*
 * Shows the topic from the intent through data binding and toggles its bookmark through
 * UpdateBookmarkLoader. The layout calls updateBookmark with the bound topic. onLoadFinished flips
 * the shown bookmark only after the change is accepted, and it marks the result for the caller.
 * Each tap restarts the loader with the current session token and topic, and the loader is
 * destroyed once its result is handled.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivityTopicsDetailsBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.UpdateBookmarkLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.TopicModel

/**
 * One topic ("ARG_TOPIC_ITEM"): its picture, title, tags and text, with its bookmark. A changed
 * bookmark sets RESULT_OK so the list it came from reloads.
 */
class TopicDetailsActivity : BasePinCompatToolbarActivity(), LoaderManager.LoaderCallbacks<Any> {

    companion object {
        const val ARG_TOPIC_ITEM = "ARG_TOPIC_ITEM"
        private const val LOADER_UPDATE_BOOKMARK = 1
    }

    private lateinit var binding: ActivityTopicsDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topics_details)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Without a topic there is nothing to bind, so the screen closes before any binding
        // variable is set.
        val item = intent.getSerializableExtra(ARG_TOPIC_ITEM) as TopicModel?
        if (item == null) {
            finish()
            return
        }
        binding.activity = this
        binding.item = item
        binding.toolbarTitle.text = item.title
    }

    fun updateBookmark(item: TopicModel) {
        UiUtils.showProgressDialog(this)
        val args = Bundle().apply {
            // The token is null when no user is signed in; it is passed to the loader as it is.
            putString(UpdateBookmarkLoader.ARG_SESSION_TOKEN, Application.getInstance().authenticatedUser?.result?.sessionToken)
            putSerializable(UpdateBookmarkLoader.ARG_TOPIC, item)
        }
        // restartLoader replaces any earlier bookmark load with one for this tap's topic.
        LoaderManager.getInstance(this).restartLoader(LOADER_UPDATE_BOOKMARK, args, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_UPDATE_BOOKMARK -> UpdateBookmarkLoader(
                this,
                args?.getString(UpdateBookmarkLoader.ARG_SESSION_TOKEN),
                args?.getSerializable(UpdateBookmarkLoader.ARG_TOPIC) as TopicModel?
            ) as Loader<Any>
            else -> Loader(this)
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        if (loader.id == LOADER_UPDATE_BOOKMARK) {
            UiUtils.hideProgressDialog()
            if (checkNetData(this, data as SimpleResponseModel?)) {
                // The shown topic flips its bookmark; the bound icon follows.
                binding.item?.let { it.setBookmark(!it.isBookmark) }
                // RESULT_OK stays set after any accepted change, even when a second tap undoes the
                // first, so the list reloads in both cases.
                setResult(Activity.RESULT_OK)
            }
        }
        // Destroyed after every result, so the next tap starts from a new loader.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {}
}
