package app.chart

import androidx.compose.ui.graphics.Color

/**
 * The message the price indicator shows under the slider: a title, an optional description and
 * the colour of the title.
 */
data class PriceMessage(
    val titleRes: Int,
    val descriptionRes: Int?,
    val color: Color,
)
