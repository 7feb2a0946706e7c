/*
 * Carries a style and a rating-icon map for a rating component, and prints both in toString after
 * the base's own text.
 */
package components;

import base.BaseComponent;

import java.util.HashMap;

import inapp.style.InAppStyle;

public final class CustomRatingComponent extends BaseComponent {

    public final HashMap ratingIcons;

    public CustomRatingComponent(InAppStyle inAppStyle, HashMap ratingIcons) {
        // The base receives the style, null for the string and the third object, and the fixed
        // value 20.
        super(null, inAppStyle, null, 20);
        this.ratingIcons = ratingIcons;
    }

    @Override
    public final String toString() {
        return "CustomRatingComponent{style=" + super.toString() + ",ratingIcons=" + this.ratingIcons + "}";
    }
}
