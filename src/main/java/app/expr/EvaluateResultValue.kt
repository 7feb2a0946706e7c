/*
 * Holds a successful result: a SessionData value that reports itself as neither an error nor
 * empty.
 */
package app.expr

import proto.SessionData

data class EvaluateResultValue(
    override val value: SessionData
) : EvaluateResult() {
    override fun isError(): Boolean = false
    override fun isValue(): Boolean = true
    override fun isEmpty(): Boolean = false
}
