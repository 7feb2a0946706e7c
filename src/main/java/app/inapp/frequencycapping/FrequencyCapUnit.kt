package app.inapp.frequencycapping

import kotlinx.serialization.Serializable

/**
 * The time unit of a frequency-capping rule ("unit" in the settings JSON). No caller in the tree
 * names a unit, so none is listed; the settings' parser, which the tree lacks, read them.
 */
@Serializable
enum class FrequencyCapUnit
