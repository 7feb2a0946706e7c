package app.home2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** List item that shows the settings section. */
class ItemContent(
    val title: String,
    val itemCount: Int,
    val showHeader: Boolean,
    val content: (Any) -> Unit,
    val leadingSlot: () -> Unit,
    val trailingSlot: () -> Unit,
   val footerSlot: () -> Unit
) {
    /**
     * Composable because the settings section is drawn inside a lazy item scope.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        // The modifier is always the default one here. The three slots keep the order they had in
        // ScreenContent.
        settingsSection(
            Modifier,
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
