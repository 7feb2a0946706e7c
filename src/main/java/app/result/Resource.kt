package app.result

/**
 * Outcome of a load or request, as the ad, garage and post-ad screens keep it:
 * [ResourceSuccess] with its data, [ResourceError] with the thrown error, or [ResourceLoading].
 */
sealed interface Resource<out T>

data class ResourceSuccess<out T>(val data: T) : Resource<T>

data class ResourceError(val error: Throwable) : Resource<Nothing>

data object ResourceLoading : Resource<Nothing>
