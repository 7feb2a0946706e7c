package core.model.result

/**
 * State of a load: [Success] with its data, [Error] with the thrown exception, or [Loading].
 */
sealed interface ResultState<out T> {
    data class Success<out T>(val data: T) : ResultState<T>

    data class Error(val exception: Throwable) : ResultState<Nothing>

    data object Loading : ResultState<Nothing>
}
