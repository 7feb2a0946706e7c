/*
 * Exposes createSegment as a Function2 that takes a Long id and a nullable previous segment and
 * returns a new SemaphoreSegment built with 0.
 */
package ov

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to createSegment(id, prev)
object g_2 : FunctionReferenceImpl(
    2,
    j_2::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(p1: Long, p2: SemaphoreSegment?) = SemaphoreSegment(p1, p2, 0)
}
