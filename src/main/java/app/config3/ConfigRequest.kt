/*
 * Copies a base request and attaches a payload, either a ConfigPayload or a SerializedPayload
 * depending on the constructor; since the field is typed Any, readers must check its type.
 */
package app.config3

import app.serialization2.BaseRequest as SdkRequest
import app.serialization4.SerializedPayload

internal class ConfigRequest : SdkRequest {
    val payload: Any

    constructor(
        baseRequest: SdkRequest,
        payload: ConfigPayload,
    ) : super(baseRequest, false) {
        this.payload = payload
    }

    constructor(request: SdkRequest, payload: SerializedPayload) : super(request, false) {
        this.payload = payload
    }
}
