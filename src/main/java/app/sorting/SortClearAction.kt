package app.sorting

/** Clears the chosen sort order. */
data object SortClearAction
