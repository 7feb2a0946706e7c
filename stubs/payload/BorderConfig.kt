// Stands in for the in-app SDK's display geometry (its published package is not served here): the
// screen's size in pixels and the heights of the status and navigation bars, which the build reads
// none of.
package payload

import sdkcore.ViewDimension

class BorderConfig(displayDimensions: ViewDimension, statusBarHeight: Int, navigationBarHeight: Int)
