/*
 * Pairs gradient colors held as Long values with a Compose text Color.
 */
package ui.badge

import androidx.compose.ui.graphics.Color

data class BadgeGradient(val gradientColors: List<Long>, val textColor: Color)
