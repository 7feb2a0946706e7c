package app.garteria

import app.result.Error
import app.result.Result
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The retry step of a feed that combines the connectivity state with its latest result
 * (FlagLambda): a failed result seen while online flips the feed's [trigger], which starts the
 * request again (until the feed's request count stops the trigger, see ResponseMapper). A failure
 * seen offline waits for the connectivity state to turn online.
 */
fun retryWhenOnline(online: Boolean, trigger: MutableStateFlow<Boolean>, result: Result<*>) {
    if (online && result is Error) trigger.value = !trigger.value
}
