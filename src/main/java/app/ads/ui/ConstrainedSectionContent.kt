/*
 * Composes a row of items whose start padding is derived from the box's measured width, then
 * composes a frame of itemWidth on top. Each call reads the constraints from the box scope,
 * computes the padding, takes fling behaviour from listState, and reuses a stored
 * CarouselRowContent unless items or onItemClick changed. All of these then go into the single
 * a_2.c call.
 */
package app.ads.ui

import a.a_2
import d0.b2_2
import d0.m2_2
import androidx.compose.runtime.MutableState
import app.theme.AppColorScheme
import app.theme.AppUiConfig
import app.theme.LocalAppDimensions
import app.theme.AppLocalSpacing
import app.theme.AppPalette
import app.theme.ThemeColors

/**
 * contentState and kind are only forwarded into CarouselRowContent; itemWidth sets both the
 * padding and the width of the frame.
 */
class ConstrainedSectionContent(
    private val itemWidth: Float,
    private val listState: f0.u_2,
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val contentState: MutableState,
    private val kind: Int,
) : uu.g_2 {
    override fun a(
        scope: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val boxScope = scope as d0.x_2
        val composer = composerArg as i1.s_2
        var changed = changedArg as Int
        // When neither bit of mask 6 is set, changed gains 4 if composer.f(boxScope) is true, and
        // 2 otherwise.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(boxScope)) 4 else 2
        }
        // 0x13 keeps bits 16, 2 and 1. The test is false only when that leaves 18, as with changed
        // 18 or 22, and then composer.V() runs instead. With changed 2 it gives 2, so the layout
        // runs.
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val horizontalArrangement =
                d0.k.g((composer.j(LocalAppDimensions) as AppUiConfig).itemSpacing)
            val density = boxScope.a
            val constraints = boxScope.b
            val maxWidth =
                if (v3.a_2.d(constraints)) density.F(v3.a_2.h(constraints)) else Float.POSITIVE_INFINITY
            // half is also the second argument to x.n_2.g below. Example: maxWidth 360 and
            // itemWidth 280 give 180 − 140 = 40. An unbounded width makes maxWidth, and so the
            // padding, infinite.
            val half = 2f
            // Side padding that centres an item of itemWidth inside the available width.
            val startPadding: b2_2 = d0.e_2.d(maxWidth / half - itemWidth / half, 0.0f, 2)
            val flingBehavior = b9.g_2.I(listState, composer)

            // The stored instance from composer.m0 is reused unless a check here reports a change
            // or composer.P() returns i1.n_2.a.
            val invalid = composer.h(items) or composer.f(onItemClick)
            var itemContent = composer.P()
            if (invalid || itemContent === i1.n_2.a) {
                // Every nonzero kind becomes 1.
                itemContent = CarouselRowContent(items, itemWidth, onItemClick, contentState, if (kind == 0) 0 else 1)
                composer.m0(itemContent)
            }

            a_2.c(
                null,
                listState,
                startPadding,
                horizontalArrangement,
                null,
                flingBehavior,
                false,
                null,
                itemContent as (Any?) -> Unit,
                composer,
                0,
                425,
            )
            // Bordered frame of the item's width, drawn over the row.
            d0.q_2.a(
                x.n_2.g(
                    m2_2.o(w1.m_2.b, itemWidth),
                    half,
                    (composer.j(AppPalette.LocalAppPalette) as AppColorScheme).secondary6,
                    (composer.j(AppLocalSpacing.LocalAppSpacing) as ThemeColors).cardShape,
                ),
                composer,
                0,
            )
        } else {
            composer.V()
        }
        return Unit
    }
}
