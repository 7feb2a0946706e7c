package app.inapp.frequencycapping

/**
 * A frequency-capping rule of the in-app settings: at most [max] in-apps per [unit]. The trigger
 * rules (TriggerFrequencyCapRule) and the tag rules (TagsFrequencyCapRule) add their own fields.
 */
abstract class FrequencyCapRule {
    abstract val max: Int
    abstract val unit: FrequencyCapUnit
}
