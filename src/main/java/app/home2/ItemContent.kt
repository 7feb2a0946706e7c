package app.home2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** List item that shows the settings section. */
class ItemContent(
    val title: String,
    val itemCount: Int,
    val showHeader: Boolean,
    val content: (LazyListScope) -> Unit,
    val leadingSlot: () -> Unit,
    val trailingSlot: () -> Unit,
   val footerSlot: () -> Unit
) {
    /**
     * Composable because the settings section is drawn inside a lazy item scope.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        // The first argument is always null here. The three slots keep the order they had in
        // ScreenContent.
        settingsSection(
            null,
            title,
            itemCount,
            showHeader,
            content,
            leadingSlot,
            trailingSlot,
            footerSlot
        )
    }
}
