// Stands in for the in-app SDK's display geometry (its published package is not served here): the
// screen's size in pixels and the heights of the status and navigation bars.
package payload

import sdkcore.ViewDimension

class BorderConfig(val displayDimensions: ViewDimension, val statusBarHeight: Int, val navigationBarHeight: Int)
