/*
 * Builds an InAppUtils node from args, location and params in e, and in h copies them onto an
 * existing node, recreating it when its params, view or density changed, then refreshing it.
 */
package app.flow3

import app.carsearch.a1
import s8.b_2
import v3.f_2
import w1.o_2
import x0.t0_2
import x2.l_2
import x2.w0_2

public class ViewBoundsElement(
    private val args: a1,
    private val originLocation: t0_2,
    private val extra: ElementParams
) : w0_2() {

    override fun e(): o_2 = InAppUtils(args, originLocation, extra)

    override fun h(node: o_2) {
        node as InAppUtils
        // The previous params, view and offset are captured before the writes below so the check
        // can compare them with the new values.
        val oldExtra = node.params
        val oldArgs = node.view
        val oldLocation = node.offset
        node.scope = args
        node.state = originLocation
        node.params = extra
        val view = l_2.x(node)
        val density = l_2.v(node).I
        // An existing instance is rebuilt when its settings, view or density changed
        if (node.pending != null && ((!Float.NaN.isNaN() || !Float.NaN.isNaN()) && !extra.canUpdate() || !f_2.b(Float.NaN, Float.NaN) || !f_2.b(Float.NaN, Float.NaN) || extra != oldExtra || view != oldArgs || density != oldLocation)) {
            node.recreate()
        }
        // refresh runs on every update, including when pending is null and no recreate happens.
        node.refresh()
    }

    override fun hashCode(): Int {
        val result = b_2.h(b_2.d(Float.NaN, b_2.d(Float.NaN, b_2.i(b_2.h(b_2.d(Float.NaN, args.hashCode() * 961, 31), 31, true), 9205357640488583168L, 31), 31), 31), 31, true)
        return extra.hashCode() + (originLocation.hashCode() + result) * 31
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }
}
