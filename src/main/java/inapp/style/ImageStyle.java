/*
 * In-app style for an image that adds a border, a real height and a real width to a base style.
 * Its string form lists these before the superclass's string.
 */
package inapp.style;

import appearance.BorderConfig;

public final class ImageStyle extends InAppStyle {
    public final BorderConfig border;
    public final double realHeight;
    public final double realWidth;

    public ImageStyle(InAppStyle inAppStyle, BorderConfig border, double realHeight, double realWidth) {
        super(inAppStyle);
        this.border = border;
        this.realHeight = realHeight;
        this.realWidth = realWidth;
    }

    public String toString() {
        return "ImageStyle(border=" + this.border + ", realHeight=" + this.realHeight + ", realWidth=" + this.realWidth + ") " + super.toString();
    }
}
