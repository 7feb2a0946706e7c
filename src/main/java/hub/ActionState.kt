package hub

/**
 * What a StateChangeEvent reports as tracked. No file in the build names a value; the left-out
 * app/user/UserAttributeHandler.kt reports USER_ATTRIBUTE_TRACKED.
 */
enum class ActionState
