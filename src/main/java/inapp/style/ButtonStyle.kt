/*
 * Extends the text style with a minimum height for buttons. The parent is always built with
 * VISIBLE visibility and a maxLines of -1, so neither can be set per button. toString prints
 * minHeight before the inherited fields.
 */
package inapp.style

import appearance.BackgroundConfig
import appearance.BorderConfig
import appearance.FontConfig
import androidx.compose.ui.Alignment
import session.Visibility

/**
 * Class to hold the style info for Button.
 */
class ButtonStyle: TextStyle {

    val minHeight: Int
    constructor(
        style: InAppStyle,
        font: FontConfig,
        background: BackgroundConfig,
        border: BorderConfig,
        minHeight: Int,
        focusedStateStyle: FocusedStateStyle?,
        textAlignment: Alignment
    ) : super(style, font, background, border, Visibility.VISIBLE, -1, focusedStateStyle, textAlignment) {
        this.minHeight = minHeight
    }

    override fun toString(): String {
        return "ButtonStyle(minHeight=$minHeight) ${super.toString()}"
    }
}
