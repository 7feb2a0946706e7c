/*
 * One rating choice: its value, description, selected and unselected states, and optional
 * accessibility data.
 */
package ui.rating

import ui.AccessibilityData

data class RatingIcon(
  val value: Int,
  val description: String,
  val selectedState: RatingIconState,
  val unselectedState: RatingIconState,
  val accessibilityData: AccessibilityData?
)
