package app.ui.components2

/**
 * Index entry describing an alphabet label and optional jump target.
 *
 * @property label The character to display.
 * @property targetItemIndex Target item index in the list, or null.
 */
data class AlphabetIndexEntry(
    val label: String,
    val targetItemIndex: Int?
)
