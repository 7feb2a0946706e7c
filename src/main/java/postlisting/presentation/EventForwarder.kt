/*
 * Casts the received value by kind and passes it to the form view model's handleIntent:
 * StringIntentC for kind 0, Intent2 otherwise.
 */
package postlisting.presentation

import app.postad.PostAdFormViewModel
import form.event.Intent2
import form.event.StringIntentC

/** Hands the received intent to [target]. */
class EventForwarder(
    private val target: PostAdFormViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A value of the wrong type for the kind throws ClassCastException here.
        when (kind) {
            0 -> {
                val intent = p1 as StringIntentC
                target.handleIntent(intent)
            }
            else -> {
                val intent = p1 as Intent2
                target.handleIntent(intent)
            }
        }
    }
}
