package inapp.style

import appearance.BorderConfig
import session.RatingType

/**
 * Class to hold the style info for Rating Nudge.
 */
class RatingStyle: BorderedSizedStyle {

    val ratingType: RatingType

    /**
     * Size, count and border are handed to BorderedSizedStyle, and only ratingType is kept here.
     */
    constructor(
        style: InAppStyle,
        border: BorderConfig,
        size: Double,
        count: Int,
        ratingType: RatingType
    ) : super(style, border, size, count) {
        this.ratingType = ratingType
    }
}
