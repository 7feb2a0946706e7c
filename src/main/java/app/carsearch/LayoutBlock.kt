package app.carsearch

import v2.g1_2
import v2.h1_2
import v3.j_2
import v3.m_2

/**
 * Places target inside the layout scope; kind picks the placement call and unlisted kinds fall
 * through to g1_2.i.
 */
class LayoutBlock(
    val target: h1_2,
    val kind: Int
) : Function1<g1_2, Unit> {

    override fun invoke(layout: g1_2) {
        when (kind) {
            0 -> layout.h(target, 0, 0, 0f)
            1 -> layout.h(target, 0, 0, 0f)
            2 -> layout.h(target, 0, 0, 0f)
            3 -> g1_2.k(layout, target, 0, 0)
            4 -> g1_2.k(layout, target, 0, 0)
            5 -> {
                // Kind 5 puts the placeable against the start edge, so in a right-to-left layout
                // it goes at the right edge.
                val direction = layout.e()
                val ltr = m_2.Ltr
                val placeable = target
                // Outside left-to-right layouts the x position is taken from the far edge
                if (direction == ltr || layout.g() == 0) {
                    g1_2.b(layout, placeable)
                    placeable.m0(j_2.d(0L, placeable.e), 0f, null)
                } else {
                    // Right-aligning x: for a layout 300 wide and a placeable 120 wide, x is 180.
                    val i = layout.g() - placeable.a
                    val i1 = 0
                    g1_2.b(layout, placeable)
                    // Packs x into the high 32 bits and y, which is 0, into the low 32 bits; the
                    // masking keeps a negative y from spilling into the x bits.
                    placeable.m0(j_2.d(i1.toLong() and 0xffffffffL or ((i - i1).toLong() shl 32), placeable.e), 0f, null)
                }
            }
            6 -> g1_2.k(layout, target, 0, 0)
            7 -> g1_2.k(layout, target, 0, 0)
            14 -> g1_2.k(layout, target, 0, 0)
            16 -> g1_2.k(layout, target, 0, 0)
            else -> g1_2.i(layout, target, 0, 0)
        }
    }
}
