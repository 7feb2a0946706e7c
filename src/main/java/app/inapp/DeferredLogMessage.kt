/*
 * Packs an integer, two untyped values and a kind code into a zero-argument function object, so a
 * log message or a state change can be built now and produced later through invoke. The kind picks
 * a branch that casts subject and payload to the types that branch expects. The integer plays a
 * different role in each branch: keycode, element count, threshold offset, size, version, error
 * code or text position. If the values passed do not match the kind, invoke fails with a
 * ClassCastException when it runs, not when the object is built.
 */
package app.inapp

import android.view.KeyEvent
import app.campaigns.BrileBexClickHandler
import app.color.ResourceHolder
import app.coroutine.LoadingState
import app.coroutine.LoadingStatus
import app.model3.Attribute
import app.model3.Event
import app.reports.ReportsHandler
import app.brilebex.BrileBexData
import app.user.UserAttributeHandler
import bw.y_2
import f0.n_2
import f0.u_2
import gu.l_2
import androidx.compose.runtime.MutableState
import i3.g0_2
import kotlin.jvm.internal.x_2
import app.listing6.a0_2
import y2.k2_2
import y2.m1_2
import zv.g_2
import zv.k

class DeferredLogMessage(
    val number: Int,
    val subject: Any?,
    val payload: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Both secondary constructors only reorder their arguments into the primary order, and the
     * static types at the call site decide which overload is used.
     */
    constructor(subject: Any?, number: Int, payload: Any?, kind: Int) : this(number, subject, payload, kind)

    constructor(subject: Any?, payload: Any?, number: Int, kind: Int) : this(number, subject, payload, kind)

    /**
     * Kinds 0 and 3 to 7 only build a log message, kind 1 builds an array and kind 2 returns a
     * Boolean. The final branch mutates state and returns Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val view = subject as InAppWebView
            val event = payload as KeyEvent
            val s =
                "${view.tag} onKeyDown() : Keycode: $number, event: $event"
            s
        }

        1 -> {
            val serialName = subject as String
            // number must not exceed the size of descriptor.e, because every index from 0 to
            // number - 1 is read.
            val descriptor = payload as y_2
            // One descriptor per element, named "<serialName>.<elementName>"
            Array(number) { i ->
                a0_2.e(serialName + "." + descriptor.e[i], k.e, arrayOf<g_2>())
            }
        }

        2 -> {
            val listState = subject as u_2
            val loadingState = payload as LoadingState
            val index = number
            val lastItem: n_2? = l_2.d1(listState.h().k)
            val lastIndex = lastItem?.a
            val size = loadingState.mutex.size
            // Example: with size 20 and number 3, a last index of 17 passes because 17 >= 17,
            // while 16 fails. Since && binds tighter than ||, the state test passes when the state
            // is in neither loadingStates nor finalStates, or when it is INIT. A null index always
            // gives false.
            lastIndex != null &&
                lastIndex >= size - index &&
                (
                    loadingState.getUiState() !in LoadingState.loadingStates &&
                        loadingState.getUiState() !in LoadingState.finalStates ||
                        loadingState.getUiState() == LoadingStatus.INIT
                    )
        }

        3 -> {
            val holder = subject as ResourceHolder
            val event = payload as Event
            val n = number
            val s =
                "Core_EventHandler trackEvent() : Can't track ${event.name} size of $n"
            s
        }

        4 -> {
            val index = number
            val manufacturer = subject as String
            val blackList = payload as Map<*, *>
            val blackListStr =
                "PushBase_9.5.0_Utils isOEMBlackListedForGif() : deviceManufacturer=$manufacturer, deviceVersion=$index, blackListedOEMS: $blackList"
            blackListStr
        }

        5 -> {
            val mgr = subject as BrileBexClickHandler
            val data = payload as BrileBexData
            val code = number
            val s =
                "CAMPAIGNS_CORE_1.4.0_BrileBexClickHandler onSyncFailure(): $data failed with error code $code"
            s
        }

        6 -> {
            val bridge = subject as ReportsHandler
            val reasons = payload as String
            val code = number
            val s =
                "Core_ReportsHandler addRetryReason() : existing retryReasons: $reasons, responseCode: $code"
            s
        }

        7 -> {
            val act = subject as UserAttributeHandler
            val attr = payload as x_2
            val count = number
            val s =
                "Core_UserAttributeHandler trackUserAttributeIfRequired() : Can't track attribute ${(attr.a as Attribute).name} size of $count"
            s
        }

        else -> {
            run {
                val callback = subject as k2_2?
                val state = payload as MutableState<n3.y_2>
                val delta = number
                val value = state.value
                // Cursor moves one past the given position, clamped to the text length
                var newIndex = delta + 1
                val length = state.value.a.b.length
                if (newIndex > length) {
                    newIndex = length
                }
                // Example: with number 4 and a text of length 3, newIndex becomes 5 and is clamped
                // to 3, so g0_2.b gets 3 for both arguments.
                state.value = n3.y_2.a(value, null, g0_2.b(newIndex, newIndex), 5)
                // The callback runs only after the new state value has been written. A non-null
                // callback that is not an m1_2 throws here.
                if (callback != null) {
                    (callback as m1_2).b()
                }
            }
            Unit
        }
    }
}
