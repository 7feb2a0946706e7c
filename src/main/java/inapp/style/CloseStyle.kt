package inapp.style

import session.Position

/**
 * Class to hold the style info for Close.
 */
class CloseStyle: InAppStyle {

    val position: Position

    /**
     * Only the position is added on top of the copied base style.
     */
    constructor(style: InAppStyle, position: Position) : super(style) {
        this.position = position
    }

    override fun toString(): String {
        // The comma before the base fields differs from the other subclasses' format.
        return "CloseStyle(position=$position), ${super.toString()}"
    }
}
