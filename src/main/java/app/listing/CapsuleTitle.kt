/*
 * Wraps a non-null title string so it can be used wherever a StateMarker is expected.
 */
package app.listing

data class CapsuleTitle(
    val title: String
): StateMarker
