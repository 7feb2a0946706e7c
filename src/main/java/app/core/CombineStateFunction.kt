/*
 * Pairs the screen content with the flag and returns it at once, never suspending or using the
 * continuation.
 */
package app.core

import kotlin.coroutines.Continuation

object CombineStateFunction : Function3<ScreenContent?, Boolean, Continuation<Pair<ScreenContent?, Boolean>>, Any?> {
    override fun invoke(screenContent: ScreenContent?, value: Boolean, continuation: Continuation<Pair<ScreenContent?, Boolean>>): Any? {
        return Pair(screenContent, value)
    }
}
