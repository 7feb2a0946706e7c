package app.model

import androidx.compose.ui.graphics.Color

/** The colours of a status badge: its background gradient and its label colour. */
data class BadgeColors(
    val gradient: List<Color>,
    val contentColor: Color,
)
