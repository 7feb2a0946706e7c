/*
 * Holds a container's border, background, animation, display size and content alignment on top of
 * the base style, which the constructor copies from an existing InAppStyle. Each field is
 * read-only and set once in the constructor. toString prints the container fields and then the
 * base style's string.
 */
package inapp.style

import model2.Animation2
import appearance.BackgroundConfig
import appearance.BorderConfig
import androidx.compose.ui.Alignment
import session.DisplaySize

/**
 * Class to hold the style info for Container.
 */
class ContainerStyle: InAppStyle {

    val border: BorderConfig
    val background: BackgroundConfig
    val animation: Animation2
    val displaySize: DisplaySize
    val contentAlignment: Alignment

    constructor(
        style: InAppStyle,
        border: BorderConfig,
        background: BackgroundConfig,
        animation: Animation2,
        displaySize: DisplaySize,
        contentAlignment: Alignment
    ) : super(style) {
        this.border = border
        this.background = background
        this.animation = animation
        this.displaySize = displaySize
        this.contentAlignment = contentAlignment
    }

    override fun toString(): String {
        return "ContainerStyle(border=$border, background=$background, animation=$animation, " +
            "displaySize=$displaySize, contentAlignment=$contentAlignment) ${super.toString()}"
    }
}
