/*
 * When there is a selection, scrolls the list to the first selected job found in the sections. It
 * works the item index out by counting the items before each section: one extra on mobile, one
 * leading item, and then a header plus the activities of each section. On mobile, a selected
 * station job stops it before any scroll.
 */
package app.ui.components2

import androidx.compose.foundation.lazy.LazyListState
import domain.make.FocusJob

class SelectionSyncCoroutine {
    suspend fun run(
        selectedIds: Set<Int>?,
        items: List<*>,
        isMobile: Boolean,
        stationItems: List<FocusJob>,
        sectionedActivities: Map<String, List<FocusJob>>,
        listState: LazyListState
    ) {
        if (selectedIds == null) return
        if (items.isEmpty()) return

        var yOffset = if (isMobile) 1 else 0
        // On mobile a selection among the stations leaves the list where it is.
        if (isMobile && stationItems.isNotEmpty()) {
            val selectionInStation = stationItems.any { it.id in selectedIds }
            if (selectionInStation) {
                return
            }
        }

        yOffset += 1 // one leading item before the sections
        for ((_, activities) in sectionedActivities) {
            val headerSize = 1
            val idx = activities.indexOfFirst { it.id in selectedIds }
            if (idx >= 0) {
                // Example: on mobile the offset starts at 2. A first section of 3 unmatched jobs
                // moves it to 6, and a match at index 0 of the next section scrolls to item 7.
                listState.animateScrollToItem(yOffset + headerSize + idx, -100)
                break
            }
            yOffset += headerSize + activities.size
        }
    }
}
