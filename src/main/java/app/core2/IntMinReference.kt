/*
 * Holds a two-argument function that returns the smaller input.
 */
package app.core2

object IntMinReference {
    val MIN: (Int, Int) -> Int = { a, b -> minOf(a, b) }
}
