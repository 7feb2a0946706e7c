/*
 * Base class for continuations that carry a coroutine context and cache the interceptor-wrapped
 * form of themselves. intercepted() asks the context's interceptor once and reuses that result,
 * while releaseIntercepted() hands the result back and marks the continuation as released.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

internal abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
    /**
     * The context comes from the completion, so a null completion leaves the context null, and
     * reading context then throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when no interceptor wrapped this continuation, because the cached
        // value is then this continuation itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // Marks this continuation as released
        this.intercepted = CompletedContinuation
    }
}
