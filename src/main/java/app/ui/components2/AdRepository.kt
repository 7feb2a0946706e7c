package app.ui.components2

import lists.ListItemKey

/**
 * Adds the tab items to the lazy row.
 *
 * @param initialIndex Initially selected index.
 * @param selectedBackgroundColor Background color of the selected tab.
 * @param selectedColor Text color of the selected tab.
 * @param unselectedColor Text color of the other tabs.
 * @param tabs ArrayList of [TabItem] to be displayed.
 * @param tabContent Callback handed to the click handler of each tab.
 */
class AdRepository(
    private val initialIndex: Int,
    private val selectedBackgroundColor: Long,
    private val selectedColor: Long,
    private val unselectedColor: Long,
    private val tabs: ArrayList<TabItem>,
    private val tabContent: (Int) -> Unit
) : kotlin.jvm.functions.Function1<f0.g_2, kotlin.Unit> {

    override fun invoke(lazyRow: f0.g_2) {
        var selectedIndex = initialIndex
        // Clamps an out-of-range initial index to the last tab; with no tabs this becomes -1.
        if (selectedIndex >= tabs.size) selectedIndex = tabs.size - 1
        // The count is never below the selected index, so the selected position always has an item
        // slot.
        val maxItemCount = kotlin.math.max(tabs.size, selectedIndex)
        val itemKey = ListItemKey(tabs, 2)
        val tabItem = TabItemContent(selectedIndex, selectedBackgroundColor, selectedColor, unselectedColor, tabs, tabContent)
        // The content lambda is keyed by a fixed group key so recomposition reuses it.
        f0.g_2.t(lazyRow, maxItemCount, itemKey, q1.d_2(tabItem, true, 783441867), 4)
    }

}
