// Stands in for the MoEngage core SDK's device identifiers (its published packages were refused
// here): the stand-ins keep no advertising or device id, so there are none to send.
package device

import android.content.Context
import app.model3.CoreComponents
import app.serialization2.Identifiers

object DeviceIdentifierProvider {
    fun getDeviceIdentifiers(context: Context, sdkInstance: CoreComponents): Identifiers = Identifiers(emptyMap())
}
