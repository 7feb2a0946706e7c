/*
 * Holds up to six optional capping rules, each under a short serial key. Four are trigger rules:
 * all campaigns, session start, screen load and custom event. Two are tag rules: all tags and any
 * tags. Through config, settings that decode with every key absent are treated the same as having
 * no settings.
 */
package app.inapp.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FrequencyCapSettings(
    @SerialName("a_c")
    val allCampaigns: TriggerFrequencyCapRule? = null,

    @SerialName("s_s")
    val sessionStart: TriggerFrequencyCapRule? = null,

    @SerialName("s_l")
    val screenLoad: TriggerFrequencyCapRule? = null,

    @SerialName("c_e")
    val customEvent: TriggerFrequencyCapRule? = null,

    @SerialName("all_t")
    val allTags: TagsFrequencyCapRule? = null,

    @SerialName("any_t")
    val anyTags: TagsFrequencyCapRule? = null,
) {
    /** The settings when they hold any rule; settings without one count as absent. */
    val config: FrequencyCapSettings?
        get() = takeIf { listOf(allCampaigns, sessionStart, screenLoad, customEvent, allTags, anyTags).any { it != null } }
}
