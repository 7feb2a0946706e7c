package app.theme

import app.decode.q0_2

/**
 * Twelve styles: five headings, four body sizes and three captions, all of them required.
 */
data class Typography(
    val h1: q0_2,
    val h2: q0_2,
    val h3: q0_2,
    val h4: q0_2,
    val h5: q0_2,
    val body1: q0_2,
    val body2: q0_2,
    val body3: q0_2,
    val body4: q0_2,
    val caption1: q0_2,
    val caption2: q0_2,
    val caption3: q0_2
)
