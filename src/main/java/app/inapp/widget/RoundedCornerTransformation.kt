/*
 * A Glide bitmap transformation that clips an image to a rounded rectangle and draws an optional
 * border on top. The border config's width and radius are each multiplied by radius before
 * drawing.
 */
package app.inapp.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import appearance.BorderConfig
import app.util4.FocusHelper
import java.security.MessageDigest

class RoundedCornerTransformation(
    val border: BorderConfig?,
    val radius: Float
) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }

    override fun transform(
        pool: BitmapPool,
        bitmap: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The output keeps the source bitmap's size; outWidth and outHeight do not change it.
        val output = Bitmap.createBitmap(
            bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(output)

        // Example: a border width of 2.0 with radius 3.0 gives a 6.0 stroke; a null border gives 0
        // for both width and corner radius.
        val borderWidth = (border?.width ?: 0.0) * radius
        val cornerRadius = (border?.radius ?: 0.0) * radius

        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        paint.color = -1
        paint.style = Paint.Style.FILL
        canvas.drawARGB(0, 0, 0, 0)
        // This filled shape acts as a mask: with SRC_IN set next, the bitmap is kept only where
        // the shape was drawn, so the corners stay transparent.
        canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        // Border is drawn over the clipped image; no color means a transparent stroke
        paint.color = border?.color?.let { FocusHelper.toColorInt(it) } ?: 0
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth.toFloat()

        // The stroke is centered on the image edge, so about half its width lies inside the
        // picture.
        canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        return output
    }
}
