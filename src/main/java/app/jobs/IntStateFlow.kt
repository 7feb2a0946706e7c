/*
 * Int state flow on top of t0_2 whose value is read from a ring buffer under the object's lock,
 * with increment adding to that value.
 */
package app.jobs

import hv.a_2
import app.flow.t0_2
import kotlinx.coroutines.flow.StateFlow

public class IntStateFlow(
    minReplay: Int,
    maxBufferCapacity: Int,
    transformer: a_2
) : t0_2<Int>(minReplay, maxBufferCapacity, transformer), StateFlow<Int> {

    override val value: Int
        get() {
            synchronized(this) {
                val buffer = this.q!!
                // Masking with buffer.size - 1 wraps the index into range only when the buffer
                // length is a power of two.
                return buffer[(this.r + (this.t + this.o() - this.r).toInt() - 1.toLong()).toInt() and (buffer.size - 1)] as Int
            }
        }

    fun increment(increment: Int) {
        // The read and the call to q share one synchronized block, so no other synchronized access
        // on this object runs between them.
        synchronized(this) {
            val buffer = this.q!!
            val currentValue: Int = buffer[(this.r + (this.t + this.o() - this.r).toInt() - 1.toLong()).toInt() and (buffer.size - 1)] as Int
            this.q(currentValue + increment)
        }
    }
}
