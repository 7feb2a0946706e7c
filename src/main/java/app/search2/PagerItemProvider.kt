/*
 * Exposes a pager's items through h0.g0_2. The item count and fallback keys come from
 * itemProvider, while preferred keys and content types come from contentProvider. d composes one
 * item by passing its index, key, state.B and a wrapped ComposableDispatchD lambda to h0.o_2.b.
 * Equality depends on itemProvider alone.
 */
package app.search2

import app.callbacks.DispatchLambda
import app.lambdas.ComposableDispatchD

class PagerItemProvider(
    state: SliderState,
    itemProvider: PagerItemProvider2,
    contentProvider: a7.f0_2,
) : h0.g0_2 {
    @JvmField
    val state: SliderState = state

    @JvmField
    val itemProvider: h0.o_2 = itemProvider

    @JvmField
    val contentProvider: a7.f0_2 = contentProvider

    override fun a(): Int = itemProvider.k().b

    override fun b(i: Int): Any {
        // A null from contentProvider.g means it has no key for the index, so itemProvider.l
        // supplies one.
        return contentProvider.g(i) ?: itemProvider.l(i)
    }

    override fun d(
        i: Int,
        o1: Any?,
        s: i1.s_2,
        i2: Int,
    ) {
        s.d0(-1201380429)
        val i22 = i2 or
            (if (s.d(i)) 4 else 2) or
            (if (s.h(o1)) 32 else 16) or
            if (s.f(this)) 256 else 128
        if (s.S(i22 and 1, (i22 and 0x93) != 0x92)) {
            // The flags passed on swap two fields: bits for i (2, 4) move up to 16, 32, and bits
            // for o1 (16, 32) move down to 2, 4, matching the order o1, i. For example, i22 = 292
            // gives 32 | 4 | 0xC00.
            h0.o_2.b(
                o1,
                i,
                state.B,
                q1.i_2.c(
                    1142237095,
                    ComposableDispatchD(this, i, 4),
                    s,
                ),
                s,
                i22 shl 3 and 0x70 or (i22 shr 3 and 0x0E) or 0xC00,
            )
        } else {
            s.V()
        }
        s.t()?.let {
            it.d =
                DispatchLambda(this, i, o1, i2, 9)
        }
    }

    override fun e(o1: Any?): Int = contentProvider.f(o1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagerItemProvider) return false

        return itemProvider == other.itemProvider
    }

    override fun hashCode(): Int {
        return itemProvider.hashCode()
    }
}
