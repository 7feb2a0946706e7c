/*
 * Abstract in-app style built from a base InAppStyle that adds a border, a real height and an
 * element count for its subclasses to share.
 */
package inapp.style;

import appearance.BorderConfig;

public abstract class BorderedSizedStyle extends InAppStyle {
    public final BorderConfig border;
    public final double realHeight;
    public final int elementCount;

    public BorderedSizedStyle(InAppStyle inAppStyle, BorderConfig border, double realHeight, int elementCount) {
        super(inAppStyle);
        this.border = border;
        this.realHeight = realHeight;
        this.elementCount = elementCount;
    }
}
