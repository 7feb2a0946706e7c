/*
 * Evaluates an attribute filter against a JSON array of strings, with an ANY_OF or ALL_OF
 * quantifier deciding whether one item or every item must satisfy the operator. It also serves as
 * a shared, type-numbered provider of default values, list clearing and timeout-based selection.
 * matches resolves the quantifier, maps the array into RangeItem objects and rejects an empty
 * array. It then either scans the items itself or hands them to a private extension helper, and
 * every scan follows the same early-exit rule. The type field only affects getDefaultValue.
 */
package app.campaign2

import androidx.compose.foundation.text.selection.Selection
import animation.TimeoutPolicy
import app.condition.model.ArrayFilterType
import app.condition.model.AttributeFilter
import app.condition.model.FilterOperator
import app.log.ConditionLogMessage
import app.log.LogDispatcher
import app.range.RangeItem
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahn
import com.google.android.gms.internal.measurement.zzaht
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.internal.measurement.zzair
import conditions.AttributeEvaluator
import conditions.EvaluatorLabel
import formatting.format
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import pooling.DefaultValueProvider

internal class CampaignAttributeMatcher(val type: Int) : PlacementBlock, TimeoutPolicy, AttributeEvaluator,
    DefaultValueProvider {
    /**
     * One shared instance for each type from 0 to 5, exposed to Java callers as static fields.
     */
    companion object {
        @JvmField
        val ZERO = CampaignAttributeMatcher(0)
        @JvmField
        val ONE = CampaignAttributeMatcher(1)
        @JvmField
        val TWO = CampaignAttributeMatcher(2)
        @JvmField
        val THREE = CampaignAttributeMatcher(3)
        @JvmField
        val FOUR = CampaignAttributeMatcher(4)
        @JvmField
        val FIVE = CampaignAttributeMatcher(5)
    }

    /**
     * A null or non-list argument makes the cast throw before anything is cleared.
     */
    override fun clear2(list: Any?) {
        @Suppress("UNCHECKED_CAST")
        (list as MutableList<*>).clear()
    }

    /**
     * The threshold 0 * 1000000 is zero, so a negative time picks initial and zero or more picks
     * target; last is ignored.
     */
    override fun selectByTimeout(timeNanos: Long, initial: Selection, target: Selection, last: Selection): Selection = if (timeNanos < 0 * 1000000) initial else target

    /**
     * Ignores the time and the other selections and always returns last.
     */
    override fun selectLastByTimeout(timeNanos: Long, initial: Selection, target: Selection, last: Selection): Selection = last

    override fun matches(
        campaignAttributeFilter: AttributeFilter,
        element: JsonElement
    ): Boolean {
        val operator = campaignAttributeFilter.operator
        val isCaseSensitive = campaignAttributeFilter.caseSensitive
        LogDispatcher.logVerbose(
            EvaluatorLabel(
                this,
                element,
                4
            )
        )
        val value = campaignAttributeFilter.value
        // Both the value and the case flag are required; without either, the else branch decides.
        return if (value != null && isCaseSensitive != null) {
            // A negated filter drops its quantifier and a missing one gets the default, so both
            // become ANY_OF. For example, negate with ALL_OF is evaluated as ANY_OF.
            val arrayFilterType = campaignAttributeFilter.arrayFilterType
                ?.takeUnless { campaignAttributeFilter.negate }
                ?: ArrayFilterType.ANY_OF
            // Requires element to be a JSON array of primitives; jsonArray or jsonPrimitive throws
            // IllegalArgumentException otherwise.
            val operand1Value = element.jsonArray
                .map { e -> e.jsonPrimitive.content.toRangeItem(
                    isCaseSensitive) }

            // An empty array fails every operator, EXISTS included, before the operator is looked
            // at.
            if (operand1Value.isEmpty()) {
                LogDispatcher.logVerbose(
                    ConditionLogMessage(
                        this,
                        19
                    )
                )
                return false
            }

            when (operator) {
                FilterOperator.EXACTLY_MATCHES -> {
                    val operand2Value =
                        value.jsonPrimitive.content.format(isCaseSensitive)
                    // ANY_OF returns true at the first equal item and ALL_OF returns false at the
                    // first unequal one. If the loop finishes, the result is true only for ALL_OF,
                    // so any other quantifier yields false.
                    operand1Value.forEach {
                        when (arrayFilterType) {
                            ArrayFilterType.ANY_OF -> if (it.value == operand2Value) return true
                            ArrayFilterType.ALL_OF -> if (it.value != operand2Value) return false
                            else -> {}
                        }
                    }
                    return arrayFilterType == ArrayFilterType.ALL_OF
                }

                FilterOperator.CONTAINS -> {
                    val operand2Value =
                        value.jsonPrimitive.content.format(isCaseSensitive)
                    return operand1Value.containsOf(operand2Value, arrayFilterType)
                }

                FilterOperator.ENDS_WITH -> {
                    val operand2Value =
                        value.jsonPrimitive.content.format(isCaseSensitive)
                    return operand1Value.endsWith(operand2Value, arrayFilterType)
                }

                FilterOperator.STARTS_WITH -> {
                    val operand2Value =
                        value.jsonPrimitive.content.format(isCaseSensitive)
                    return operand1Value.startsWith(operand2Value, arrayFilterType)
                }

                FilterOperator.IN -> {
                    val operand2Values =
                        value.jsonArray
                            .map { e ->
                                e.jsonPrimitive.content.format(isCaseSensitive)
                            }

                    // forEach yields Unit, and run on it supplies the fall-through result. For
                    // example, with values ["x","y"] and items ["x","z"], ANY_OF returns true at
                    // "x" and ALL_OF returns false at "z".
                    return operand1Value.forEach {
                        // null means keep scanning: a hit ends the scan only under ANY_OF, and a
                        // miss only under ALL_OF.
                        val run = when (operand2Values.contains(it.value)) {
                            true -> if (arrayFilterType == ArrayFilterType.ANY_OF) true else null
                            false -> if (arrayFilterType == ArrayFilterType.ALL_OF) false else null
                        }

                        if (run != null) return run
                    }.run { arrayFilterType == ArrayFilterType.ALL_OF }
                }

                else -> {
                    // Every operator without its own branch, EXISTS and the *_ANY_OF operators
                    // included, is logged and reaches the false below.
                    LogDispatcher.logVerbose(
                        ConditionLogMessage(
                            this,
                            20
                        )
                    )
                }
            }
            false
        } else {
            // Only EXISTS passes when the value or case flag is missing, and the element is never
            // read.
            LogDispatcher.logVerbose(
                ConditionLogMessage(
                    this,
                    18
                )
            )
            operator == FilterOperator.EXISTS
        }
    }

    /**
     * ignoreCase is false in all three helpers, so matching is exact on RangeItem.value and the
     * already formatted operand. Under ALL_OF, ["ab","ac"] containing "a" is true, while
     * ["ab","bc"] containing "c" returns false at "ab".
     */
    private fun List<RangeItem>.containsOf(
        operand2Value: String,
        arrayFilterType: ArrayFilterType
    ): Boolean {
        forEach {
            when (arrayFilterType) {
                ArrayFilterType.ANY_OF -> if (it.value.contains(operand2Value, false)) return true
                ArrayFilterType.ALL_OF -> if (!it.value.contains(operand2Value, false)) return false
                else -> {}
            }
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Same quantifier rule as containsOf with a prefix test: under ANY_OF, ["ab","cd"] with prefix
     * "c" returns true at "cd".
     */
    private fun List<RangeItem>.startsWith(
        operand2Value: String,
        arrayFilterType: ArrayFilterType
    ): Boolean {
        forEach {
            when (arrayFilterType) {
                ArrayFilterType.ANY_OF -> if (it.value.startsWith(operand2Value, false)) return true
                ArrayFilterType.ALL_OF -> if (!it.value.startsWith(operand2Value, false)) return false
                else -> {}
            }
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Same rule with a suffix test; a quantifier other than ANY_OF or ALL_OF skips every item and
     * returns false.
     */
    private fun List<RangeItem>.endsWith(
        operand2Value: String,
        arrayFilterType: ArrayFilterType
    ): Boolean {
        forEach {
            when (arrayFilterType) {
                ArrayFilterType.ANY_OF -> if (it.value.endsWith(operand2Value, false)) return true
                ArrayFilterType.ALL_OF -> if (!it.value.endsWith(operand2Value, false)) return false
                else -> {}
            }
        }
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    private fun String.toRangeItem(isCaseSensitive: Boolean): RangeItem {
        return RangeItem(
            this,
            isCaseSensitive
        )
    }

    /**
     * Picks a static call by type. Types 0 to 4 each have their own call, and 5 or any other type
     * takes the last. Only type 0 narrows its result with toInt.
     */
    override fun getDefaultValue(): Any? {
        return when (type) {
            0 -> zzags.zzat().toInt()
            1 -> zzags.zzE()
            2 -> zzahn.zzd()
            3 -> zzair.zzb()
            4 -> zzaif.zzd()
            else -> zzaht.zza()
        }
    }

    /**
     * Both this and getMode return the constant 0 whatever the type.
     */
    override fun getFlags(): Int = 0

    override fun getMode(): Int = 0
}
