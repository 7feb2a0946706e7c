package app.model3

import kotlinx.serialization.Serializable

/**
 * Whether the SDK is enabled for an instance.
 */
@Serializable(with = SdkStatusSerializer::class)
internal class SdkStatus(val isSdkEnabled: Boolean)
