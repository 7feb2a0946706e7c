/*
 * Holds two composable bodies selected by a. Kind 0 turns minimum and maximum line counts into a
 * height modifier for a text style. Kind 1 draws a tab title whose colour and weight depend on
 * whether its index is the selected one. b and c hold the line counts for kind 0 and the tab and
 * selected indexes for kind 1, while d holds the style or the TabItem. Kind 0 caches each derived
 * value in composer slots, keyed on the inputs it was computed from.
 */
package m0

import android.content.Context

import app.layout.box.m2_2

import app.core2.l9_2

import androidx.compose.runtime.State

import app.ui.components2.TabItem

import app.theme.AppColors
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * Shared body of two composable lambdas: a height constraint derived from line counts (kind 0)
 * and the label of a tab (kind 1).
 */
class f0_2 : uu.g_2 {
    /**
     * 0 from the style constructor, 1 from the TabItem constructor.
     */
    @JvmField val a: Int
    @JvmField val b: Int
    @JvmField val c: Int
    @JvmField val d: Any?

    constructor(b: Int, c: Int, d1: i3.q0_2) {
        a = 0
        this.b = b
        this.c = c
        d = d1
    }

    override fun a(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (this.a) {
            0 -> {
                val style = d as i3.q0_2
                val composer = o2 as i1.s_2
                composer.b0(408240218)
                val minLines = this.b
                val maxLines = this.c
                m0_2.x(minLines, maxLines)
                var result: w1.p_2 = w1.m_2.b
                // The default pair, one line and no maximum, skips all measuring and returns
                // w1.m_2.b unchanged.
                if (minLines == 1 && maxLines == Int.MAX_VALUE) {
                    composer.p(false)
                } else {
                    val density = composer.j(y2.l1_2.h) as v3.c_2
                    val fontResolver = composer.j(y2.l1_2.k) as m3.h_2
                    val layoutDirection = composer.j(y2.l1_2.n) as v3.m_2
                    val styleChanged = composer.f(style) or composer.d(layoutDirection.ordinal)
                    var resolved = composer.P()
                    val empty = i1.n_2.a
                    // A slot value is recomputed and stored with m0 only when one of its inputs
                    // changed according to f or d, or the slot still holds the empty marker. The
                    // same pattern repeats for each step below.
                    if (styleChanged || resolved === empty) {
                        resolved = i3.g0_2.j(style, layoutDirection)
                        composer.m0(resolved)
                    }
                    val resolvedStyle = resolved as i3.q0_2
                    val fontChanged = composer.f(fontResolver) or composer.f(resolvedStyle)
                    var typeface = composer.P()
                    if (fontChanged || typeface === empty) {
                        val spanStyle = resolvedStyle.a
                        val fontFamily = spanStyle.f
                        val weight = spanStyle.c
                        // Missing span attributes fall back to m3.s_2.e for the weight, 0 for the
                        // style and 65535 for synthesis.
                        val fontWeight = if (weight == null) m3.s_2.e else weight
                        val fontStyle = spanStyle.d
                        val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                        val synthesis = spanStyle.e
                        val synthesisValue = if (synthesis != null) synthesis.a else 65535
                        typeface = (fontResolver as m3.j_2).b(fontFamily, fontWeight, fontStyleValue, synthesisValue)
                        composer.m0(typeface)
                    }
                    val typefaceState = typeface as State
                    val typefaceValue = typefaceState.value
                    val inputsChanged = composer.f(density) or composer.f(fontResolver) or composer.f(style) or
                        composer.d(layoutDirection.ordinal)
                    // Because the typeface state's value is part of the key, both measurements are
                    // redone when the typeface changes.
                    val singleChanged = composer.f(typefaceValue) or inputsChanged
                    var singleLine = composer.P()
                    if (singleChanged || singleLine === empty) {
                        // Only the low 32 bits of the Long from a1.a are kept. The one-line sample
                        // uses a1.a as its text and 1 as the last argument.
                        singleLine = (a1.a(resolvedStyle, density, fontResolver, a1.a, 1) and 0xffffffffL).toInt()
                        composer.m0(singleLine)
                    }
                    val singleLineHeight = (singleLine as Number).toInt()
                    val secondTypefaceValue = typefaceState.value
                    val densityOrFontChanged = composer.f(density) or composer.f(fontResolver)
                    val doubleChanged = composer.f(style) or densityOrFontChanged or
                        composer.d(layoutDirection.ordinal) or composer.f(secondTypefaceValue)
                    var doubleLine = composer.P()
                    if (doubleChanged || doubleLine === empty) {
                        val sample = a1.a
                        // The two-line sample is the same text twice joined by a newline, measured
                        // with 2.
                        doubleLine = (a1.a(resolvedStyle, density, fontResolver, sample + "\n" + sample, 2) and
                            0xffffffffL).toInt()
                        composer.m0(doubleLine)
                    }
                    // Height added by each extra line.
                    val lineHeight = (doubleLine as Number).toInt() - singleLineHeight
                    var maxHeight: Int? = null
                    val minHeight: Int?
                    if (minLines == 1) {
                        minHeight = null
                    } else {
                        // Example: one line measuring 20 and two lines measuring 44 give a line
                        // height of 24, so minLines 3 gives 2 * 24 + 20 = 68.
                        minHeight = (minLines - 1) * lineHeight + singleLineHeight
                    }
                    // No maximum leaves maxHeight null. With the numbers above, maxLines 5 gives 4
                    // * 24 + 20 = 116.
                    if (maxLines != Int.MAX_VALUE) {
                        maxHeight = (maxLines - 1) * lineHeight + singleLineHeight
                    }
                    // A missing bound is passed as Float.NaN. Present bounds go through density.F
                    // first.
                    result = m2_2.h(
                        result,
                        if (minHeight != null) density.F(minHeight.toInt()) else Float.NaN,
                        if (maxHeight != null) density.F(maxHeight.toInt()) else Float.NaN
                    )
                    composer.p(false)
                }
                return result
            }
            else -> {
                val tab = d as TabItem
                val composer = o2 as i1.s_2
                val changed = o3 as Int
                // The tab body reads only the captured fields, so changed is used as passed: S
                // gets false only when changed masked with 0x11 equals 16.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The box around the title is built with the fixed arguments 72 and 29.
                    val boxModifier = m2_2.p(w1.m_2.b, 72, 29)
                    val boxPolicy = d0.q_2.d(w1.c_2.e, false)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = w1.a_2.c(composer, boxModifier)
                    val nodeFactory = x2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    i1.t_2.I(composer, boxPolicy, x2.g_2.f)
                    i1.t_2.I(composer, locals, x2.g_2.e)
                    i1.t_2.z(composer, keyHash, x2.g_2.g)
                    i1.t_2.E(composer, x2.g_2.h)
                    i1.t_2.I(composer, materialized, x2.g_2.d)
                    // The title is resolved with the Context read from y2.n0_2.b.
                    val title = tab.title.resolve(composer.j(y2.n0_2.b) as Context)
                    val tabIndex = this.b
                    val selectedIndex = this.c
                    val textColor: Long
                    // Both colour and style compare b with c. For example, b 2 and c 2 give
                    // selectedText with bold.small, and any other pair gives unselectedText with
                    // regular.small.
                    if (tabIndex == selectedIndex) {
                        composer.b0(-685755725)
                        textColor = (composer.j(LocalAppColors) as AppColors).selectedText
                        composer.p(false)
                    } else {
                        composer.b0(-685753616)
                        textColor = (composer.j(LocalAppColors) as AppColors).unselectedText
                        composer.p(false)
                    }
                    val textStyle: i3.q0_2
                    if (tabIndex == selectedIndex) {
                        composer.b0(-685749517)
                        textStyle = (composer.j(LocalAppTypography) as AppTypography).bold.small
                        composer.p(false)
                    } else {
                        composer.b0(-685747213)
                        textStyle = (composer.j(LocalAppTypography) as AppTypography).regular.small
                        composer.p(false)
                    }
                    l9_2.b(
                        title, null, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer,
                        0, 0, 131066
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
                return fu.d0_2.a
            }
        }
    }

    /**
     * Tab constructor: b is this tab's index and c the selected index.
     */
    constructor(d1: TabItem, b: Int, c: Int) {
        a = 1
        d = d1
        this.b = b
        this.c = c
    }
}
