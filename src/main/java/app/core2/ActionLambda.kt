package app.core2

import locations.Location
import selection.Selections

/**
 * mode chooses how first and second are cast in invoke; the secondary constructor stores the
 * handler in first and the items in second.
 */
class ActionLambda(
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val mode: Int
) : Function1<Any?, Any?> {

    constructor(items: List<*>, handler: w5.j_2, flag: Boolean) : this(flag, handler, items, 2)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val labelText = first as String
                val holder = second as CancellableHolder
                val labelBuilder = p1 as f3.b0_2
                // When flag is set, the label gets an extra property before the launch action and
                // text are added.
                if (flag) {
                    f3.z_2.d(labelBuilder, 0)
                }
                val launchHandler = HolderAction(holder, 0)
                labelBuilder.a(f3.m_2.v, f3.a_2(null, launchHandler))
                f3.z_2.e(labelBuilder, labelText)
                return Unit
            }

            1 -> {
                val context = first as i0.a0_2
                val scope = second as fv.a0_2
                val semantics = p1 as f3.b0_2
                // flag picks which pair of actions is registered: indices 0 and 1, or 2 and 3.
                if (flag) {
                    val firstAction = i0.n_2(context, scope, 0)
                    semantics.a(f3.m_2.y, f3.a_2(null, firstAction))
                    val secondAction = i0.n_2(context, scope, 1)
                    semantics.a(f3.m_2.A, f3.a_2(null, secondAction))
                } else {
                    val firstAction = i0.n_2(context, scope, 2)
                    semantics.a(f3.m_2.z, f3.a_2(null, firstAction))
                    val secondAction = i0.n_2(context, scope, 3)
                    semantics.a(f3.m_2.B, f3.a_2(null, secondAction))
                }
                return Unit
            }

            2 -> {
                val handler = first as w5.j_2
                val items = second as List<*>
                p1 as i1.i0_2
                val observer = x5.k(items, handler, flag)
                // The observer is registered before the returned object is built from handler and
                // observer.
                handler.q.j.a(observer)
                return d.g_2(13, handler, observer)
            }

            else -> {
                val selected = first as u1.p_2<Location>
                val onItemClick = second as Function1<Any?, *>
                val loc = p1 as Location
                // With flag set a click toggles membership in the selection; otherwise it passes a
                // single-item selection to the click callback.
                if (flag) {
                    if (selected.contains(loc)) {
                        selected.remove(loc)
                    } else {
                        selected.add(loc)
                    }
                } else {
                    onItemClick(Selections.single(loc))
                }
                return Unit
            }
        }
    }
}
