package app.postad

/** The outcome of loading what the post-ad form shows. */
sealed interface Async<out T> {
    data class Success<out T>(val value: T) : Async<T>
}
