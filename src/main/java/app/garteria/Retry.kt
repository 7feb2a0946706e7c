package app.garteria

/** What SearchRepository.search() emits while offline: the search is to be asked for again. */
object Retry

/** How long SearchRepository.search() waits after a failure before it may search again (ms). */
const val retryDelayTime = 1_000L
