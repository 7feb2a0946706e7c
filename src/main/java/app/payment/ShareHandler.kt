/*
 * Handles one value from a collected flow, with arity choosing how the value is read; the
 * constructor argument order alone sets arity. Arity 0 shows a snackbar built from a ShareRequest
 * and reports Pay through onResult when its action is pressed. Arity 1 dispatches a UiEvent,
 * forwarding navigation events to onResult and showing snackbar events without a timeout. A null
 * value or any other event type throws.
 */
package app.payment

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.listing.events.ShowSnackbar
import app.listing.events.UiEvent
import app.payment.event.Pay
import app.postad.event.OnNavigate
import app.share.ShareRequest
import snackbar.SnackbarMessage
import snackbar.showSnackbar

class ShareHandler private constructor(
    val arity: Int,
    val context: Context,
    val sender: SnackbarHostState,
    val onResult: (Any?) -> Unit
) : suspend (Any?) -> Unit {
    constructor(
        context: Context,
        sender: SnackbarHostState,
        onResult: (Any?) -> Unit
    ) : this(0, context, sender, onResult)

    constructor(
        onResult: (Any?) -> Unit,
        sender: SnackbarHostState,
        context: Context
    ) : this(1, context, sender, onResult)

    override suspend fun invoke(msg: Any?) {
        when (arity) {
            0 -> {
                // A null request is ignored, while a non-null value of another type makes the cast
                // throw.
                val req = msg as ShareRequest? ?: return
                // Texts are resolved against context, a missing duration defaults to Short, and
                // withDismissAction sets the indefinite flag.
                val result = sender.showSnackbar(
                    SnackbarMessage(
                        message = req.message.resolve(context),
                        actionLabel = req.actionLabel?.resolve(context),
                        duration = req.duration ?: SnackbarDuration.Short,
                        indefinite = req.withDismissAction,
                        type = req.status
                    )
                )
                // Dismissal or timeout reports nothing to onResult.
                if (result == SnackbarResult.ActionPerformed) onResult(Pay)
            }

            else -> when (val uiEvent = msg as UiEvent?) {
                is OnNavigate -> onResult(uiEvent.event)
                is ShowSnackbar -> showSnackbar(
                    sender,
                    uiEvent.message.resolve(context),
                    indefinite = true,
                    type = uiEvent.type
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
