/*
 * Exposes FlowCollector.emit as a plain function taking the collector, the value and a
 * continuation.
 */
@file:JvmName("EmitHolder")

package app.jobs

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
@JvmField
val emitFunction = FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
