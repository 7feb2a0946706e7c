package app.inapp.frequencycapping

import kotlinx.serialization.Serializable

/**
 * A campaign's own frequency capping: whether it skips the global delay, how many times it may
 * show, the delay between shows, and whether it skips frequency capping or its count.
 */
@Serializable(with = FrequencyCappingSerializer::class)
internal data class FrequencyCapping(
    val ignoreGlobalDelay: Boolean,
    val count: Long,
    val delay: Long,
    val ignoreFc: Boolean = false,
    val ignoreFcCount: Boolean = false,
)
