// Stands in for the in-app SDK's base view engine (its published package is not served here): it
// keeps the context and mapping context the HTML view engines build on. A failure to show is only
// logged: the SDK's delivery report goes to its server, which is not reached here.
package app.inapp.engine

import android.content.Context
import app.inapp.model.MapperContext
import app.model3.CoreComponents
import model2.Campaign2

abstract class InAppViewEngine(
    val context: Context,
    payload: Campaign2,
    val mapperContext: MapperContext
) {
    companion object {
        fun trackFailure(payload: Campaign2, reason: String, sdkInstance: CoreComponents) {
            sdkInstance.logger.log(1) { "InAppViewEngine trackFailure() : ${payload.campaignId} $reason" }
        }
    }
}
