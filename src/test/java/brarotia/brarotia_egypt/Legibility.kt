package brarotia.brarotia_egypt

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode

// Whether [node] shows in [root]'s window (drawn with Robolectric's native graphics): some pixel of
// it differs clearly in brightness from the colour that most of it shows (its background). Its
// middle is read, a quarter of its height in from each side, clear of a button's rounded corners.
fun legible(root: View, node: SemanticsNode): Boolean {
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    // Drawn first: a bottom sheet takes its place as it is first drawn.
    root.draw(Canvas(bitmap))
    val inset = node.boundsInWindow.height / 4
    val bounds = node.boundsInWindow.deflate(inset)
    val pixels = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x -> (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> bitmap.getPixel(x, y) } }
    fun brightness(c: Int) = 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)
    val background = brightness(pixels.groupingBy { it }.eachCount().maxBy { it.value }.key)
    return pixels.any { Math.abs(brightness(it) - background) > 60 }
}
