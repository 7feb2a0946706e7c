/*
 * Rating style that adds a color and a half-step flag to the bordered, sized base, which stores
 * the border, real height and element count.
 */
package inapp.style;

import appearance.BorderConfig;
import model2.Color2;

public final class RatingStyle2 extends BorderedSizedStyle {
    public final Color2 color;
    public final boolean halfStepAllowed;

    /**
     * The parameter order differs from the superclass: elementCount comes before the flag and
     * realHeight comes last, and the super call rearranges them.
     */
    public RatingStyle2(InAppStyle inAppStyle, BorderConfig border, Color2 color, int elementCount, boolean halfStepAllowed, double realHeight) {
        super(inAppStyle, border, realHeight, elementCount);
        this.color = color;
        this.halfStepAllowed = halfStepAllowed;
    }

    public String toString() {
        return "RatingStyle(border=" + this.border + ", color=" + this.color + ", isHalfStepAllowed=" + this.halfStepAllowed + ", realHeight=" + this.realHeight + ") " + super.toString();
    }
}
