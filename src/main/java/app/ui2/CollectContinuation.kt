/*
 * Suspend function object whose behavior is fixed by the constructor used. The node-and-block
 * constructor ignores both arguments and runs the block on the node's scope. The no-argument one
 * casts its arguments to a flow collector and a throwable, then emits the throwable wrapped in
 * Error.
 */
package app.ui2

import app.datastore.DataStoreLambda
import app.result.Error
import kotlinx.coroutines.flow.FlowCollector

class CollectContinuation private constructor(
    private val caseIndex: Int,
    private val node: NodeState?,
    private val block: DataStoreLambda?,
) : suspend (Any?, Any?) -> Unit {

    constructor(node: NodeState, block: DataStoreLambda) : this(0, node, block)

    constructor() : this(1, null, null)

    override suspend fun invoke(first: Any?, second: Any?) {
        when (caseIndex) {
            // Both arguments are ignored; the block runs on the node's scope.
            0 -> block!!.invoke(node!!.scope)
            else -> {
                val flowCollector = first as FlowCollector<Any?>
                val exception = second as Throwable
                flowCollector.emit(Error(exception))
            }
        }
    }
}
