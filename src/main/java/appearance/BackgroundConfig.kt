package appearance

import model2.Color2

/**
 * The background of an in-app container or widget: a colour and, when the campaign gives one, an
 * image as content ("background has content" in the pop-up builder's log).
 */
data class BackgroundConfig(
    val color: Color2?,
    val content: String?
)
