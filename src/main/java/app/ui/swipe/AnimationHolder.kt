package app.ui.swipe

import kotlinx.coroutines.Job

/**
 * Holds the job of the running hide animation of an index bar's indicator, so a new touch can
 * cancel it before it hides the indicator.
 */
class AnimationHolder {
    var current: Job? = null
}
