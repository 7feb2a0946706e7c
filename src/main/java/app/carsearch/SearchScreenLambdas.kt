/*
 * Dispatches one three-argument function object, chosen by index, to many small UI pieces. The
 * layout cases return the result of scope.q or scope.h0, case 25 returns a modifier, and every
 * other case returns Unit. Each call casts p1, p2 and p3 to the types its index expects, so
 * callers must pass matching arguments or the cast throws. Content cases share one gate: they test
 * bits of the Int in p3 through c1.S and otherwise call c1.V. Cases 5, 8 and 25 keep a value
 * across calls by reading c1.P() and storing a new one with c1.m0 only when needed.
 */
package app.carsearch

import com.brarotia.brarotia_egypt.R
import app.ui.IntCallback
import app.theme.AppColorScheme
import app.theme.AppUiConfig
import app.theme.LocalAppPalette
import app.theme.LocalAppShapes
import app.theme.LocalAppSpacing
import app.theme.LocalAppTypography
import app.theme.ThemeColors
import app.theme.ThemeTypography
import app.ui2.SpacerLayout
import app.ui2.SpacingTokens
import app.dto.Badge
import snackbar.ResultContent
import snackbar.ResultStatus
import snackbar.SnackbarMessage
import ui.nav.CountedLambda
import app.maintenance.StatusIndicator
import op.ActionState
import app.payment.PaymentSection
import app.ui.components2.ScreenComponents

// Layout and composable lambdas of several screens, selected by index.
class SearchScreenLambdas(val index: Int)
    : (Any?, Any?, Any?) -> Any? {

    /**
     * For cases 0-2 and 14-17 the arguments are cast to v2.t0_2, v2.q0_2 and v3.a_2. For most
     * other cases p2 becomes i1.s_2 and p3 an Int of flags. A wrong type, or null where a non-null
     * type is expected, makes the cast throw before any work is done.
     */
    override fun invoke(
        p1: Any?, p2: Any?, p3: Any?
    ): Any? {
        // A is compared by identity with c1.P() in cases 5, 8 and 25 to decide whether a stored
        // value must be created.
        val A = i1.n_2.a
        // MOD is the starting value onto which the content cases chain their d0, a2 and x.n_2
        // calls.
        val MOD = w1.m_2.b
        // Indices 0-4, 9, 18, 21, 27 and 28 are handled at this level. All others fall into the
        // nested when, whose own else catches any index named nowhere, such as 29 or -1.
        return when (index) {

            // Measures 32 wider than the incoming maximum width
            0, 1, 2 -> {
                val scope = p1 as v2.t0_2
                val m1 = p2 as v2.q0_2; val c1 = p3 as v3.a_2
                // maxW is read from c1.a and added to scope.n0(32). For example, with maxW 300 and
                // n0 returning 40, the third argument to v3.a_2.a is 340.
                val maxW = v3.a_2.h(c1.a)
                // From here p1 is shadowed by the result of m1.A, so later uses of p1 in this
                // branch mean that result, not the first argument.
                val p1 = m1.A(v3.a_2.a(c1.a, 0,
                    scope.n0(32) + maxW, 0, 0, 13))
                // Cases 0, 1 and 2 run the same code and differ only through the index handed to
                // LayoutBlock.
                scope.q(
                    p1.a, p1.b,
                    emptyMap(), LayoutBlock(p1, index)
                )
            }

            4, 9, 21 -> {
                val scope = p1 as f0.b_2; val c1 = p2 as i1.s_2; val changed = p3 as Int
                // Because infix and binds tighter than !=, the second argument is (changed and
                // 0x11) != 16. With changed 16 it is false; with 17 or 0 it is true.
                if (!c1.S(changed and 1, changed and 0x11 != 16)) c1.V()
                else {
                    val shapes = c1.j(
                        LocalAppSpacing
                    ) as AppUiConfig
                    // The index picks the spacing: 4 uses spacingL, 9 uses spacingM, and 21, the
                    // only other index reaching here, uses spacingXl.
                    d0.e_2.g(
                        c1, d0.m2_2.g(MOD, when (index) {
                            4 -> shapes.spacingL; 9 -> shapes.spacingM; else -> shapes.spacingXl
                        })
                    )
                }
                // Content branches return Unit whichever side of the gate ran.
                Unit
            }

            18 -> {
                val scope = p1 as d0.j2_2; val c1 = p2 as i1.s_2; val changed = p3 as Int
                // Same gate as cases 4, 9 and 21. When it passes, the app's cancel string goes to
                // e1.l9_2.b with body.regular, mask 131070, and every other slot left at zero,
                // null or false.
                if (!c1.S(changed and 1, changed and 0x11 != 16)) c1.V()
                else e1.l9_2.b(
                    rx.b_2.X(R.string.cancel, c1), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (c1.j(LocalAppTypography) as ThemeTypography)
                        .body.regular, c1, 0, 0, 131070
                )
                Unit
            }

            // Slider thumb: bordered, shadowed box with the thumb icon
            3 -> {
                val scope = p1 as e1.a6_2; val c1 = p2 as i1.s_2; val changed = p3 as Int
                // Here the gate is tested positively, so the content is built inside the if and
                // c1.V() is the else.
                if (c1.S(changed and 1, changed and 0x11 != 16)) {
                    // The chain builds outward. a2.j_2.l is applied to MOD, then x.n_2.g uses
                    // 1.5f, the primary color and shape l0.e_2.a, then x.n_2.f adds the background
                    // with the same shape, and finally d0.e_2.E applies spacingS and spacingXs.
                    val shadowed = a2.j_2.l(MOD, 5, null, 0L, 0L, 30)
                    val borderColor = (c1.j(LocalAppPalette) as AppColorScheme).primary
                    val shape = l0.e_2.a
                    val filled = x.n_2.f(
                        x.n_2.g(shadowed, 1.5f, borderColor, shape),
                        (c1.j(LocalAppPalette) as AppColorScheme).background, shape
                    )
                    val padded = d0.e_2.E(
                        filled,
                        (c1.j(LocalAppSpacing) as AppUiConfig).spacingS,
                        (c1.j(LocalAppSpacing) as AppUiConfig).spacingXs
                    )
                    // policy, hashCode, locals and materialized are all computed before c1.f0(),
                    // so they are ready for the i1.t_2 calls that follow.
                    val policy = d0.q_2.d(w1.c_2.a, false)
                    val hashCode = c1.T.hashCode()
                    val locals = c1.l()
                    val materialized = w1.a_2.c(c1, padded)
                    val factory = x2.g_2.b
                    // c1.f0() here and c1.p(true) after the icon bracket every call in between.
                    // The property c1.S, distinct from the two-argument c1.S used in the gate,
                    // chooses between c1.k(factory) and c1.p0().
                    c1.f0()
                    if (c1.S) {
                        c1.k(factory)
                    } else {
                        c1.p0()
                    }
                    // The five i1.t_2 calls pass policy, locals, hashCode, the x2.g_2.h step and
                    // materialized, each paired with its own x2.g_2 member. Cases 5 and 8 repeat
                    // this exact order.
                    i1.t_2.I(c1, policy, x2.g_2.f)
                    i1.t_2.I(c1, locals, x2.g_2.e)
                    i1.t_2.z(c1, hashCode, x2.g_2.g)
                    i1.t_2.E(c1, x2.g_2.h)
                    i1.t_2.I(c1, materialized, x2.g_2.d)
                    // The icon gets 28 and 22 through d0.m2_2.p and the same primary color used by
                    // x.n_2.g above.
                    e1.v3_2.a(
                        ne.b_2.N(
                            R.drawable.ic_slider_thumb, 0, c1
                        ),
                        null,
                        d0.m2_2.p(
                            MOD, 28, 22
                        ),
                        (c1.j(LocalAppPalette) as AppColorScheme).primary,
                        c1, 56, 0
                    )
                    c1.p(true)
                } else {
                    c1.V()
                }
                Unit
            }

            27 -> {
                // Only the gate runs; when it passes, the branch returns Unit without further
                // calls.
                val scope = p1 as ActionState; val c1 = p2 as i1.s_2; val changed = p3 as Int
                if (!c1.S(changed and 1, changed and 0x11 != 16)) c1.V()
                else Unit
            }

            28 -> {
                val scope = p1 as f0.b_2; val c1 = p2 as i1.s_2; val changed = p3 as Int
                // PaymentSection.content receives 0 and c1 only when the gate passes.
                if (c1.S(changed and 1, changed and 0x11 != 16)) PaymentSection.content(0, c1)
                else c1.V()
                Unit
            }

            else -> {
                // Both levels of when return the value of the chosen branch, so this nested result
                // is the result of invoke.
                when (index) {
                    5 -> {
                        // changed is a var here because bit 2 or bit 4 may be filled in before the
                        // gate.
                        val scope = p1 as f0.b_2; val c1 = p2 as i1.s_2; var changed = p3 as Int
                        // When neither bit 2 nor bit 4 is set, c1.f(scope) decides: true adds 4,
                        // false adds 2. For example, with changed 0 and c1.f false, changed
                        // becomes 2.
                        if ((changed and 6) == 0) changed = changed or (if (c1.f(scope)) 4 else 2)
                        // The mask 0x13 keeps bits 1, 2 and 16, so the second argument is false
                        // only when bits 2 and 16 are set and bit 1 is clear, as with changed 18.
                        // With changed 2 it is true, since 2 is not 18.
                        if (c1.S(changed and 1, changed and 0x13 != 18)) {
                            // m1 comes from f0.b_2.b(scope) and reaches the i1.t_2 sequence as
                            // materialized through w1.a_2.c.
                            val m1 = f0.b_2.b(scope)
                            val policy = d0.y_2.a(d0.k.c, w1.c_2.v, c1, 0)
                            val hashCode = c1.T.hashCode()
                            val locals = c1.l()
                            val materialized = w1.a_2.c(c1, m1)
                            val factory = x2.g_2.b
                            c1.f0()
                            if (c1.S) {
                                c1.k(factory)
                            } else {
                                c1.p0()
                            }
                            i1.t_2.I(c1, policy, x2.g_2.f)
                            i1.t_2.I(c1, locals, x2.g_2.e)
                            i1.t_2.z(c1, hashCode, x2.g_2.g)
                            i1.t_2.E(c1, x2.g_2.h)
                            i1.t_2.I(c1, materialized, x2.g_2.d)
                            // onItem is a fresh CountedLambda(15) on every pass, while c2 is
                            // reused. Only when c1.P() returns A is a new IntCallback(1) made and
                            // handed to c1.m0.
                            val onItem = CountedLambda(15)
                            var c2 = c1.P()
                            if (c2 === A) {
                                c2 = IntCallback(1)
                                c1.m0(c2)
                            }
                            // c2 is cast to () -> Unit, so the stored value must be a no-argument
                            // function. Case 5 passes null, 384 and 1 where case 8 passes MOD, 390
                            // and 0.
                            ScreenComponents.showDetailCard(null, onItem, c2 as () -> Unit, c1, 384, 1)
                            c1.p(true)
                        } else {
                            c1.V()
                        }
                        Unit
                    }
                    6 -> {
                        val scope = p1 as f0.b_2; val c1 = p2 as i1.s_2; val changed = p3 as Int
                        if (!(c1.S(changed and 1, changed and 0x11 != 16))) c1.V()
                        else {
                            // Cases 6 and 7 run identical code: the search_suggestion string with
                            // spacingL through d0.e_2.D, textPrimary, title.bold and mask 131064.
                            e1.l9_2.b(
                                rx.b_2.X(
                                    R.string.search_suggestion, c1
                                ), d0.e_2.D(
                                    MOD,
                                    (c1.j(LocalAppSpacing) as AppUiConfig
                                        ).spacingL
                                ), (c1.j(LocalAppPalette) as AppColorScheme).textPrimary,
                                0L, 0L, null, null, 0L, 0, false, 0, 0, null, (c1.j(
                                    LocalAppTypography
                                ) as ThemeTypography
                                    ).title.bold, c1, 0, 0, 131064
                            )
                        }
                        Unit
                    }
                    7 -> {
                        val scope = p1 as f0.b_2; val c1 = p2 as i1.s_2; val changed = p3 as Int
                        if (!(c1.S(changed and 1, changed and 0x11 != 16))) c1.V()
                        else {
                            e1.l9_2.b(
                                rx.b_2.X(
                                    R.string.search_suggestion, c1
                                ), d0.e_2.D(
                                    MOD,
                                    (c1.j(LocalAppSpacing) as AppUiConfig
                                        ).spacingL
                                ), (c1.j(LocalAppPalette) as AppColorScheme).textPrimary,
                                0L, 0L, null, null, 0L, 0, false, 0, 0, null, (c1.j(
                                    LocalAppTypography
                                ) as ThemeTypography
                                    ).title.bold, c1, 0, 0, 131064
                            )
                        }
                        Unit
                    }
                    8 -> {
                        val scope = p1 as f0.b_2; val c1 = p2 as i1.s_2; var changed = p3 as Int
                        // Same flag fill and gate as case 5.
                        if ((changed and 6) == 0) changed = changed or (if (c1.f(scope)) 4 else 2)
                        if (c1.S(changed and 1, changed and 0x13 != 18)) {
                            val m1 = f0.b_2.b(scope)
                            val policy = d0.y_2.a(d0.k.c, w1.c_2.v, c1, 0)
                            val hashCode = c1.T.hashCode()
                            val locals = c1.l()
                            val materialized = w1.a_2.c(c1, m1)
                            val factory = x2.g_2.b
                            c1.f0()
                            if (c1.S) {
                                c1.k(factory)
                            } else {
                                c1.p0()
                            }
                            i1.t_2.I(c1, policy, x2.g_2.f)
                            i1.t_2.I(c1, locals, x2.g_2.e)
                            i1.t_2.z(c1, hashCode, x2.g_2.g)
                            i1.t_2.E(c1, x2.g_2.h)
                            i1.t_2.I(c1, materialized, x2.g_2.d)
                            val onItem = CountedLambda(15)
                            var c2 = c1.P()
                            if (c2 === A) {
                                c2 = IntCallback(1)
                                c1.m0(c2)
                            }
                            ScreenComponents.showDetailCard(MOD, onItem, c2 as () -> Unit, c1, 390, 0)
                            c1.p(true)
                        } else {
                            c1.V()
                        }
                        Unit
                    }

                    10 -> {
                        val scope = p1 as f0.b_2; val c1 = p2 as i1.s_2; val changed = p3 as Int
                        // Gate only, like case 27; the passing side yields Unit.
                        if (!(c1.S(changed and 1, changed and 0x11 != 16))) c1.V()
                        else Unit
                    }

                    11 -> {
                        val scope = p1 as f0.b_2; val c1 = p2 as i1.s_2; val changed = p3 as Int
                        if (!(c1.S(changed and 1, changed and 0x11 != 16))) c1.V()
                        else d0.e_2.g(c1, d0.m2_2.g(MOD, 30))
                        Unit
                    }

                    12 -> {
                        val badge = p1 as Badge; val c1 = p2 as i1.s_2; var changed = p3 as Int
                        // Bit 8 selects the check: when it is clear, c1.f(badge) is used, and when
                        // set, c1.h(badge). Either result then adds 4 for true or 2 for false.
                        // This happens only when bits 2 and 4 were both clear.
                        if ((changed and 6) == 0) changed = changed or (if ((changed and 0x8) == 0) c1.f(badge) else c1.h(badge)).let { if (it) 4 else 2 }
                        if (c1.S(changed and 1, changed and 0x13 != 18)) {
                            // Text and color come straight from the badge. Cases 12 and 13 differ
                            // in that second argument, color versus null, and in the final mask,
                            // 988 versus 990.
                            ScreenComponents.showBadge(
                                badge.text, badge.color, 0L, 0L, 0L,
                                (c1.j(LocalAppTypography) as ThemeTypography
                                    ).body.medium, 0.0f, 0.0f, 0.0f, null, c1, 0, 988
                            )
                        } else c1.V()
                        Unit
                    }
                    13 -> {
                        val resId = p1 as Int; val c1 = p2 as i1.s_2; var changed = p3 as Int
                        // c1.d(resId) takes the place that c1.f takes in case 5, since the item
                        // here is a plain Int.
                        if ((changed and 6) == 0) changed = changed or (if (c1.d(resId)) 4 else 2)
                        if (c1.S(changed and 1, changed and 0x13 != 18)) {
                            ScreenComponents.showBadge(
                                rx.b_2.X(resId, c1), null, 0L, 0L, 0L,
                                (c1.j(LocalAppTypography) as ThemeTypography
                                    ).body.medium, 0.0f, 0.0f, 0.0f, null, c1, 0, 990
                            )
                        } else c1.V()
                        Unit
                    }
                    14 -> {
                        // The value from p3 goes to A unchanged, and the result shadows p1 as in
                        // cases 0-2.
                        val scope = p1 as v2.t0_2; val p1 = (p2 as v2.q0_2).A(
                            (p3 as v3.a_2).a
                        )
                        // This case uses scope.h0 with an extra d0.a3(18) argument and gives
                        // LayoutBlock 8 rather than its own index; case 15 gives 9.
                        scope.h0(
                            p1.a, p1.b,
                            emptyMap(), d0.a3(18), LayoutBlock(p1, 8)
                        )
                    }

                    // Exposes half the measured height as an alignment line
                    15 -> {
                        val scope = p1 as v2.t0_2; val p1 = (p2 as v2.q0_2).A(
                            (p3 as v3.a_2).a
                        )
                        // p1.b / 2 is integer division: a height of 25 gives 12, and a height of 0
                        // gives 0.
                        scope.q(
                            p1.a, p1.b,
                            mapOf(
                                Pair(e1.v7_2.e, p1.b / 2)
                            ), LayoutBlock(p1, 9)
                        )
                    }

                    // Measures wider by both insets and reports the width without them
                    16 -> {
                        val scope = p1 as v2.t0_2
                        val m1 = p2 as v2.q0_2; val c1 = p3 as v3.a_2
                        val space = scope.n0(SpacingTokens.horizontalInset)
                        // v3.b_2.i receives space * 2 first, c1.a second and 0 last.
                        val p1 = m1.A(v3.b_2.i(space * 2, c1.a, 0))
                        // With space 12 and a measured width of 200, the reported width is 176.
                        // SpacerLayout gets 1 in its second slot, where case 17 passes 0.
                        scope.q(
                            p1.a - space * 2, p1.b,
                            emptyMap(), SpacerLayout(space, 1, p1)
                        )
                    }

                    // Measures taller by both insets and reports the height without them
                    17 -> {
                        val scope = p1 as v2.t0_2
                        val m1 = p2 as v2.q0_2; val c1 = p3 as v3.a_2
                        val space = scope.n0(SpacingTokens.verticalInset)
                        // This mirrors case 16: space * 2 goes in the last argument of v3.b_2.i
                        // and is subtracted from p1.b. With space 8 and a height of 60, the
                        // reported height is 44.
                        val p1 = m1.A(v3.b_2.i(0, c1.a, space * 2))
                        scope.q(
                            p1.a, p1.b - space * 2,
                            emptyMap(), SpacerLayout(space, 0, p1)
                        )
                    }

                    19 -> {
                        // Snackbar with a status icon tinted by the message status
                        val holder = p1 as e1.b8_2; val c1 = p2 as i1.s_2; var changed = p3 as Int
                        // Same flag fill as case 5, decided by c1.f(holder).
                        if ((changed and 6) == 0) changed = changed or (if (c1.f(holder)) 4 else 2)
                        if (c1.S(changed and 1, changed and 0x13 != 18)) {
                            // res is null when holder.a is not a SnackbarMessage. The status then
                            // falls back to SUCCESS, so such a message takes the success icon and
                            // color, and the null res is still handed to ResultContent.
                            val res = (holder.a as? SnackbarMessage)
                            val r = res?.status ?: ResultStatus.SUCCESS
                            // Used as an expression without else, this when compiles only if
                            // SUCCESS and ERROR cover every ResultStatus value. Both branches call
                            // c1.b0 with their own constant first and c1.p(false) last.
                            val (icon, accentColor) = when (r) {
                                ResultStatus.SUCCESS -> {
                                    c1.b0(-1768506753)
                                    // The icon is built once and cached in s7.f_2.b; later calls
                                    // find it non-null and skip the path construction entirely.
                                    var icon = s7.f_2.b
                                    if (icon == null) {
                                        val builder = k2.e_2("Rounded.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                                        val fill = d2.y0(d2.z_2.b)
                                        val path = k2.g_2(0)
                                        path.h(9.0f, 16.17f)
                                        path.f(5.53f, 12.7f)
                                        path.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                                        path.d(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                                        path.g(4.18f, 4.18f)
                                        path.d(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                                        path.f(20.29f, 7.71f)
                                        path.d(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                                        path.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                                        path.f(9.0f, 16.17f)
                                        // path.b() ends the path before its points, path.a, are
                                        // added to the builder with the fill made from d2.z_2.b.
                                        path.b()
                                        k2.e_2.a(builder, path.a, fill)
                                        icon = builder.b()
                                        s7.f_2.b = icon
                                    }
                                    val accent = (c1.j(LocalAppPalette) as AppColorScheme
                                        ).success
                                    val pair = Pair(icon, d2.z_2(accent))
                                    c1.p(false)
                                    pair
                                }
                                ResultStatus.ERROR -> {
                                    c1.b0(-1768503874)
                                    // The error icon comes from wu.a_2.v() on every call; this
                                    // branch keeps no cache of its own.
                                    val icon = wu.a_2.v()
                                    val accent = (c1.j(LocalAppPalette) as AppColorScheme
                                        ).error
                                    val pair = Pair(icon, d2.z_2(accent))
                                    c1.p(false)
                                    pair
                                }
                            }
                            // accent is the .a of the d2.z_2 wrapping the palette color. It
                            // travels with holder, res and icon into ResultContent.
                            val accent = accentColor.a

                            // MOD passes through d0.e_2.F with 16f, d0.e_2.H with 16f in its last
                            // float slot, and d0.m2_2.i with 48. Colors come from textPrimary and
                            // background, and the shape from the medium entry read through
                            // LocalAppShapes.
                            e1.l8_2.a(
                                d0.m2_2.i(
                                    d0.e_2.H(
                                        d0.e_2.F(
                                            MOD, 16f, 0.0f, 2
                                        ), 0.0f, 0.0f, 0.0f, 16f, 7
                                    ), 48, 0.0f, 2
                                ),
                                (c1.j(
                                    LocalAppShapes
                                ) as ThemeColors).medium,
                                (c1.j(
                                    LocalAppPalette
                                ) as AppColorScheme).textPrimary,
                                (c1.j(
                                    LocalAppPalette
                                ) as AppColorScheme).background,
                                0.0f, 6, null,
                                q1.i_2.c(1901724045, ResultContent(accent, holder, res, icon), c1),
                                c1, 12779526, 80
                            )
                        } else {
                            c1.V()
                        }
                        Unit
                    }
                    20 -> {
                        // Only the casts run: p1 must be a List and p3 an Int, or the cast throws;
                        // otherwise the branch yields Unit.
                        p1 as List<*>
                        val c = p2 as i1.s_2
                        p3 as Int

                        Unit
                    }

                    22 -> {
                        val scope = p1 as d0.j2_2; val c1 = p2 as i1.s_2
                        val changed = p3 as Int
                        // Cases 22 and 23 share this code and differ only in the platform string,
                        // ok versus cancel. Both use primary and mask 262138 and, unlike case 18,
                        // pass no typography.
                        if (!c1.S(changed and 1, changed and 0x11 != 16)) c1.V()
                        else {
                            e1.l9_2.b(
                                rx.b_2.X(
                                    android.R.string.ok,
                                    c1,
                                ),
                                null,
                                (c1.j(LocalAppPalette) as AppColorScheme
                                    ).primary,
                                0L, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                c1, 0, 0, 262138
                            )
                        }
                        Unit
                    }

                    23 -> {
                        val scope = p1 as d0.j2_2; val c1 = p2 as i1.s_2
                        val changed = p3 as Int
                        if (!c1.S(changed and 1, changed and 0x11 != 16)) c1.V()
                        else {
                            e1.l9_2.b(
                                rx.b_2.X(
                                    android.R.string.cancel,
                                    c1,
                                ),
                                null,
                                (c1.j(LocalAppPalette) as AppColorScheme
                                    ).primary,
                                0L, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                c1, 0, 0, 262138
                            )
                        }
                        Unit
                    }

                    24 -> {
                        val scope = p1 as f0.b_2; val c1 = p2 as i1.s_2; val changed = p3 as Int
                        // The operands of the first and are swapped compared with the other cases,
                        // which gives the same value.
                        if (!(c1.S(1 and changed, changed and 0x11 != 16))) c1.V()
                        else StatusIndicator.content(null, c1, 0)
                        Unit
                    }

                    // Draw modifier remembered per current selection color
                    25 -> {
                        // No gate reads p3 here. c1.b0 pairs with c1.p(false) before the modifier
                        // is returned.
                        val modifier = p1 as w1.p_2; val c1 = p2 as i1.s_2
                        p3 as Int
                        c1.b0(-2126899193)
                        // fallbackColor is the .a of the x0.w0_2 read through x0.x0_2.a.
                        val fallbackColor = (c1.j(x0.x0_2.a) as x0.w0_2
                            ).a
                        val colorChanged = c1.e(fallbackColor)
                        var c2 = c1.P()
                        // When c1.e(fallbackColor) is true or nothing is stored yet, a new i1.d_2
                        // built from fallbackColor replaces the stored value via c1.m0; otherwise
                        // the stored one is reused.
                        if (colorChanged || c2 === A) {
                            c2 = i1.d_2(fallbackColor, 2)
                            c1.m0(c2)
                        }
                        // The stored value is cast to (Any?) -> Unit and combined with MOD by
                        // a2.j_2.f. modifier.g joins it to the incoming modifier, and that result,
                        // not Unit, is this branch's value.
                        val drawModifier = modifier.g(
                            a2.j_2.f(MOD, c2 as (Any?) -> Unit)
                        )
                        c1.p(false)
                        drawModifier
                    }

                    26 -> {
                        val scope = p1 as d0.j2_2; val c1 = p2 as i1.s_2
                        val changed = p3 as Int
                        if (!c1.S(changed and 1, changed and 0x11 != 16)) c1.V()
                        else {
                            // The retry string uses label.bold with mask 131070, the same argument
                            // layout as case 18.
                            e1.l9_2.b(
                                rx.b_2.X(
                                    R.string.retry,
                                    c1,
                                ), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                                (c1.j(LocalAppTypography) as ThemeTypography)
                                    .label.bold, c1, 0, 0, 131070
                            )
                        }
                        Unit
                    }

                    else -> {
                        // Reached by any index no other branch names; it calls d0.e_2.g with
                        // spacingL exactly as case 4 does.
                        val scope = p1 as f0.b_2; val c1 = p2 as i1.s_2; val changed = p3 as Int
                        if (!(c1.S(changed and 1, changed and 0x11 != 16))) c1.V()
                        else {
                            d0.e_2.g(c1,
                                d0.m2_2.g(
                                    MOD,
                                    (c1.j(LocalAppSpacing) as AppUiConfig
                                        ).spacingL
                                ))
                        }
                        Unit
                    }
                }
            }
        }
    }
}
