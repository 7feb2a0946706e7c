/*
 * Orders items by key. With kind 0 they are compared as FocusJob by their sortValue for key; with
 * any other kind they are compared as NamedItem, using the trimmed code when key is "l1" and
 * otherwise the trimmed, lowercased name, so that name order ignores case and edge spaces.
 */
package app.ui.components2

import domain.make.FocusJob
import app.variant.model.NamedItem

class SortKeyComparator(
    private val key: String,
    private val kind: Int
) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        0 -> compareValues((a as FocusJob).sortValue(key), (b as FocusJob).sortValue(key))
        else -> compareValues(sortKey(a as NamedItem), sortKey(b as NamedItem))
    }

    private fun sortKey(item: NamedItem): String {
        return if (key == "l1") {
            item.code.trim()
        } else {
            item.name.trim().lowercase()
        }
    }


}
