/*
 * Tag-scoped capping rule: adds a period and a tag list to the inherited max and unit.
 */
package app.inapp.frequencycapping

import kotlinx.serialization.Serializable

@Serializable
internal data class TagsFrequencyCapRule(
    override val max: Int,
    override val unit: FrequencyCapUnit,
    val period: Int,
    val tags: List<String>,
) : FrequencyCapRule()
