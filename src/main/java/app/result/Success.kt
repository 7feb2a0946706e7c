package app.result

/**
 * Success case of Result. The data may be null, and null is still a success.
 */
data class Success(val data: Any?) : Result
