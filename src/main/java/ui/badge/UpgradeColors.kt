/*
 * Badge gradient colors as Longs, plus Compose Colors for badge text and background.
 */
package ui.badge

import androidx.compose.ui.graphics.Color

data class UpgradeColors(val badgeGradientColors: List<Long>, val badgeTextColor: Color, val bgColor: Color)
