/*
 * Base style with height, width, margin, padding, a display flag, focusability and view alignment.
 * Each is read-only and set once by one of the two constructors.
 */
package inapp.style

import model2.Margin
import model2.Padding
import androidx.compose.ui.Alignment

/**
 * Generic class holds the basic style info which includes height, width, margin, padding, visibility.
 */
open class InAppStyle {

    val height: Double
    val width: Double
    val margin: Margin
    val padding: Padding
    val display: Boolean
    val isFocusable: Boolean
    val viewAlignment: Alignment

    /**
     * Stores each argument as given, with no range or sign checks on height and width.
     */
    constructor(

        height: Double,
        width: Double,
        margin: Margin,
        padding: Padding,
        display: Boolean,
        isFocusable: Boolean,
        viewAlignment: Alignment
    ) {
        this.height = height
        this.width = width
        this.margin = margin
        this.padding = padding
        this.display = display
        this.isFocusable = isFocusable
        this.viewAlignment = viewAlignment
    }

    /**
     * Copy constructor called by the TextStyle, ContainerStyle and CloseStyle constructors. The
     * margin, padding and alignment references are shared with the source style rather than
     * duplicated.
     */
    constructor(style: InAppStyle) {
        height = style.height
        width = style.width
        margin = style.margin
        padding = style.padding
        display = style.display
        isFocusable = style.isFocusable
        viewAlignment = style.viewAlignment
    }

    override fun toString() = "InAppStyle(" +
        "height=$height, " +
        "width=$width, " +
        "margin=$margin, " +
        "padding=$padding, " +
        "display=$display, " +
        "isFocusable=$isFocusable, " +
        "viewAlignment=$viewAlignment" +
        ")"
}
