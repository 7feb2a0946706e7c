package actions

/**
 * A change to the car search filters sent from a filter sheet: [CarSelected], [CitiesSelected]
 * or [SortBy].
 */
sealed interface FilterAction
