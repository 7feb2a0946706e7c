package app.coroutine

/**
 * The status of a paged load (LoadingState.uiState): not started, loading the first page or more
 * pages, refreshing, waiting for the next page to be asked, finished, or ended with no result or
 * an error.
 */
enum class LoadStatus {
    INIT,
    LOADING,
    LOADING_MORE,
    REFRESHING,
    IDLE,
    COMPLETE,
    NO_RESULT,
    ERROR_NO_INTERNET,
    ERROR_SERVER,
    LOADING_MORE_ERROR,
}
