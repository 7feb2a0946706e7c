/*
 * Decides whether a campaign attribute filter holds for a numeric attribute value, returns a
 * config value chosen by the constructor's kind, builds new lists, and offers a static
 * piecewise-linear interpolate helper. matches parses the attribute once as a Double. The
 * operator's ordinal then selects equality, less-than, greater-than, list membership or a range
 * check against the filter's value and value1. The six shared instances differ only in kind, which
 * only getConfigValue reads; createList and matches ignore it.
 */
package app.campaign2

import app.condition.model.AttributeFilter
import app.condition.model.FilterOperator
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahk
import com.google.android.gms.internal.measurement.zzahn
import com.google.android.gms.internal.measurement.zzaif
import conditions.AttributeEvaluator
import conditions.EvaluatorLabel
import app.log.ConditionLogMessage
import app.log.LogDispatcher
import kotlinx.serialization.json.JsonElement
import json.JsonElements
import util.ListFactory

/**
 * Matches numeric comparison filters of campaign conditions.
 * Also supplies measurement flag values (selected by [kind]) and new lists.
 */
class ComparisonMatcher(val kind: Int) : ConfigValueSupplier, AttributeEvaluator, ListFactory {

    companion object {
        @JvmField
        var instance: ComparisonMatcher? = null

        @JvmField
        val LIST_ONE = ComparisonMatcher(0)

        @JvmField
        val LIST_TWO = ComparisonMatcher(1)

        @JvmField
        val LIST_THREE = ComparisonMatcher(2)

        @JvmField
        val LIST_FOUR = ComparisonMatcher(3)

        @JvmField
        val LIST_FIVE = ComparisonMatcher(4)

        @JvmField
        val LIST_SIX = ComparisonMatcher(5)

        /**
         * Piecewise-linear lookup of |value| in the sorted [inputs], mapped onto [outputs];
         * past the last point the last ratio is used. The result keeps the sign of [value].
         */
        @JvmStatic
        fun interpolate(value: Float, inputs: FloatArray, outputs: FloatArray): Float {
            val abs: Float = java.lang.Math.abs(value)
            val signum: Float = java.lang.Math.signum(value)
            // Arrays.binarySearch needs inputs sorted ascending. On a miss it returns
            // -(insertionPoint) - 1, which the steps below turn back into the indices on either
            // side.
            var binarySearch: Int = java.util.Arrays.binarySearch(inputs, abs)
            val index: Int = binarySearch
            if (binarySearch >= 0) {
                return outputs.get(index) * signum
            }
            // Example with inputs [1, 3], outputs [2, 6] and value -2: binarySearch gives -2 and
            // the increment gives -1, so upperIndex is 1 and lowerIndex is 0. The fraction is (2 -
            // 1) / (3 - 1) = 0.5, and the result is ((6 - 2) * 0.5 + 2) * -1 = -4.
            binarySearch++
            val upperIndex: Int = -binarySearch
            val lowerIndex: Int = upperIndex - 1
            // Beyond the last input, the last point's ratio is extended linearly from the origin,
            // and multiplying by the signed value keeps the sign. With the inputs above, value 5
            // gives 6 / 3 * 5 = 10. A last input of zero returns 0 instead of dividing by zero.
            if (lowerIndex >= inputs.size - 1) {
                val lastInput: Float = inputs.get(inputs.size - 1)
                val lastOutput: Float = outputs.get(inputs.size - 1)
                if (lastInput == 0.0f) {
                    return 0.0f
                }
                return (lastOutput / lastInput) * value
            }
            val upperOutput: Float
            val lowerInput: Float
            val lowerOutput: Float
            val upperInput: Float
            // Below the first input the segment starts at (0, 0), so value 0.5 with inputs [1, 3]
            // and outputs [2, 6] gives 0.5 * 2 = 1.
            if (lowerIndex == -1) {
                upperInput = inputs.get(0)
                upperOutput = outputs.get(0)
                lowerInput = 0.0f
                lowerOutput = 0.0f
            } else {
                lowerInput = inputs.get(lowerIndex)
                upperInput = inputs.get(upperIndex)
                lowerOutput = outputs.get(lowerIndex)
                upperOutput = outputs.get(upperIndex)
            }
            // The fraction is clamped to [0, 1]; equal neighbouring inputs give a fraction of 0,
            // which returns the lower output.
            val fraction: Float =
                java.lang.Math.max(0.0f, java.lang.Math.min(1.0f, if (lowerInput == upperInput) 0.0f else (abs - lowerInput) / (upperInput - lowerInput)))
            return ((upperOutput - lowerOutput) * fraction + lowerOutput) * signum
        }
    }

    override fun getConfigValue(): Any {
        return when (kind) {
            0 -> {
                zzags.zzad()
            }

            1 -> {
                zzags.zzc()
            }

            2 -> {
                zzahn.zzb()
            }

            3 -> {
                zzahk.zzc()
            }

            4 -> {
                zzaif.zzf()
            }

            else -> {
                zzags.zza()
            }
        }
    }

    /**
     * Returns a new, empty ArrayList on every call, whatever the kind.
     */
    override fun createList(): Any {
        return java.util.ArrayList<Any?>()
    }

    /**
     * Evaluates comparison logic between the attribute value and the filter limits.
     */
    override fun matches(campaignAttributeFilter: AttributeFilter, attributeValue: JsonElement): Boolean {

        val upperValue: JsonElement? = campaignAttributeFilter.value1
        val operator: FilterOperator = campaignAttributeFilter.operator
        LogDispatcher.logVerbose(EvaluatorLabel(this, attributeValue, 3))
        val filterValue: JsonElement? = campaignAttributeFilter.value
        var result = true
        if (filterValue != null) {
            // The attribute is parsed before the operator is checked. So a non-numeric attribute
            // makes parseDouble throw NumberFormatException even for operators that would be
            // rejected, and this method does not catch it.
            val actual = java.lang.Double.parseDouble(
                JsonElements.asPrimitive(attributeValue).content
            )
            when (operator.ordinal) {
                // Ordinals 0 to 2 compare against the filter value with exact Double ==, < and >;
                // NaN never satisfies any of them.
                0 -> return actual == java.lang.Double.parseDouble(JsonElements.asPrimitive(filterValue).content)
                1 -> return actual < java.lang.Double.parseDouble(JsonElements.asPrimitive(filterValue).content)
                2 -> return actual > java.lang.Double.parseDouble(JsonElements.asPrimitive(filterValue).content)
                4 -> {
                    // The filter value is read as an array whose elements are parsed one by one.
                    // The first equal element returns true, and an empty array returns false.
                    val list = JsonElements.asArray(filterValue).details
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val element: JsonElement = iterator.next()
                        if (java.lang.Double.parseDouble(JsonElements.asPrimitive(element).content) == actual) return true
                    }
                    return false
                }

                3 -> {
                    // A range needs value1 as its upper bound; without it the filter is rejected.
                    if (upperValue == null) {
                        LogDispatcher.logVerbose(ConditionLogMessage(this, 16))
                        return false
                    }
                    val parseDouble: Double = java.lang.Double.parseDouble(
                        JsonElements.asPrimitive(filterValue).content
                    )
                    val parseDouble2: Double = java.lang.Double.parseDouble(
                        JsonElements.asPrimitive(upperValue).content
                    )
                    // Passes when lower < actual < upper, or when actual equals lower. With bounds
                    // 10 and 20, the values 10 and 15 pass while 20 and 25 fail.
                    if ((!(actual > parseDouble) || !(actual < parseDouble2)) && actual != parseDouble) result = false
                    return result
                }

                else -> {
                    // Any other ordinal is logged and rejected.
                    LogDispatcher.logVerbose(ConditionLogMessage(this, 17))
                    return false
                }
            }
        }
        // Reached only when the filter has no value: EXISTS then passes and every other operator
        // fails.
        LogDispatcher.logVerbose(ConditionLogMessage(this, 15))
        if (operator == FilterOperator.EXISTS) return true
        return false
    }
}
