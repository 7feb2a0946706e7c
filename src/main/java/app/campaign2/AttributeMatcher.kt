/*
 * Decides whether a campaign attribute filter holds for a boolean attribute value, and returns a
 * config value chosen by the constructor's kind. matches reads the filter's value and operator.
 * With no filter value, only EXISTS passes. Otherwise the operator's ordinal picks a boolean
 * equality check, a branch that always passes, or a rejection. The seven shared instances differ
 * only in kind, and only getConfigValue reads it.
 */
package app.campaign2

import app.condition.model.AttributeFilter
import app.condition.model.FilterOperator
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzagv
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.internal.measurement.zzail
import com.google.android.gms.internal.measurement.zzaiu
import conditions.AttributeEvaluator
import conditions.EvaluatorLabel
import app.log.ConditionLogMessage
import app.log.LogDispatcher
import kotlinx.serialization.json.JsonElement
import json.JsonElements

/**
 * Matches boolean attribute filters of campaign conditions.
 * Also supplies measurement flag values (selected by [kind]).
 */
class AttributeMatcher(val kind: Int) : ConfigValueSupplier, AttributeEvaluator {

    /**
     * Each instance's kind is fixed when it is constructed. Kinds 0 to 5 each pick their own
     * branch in getConfigValue, and MATCH_SEVEN's kind 6 takes the else branch.
     */
    companion object {
        @JvmField
        val MATCH_ONE = AttributeMatcher(0)

        @JvmField
        val MATCH_TWO = AttributeMatcher(1)

        @JvmField
        val MATCH_THREE = AttributeMatcher(2)

        @JvmField
        val MATCH_FOUR = AttributeMatcher(3)

        @JvmField
        val MATCH_FIVE = AttributeMatcher(4)

        @JvmField
        val MATCH_SIX = AttributeMatcher(5)

        @JvmField
        val MATCH_SEVEN = AttributeMatcher(6)
    }

    override fun getConfigValue(): Any {
        return when (kind) {
            0 -> {
                zzags.zzay()
            }
            1 -> {
                zzags.zzy().toInt()
            }
            2 -> {
                zzags.zzak().toInt()
            }
            3 -> {
                zzagv.zza().toInt()
            }
            4 -> {
                zzaif.zzb()
            }
            5 -> {
                zzail.zza()
            }
            else -> {
                zzaiu.zza()
            }
        }
    }

    override fun matches(campaignAttributeFilter: AttributeFilter, attributeValue: JsonElement): Boolean {
        val operator: FilterOperator = campaignAttributeFilter.operator
        LogDispatcher.logVerbose(EvaluatorLabel(this, attributeValue, 0))
        val filterValue: JsonElement? = campaignAttributeFilter.value
        // A filter without a value passes only for EXISTS; any other operator is rejected after
        // the log line.
        if (filterValue == null) {
            LogDispatcher.logVerbose(ConditionLogMessage(this, 6))
            if (operator != FilterOperator.EXISTS) return false
        } else {
            // Dispatches on the operator's declaration order, so reordering FilterOperator
            // changes which branch runs.
            when (operator.ordinal) {
                0 -> {
                    // Both sides go through asPrimitive and then asBoolean and must agree, so a
                    // filter value of true matches only an attribute that also reads as true. When
                    // they agree, control falls through to return true.
                    if (JsonElements.asBoolean(JsonElements.asPrimitive(attributeValue)) != JsonElements.asBoolean(JsonElements.asPrimitive(filterValue))) return false
                }

                // Ordinal 5 accepts any attribute value once a filter value is set, without
                // inspecting either value.
                5 -> {
                }

                else -> {
                    // Every other ordinal is logged and rejected.
                    LogDispatcher.logVerbose(ConditionLogMessage(this, 7))
                    return false
                }
            }
        }
        return true
    }
}
