package app.sorting

/** Closes the sort options without a change. */
data object SortCloseAction
