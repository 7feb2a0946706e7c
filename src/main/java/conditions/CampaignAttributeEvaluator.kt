/*
 * Decides whether a date value satisfies a campaign attribute filter. The input is parsed as an
 * absolute DateRange, the filter's value and value1 with the filter's own value type, and the
 * operator picks which DateRange check runs. Operators that need the present read the system clock
 * in the default time zone.
 */
package conditions

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive
import app.log.logVerbose
import app.condition.model.AttributeFilter
import app.condition.model.FilterOperator
import app.condition.model.ValueType
import app.range.DateRange

class CampaignAttributeEvaluator : AttributeEvaluator {
    override fun evaluate(
        campaignAttributeFilter: AttributeFilter,
        condition: JsonElement?,
    ): Boolean {
        logVerbose { "ConditionEvaluator_DateEvaluator evaluate(): $condition" }
        // Checked before the condition is read, so a filter without a value type returns false
        // even when the condition is null.
        if (campaignAttributeFilter.valueType == null) {
            logVerbose { CampaignConditionEvaluator.TAG + "Value type is null." }
            return false
        }

        // Past the value-type check, the condition must be non-null, or the !! operator throws.
        val inputDateRange =
            DateRange(condition!!.jsonPrimitive.content, ValueType.ABSOLUTE)

        if (campaignAttributeFilter.value != null) {
            val valueDateRange =
                DateRange(
                    campaignAttributeFilter.value.jsonPrimitive.content,
                    campaignAttributeFilter.valueType,
                )
            val value = valueDateRange.value()

            when (campaignAttributeFilter.operator) {
                FilterOperator.SAME_DAY -> return inputDateRange.contains(value)
                // WITHIN_LAST checks the window from the filter's date up to now; WITHIN_NEXT
                // checks the window from now up to the filter's date.
                FilterOperator.WITHIN_LAST -> {
                    val endDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                    return inputDateRange.isBetween(value, endDate)
                }

                FilterOperator.WITHIN_NEXT -> {
                    val startDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                    return inputDateRange.isBetween(startDate, value)
                }

                FilterOperator.AFTER -> return inputDateRange.isAfter(value)
                FilterOperator.BEFORE -> return inputDateRange.isBefore(value)
                // Value is the start and value1 the end; a missing value1 is logged and the result
                // is false.
                FilterOperator.BETWEEN -> {
                    campaignAttributeFilter.value1?.let { value1 ->
                        val value1DateRange =
                            DateRange(
                                value1.jsonPrimitive.content,
                                campaignAttributeFilter.valueType,
                            )
                        return inputDateRange.isBetween(value, value1DateRange.value())
                    } ?: logVerbose { CampaignConditionEvaluator.TAG + "Value1 is null for between operator." }

                    return false
                }

                else -> logVerbose { CampaignConditionEvaluator.TAG + "Invalid operator." }
            }
        } else {
            // Without a filter value, EQUALS matches any input date and TODAY checks whether the
            // input range contains the current moment; any other operator yields false.
            when (campaignAttributeFilter.operator) {
                FilterOperator.EQUALS ->
                    return true

                FilterOperator.TODAY ->
                    return inputDateRange.contains(
                        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                    )

                else -> {}
            }
        }

        return false
    }
}
