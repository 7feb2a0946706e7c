/*
 * Stand-in for the Balloon tooltip library's Compose API (com.skydoves balloon-compose; the versions
 * served here lack this Modifier-anchored form): a builder that holds what the screens set on it, a window that only keeps whether it is
 * showing, and an anchor modifier that leaves the anchored element as it is (no popup is drawn).
 * Only the members the home screen calls.
 */
package tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The tooltip's settings: what runs when the tooltip is dismissed. */
class TooltipBuilder {
    var onDismiss: (() -> Unit)? = null
}

/** One tooltip over its anchor. */
class TooltipWindow(val builder: TooltipBuilder) {
    var isShowing: Boolean = false
        private set

    fun show() {
        isShowing = true
    }

    fun dismiss() {
        if (isShowing) {
            isShowing = false
            builder.onDismiss?.invoke()
        }
    }
}

@Composable
fun rememberTooltipBuilder(block: (TooltipBuilder) -> Unit): TooltipBuilder = remember { TooltipBuilder().also(block) }

@Composable
fun rememberTooltipWindow(builder: TooltipBuilder): TooltipWindow = remember(builder) { TooltipWindow(builder) }

/** Anchors [window] to this element with [content] as its body; the stand-in draws no popup. */
@Suppress("UNUSED_PARAMETER")
fun Modifier.tooltipAnchor(window: TooltipWindow, content: @Composable () -> Unit): Modifier = this
