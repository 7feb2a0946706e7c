/*
 * Extends TextPaint so that styling calls touch the underlying Paint only when a value actually
 * changes, comparing each request against a cached copy of the last one applied. A solid color and
 * a shader brush exclude each other: applying a solid color clears the cached brush, size and
 * shader, and applying a shader brush clears the cached solid color. Most platform writes go
 * through a t_2 helper wrapping this paint, created on first use.
 */
package app.text2

import a.a_2
import ae.r_2
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import c4.t_2
import d2.g0_2
import d2.u0_2
import d2.v0_2
import d2.v_2
import d2.y0
import d2.z_2
import app.core2.x1_2
import f2.e_2
import f2.g_2
import f2.h_2
import app.functions.convert.f0_2
import c2.d_2
import app.text2.j_2
import t3.l_2

internal class AndroidTextPaint(flags: Int) : TextPaint(flags) {

    private var platformPaint: t_2? = null
    private var textDecoration: l_2? = null
    /**
     * Seeded from the paint's own color at construction, so the change check in setColorInt has a
     * valid starting value.
     */
    private var color: Int = getColor()
    private var shadow: v0_2? = null
    private var solidColor: z_2? = null
    private var brush: v_2? = null
    /**
     * Holds whatever i1.t_2.t returned, and its value is passed to the helper as the paint's
     * Shader.
     */
    private var shaderState: f0_2<*>? = null
    private var size: d_2? = null
    private var drawStyle: e_2? = null

    /**
     * Builds the t_2 wrapper on first access and reuses it afterwards, so paints that never need
     * it never allocate one.
     */
    private val helper: t_2
        get() {
            return platformPaint
                ?: t_2(this).also { platformPaint = it }
        }

    fun setColorInt(color: Int) {
        // The cached color starts at the paint's initial color, so a first call with that color changes nothing.
        if (color != this.color) {
            helper.h(color)
            this.color = color
        }
    }

    /**
     * A null brush clears all shader state, a y0 brush becomes a solid color with alpha applied
     * through a_2.u, and a u0_2 brush keeps its shader when brush and size match the cache. Any
     * other brush type throws r_2.
     */
    fun setBrush(b: v_2?, size: Long, alpha: Float) {
        if (b == null) {
            this.shaderState = null
            this.brush = null
            this.size = null
            shader = null
        } else if (b is y0) {
            setSolidColor(
                a_2.u(b.a, alpha)
            )
        } else if (b is u0_2) {
            val currentSize = this.size
            if (this.brush == b && currentSize != null && d_2.a(currentSize.a, size)) {
                // b is a Brush, but its value has not changed, so we do nothing, to
                // prevent having to re-create the shader.
            } else if (size != 9205357640488583168L) {
                this.brush = b
                this.size = d_2(size)
                shaderState = i1.t_2.t(x1_2(b, size, 2))
            }
            // Runs on every u0_2 call, including the unchanged case, so the helper always receives
            // the cached shader.
            helper.m(shaderState?.value as Shader?)

            // Covered by shader above
            solidColor = null
            j_2.c(this, alpha)
        } else {
            throw r_2()
        }
    }

    /**
     * Skips the work when the color equals the cached solid color or is 16L. On a change it writes
     * the color to both the paint and the cached int, so a later setColorInt with the same value
     * is a no-op, and it drops all shader state.
     */
    private fun setSolidColor(color: Long) {
        val currentSolidColor = solidColor
        if (
            (currentSolidColor == null ||
                    !z_2.d(
                        currentSolidColor.a,
                        color
                    )) && color != 16L
        ) {
            solidColor = z_2(color)
            setColor(g0_2.B(color))
            this.color = g0_2.B(color)
            brush = null
            size = null
            shaderState = null
            shader = null
        }
    }

    /**
     * A null style or the style already applied returns early. Switching to g_2.a sets only FILL
     * and leaves earlier stroke settings in place. Any type other than g_2.a or h_2 throws r_2.
     */
    fun setDrawStyle(drawStyle: e_2?) {
        if (drawStyle == null || this.drawStyle == drawStyle) return
        this.drawStyle = drawStyle
        if (drawStyle == g_2.a) {
            style = Paint.Style.FILL
            return
        }
        if (drawStyle !is h_2) {
            throw r_2()
        }
        // Stroke settings are copied from the h_2 fields, and the miter is written directly on the
        // Paint exposed as helper.b.
        helper.r(1)
        helper.q(drawStyle.a)
        (helper.b as Paint).strokeMiter = drawStyle.b
        helper.p(drawStyle.d)
        helper.o(drawStyle.c)
        helper.l(null)
    }

    /**
     * A null shadow leaves the current shadow layer in place rather than clearing it. A blur of 0
     * is replaced by Float.MIN_VALUE because Paint.setShadowLayer removes the layer when the
     * radius is 0. For example, an offset of 0x3F80000040000000 gives x = 1.0f and y = 2.0f.
     */
    fun setShadow(newShadow: v0_2?) {
        if (newShadow == null) return
        if (shadow == newShadow) return
        shadow = newShadow
        if (newShadow == v0_2.d) {
            clearShadowLayer()
        } else {
            // the offset packs x in the high 32 bits and y in the low 32 bits
            setShadowLayer(
                shadow!!.c.takeIf { it != 0f } ?: Float.MIN_VALUE,
                Float.fromBits((shadow!!.b shr 32).toInt()),
                Float.fromBits((shadow!!.b and 0xffffffffL).toInt()),
                g0_2.B(shadow!!.a))
        }
    }

    fun setTextDecoration(df: l_2?) {
        if (df == null) return
        if (textDecoration == df) return
        textDecoration = df
        // Each flag is true only when its bit is already set in a. For example, a = 3 turns on
        // both underline and strike-through, while a = 2 turns on only strike-through.
        isUnderlineText = (df.a or 1) == df.a
        isStrikeThruText = (df.a or 2) == df.a
    }
}
