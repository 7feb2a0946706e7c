/*
 * Builds a SemaphoreSegment from a Long id and a nullable previous segment, passing 0 as the third
 * constructor argument, through Function2.
 */
package ov

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to createSegment(id, prev)
object f_2 : FunctionReferenceImpl(
    2,
    j_2::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(p1: Long, p2: SemaphoreSegment?) = SemaphoreSegment(p1, p2, 0)
}
