/*
 * Dispatches two-argument calls on caseIndex to many small, unrelated bodies. Cases that take an
 * i1.s_2 p1 and an Int p2 run their body only when p1.S returns true, and otherwise call p1.V. S
 * is given p2's low bit and whether p2's low two bits differ from 2. Other cases compute a halved
 * or direction-dependent size, gather fields of p2 into lists, forward to v2.q0_2 methods or join
 * coroutine contexts.
 */
package app.carsearch

import com.brarotia.brarotia_egypt.R
import actions.RememberedAction
import ui.nav.CountedLambda
import app.lambdas.ListingComposablesKt
import app.ui.components2.ScreenComponents
import app.theme.AppColorScheme
import app.theme.AppPalette
import app.theme.ThemeColors as AppShapes
import app.theme.AppUiConfig
import androidx.core.graphics.ColorUtils
import app.theme.ThemeColors
import kotlin.coroutines.CoroutineContext

/**
 * Switch-based lambda; caseIndex selects the body.
 */
class LambdaSwitchFunction2(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> Unit
            1 -> { p1 as i1.s_2; p2 as Int; if (p1.S(p2 and 1, p2 and 3 != 2)) {
                    val content = CountedLambda(15)
                    // The value P returns is reused unless it is i1.n_2.a; in that case a new
                    // RememberedAction(1) is built and passed to m0 before it is used as the click
                    // handler.
                    var onClick = p1.P()
                    if (onClick === i1.n_2.a) {
                        onClick = RememberedAction(1)
                        p1.m0(onClick)
                    }
                    ScreenComponents.render(null, content, onClick as () -> Unit, p1, 384, 1)
                } else p1.V()
                Unit }
            2 -> { p1 as i1.s_2; p2 as Int; if (p1.S(p2 and 1, p2 and 3 != 2)) {
                    // Both spacing values come from the same AppUiConfig read through
                    // localSpacing, and both are passed with w1.m_2.b to d0.e_2.E.
                    val local = ColorUtils.localSpacing
                    val horizontal = (p1.j(local) as AppUiConfig).horizontal
                    val vertical = (p1.j(local) as AppUiConfig).vertical
                    ListingComposablesKt.render(d0.e_2.E(w1.m_2.b, horizontal, vertical), p1, 0, 0)
                } else p1.V()
                Unit }
            // These two cases draw nothing; they only call V when S returns false.
            3, 4 -> { p1 as i1.s_2; p2 as Int; if (!p1.S(p2 and 1, p2 and 3 != 2)) {
                    p1.V()
                }
                Unit }
            // For any p2 other than Ltr the factor is 1 + 1, so the result is p1 (100 gives 100);
            // for Ltr the factor is 0, so the result is always 0.
            5 -> { p1 as Int; Math.round((1 + (if (p2 as v3.m_2 != v3.m_2.Ltr) -1.0f * -1 else -1.0f)) * (p1 / 2.0f)) }
            // Returns half of p1, rounded half up: 101 gives 50.5, which rounds to 51.
            6 -> { p1 as Int; Math.round((1 + 0.0f) * ((p1 + 0) / 2.0f)) }
            7 -> { p1 as i1.s_2; p2 as Int; if (p1.S(p2 and 1, p2 and 3 != 2)) {
                    val modifier = d0.m2_2.d(w1.m_2.b, 1f)
                    // Builds a two-color list from fixed color longs and passes it with the theme
                    // card shape to x.n_2.e; the result goes to d0.q_2.a.
                    val colors = listOf(d2.z_2(d2.g0_2.d(4294039435L)), d2.z_2(d2.g0_2.d(4294431513L)))
                    d0.q_2.a(x.n_2.e(modifier, d2.k0_2(colors, null, 0L, 9187343241974906880L),
                        (p1.j(ThemeColors.localShapes) as AppShapes).cardShape, 4), p1, 0)
                } else p1.V()
                Unit }
            // Same as case 7, differing only in the two color values.
            8 -> { p1 as i1.s_2; p2 as Int; if (p1.S(p2 and 1, p2 and 3 != 2)) {
                    val modifier = d0.m2_2.d(w1.m_2.b, 1f)
                    val colors = listOf(d2.z_2(d2.g0_2.d(4290308863L)), d2.z_2(d2.g0_2.d(4281764863L)))
                    d0.q_2.a(x.n_2.e(modifier, d2.k0_2(colors, null, 0L, 9187343241974906880L),
                        (p1.j(ThemeColors.localShapes) as AppShapes).cardShape, 4), p1, 0)
                } else p1.V()
                Unit }
            9 -> { p1 as i1.s_2; p2 as Int; if (p1.S(p2 and 1, p2 and 3 != 2)) {
                    // The hash of T, the map from l and the modifier from w1.a_2.c are all read
                    // before f0. After the S-dependent k or p0 call, each is passed to i1.t_2 with
                    // its own x2.g_2 member. The logo is drawn next, and p(true) comes last.
                    val base = w1.m_2.b
                    val modifier = x.n_2.f(d0.m2_2.d(base, 1f), (p1.j(AppPalette.localColors) as AppColorScheme).background, d2.g0_2.b)
                    val measurePolicy = d0.q_2.d(w1.c_2.e, false)
                    val keyHash = p1.T.hashCode()
                    val localMap = p1.l()
                    val materialized = w1.a_2.c(p1, modifier)
                    val factory = x2.g_2.b
                    p1.f0()
                    if (p1.S) p1.k(factory)
                    else {
                        p1.p0()
                    }
                    i1.t_2.I(p1, measurePolicy, x2.g_2.f)
                    i1.t_2.I(p1, localMap, x2.g_2.e)
                    i1.t_2.z(p1, keyHash, x2.g_2.g)
                    i1.t_2.E(p1, x2.g_2.h)
                    i1.t_2.I(p1, materialized, x2.g_2.d)
                    x.n_2.c(ne.b_2.N(R.drawable.ic_splash_logo, 0, p1), "Splash logo", d0.m2_2.u(d0.m2_2.s(base, 288)), null, v2.i_2.b, 0f, null, p1, 25016, 104)
                    p1.p(true)
                } else p1.V()
                Unit }
            // Collects five values from p2 into one list; p1 is unused.
            10 -> { p2 as e1.y2_2; listOf(
                    p2.b(),
                    (p2.e.value as f1.e0_2).e,
                    p2.a.first,
                    p2.a.last,
                    p2.a()
                ) }
            // Cases 11 to 14 each call one v2.q0_2 method on p1, with p2 as the Int argument.
            11 -> { (p1 as v2.q0_2).U(p2 as Int) }
            12 -> { (p1 as v2.q0_2).x(p2 as Int) }
            13 -> { (p1 as v2.q0_2).d(p2 as Int) }
            14 -> { (p1 as v2.q0_2).v(p2 as Int) }
            // p1 is unused; returns the value held by p2.d.g.
            15 -> { p2 as e1.b7_2; (p2.d.g as i1.g1_2<*>).value }
            16 -> { p2 as e1.ca_2; listOf(p2.a, p2.c.h(), p2.b.h()) }
            17 -> { p2 as f0.u_2; listOf(p2.e.b.h(), p2.e.c.h()) }
            // Returns p1 unchanged; the cast fails for anything but a Boolean.
            18 -> { p1 as Boolean; p1 }
            // Adds the element p2 to the context p1; cases 19 and 20 behave the same.
            19, 20 -> { (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element) }
            21 -> { g0.b_2(go.a_2.b(1)) }
            22 -> { p2 as g0.z_2; listOf(p2.d.b.h(), p2.d.c.h()) }
            23 -> { (p2 as g1.s_2).a.d() }
            24 -> { p1 as i1.s_2; p2 as Int; if (p1.S(p2 and 1, p2 and 3 != 2)) {
                    e1.q_2.f(null, 1, (p1.j(AppPalette.localColors) as AppColorScheme).divider, p1, 0x30, 1)
                } else p1.V()
                Unit }
            // Gives null in place of an empty result from b(), so the result is either non-empty
            // or null.
            25 -> { (p2 as h0.f1_2).b().let { it.takeIf { it.isNotEmpty() } } }
            26 -> { p2 as i0.c_2; listOf((p2.d.d as i1.d1_2).h(), w5.p_2.i((p2.d.e as i1.c1).h(), -0.5f, 0.5f), p2.m()) }
            27 -> { p1 as t1.b_2; p2 as i3.g_2; j7.b0_2.i(p2.b, i3.e0_2.a(p2.a, i3.e0_2.b, p1)) }
            28 -> { (p2 as t3.l_2).a }
            else -> { p2 as t3.p_2; j7.b0_2.i(p2.a, p2.b) }
        }
    }
}
