/*
 * A one-argument function in which mode, chosen at construction, selects one of many unrelated
 * small mappings in invoke. Most modes cast the argument and return Unit or a constant. Others
 * build values from list elements, return an id, negate an index, format a byte or read the
 * display density. The secondary constructors ignore their arguments and fix mode at 8 or 0. Every
 * branch first casts p1 to the type it expects, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.core2

import android.content.Context
import loading.LoadingRowContent
import locations.Location
import model.Entry

class MappingLambda(val mode: Int) : Function1<Any?, Any?> {

    /**
     * The index and state arguments are discarded, and only mode 8 is kept.
     */
    constructor(index: Int, state: f0.m_2) : this(8)

    constructor(owner: ToggleOwner) : this(0)

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                p1 as Boolean
                Unit
            }

            1 -> {
                val receiver = p1 as f3.b0_2
                f3.z_2.b(receiver)
                Unit
            }

            2 -> {
                p1 as i3.m0_2
                LocalHolder.local
                Unit
            }

            3 -> {
                // The list needs at least three numeric elements. For example, [1, 2.5, 3] gives
                // OffsetState(1.0f, 2.5f, 3.0f), and a shorter list throws
                // IndexOutOfBoundsException.
                val l = p1 as List<*>
                OffsetState((l[0] as Number).toFloat(), (l[1] as Number).toFloat(), (l[2] as Number).toFloat())
            }

            4 -> {
                val lazyListScope = p1 as f0.g_2
                f0.g_2.t(lazyListScope, 6, null, LoadingRowContent.contentLambda, 6)
                Unit
            }

            5 -> {
                val loc = p1 as Location
                loc.id
            }

            6 -> {
                p1 as Int
                null
            }

            7 -> {
                val list = p1 as List<*>
                f0.u_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }

            8 -> {
                p1 as h0.h1_2
                Unit
            }

            9 -> {
                p1 as f3.b0_2
                f1.b_2.a
                Unit
            }

            10 -> {
                // The node's y flag is cleared before the node is passed to x2.l_2.m, and this
                // mode always returns false.
                val node = (p1 as x2.y1_2) as f1.w0_2
                node.y = false
                x2.l_2.m(node)
                false
            }

            11 -> {
                val builder = p1 as cw.i_2
                builder.c = true
                builder.a = true
                builder.b = false
                builder.d = true
                builder.g = true
                Unit
            }

            12 -> {
                val element = p1 as ju.f_2
                element as? fv.w_2
            }

            13 -> {
                val list2 = p1 as List<*>
                g0.z_2((list2[0] as Number).toInt(), (list2[1] as Number).toInt())
            }

            14 -> {
                p1 as Int
                g0.b0_2.a
                emptyList<Any?>()
            }

            15 -> {
                p1 as Int
                g0.b0_2.a
                -1
            }

            16 -> {
                val scope = p1 as x2.h0_2
                val drawContext = scope.a.b
                // The finally block passes previousSize to x.s_2.j even if scope.b() throws.
                val previousSize = drawContext.v()
                drawContext.n().h()
                try {
                    ((drawContext.b as a0.q_2).b as ab.v1_2).n().p(-3.4028235E38f, 0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                    scope.b()
                } finally {
                    x.s_2.j(drawContext, previousSize)
                }
                Unit
            }

            17 -> {
                val f7 = p1 as Float
                g1.s_2(v.c_2(f7, v.d_2.j, null, 12))
            }

            18 -> {
                val b2 = p1 as Byte
                // Each byte becomes two lowercase hex digits. %x on a Byte formats its unsigned
                // value, so -1 gives ff.
                String.format("%02x", b2)
            }

            // Kinds 19-21, the JSON builder blocks of core.utils.JsonConfig, stand there as plain
            // lambdas.

            22 -> {
                // Unary minus applies before the integer division, which truncates toward zero.
                // For example, 7 gives -7 / 3 = -2, and 2 gives 0.
                val index = p1 as Int
                -index / 3
            }

            23 -> {
                val index2 = p1 as Int
                -index2
            }

            24 -> {
                p1 as f2.d_2
                Unit
            }

            25 -> {
                p1 as Entry
                Unit
            }

            26 -> {
                val item = p1 as h7.c_2
                item
            }

            27 -> {
                p1 as Context
                1.0f
            }

            28 -> {
                val context = p1 as Context
                // Returns the density from the context's resources, while mode 27 returns a fixed
                // 1.0f for any context.
                context.resources.displayMetrics.density
            }

            else -> {
                // Any mode outside 0 to 28, including 19 to 21, lands here and only sets b to
                // false on the builder.
                val builder = p1 as cw.i_2
                builder.b = false
                Unit
            }
        }
    }
}
