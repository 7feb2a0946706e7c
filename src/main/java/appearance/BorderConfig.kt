package appearance

import model2.Color2

/**
 * The border of an in-app widget: its colour, corner radius and stroke width, the radius and the
 * width in the campaign's density-free units (the image transformation scales both by the screen
 * density).
 */
data class BorderConfig(
    val color: Color2?,
    val radius: Double,
    val width: Double
)
