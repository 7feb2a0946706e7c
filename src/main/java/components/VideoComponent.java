/*
 * Holds a string, a style and an accessibility map as a video component, and prints the map before
 * the base text in toString.
 */
package components;

import base.BaseComponent;

import java.util.Map;

import inapp.style.InAppStyle;

public final class VideoComponent extends BaseComponent {

    public final Object staticAccessibilityData;

    public VideoComponent(String str, InAppStyle inAppStyle, Map map) {
        super(str, inAppStyle, null, 20);
        // The map is kept under the Object type, so a reader must cast it back to Map.
        this.staticAccessibilityData = map;
    }

    @Override
    public final String toString() {
        return "VideoComponent(staticAccessibilityData=" + this.staticAccessibilityData + "), " + super.toString();
    }
}
