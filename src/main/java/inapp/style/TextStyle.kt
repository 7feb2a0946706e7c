/*
 * Adds font, background, border, visibility, a line limit, an optional focused-state style and
 * text alignment to a base style copied from an existing InAppStyle. ButtonStyle builds on this
 * class and fixes visibility and maxLines.
 */
package inapp.style

import appearance.BackgroundConfig
import appearance.BorderConfig
import appearance.FontConfig
import androidx.compose.ui.Alignment
import session.Visibility

/**
 * Generic class holds the basic text content style info which includes [InAppStyle], background, border, visibility, alignment.
 */
open class TextStyle: InAppStyle {

    val font: FontConfig
    val background: BackgroundConfig
    val border: BorderConfig
    val visibility: Visibility
    /**
     * Stored as given with no check; ButtonStyle passes -1 here.
     */
    val maxLines: Int
    /**
     * This is the only nullable field of the class; every other field must be supplied.
     */
    val focusedStateStyle: FocusedStateStyle?
    val textAlignment: Alignment

    constructor(
        style: InAppStyle,
        font: FontConfig,
        background: BackgroundConfig,
        border: BorderConfig,
        visibility: Visibility,
        maxLines: Int,
        focusedStateStyle: FocusedStateStyle?,
        textAlignment: Alignment
    ): super(style) {
        this.font = font
        this.background = background
        this.border = border
        this.visibility = visibility
        this.maxLines = maxLines
        this.focusedStateStyle = focusedStateStyle
        this.textAlignment = textAlignment
    }

    /**
     * Prints the text fields first, then the base style's string.
     */
    override fun toString(): String {
        return "TextStyle(font=$font, background=$background, border=$border, visibility=$visibility, " +
                "maxLines=$maxLines, focusedStateStyle=$focusedStateStyle, textAlignment=$textAlignment) ${super.toString()}"
    }
}
