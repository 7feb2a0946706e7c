package app.result

/**
 * Result of a load or request that has not finished yet.
 */
data object Loading : Result<Nothing>
