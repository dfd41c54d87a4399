/*
 * Shows a paged list of topics and lets the user change bookmarks, rebuilding the whole list after
 * each change. onCreate reads the topic type and starting query from the intent, wires up the
 * search box, pull-to-refresh and the RecyclerView, then calls loadData. loadData builds a fresh
 * LiveData<PagedList> that fetches on a single background thread and replaces the previous one. A
 * bookmark tap runs UpdateBookmarkLoader through LoaderManager. An accepted result, like a
 * RESULT_OK from the details screen, sets isContentUpdated and reloads, and onBackPressed turns
 * that flag into the activity result.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivityTopicsListBinding
import com.milatec.talvadex_android.domain.remote.source.LatestTopicsDataSource
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.UpdateBookmarkLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.TopicModel
import com.milatec.talvadex_android.ui.adapter.TopicAdapter
import java.util.concurrent.Executors

/**
 * All recent or all saved topics ("ARG_TOPIC_TYPE", TopicsActivity.TOPIC_TYPE_*), filtered by the
 * search box ("ARG_QUERY" to start with). Bookmarks can be changed here and in a topic's details;
 * after any change, back returns RESULT_OK so the topics screen reloads.
 */
class TopicsListActivity : BasePinCompatToolbarActivity(), LoaderManager.LoaderCallbacks<Any> {

    private lateinit var binding: ActivityTopicsListBinding
    /**
     * The listener is an inner class, so this adapter calls back into this activity instance for
     * taps on a row and on its bookmark.
     */
    private val adapter = TopicAdapter(OnTopicClickListener(), R.layout.item_topic_list)
    /**
     * Only a default; onCreate overwrites it from the intent before the first load.
     */
    private var topicType = TopicsActivity.TOPIC_TYPE_RECENT
    /**
     * Read by loadData on every load, so a search or refresh always uses the latest trimmed text
     * from the search box.
     */
    private var query = ""
    /**
     * Holds the LiveData of the load in progress; loadData and onDestroy detach its observers
     * before it is replaced or dropped.
     */
    private var items: LiveData<PagedList<TopicModel>>? = null
    /**
     * Set by a successful bookmark change or by RESULT_OK from the details screen, and never
     * cleared, so one change is enough for back to report RESULT_OK.
     */
    private var isContentUpdated = false
    /**
     * A single worker thread means page fetches run one at a time off the main thread; onDestroy
     * shuts it down.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topics_list)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // A missing extra falls back to recent topics, matching the field's default.
        topicType = intent.getIntExtra("ARG_TOPIC_TYPE", TopicsActivity.TOPIC_TYPE_RECENT)
        query = intent.getStringExtra("ARG_QUERY") ?: ""
        // SEARCH gets its own title here, but the data source below only tells saved topics from
        // all others.
        binding.toolbarTitle.setText(
            when (topicType) {
                TopicsActivity.TOPIC_TYPE_SAVED -> R.string.saved_topics
                TopicsActivity.TOPIC_TYPE_SEARCH -> R.string.search_results
                else -> R.string.recent_topics
            }
        )

        binding.searchBox.setText(query)
        // Only the search and done keys run a search; returning false for other actions leaves
        // them to the default handling.
        binding.searchBox.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                UiUtils.hideKeyboard(v)
                query = v.text.toString().trim()
                loadData()
                true
            } else false
        }
        // Pull-to-refresh does a full reload with the current query, the same as a new search.
        binding.sv.setOnRefreshListener { loadData() }
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter

        loadData()
    }

    private fun loadData() {
        // The spinner and refresh indicator stay on until the observer below receives its first
        // list.
        binding.loading = true
        binding.sv.isRefreshing = true
        // Saved topics are the bookmarked ones; a search looks through all topics.
        val sourceFactory = LatestTopicsDataSource.Factory(query, topicType == TopicsActivity.TOPIC_TYPE_SAVED)
        // With placeholders off, a PagedList holds only loaded items, so isEmpty() on the first
        // list really means no results; each page asks for 50 items.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50)
            .build()
        // Without this, the previous list's observer would stay attached and could submit stale
        // results over the new ones.
        items?.removeObservers(this)
        items = LivePagedListBuilder(sourceFactory, config)
            .setFetchExecutor(fetchExecutor)
            .build()
            .apply {
                // Runs on the main thread for each PagedList the LiveData emits. Later pages
                // append to the submitted list rather than arriving here, so the empty view
                // reflects the first load.
                observe(this@TopicsListActivity) {
                    adapter.submitList(it)
                    binding.loading = false
                    binding.sv.isRefreshing = false
                    binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }
            }
    }

    override fun onDestroy() {
        // Observers are detached and the adapter emptied before the executor stops, so no more
        // lists reach the views.
        items?.removeObservers(this)
        adapter.submitList(null)
        // shutdown() accepts no new fetches but lets one that is already running finish.
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // With no change, the result is left as it was, so the caller does not reload.
        if (isContentUpdated) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    private fun updateBookmark(item: TopicModel) {
        // Stays up until onLoadFinished hides it for this loader id.
        UiUtils.showProgressDialog(this)
        val args = Bundle().apply {
            // The safe calls leave the token null when no user is signed in; the loader receives
            // it as is.
            putString(UpdateBookmarkLoader.ARG_SESSION_TOKEN, Application.getInstance().authenticatedUser?.result?.sessionToken)
            putSerializable(UpdateBookmarkLoader.ARG_TOPIC, item)
        }
        // restartLoader drops any update still running under this id and starts again with these
        // args, so only the latest tap's result is delivered.
        LoaderManager.getInstance(this).restartLoader(LOADER_UPDATE_BOOKMARK, args, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            // The cast is unchecked because the loader's own result type is narrower than Any.
            // Other ids get a plain Loader that never delivers anything.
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
            // Only a response that checkNetData accepts marks the content as changed and reloads
            // the list.
            if (checkNetData(this, data as SimpleResponseModel?)) {
                isContentUpdated = true
                loadData()
            }
        }
        // Destroying the loader after each delivery keeps LoaderManager from delivering the same
        // result again, for example when the activity is re-created.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: the details screen reports RESULT_OK only when it changed
        // something, and other request codes are ignored.
        if (requestCode == REQ_CODE_TOPIC_DETAILS && resultCode == Activity.RESULT_OK) {
            isContentUpdated = true
            loadData()
        }
    }

    private inner class OnTopicClickListener : TopicAdapter.Callback {
        /**
         * The topic goes in the intent and the screen starts for a result, so onActivityResult can
         * reload after a change there.
         */
        override fun onItemClicked(item: TopicModel) {
            val intent = Intent(this@TopicsListActivity, TopicDetailsActivity::class.java)
            intent.putExtra(TopicDetailsActivity.ARG_TOPIC_ITEM, item)
            startActivityForResult(intent, REQ_CODE_TOPIC_DETAILS)
        }

        override fun onBookmarkClicked(item: TopicModel) {
            updateBookmark(item)
        }
    }

    companion object {
        /**
         * Loader ids and request codes live in separate namespaces, so both constants sharing the
         * value 1 do not clash.
         */
        private const val LOADER_UPDATE_BOOKMARK = 1
        private const val REQ_CODE_TOPIC_DETAILS = 1
    }
}
