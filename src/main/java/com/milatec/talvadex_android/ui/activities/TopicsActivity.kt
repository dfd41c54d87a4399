/*
 * Shows two horizontally paged carousels of topics, recent and saved, each filled from a
 * LatestTopicsDataSource.Factory paged list that is observed on the activity's lifecycle. onCreate
 * sets up the binding, the toolbar and both ViewPager2 pagers, then reloadData builds both lists
 * with an empty query. Tapping a topic opens its details screen, and tapping its bookmark runs
 * UpdateBookmarkLoader through LoaderManager. A successful bookmark response, or an OK result from
 * the list or details screen, rebuilds both lists. Both lists share the single-thread fetch
 * executor, which onDestroy shuts down after clearing both adapters.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.OffsetViewPager2Transformer
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivityTopicsBinding
import com.milatec.talvadex_android.domain.remote.source.LatestTopicsDataSource
import com.milatec.talvadex_android.helper.ext.setAutoHideKeyboardOnScroll
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.GetTagsLoader
import com.milatec.talvadex_android.loaders.betterDoctors.UpdateBookmarkLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.TagModelData
import com.milatec.talvadex_android.model.TopicModel
import com.milatec.talvadex_android.ui.adapter.TagsAdapter
import com.milatec.talvadex_android.ui.adapter.TopicAdapter
import java.util.concurrent.Executors

class TopicsActivity : BasePinCompatToolbarActivity(), LoaderManager.LoaderCallbacks<Any> {

    private lateinit var binding: ActivityTopicsBinding
    private lateinit var tagsAdapter: TagsAdapter
    /**
     * The listeners are inner classes, so item and bookmark taps in either carousel call straight
     * back into this activity.
     */
    private val recentAdapter: TopicAdapter = TopicAdapter(OnRecentItemClickListener())
    private val savedAdapter: TopicAdapter = TopicAdapter(OnSavedItemClickListener())
    /**
     * One thread serves page fetches for both lists, so recent and saved pages load one after
     * another rather than in parallel.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_topics) as ActivityTopicsBinding
        binding.activity = this

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Both flags start true so the loading state shows until each list's observer delivers its
        // first PagedList and clears its own flag.
        binding.recentLoading = true
        binding.savedLoading = true

        binding.nestedScrollRoot.setAutoHideKeyboardOnScroll()

        val transformer = OffsetViewPager2Transformer(this)
        binding.pagerRecent.apply {
            adapter = recentAdapter
            // Keeps up to three pages on each side of the current one bound. The same transformer
            // instance is shared by both pagers.
            offscreenPageLimit = 3
            setPageTransformer(transformer)
        }
        binding.pagerSaved.apply {
            adapter = savedAdapter
            offscreenPageLimit = 3
            setPageTransformer(transformer)
        }

        reloadData()
    }

    /**
     * Both lists are rebuilt unfiltered. This runs from onCreate, after a successful bookmark
     * update, after OK results from child screens, and on a TRIGGER_AUTO_COMPLETE message.
     */
    private fun reloadData() {
        loadRecentData("")
        loadSavedData("")
    }

    /**
     * topicType is forwarded unchanged with an empty query. The result comes back through
     * onActivityResult under REQ_CODE_TOPICS_LIST.
     */
    fun onSeeAllClicked(v: View, topicType: Int) {
        UiUtils.hideKeyboard(v)
        val intent = Intent(this, TopicsListActivity::class.java).apply {
            putExtra("ARG_TOPIC_TYPE", topicType)
            putExtra("ARG_QUERY", "")
        }
        startActivityForResult(intent, REQ_CODE_TOPICS_LIST)
    }

    private fun loadRecentData(query: String) {
        binding.recentLoading = true
        val sourceFactory = LatestTopicsDataSource.Factory(query)
        // With placeholders off, the adapter only holds loaded items, and each page requests 50 of
        // them.
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50)
                .build()
        // Each call builds a new LiveData on the activity's single-thread fetch executor, so a reload
        // starts a fresh paged list rather than invalidating the old source; the earlier observer
        // stays registered on the previous LiveData until the activity is destroyed.
        val items = LivePagedListBuilder(sourceFactory, config)
                .setFetchExecutor(fetchExecutor)
                .build()
        // Every PagedList this LiveData emits replaces the recent adapter's list, and the first
        // emission ends the loading state.
        items.observe(this, {
            recentAdapter.submitList(it)
            binding.recentLoading = false
        })
    }

    private fun loadSavedData(query: String) {
        binding.savedLoading = true
        // Identical to loadRecentData apart from the extra true argument to the factory and the
        // saved adapter and flag it updates.
        val sourceFactory = LatestTopicsDataSource.Factory(query, true)
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50)
                .build()
        val items = LivePagedListBuilder(sourceFactory, config)
                .setFetchExecutor(fetchExecutor)
                .build()
        items.observe(this, {
            savedAdapter.submitList(it)
            binding.savedLoading = false
        })
    }

    /**
     * The progress dialog opened here is hidden only in onFetchUpdateBookmark. The session token
     * is null when there is no authenticated user. restartLoader replaces any bookmark request
     * still pending under the same id, so only the latest tap's result arrives.
     */
    private fun updateBookmark(item: TopicModel) {
        UiUtils.showProgressDialog(this)

        val args = Bundle().apply {
            putString("ARG_SESSION_TOKEN",
                    Application.getInstance().authenticatedUser?.result?.sessionToken)
            putSerializable("ARG_TOPIC", item)
        }
        LoaderManager.getInstance(this).restartLoader(LOADER_UPDATE_BOOKMARK, args, this)
    }

    private fun makeApiCallGetTags() {
        val hasQuery = "".isNotBlank()
    }

    /**
     * Loader ids map to concrete loaders. Any other id gets a bare Loader that produces no data.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_UPDATE_BOOKMARK -> {
                UpdateBookmarkLoader(this,
                        args?.getString("ARG_SESSION_TOKEN"),
                        args?.getSerializable("ARG_TOPIC") as TopicModel?) as Loader<Any>
            }
            LOADER_GET_TAGS -> {
                GetTagsLoader(this,
                        args?.getString("ARG_SESSION_TOKEN"),
                        args?.getString("ARG_NAME")) as Loader<Any>
            }
            else -> {
                Loader(this)
            }
        }
    }

    /**
     * The casts rely on each id being paired with its loader type in onCreateLoader. Destroying
     * the loader afterwards means the next restartLoader starts clean and this result is not
     * delivered again.
     */
    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_UPDATE_BOOKMARK -> {
                onFetchUpdateBookmark(loader as UpdateBookmarkLoader, data as SimpleResponseModel?)
            }
            LOADER_GET_TAGS -> {
                onFetchTags(data as TagModelData?)
            }
        }
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {}

    override fun onDestroy() {
        // Lists are cleared before the executor shuts down. shutdown lets already queued fetches
        // finish but rejects new ones.
        recentAdapter.submitList(null)
        savedAdapter.submitList(null)
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    private fun onFetchUpdateBookmark(
            loader: UpdateBookmarkLoader,
            data: SimpleResponseModel?
    ) {
        UiUtils.hideProgressDialog()
        // Both carousels are rebuilt only when checkNetData accepts the response, so the changed
        // bookmark shows in both.
        if (checkNetData(this, data)) {
            reloadData()
        }
    }

    private fun onFetchTags(data: TagModelData?) {
        if (checkNetData(this, data)) {
            tagsAdapter.setData(data?.result)
        }
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes are handled alike. Any result code other than RESULT_OK leaves the
        // lists as they are.
        if (requestCode == REQ_CODE_TOPICS_LIST || requestCode == REQ_CODE_TOPIC_DETAILS) {
            // reload data
            if (resultCode == Activity.RESULT_OK) {
                reloadData()
            }
        }
    }

    private fun jumpToDetails(item: TopicModel) {
        val intent = Intent(this, TopicDetailsActivity::class.java).apply {
            putExtra("ARG_TOPIC_ITEM", item)
        }
        startActivityForResult(intent, REQ_CODE_TOPIC_DETAILS)
    }

    /**
     * The Handler is bound to the looper of the thread that constructs the activity. Returning
     * false means the message is reported as not handled by the callback.
     */
    private val myHandler = Handler(Handler.Callback { msg ->
        if (msg.what == TRIGGER_AUTO_COMPLETE) {
            reloadData()
        }
        false
    })

    /**
     * Recent and saved carousels get separate listener classes, though both currently route to the
     * same actions.
     */
    private inner class OnRecentItemClickListener : TopicAdapter.Callback {
        override fun onItemClicked(item: TopicModel) {
            jumpToDetails(item)
        }

        override fun onBookmarkClicked(item: TopicModel) {
            updateBookmark(item)
        }
    }

    private inner class OnSavedItemClickListener : TopicAdapter.Callback {
        override fun onItemClicked(item: TopicModel) {
            jumpToDetails(item)
        }

        override fun onBookmarkClicked(item: TopicModel) {
            updateBookmark(item)
        }
    }

    companion object {
        /**
         * Loader ids and activity request codes are separate namespaces, so both can reuse 1 and
         * 2.
         */
        private const val LOADER_UPDATE_BOOKMARK = 1
        private const val LOADER_GET_TAGS = 2

        private const val AUTO_COMPLETE_DELAY = 500L
        private const val TRIGGER_AUTO_COMPLETE = 100

        private const val REQ_CODE_TOPICS_LIST = 1
        private const val REQ_CODE_TOPIC_DETAILS = 2

        /**
         * Public topic-type values that callers can pass as the topicType of onSeeAllClicked.
         */
        const val TOPIC_TYPE_RECENT = 1
        const val TOPIC_TYPE_SAVED = 2
        const val TOPIC_TYPE_SEARCH = 3
    }
}
