package app.config

import environment.MoEngageEnvironment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The MoEngage environment the SDK is configured for.
 */
@Serializable(with = MoEngageEnvironmentConfigSerializer::class)
class MoEngageEnvironmentConfig(val environment: MoEngageEnvironment = MoEngageEnvironment.DEFAULT) {

    // Used when deserializing; environment is required.
    constructor(seen1: Int, environment: MoEngageEnvironment?) : this(
        kotlin.run {
            if (1 != (seen1 and 1)) {
                throwMissingFieldException(seen1, 1, MoEngageEnvironmentConfigSerializer.descriptor)
            }
            environment!!
        }
    )

    override fun toString(): String = "MoEngageEnvironmentConfig(environment=$environment)"

    companion object {
        /** Element serializers by index, shared by encoding and decoding. */
        @JvmField
        val childSerializers: Array<KSerializer<*>> = arrayOf(MoEngageEnvironment.serializer())
    }
}
