// Stands in for the MoEngage SDK's view dimension (its published package is not served here): a
// width and height in pixels, as InAppUtils measures a view or reads the display metrics.
package sdkcore

data class ViewDimension(val width: Int, val height: Int)
