package app.ui.card

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import qy.AdImage

/**
 * Shows [model] through [contentWrapper], either directly as card content or
 * inside a card whose elevation animates between 1dp and 4dp.
 */
class SwitchCard(
    private val contentWrapper: @Composable (AdImage) -> Unit,
    private val model: AdImage,
    private val caseIndex: Int
) {

    /**
     * Draws the model without any card wrapper.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        contentWrapper(model)
    }

    @Composable
    operator fun invoke(init_this_card: Boolean) {
        // Elevation animates to 4dp when init_this_card is true, otherwise back to 1dp.
        val anim = animateDpAsState(if (init_this_card) 4.dp else 1.dp)
        Card(
            modifier = Modifier,
            elevation = CardDefaults.cardElevation(anim.value)
        ) {
            // The inner SwitchCard takes the ColumnScope overload, so content renders once inside
            // the card without recursing.
            SwitchCard(contentWrapper, model, 0)(this)
        }
    }
}
