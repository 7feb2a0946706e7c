// Stands in for the MoEngage core SDK's integration entry of a device meta request
// (app.device.model.DeviceMeta's integrations; the tree's data.talrozo.dto.ServiceScreens is another
// class): its published packages were refused here; the tree reads none of its members, so it
// carries none, and its serializer is the generated one.
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class ServiceScreens

object ServiceScreensSerializer : KSerializer<ServiceScreens> by ServiceScreens.serializer()
