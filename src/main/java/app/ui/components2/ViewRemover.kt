package app.ui.components2

import android.widget.FrameLayout
import app.listing.ViewStateHolder

/** Clears the [FrameLayout] container and detaches the holder's view from its parent
 * when that parent is a [FrameLayout].
 * - In mode 2 the view is then added to the container if it has no parent left.
 */
class ViewRemover(private val holder: ViewStateHolder, private val mode: Int) : kotlin.jvm.functions.Function1<FrameLayout, kotlin.Unit> {

    override fun invoke(container: FrameLayout) {
        when (mode) {
            0 -> {
                // Clears the container first, so only the holder's view can end up inside it.
                container.removeAllViews()
                val view = holder.component
                (view.parent as? FrameLayout)?.removeView(view)
            }
            1 -> {
                container.removeAllViews()
                (holder.component.parent as? FrameLayout)?.removeView(holder.component)
            }
            else -> {
                container.removeAllViews()
                val v = holder.component
                (v.parent as? FrameLayout)?.removeView(v)
                // If the parent was not a FrameLayout the view stays attached; adding it again
                // would throw, so it is skipped.
                if (v.parent == null) {
                    container.addView(v)
                }
            }
        }
    }

}
