package app.ui.components2

/**
 * A single tab item.
 *
 * @param title Title of the tab
 * @param leadingIcon Leading icon of the tab, always null
 */
data class TabItem(
    val title: String,
    val leadingIcon: Nothing? = null
)
