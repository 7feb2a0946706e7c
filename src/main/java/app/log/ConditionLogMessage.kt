/*
 * Supplies a fixed diagnostic text for the condition evaluators, chosen by the integer kind given
 * at construction. It is a () -> String function object, so the text is built each time it is
 * invoked rather than when the object is created.
 */
package app.log

/**
 * The first constructor argument is neither stored nor read, so any value, including null, behaves
 * the same.
 */
internal class ConditionLogMessage(
    ignored: Any?,
    val kind: Int,
) : () -> String {

    /**
     * Kinds 0 to 21 each map to one message. Any other value falls through to the StringEvaluator
     * unsupported-operator text, including negative numbers and numbers above 21. For example,
     * kind 22 and kind -1 both return that last message.
     */
    override fun invoke(): String = when (kind) {
        0 -> "ConditionEvaluator_ConditionEvaluator evaluate(): success for OR condition"
        1 -> "ConditionEvaluator_ConditionEvaluator evaluate(): Failure for AND condition"
        2 -> "ConditionEvaluator_ConditionEvaluator evaluate(): "
        3 -> "ConditionEvaluator_ConditionEvaluator evaluate(): no campaign filter available"
        4 -> "ConditionEvaluator_ConditionEvaluator evaluateFilters(): success"
        5 -> "ConditionEvaluator_ConditionEvaluator evaluateFilters(): failed, no matching attribute"
        6 -> "ConditionEvaluator_BoolEvaluator evaluate(): filter value is null"
        7 -> "ConditionEvaluator_BoolEvaluator evaluate(): operator not supported"
        8 -> "ConditionEvaluator_DateEvaluator evaluate(): valueType can't be null for date type"
        9 -> "ConditionEvaluator_DateEvaluator evaluate(): value1 can't be null for between operator"
        10 -> "ConditionEvaluator_DateEvaluator evaluate(): operator not supported"
        11 -> "ConditionEvaluator_DoubleArrayEvaluator evaluate(): filter value or arrayFilterType is null"
        12 -> "ConditionEvaluator_DoubleArrayEvaluator evaluate(): tracked value is empty"
        13 -> "ConditionEvaluator_DoubleArrayEvaluator evaluate(): value1 can't be null for between operator"
        14 -> "ConditionEvaluator_DoubleArrayEvaluator evaluate(): operator not supported"
        15 -> "ConditionEvaluator_DoubleEvaluator evaluate(): filter value is null"
        16 -> "ConditionEvaluator_DoubleEvaluator evaluate(): value1 can't be null for between operator"
        17 -> "ConditionEvaluator_DoubleEvaluator evaluate(): operator not supported"
        18 -> "ConditionEvaluator_StringArrayEvaluator evaluate(): filter value or caseSensitive or arrayFilterType is null"
        19 -> "ConditionEvaluator_StringArrayEvaluator evaluate(): tracked value is empty"
        20 -> "ConditionEvaluator_StringArrayEvaluator evaluate(): operator not supported"
        21 -> "ConditionEvaluator_StringEvaluator evaluate(): caseSensitive or value is null"
        else -> "ConditionEvaluator_StringEvaluator evaluate(): operator not supported"
    }
}
