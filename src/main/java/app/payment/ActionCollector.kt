/*
 * Adapts a flow into a suspend function of a coroutine scope that hands each emitted value to a
 * ShareHandler. The two public constructors take the same arguments in different orders, and that
 * order alone sets arity, which invoke carries over by building the ShareHandler with the matching
 * argument order.
 */
package app.payment

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Collects [flow] with the ShareHandler variant that matches arity.
class ActionCollector private constructor(
    val arity: Int,
    val flow: Flow<Any?>,
    val onResult: (Any?) -> Unit,
    val sender: SnackbarHostState,
    val context: Context
) : suspend (CoroutineScope) -> Unit {
    /**
     * Context-before-sender order gives arity 0; the other constructor gives arity 1.
     */
    constructor(
        flow: Flow<Any?>,
        context: Context,
        sender: SnackbarHostState,
        onResult: (Any?) -> Unit
    ) : this(0, flow, onResult, sender, context)

    constructor(
        flow: Flow<Any?>,
        onResult: (Any?) -> Unit,
        sender: SnackbarHostState,
        context: Context
    ) : this(1, flow, onResult, sender, context)

    override suspend fun invoke(scope: CoroutineScope) {
        when (arity) {
            // collectLatest cancels a handler call that is still suspended, such as a snackbar
            // wait, as soon as a newer value is emitted.
            0 -> flow.collectLatest(
                ShareHandler(
                    context,
                    sender,
                    onResult
                )
            )

            else -> flow.collectLatest(
                ShareHandler(
                    onResult,
                    sender,
                    context
                )
            )

        }
    }
}
