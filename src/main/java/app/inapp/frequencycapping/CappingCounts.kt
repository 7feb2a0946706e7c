package app.inapp.frequencycapping

import kotlinx.serialization.Serializable

/**
 * How many in-apps were shown, counted by what triggered them: any trigger, session start, screen
 * load, a custom event, and campaigns matched on all or on any of their tags.
 */
@Serializable(with = FrequencyDataSerializer::class)
internal data class CappingCounts(
    val allCampaigns: Int = 0,
    val sessionStart: Int = 0,
    val screenLoad: Int = 0,
    val customEvent: Int = 0,
    val allTags: Int = 0,
    val anyTags: Int = 0,
)
