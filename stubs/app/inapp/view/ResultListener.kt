// Stands in for the in-app SDK's native view builder, which R8 merged with other classes under
// this name (its published package is not served here): it builds a pop-up in-app's view and its
// primary container. The SDK builds it; nothing in the tree does. Its log texts
// (PopUpLogSupplier, DimensionLogSupplier) read its tag, the campaign being built and the
// view-creation meta (the device size and status bar height, which the HTML view engines take as
// their MapperContext).
package app.inapp.view

import app.inapp.model.MapperContext
import model2.Campaign2

class ResultListener(
    @JvmField val tag2: String,
    @JvmField val payload: Campaign2,
    @JvmField val viewCreationMeta: MapperContext,
)
