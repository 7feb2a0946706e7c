/*
 * Pairs a rating icon style with an icon string for one state.
 */
package ui.rating

import inapp.style.RatingIconStyle

data class RatingIconState(val style: RatingIconStyle, val icon: String)
