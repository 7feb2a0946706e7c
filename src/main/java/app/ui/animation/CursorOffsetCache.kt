/*
 * Holds one cached Float offset together with a key index, and uses its source either as a
 * suspending function or as an r_2 instance. getCachedOffset packs the position and two flags into
 * a key; a match returns accumulated, and a miss computes the value from the source's h or i.
 * addDelta adds the value returned by the source to accumulated, so the two paths share this one
 * number.
 */
package app.ui.animation

import app.core2.r4_2
import j3.o_2
import j3.r_2

class CursorOffsetCache {
    val source: Any
    /**
     * The default -1 never matches a key, since keys are position * 4 plus 0 to 3 and are
     * non-negative for non-negative positions.
     */
    var lastIndex: Int = -1
    var accumulated: Float = 0f

    constructor(index: Int, source: r4_2) {
        this.lastIndex = index
        this.source = source
    }

    constructor(source: r_2) {
        this.source = source
    }

    suspend fun addDelta(delta: Float) {
        // The first constructor's source is called as a suspending function of the delta
        @Suppress("UNCHECKED_CAST")
        val action = source as suspend (Float) -> Any?
        val consumed = (action.invoke(delta) as Number).toFloat()
        // accumulated is also the value getCachedOffset returns on a key match, so each delta
        // shifts that cached result.
        accumulated += consumed
    }

    fun getCachedOffset(
        position: Int,
        usePrimary: Boolean,
        overwrite: Boolean,
        isInfoOffset: Boolean
    ): Float {
        val animatedContent = source as r_2
        var isBoundary = false

        // Boundary detection runs only when usePrimary is set; otherwise isBoundary stays false
        // and the code is 1 or 3.
        if (usePrimary) {
            val lineIndex = o_2.d(animatedContent.f, position, usePrimary)
            val lineStart = animatedContent.f.getLineStart(lineIndex)
            val lineEnd = animatedContent.f(lineIndex)
            isBoundary = (position == lineStart || position == lineEnd)
        }
        val boolAsInt = if (isInfoOffset) {
            if (isBoundary) 0 else 1
        } else {
            if (isBoundary) 2 else 3
        }
        // e.g. position 5, info offset, not at a boundary gives 5 * 4 + 1 = 21; codes 0 to 3 keep
        // keys of different positions apart.
        val newIndex = (position * 4) + boolAsInt

        return if (lastIndex == newIndex) {
            accumulated
        } else {
            val offsetValue = if (isInfoOffset) {
                animatedContent.h(position, usePrimary)
            } else {
                animatedContent.i(position, usePrimary)
            }
            // Without overwrite the result is returned but the stored key and value stay as they
            // were.
            if (overwrite) {
                lastIndex = newIndex
                accumulated = offsetValue
            }
            offsetValue
        }
    }
}
