/*
 * Pairs a key with a continuation: dismiss resumes the continuation with Dismissed only when
 * it.w() is true, and equality and hashing both use the key and the continuation.
 */
package app.core2

import fv.m_2

class CancellableHolder(
    val key: LoadState,
    val continuation: m_2
) {
    fun dismiss() {
        continuation.let {
            if (it.w()) it.resumeWith(Result.success(DismissResult.Dismissed))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the exact classes are compared, a subclass instance never equals a
        // CancellableHolder.
        if (other == null || this::class.java != other::class.java) return false

        other as CancellableHolder

        if (key != other.key) return false
        if (continuation != other.continuation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + continuation.hashCode()
        return result
    }
}
