// Stands in for the in-app SDK's pixel margins of a view (its published package is not served
// here), as HtmlNudgeViewEngine.toPixelMargins builds them for the nudge container's layout params.
package app.inapp.model

data class Margins(val left: Int, val top: Int, val right: Int, val bottom: Int)
