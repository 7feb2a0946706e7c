package nudge

/** Where on the screen a nudge is shown. */
enum class NudgePosition {
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}
