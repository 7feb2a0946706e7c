/*
 * A content lambda for a list scope. It casts its argument to the scope type, then passes the item
 * count, null, an accessor over the items and a SignUpOptions row built from the items, spacing,
 * content and state. contentKind 0 uses IndexedListAccessor with 7 and row kind 0; any other value
 * uses ItemProvider with 1 and row kind 1.
 */
package app.ads.ui

import androidx.compose.runtime.MutableState
import app.home.IndexedListAccessor
import app.payment.ItemProvider

class LazyRowContent(
    val items: List<Any?>,
    val spacing: Float,
    val itemContent: (Any?) -> Unit,
    val itemState: MutableState<Any?>,
    val contentKind: Int,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (contentKind) {
            0 -> {
                val state = itemState
                val content = itemContent
                val itemSpacing = spacing
                val values = items
                // Throws ClassCastException if scope is of any other type.
                val listScope = scope as f0.g_2
                val size = values.size
                val contentType = IndexedListAccessor(7, values)
                val rowItem = SignUpOptions(values, itemSpacing, content, state, 0)
                listScope.s(size, null, contentType, q1.d_2(rowItem, true, 2039820996))
            }
            else -> {
                val state = itemState
                val content = itemContent
                val itemSpacing = spacing
                val values = items
                val listScope = scope as f0.g_2
                val size = values.size
                val contentType = ItemProvider(1, values)
                val rowItem = SignUpOptions(values, itemSpacing, content, state, 1)
                listScope.s(size, null, contentType, q1.d_2(rowItem, true, 2039820996))
            }
        }
        return Unit
    }
}
