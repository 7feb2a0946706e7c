/*
 * Wraps an optional action as a zero-argument function, and the integer type fixed at construction
 * chooses what invoke does with it. Most types just run the action and return Unit. A few check or
 * transform its result: type 3 validates a preferences file, 7 and 8 return true, 9 clamps a
 * number, 15 throttles runs through the shared ClickThrottle.lastClickTime, and 25 returns a list.
 * A type with no case of its own falls through to running the action and returning Unit.
 */
package core.utils

import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import throttle.ClickThrottle

class SwitchableAction(@JvmField val type: Int, @JvmField val action: (() -> Any?)?) : () -> Any {

    /**
     * A null action throws NullPointerException from the !! operator for every type except 4, and
     * except 15 when the call is throttled.
     */
    override fun invoke(): Any {
        when (type) {
            0 -> {
                action!!.invoke()
                return Unit
            }
            1 -> {
                action!!.invoke()
                return Unit
            }
            2 -> {
                action!!.invoke()
                return Unit
            }
            3 -> {
                // The action must return a File, or the cast throws ClassCastException. A file
                // whose extension is not preferences_pb fails the check with
                // IllegalStateException; a valid one is returned as an absolute file.
                val file = action!!.invoke() as File
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                return file.absoluteFile
            }
            4 -> {
                // Only type 4 tolerates a null action, and then it just returns Unit.
                action?.invoke()
                return Unit
            }
            5 -> {
                action!!.invoke()
                return Unit
            }
            6 -> {
                action!!.invoke()
                return Unit
            }
            7 -> {
                action!!.invoke()
                // Types 7 and 8 discard the action's result and report true.
                return true
            }
            8 -> {
                action!!.invoke()
                return true
            }
            9 -> {
                // Clamps the value to the range 0..1.
                var floatValue = (action!!.invoke() as Number).toFloat()
                // The action may return any Number, which is narrowed to Float first; for example,
                // 1.7 gives 1.0f and -0.3 gives 0.0f.
                if (floatValue < 0.0f) {
                    floatValue = 0.0f
                }
                return if (floatValue > 1.0f) 1.0f else floatValue
            }
            10 -> {
                action!!.invoke()
                return Unit
            }
            11 -> {
                action!!.invoke()
                return Unit
            }
            12 -> {
                action!!.invoke()
                return Unit
            }
            13 -> {
                action!!.invoke()
                return Unit
            }
            14 -> {
                action!!.invoke()
                return Unit
            }
            15 -> {
                // Runs the action only if more than 500 ms passed since the last run.
                val currentTimeMillis = System.currentTimeMillis()
                // Example: with lastClickTime at 1000, a call at 1500 is dropped because 1000 is
                // not greater than 1000, while a call at 1501 runs and moves lastClickTime to
                // 1501. Dropped calls leave lastClickTime untouched, and every type-15 wrapper
                // shares the field.
                if (currentTimeMillis - 500L > ClickThrottle.lastClickTime) {
                    ClickThrottle.lastClickTime = currentTimeMillis
                    action!!.invoke()
                }
                return Unit
            }
            16 -> {
                action!!.invoke()
                return Unit
            }
            17 -> {
                action!!.invoke()
                return Unit
            }
            18 -> {
                action!!.invoke()
                return Unit
            }
            19 -> {
                action!!.invoke()
                return Unit
            }
            20 -> {
                action!!.invoke()
                return Unit
            }
            21 -> {
                action!!.invoke()
                return Unit
            }
            22 -> {
                action!!.invoke()
                return Unit
            }
            23 -> {
                action!!.invoke()
                return Unit
            }
            24 -> {
                action!!.invoke()
                return Unit
            }
            25 -> {
                return try {
                    // Only SSLPeerUnverifiedException from the action turns into an empty list.
                    // Any other exception propagates, and a non-List result throws
                    // ClassCastException.
                    action!!.invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any>()
                }
            }
            26 -> {
                action!!.invoke()
                return Unit
            }
            27 -> {
                action!!.invoke()
                return Unit
            }
            28 -> {
                action!!.invoke()
                return Unit
            }
        }
        // Types below 0 or above 28 reach this default, which behaves like the plain cases.
        action!!.invoke()
        return Unit
    }
}
