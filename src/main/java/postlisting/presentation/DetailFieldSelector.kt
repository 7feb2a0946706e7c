package postlisting.presentation

import quad.QuadValues
import scope.ContentScope

/**
 * Returns a selector that ignores its receiver and yields one of the four
 * values, picked by [index].
 */
internal fun itemReviewFieldSelector(values: QuadValues, index: Int): ContentScope.() -> Any? = {
    when (index) {
        // Any index not listed, such as 1, 5 or a negative one, falls through to values.third.
        3, 7, 10, 12, 16, 20, 27 -> values.first
        0, 4, 8, 13, 17, 21, 22, 28 -> values.second
        2, 6, 11, 15, 19, 24, 26 -> values.fourth
        else -> values.third
    }
}
