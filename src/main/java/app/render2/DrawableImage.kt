/*
 * Wraps a Drawable as an Image. Its dimensions come from DrawableSizes, and drawing is left to the
 * drawable's own draw call using its current bounds. It is never shareable, and equality depends
 * only on the wrapped drawable.
 */
package app.render2

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import imaging.DrawableSizes

/** An [Image] backed by an Android [Drawable]. */
internal class DrawableImage(
    val drawable: Drawable,
) : Image {

    override val width: Int
        get() = DrawableSizes.width(drawable)

    override val height: Int
        get() = DrawableSizes.height(drawable)

    /**
     * Estimates memory at 4 bytes per pixel, computed in Long. For example, 100 by 50 gives 20000.
     * A negative result, which needs exactly one negative dimension, is clamped to 0.
     */
    override val size: Long
        get() = (DrawableSizes.width(drawable) * 4L * DrawableSizes.height(drawable)).coerceAtLeast(0L)

    override val isShareable: Boolean
        get() = false

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override fun equals(other: Any?) = other === this || other is DrawableImage && drawable == other.drawable

    override fun hashCode() = drawable.hashCode() * 31 + isShareable.hashCode()

    override fun toString() = "DrawableImage(drawable=$drawable, shareable=$isShareable)"
}
