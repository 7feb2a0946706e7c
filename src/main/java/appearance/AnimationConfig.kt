package appearance

/**
 * The animation resources of an in-app container: [entryAnimation] is played when the view is
 * shown, [resourceId] when it is dismissed with the back key. -1 (View.NO_ID) means none.
 */
data class AnimationConfig(
    val entryAnimation: Int,
    val resourceId: Int
)
