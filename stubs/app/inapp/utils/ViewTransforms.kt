// Stands in for the in-app SDK's view-size helpers (its published package is not served here): a
// style's width, height and margins are percentages of the campaign's pixel size, turned into
// pixels as HtmlNudgeViewEngine lays out a nudge container.
package app.inapp.utils

import app.inapp.model.Margins
import model2.Margin
import sdkcore.ViewDimension

fun transformViewDimension(dimension: Int, percentage: Double): Int = (dimension * percentage / 100).toInt()

fun transformMargin(size: ViewDimension, margin: Margin): Margins = Margins(
    left = transformViewDimension(size.width, margin.left),
    top = transformViewDimension(size.height, margin.top),
    right = transformViewDimension(size.width, margin.right),
    bottom = transformViewDimension(size.height, margin.bottom)
)
