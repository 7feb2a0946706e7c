/*
 * Wraps a Bitmap as an Image. Its width, height and byte size are read from the bitmap on each
 * access, and it draws the bitmap at the canvas origin with no paint. Equality depends only on the
 * wrapped bitmap.
 */
package app.render2

import android.graphics.Bitmap
import android.graphics.Canvas
import bitmaps.ChipGroupUtils

internal class BitmapImage(
    val bitmap: Bitmap,
) : Image {

    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height

    override val size: Long
        get() = ChipGroupUtils.allocatedBytes(bitmap)

    override val isShareable: Boolean
        get() = true

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun equals(other: Any?) = other === this || other is BitmapImage && bitmap == other.bitmap

    /**
     * The shareable flag is the same constant for every instance, so two images holding an equal
     * bitmap still get equal hash codes.
     */
    override fun hashCode() = bitmap.hashCode() * 31 + isShareable.hashCode()

    override fun toString() = "BitmapImage(bitmap=$bitmap, shareable=$isShareable)"
}
