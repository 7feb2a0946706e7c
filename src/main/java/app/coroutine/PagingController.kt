package app.coroutine

import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import core.errors.NoInternetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Runs page loads one at a time through a queue; the queued flags are checked in a fixed order and
 * the first one set picks the loader. Each loader gives the flow of one page's result (Loading,
 * then the page's items or an error), which moves [state].
 */
class PagingController<T>(coroutineScope: CoroutineScope) {

    // Page numbers for each load type, set back to 1 on reset
    @JvmField var defaultPage = 1
    /**
     * Every page counter starts at 1 and reset puts it back to 1.
     */
    @JvmField var initialPage = 1
    @JvmField var loadingPage = 1
    @JvmField var errorPage = 1
    @JvmField var emptyPage = 1
    @JvmField var appendPage = 1
    @JvmField var prependPage = 1
    @JvmField var refreshPage = 1

    // Flags choosing which loader is enqueued; the default loader is used when none is set
    @JvmField var initialQueued = false
    @JvmField var loadingQueued = false
    @JvmField var errorQueued = false
    @JvmField var emptyQueued = false
    @JvmField var appendQueued = false
    @JvmField var prependQueued = false
    @JvmField var refreshQueued = false

    // Flag indicating whether a load operation is currently in progress
    @JvmField var loading = false

    // Optional action given to create
    @JvmField var onRetryAction: ((Any?, Any?) -> Any?)? = null

    // Flag indicating whether a refresh operation is in progress
    @JvmField var isRefreshing = false

    // Observable loading state of the controller
    @JvmField val state = LoadingState()

    // Function for loading default data
    @JvmField var defaultLoader: ((Int) -> Flow<Result<List<T>>>)? = null

    // Function for loading initial data (can be null)
    @JvmField var initialLoader: ((Int) -> Flow<Result<List<T>>>)? = null

    // Function for loading data when in loading state (can be null)
    @JvmField var loadingLoader: ((Int) -> Flow<Result<List<T>>>)? = null

    // Function for loading data when in error state (can be null)
    @JvmField var errorLoader: ((Int) -> Flow<Result<List<T>>>)? = null

    // Function for loading data when in empty state (can be null)
    @JvmField var emptyLoader: ((Int) -> Flow<Result<List<T>>>)? = null

    // Function for appending data to the list (can be null)
    @JvmField var appendLoader: ((Int) -> Flow<Result<List<T>>>)? = null

    // Function for prepending data to the list (can be null)
    @JvmField var prependLoader: ((Int) -> Flow<Result<List<T>>>)? = null

    // Function for refreshing data (can be null)
    @JvmField var refreshLoader: ((Int) -> Flow<Result<List<T>>>)? = null

    // Queue of page providers, taken one at a time
    @JvmField val loaderQueue = ArrayDeque<PageProvider>()

    // Scope in which the load coroutines are launched
    @JvmField val config: CoroutineScope = coroutineScope

    // Job of the last launched load, cancelled on reset
    @JvmField var loadJob: Job? = null

    companion object {
        /**
         * Sets up the controller with the given loaders and resets it.
         * Unless bit 512 of the mask is set, the first load is enqueued.
         *
         * @param onInit      Default loader function that loads pages of data
         * @param onRefresh   Optional loader for refresh operations
         * @param onAppend    Optional loader for loading more content at the end of list
         * @param defaultMask Bits marking the arguments that take their default value
         * @return the controller's loading state
         */
        @JvmStatic
        fun <T> create(
            `$this$create`: PagingController<T>,
            onRefresh: ((Int) -> Flow<Result<List<T>>>)?,
            onPrepend: ((Int) -> Flow<Result<List<T>>>)?,
            onAppend: ((Int) -> Flow<Result<List<T>>>)?,
            onEmpty: ((Int) -> Flow<Result<List<T>>>)?,
            onError: ((Int) -> Flow<Result<List<T>>>)?,
            onLoading: ((Int) -> Flow<Result<List<T>>>)?,
            onInitial: ((Int) -> Flow<Result<List<T>>>)?,
            onRetry: ((Any?, Any?) -> Any?)?,
            reset: Boolean,
            onInit: ((Int) -> Flow<Result<List<T>>>)?,
            defaultMask: Int,
        ): LoadingState {
            // Bits 2 to 256 of defaultMask each force one optional loader to null, so a caller that
            // sets the bit loses what it passed for that loader.
            // Bit 512 set means create does not enqueue the first load.
            val enqueue = (defaultMask and 512) == 0
            // onInit is never masked; if it is null and no queued flag is set, enqueueLoader adds
            // nothing.
            `$this$create`.defaultLoader = onInit
            `$this$create`.refreshLoader = if ((defaultMask and 2) != 0) null else onRefresh
            `$this$create`.prependLoader = if ((defaultMask and 4) != 0) null else onPrepend
            `$this$create`.appendLoader = if ((defaultMask and 8) != 0) null else onAppend
            `$this$create`.emptyLoader = if ((defaultMask and 16) != 0) null else onEmpty
            `$this$create`.errorLoader = if ((defaultMask and 32) != 0) null else onError
            `$this$create`.loadingLoader = if ((defaultMask and 64) != 0) null else onLoading
            `$this$create`.initialLoader = if ((defaultMask and 128) != 0) null else onInitial
            `$this$create`.onRetryAction = if ((defaultMask and 256) != 0) null else onRetry
            // Reset controller state and pagination to initial values; bit 1024 forces reset to
            // true, which puts the state back to INIT instead of REFRESHING.
            `$this$create`.reset(reset || (defaultMask and 1024) != 0)
            // Start loading the first page
            if (enqueue) {
                // Runs after reset so the queue is empty and all pages are 1 when the first provider
                // is added.
                `$this$create`.enqueueLoader()
            }
            // The caller gets the state, not the controller.
            return `$this$create`.state
        }

        /**
         * Takes the next page provider from the queue and collects its stream.
         */
        @JvmStatic
        suspend fun drainQueue(`$this$drainQueue`: PagingController<*>) {
            // Takes at most one provider per call; an empty queue or a provider returning null
            // loads nothing.
            val provider = `$this$drainQueue`.loaderQueue.removeFirstOrNull() ?: return
            // The page is the one the provider reads when it runs, not when it was enqueued.
            val page = `$this$drainQueue`.pageOf(provider.index)
            val flow = provider.invoke() as Flow<*>? ?: return
            flow.collect { `$this$drainQueue`.onPageResult(it as Result<*>, provider.index, page) }
        }
    }

    /**
     * Cancels the running job before clearing the queue and loading flag, so a load still running
     * cannot rely on that queue state afterwards.
     */
    fun reset(isFirstPage: Boolean) {
        // Cancel any ongoing load job; cancel is asked for, not awaited, so the job may still
        // finish its current step.
        loadJob?.cancel(null)
        // Clear loader queue
        loaderQueue.clear()
        // Clear the in-progress flag
        loading = false

        // Reset all queued loaders and load page numbers
        refreshQueued = false
        prependQueued = false
        appendQueued = false
        emptyQueued = false
        errorQueued = false
        loadingQueued = false
        initialQueued = false
        defaultPage = 1
        refreshPage = 1
        appendPage = 1
        emptyPage = 1
        errorPage = 1
        loadingPage = 1
        initialPage = 1
        prependPage = 1
        // The list is made visible again on every reset.
        state.visible.value = true

        // true returns to INIT and clears the loaded items; false keeps them and shows REFRESHING
        // until the first page replaces them.
        if (isFirstPage) {
            // Reset refresh flag
            isRefreshing = false
            // Back to the initial state
            state.uiState.value = LoadStatus.INIT
            state.mutex.clear()
        } else {
            // Set refresh flag
            isRefreshing = true
            // Update loading state to REFRESHING
            state.uiState.value = LoadStatus.REFRESHING
        }
    }

    /**
     * Only the first set flag counts, in this order: refresh, prepend, append, empty, error,
     * loading, initial, then default. If the chosen loader is null the method returns without
     * falling back to the next one.
     */
    fun enqueueLoader() {
        val (selectedLoader, index) = when {
            refreshQueued -> refreshLoader to 0
            prependQueued -> prependLoader to 1
            appendQueued -> appendLoader to 2
            emptyQueued -> emptyLoader to 3
            errorQueued -> errorLoader to 4
            loadingQueued -> loadingLoader to 5
            initialQueued -> initialLoader to 6
            else -> defaultLoader to 7
        }
        // A missing loader here enqueues nothing and leaves loading unchanged.
        if (selectedLoader == null) return
        loaderQueue.addLast(PageProvider(selectedLoader, this, index))
        // Start loading if not already loading; once loading is true, later calls only add to the
        // queue, and the running job has to take the new entry.
        if (!loading) {
            startLoading()
        }
    }

    /**
     * Launches the loading coroutine in the controller's scope.
     */
    fun startLoading() {
        // Set before launch, so a call to enqueueLoader made during launch does not start a second
        // job.
        loading = true
        // The previous loadJob reference is overwritten, so reset can only cancel the most recent
        // job.
        loadJob = config.launch {
            // Drains requests one at a time until the queue is empty; the flag is cleared only
            // afterwards, so a request added during the drain is still handled by this loop.
            while (loaderQueue.isNotEmpty()) {
                drainQueue(this@PagingController)
            }
            // Left true if drainQueue throws, because the reset is not in a finally block.
            loading = false
        }
    }

    /** The page counter of a load type (PageProvider's index; any other index is the default). */
    private fun pageOf(index: Int): Int = when (index) {
        0 -> refreshPage
        1 -> prependPage
        2 -> appendPage
        3 -> emptyPage
        4 -> errorPage
        5 -> loadingPage
        6 -> initialPage
        else -> defaultPage
    }

    private fun setPage(index: Int, page: Int) {
        when (index) {
            0 -> refreshPage = page
            1 -> prependPage = page
            2 -> appendPage = page
            3 -> emptyPage = page
            4 -> errorPage = page
            5 -> loadingPage = page
            6 -> initialPage = page
            else -> defaultPage = page
        }
    }

    /**
     * Moves [state] with one result of [page]: Loading shows LOADING for the first page (a refresh
     * stays REFRESHING) and LOADING_MORE after it; an error shows ERROR_NO_INTERNET or
     * ERROR_SERVER on the first page and LOADING_MORE_ERROR after it; a page of items is added (the
     * first page of a refresh replaces the old ones), the load type moves on to the next page and
     * the list waits (IDLE) for it to be asked; an empty page ends the list, NO_RESULT when nothing
     * was loaded and COMPLETE otherwise.
     */
    private fun onPageResult(result: Result<*>, index: Int, page: Int) {
        when (result) {
            Loading -> if (!isRefreshing) {
                state.uiState.value = if (page == 1) LoadStatus.LOADING else LoadStatus.LOADING_MORE
            }
            is Error -> {
                isRefreshing = false
                state.uiState.value = when {
                    page > 1 -> LoadStatus.LOADING_MORE_ERROR
                    result.exception is NoInternetException -> LoadStatus.ERROR_NO_INTERNET
                    else -> LoadStatus.ERROR_SERVER
                }
            }
            is Success -> {
                if (isRefreshing) {
                    state.mutex.clear()
                    isRefreshing = false
                }
                val items = result.data as List<*>? ?: emptyList<Any?>()
                for (item in items) {
                    state.mutex.add(item)
                }
                setPage(index, page + 1)
                state.uiState.value = when {
                    items.isNotEmpty() -> LoadStatus.IDLE
                    state.mutex.isEmpty() -> LoadStatus.NO_RESULT
                    else -> LoadStatus.COMPLETE
                }
            }
        }
    }
}
