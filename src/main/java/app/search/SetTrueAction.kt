/*
 * Every call sets the shared flag's element to true, whatever caseIndex holds.
 */
package app.search

import kotlin.jvm.internal.Ref

class SetTrueAction(
    private val flag: Ref.BooleanRef,
    private val caseIndex: Int,
) : () -> Unit {
    override operator fun invoke() {
        flag.element = true
    }
}
