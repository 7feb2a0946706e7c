package app.garteria

import app.result.Error
import app.result.Result
import core.errors.NoInternetException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The retry step of a feed that combines the connectivity state with its latest result
 * (FlagLambda), as the first commit's ChipRenderer.toggleOnConnectionError (in an R8-merged object
 * that stays out) has it: a failed connection (no internet, as ApiCaller answers offline, or an
 * unknown host) seen while online flips the feed's [trigger], which starts the request again
 * (until the feed's request count stops the trigger, see ResponseMapper). A failure seen offline
 * waits for the connectivity state to turn online; one that the server answered is not asked again.
 */
fun retryWhenOnline(online: Boolean, trigger: MutableStateFlow<Boolean>, result: Result<*>) {
    if (online && result is Error && (result.exception is NoInternetException || result.exception is UnknownHostException)) trigger.value = !trigger.value
}
