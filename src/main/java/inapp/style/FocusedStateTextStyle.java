/*
 * Focused-state style that adds a font to the background, border and attributes taken from an
 * existing FocusedStateStyle.
 */
package inapp.style;

import focused.FocusedStateStyle;
import appearance.BackgroundConfig;
import appearance.BorderConfig;
import model2.FontConfig;

public final class FocusedStateTextStyle extends FocusedStateStyle {
    public final FontConfig font;

    public FocusedStateTextStyle(FontConfig font, FocusedStateStyle style) {
        // The casts require the given style's background and border to hold BackgroundConfig and
        // BorderConfig values, or construction throws.
        super((BackgroundConfig)style.background, (BorderConfig)style.border, style.attributes, 4);
        this.font = font;
    }

    public String toString() {
        return "FocusedStateTextStyle(font=" + this.font + ") " + super.toString();
    }
}
