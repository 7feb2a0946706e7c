/*
 * Extends a BaseRequest with two untyped slots, payload and extra, whose contents depend on the
 * constructor used. The pairings are: a stat with a fixed string, a request ID with device data, a
 * map with BrileBexData, settings with a DeviceType, or a test in-app payload with a request ID.
 * Every constructor passes false to the base.
 */
package app.brilebex

import app.data.model.SettingsEntry
import app.data.model.TestInAppEventsPayload
import app.device.model.DeviceDataPayload
import app.serialization2.BaseRequest
import entity.StatModel
import model.DeviceType

class PayloadRequest : BaseRequest {
    /**
     * This is typed as Any, so readers must know which constructor built the instance before
     * casting.
     */
    val payload: Any
    val extra: Any

    constructor(request: BaseRequest, stat: StatModel) : super(
        request,
        false
    ) {
        payload = stat
        // This is a hard-coded literal rather than caller-supplied data.
        extra = "9.9.1"
    }

    constructor(baseRequest: BaseRequest, requestId: String, deviceData: DeviceDataPayload) : super(
        baseRequest,
        false
    ) {
        payload = requestId
        extra = deviceData
    }

    /**
     * Here and in the last constructor, baseRequest may be null, unlike the other three.
     */
    constructor(
        baseRequest: BaseRequest?,
        payload: Map<*, *>,
        extra: BrileBexData
    ) : super(baseRequest, false) {
        this.payload = payload
        this.extra = extra
    }

    constructor(
        baseRequest: BaseRequest,
        settings: SettingsEntry,
        userProfile: DeviceType
    ) : super(baseRequest, false) {
        this.payload = settings
        this.extra = userProfile
    }

    constructor(
        baseRequest: BaseRequest?,
        payload: TestInAppEventsPayload,
        requestId: String
    ) : super(baseRequest, false) {
        this.payload = payload
        extra = requestId
    }
}
