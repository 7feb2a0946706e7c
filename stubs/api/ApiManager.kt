// Stands in for the MoEngage in-app SDK's API manager (its published packages were refused here):
// it adds the device type and the base query parameters to a request's address.
package api

import android.net.Uri
import app.model3.CoreComponents
import app.serialization2.BaseRequest
import model.DeviceType

class ApiManager(val sdkInstance: CoreComponents) {
    fun addDeviceType(builder: Uri.Builder, deviceType: DeviceType?) {
        if (deviceType != null) builder.appendQueryParameter("device_type", deviceType.name)
    }

    fun addBaseParams(builder: Uri.Builder, request: BaseRequest) {
        builder.appendQueryParameter("app_id", sdkInstance.instanceMeta.instanceId)
    }
}
