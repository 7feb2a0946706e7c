package app.sorting

/** Opens the sort options. */
data object SortOpenAction
