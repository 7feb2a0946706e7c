package app.inapp.frequencycapping

import kotlinx.serialization.Serializable

/** A frequency-capping rule for one trigger (all campaigns, session start, screen load, custom event). */
@Serializable(with = TriggerFrequencyCapRuleSerializer::class)
data class TriggerFrequencyCapRule(
    override val max: Int,
    override val unit: FrequencyCapUnit,
    val period: Int,
) : FrequencyCapRule()
