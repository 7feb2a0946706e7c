// Stands in for the in-app SDK's view-mapping context (its published package is not served here):
// the campaign's size in pixels and the global top and bottom margins, as the HTML view engines
// read them.
package app.inapp.model

import sdkcore.ViewDimension

class MapperContext(val size: ViewDimension, val topMargin: Int, val bottomMargin: Int)
