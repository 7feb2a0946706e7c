package postlisting.presentation

import quad.QuadValues
import scope.ContentScope

/**
 * Returns a selector that ignores its receiver and yields one of the four
 * values, picked by [index].
 */
internal fun listingSummaryFieldSelector(values: QuadValues, index: Int): ContentScope.() -> Any? = {
    when (index) {
        // Any index not listed, such as 0, 5 or a negative one, falls through to values.fourth.
        1, 2, 6, 13, 17, 20, 22, 26 -> values.first
        3, 7, 10, 14, 18, 23, 27 -> values.second
        4, 8, 11, 15, 19, 24, 28 -> values.third
        else -> values.fourth
    }
}
