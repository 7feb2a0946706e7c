/*
 * Supplies shared, type-numbered objects that play three unrelated roles: wrapping the named
 * components of a registrar, evaluating an attribute filter against one scalar JSON value, and
 * returning a default value picked by type. The roles share no state. Only the type field, fixed
 * at construction, steers toString and getDefaultValue. matches first requires the filter to carry
 * both a value and a case flag. It then dispatches on the operator and passes both operands
 * through format with that same flag before comparing.
 */
package app.campaign2

import app.condition.model.AttributeFilter
import app.condition.model.FilterOperator
import app.log.ConditionLogMessage
import app.log.LogDispatcher
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import components.ComponentWrapper
import conditions.AttributeEvaluator
import conditions.EvaluatorLabel
import formatting.format
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import processing.ComponentProcessor

/**
 * The constructor's type selects the branch in toString and getDefaultValue; matches and
 * processComponents never read it.
 */
internal class AttributeValueMatcher(val type: Int) : PlacementBlock, ComponentProcessor,
    AttributeEvaluator {
    /**
     * One shared instance for each type from 0 to 6, exposed to Java callers as static fields.
     */
    companion object {
        @JvmField
        val ZERO = AttributeValueMatcher(0)
        @JvmField
        val ONE = AttributeValueMatcher(1)
        @JvmField
        val TWO = AttributeValueMatcher(2)
        @JvmField
        val THREE = AttributeValueMatcher(3)
        @JvmField
        val FOUR = AttributeValueMatcher(4)
        @JvmField
        val FIVE = AttributeValueMatcher(5)
        @JvmField
        val SIX = AttributeValueMatcher(6)
    }

    /**
     * Builds a new list in the registrar's order with one entry per input component, so the output
     * always has the input's size; unnamed components are added as they are.
     */
    override fun processComponents(registrar: ComponentRegistrar): List<Component<*>> {
        val autoValue = registrar.components
        val wrappedComponents = ArrayList<Component<*>>()
        for (component in autoValue) {
            var wrapper = component
            val name = component.name
            if (name != null) {
                // Named components get a factory that wraps the original one
                @Suppress("UNCHECKED_CAST")
                wrapper = (component as Component<Any?>).withFactory(
                    ComponentWrapper(14, name, component) as ComponentFactory<Any?>
                )
            }
            wrappedComponents.add(wrapper)
        }
        return wrappedComponents
    }

    /**
     * Only type 7 has a fixed label; every other type falls back to the default Object string.
     */
    override fun toString(): String = when (type) {
        7 -> "CompositionErrorContext"
        else -> super.toString()
    }

    /**
     * The element is read through jsonPrimitive, which throws IllegalArgumentException for a JSON
     * object or array. The list operators read the filter value through jsonArray, which throws
     * likewise when it is not an array.
     */
    override fun matches(
        campaignAttributeFilter: AttributeFilter,
        element: JsonElement
    ): Boolean {
        val operator = campaignAttributeFilter.operator
        val value = campaignAttributeFilter.value
        val event = element
        LogDispatcher.logVerbose(
            EvaluatorLabel(
                this,
                event,
                5
            )
        )
        val caseSensitive = campaignAttributeFilter.caseSensitive

        return when {
            // Both the filter value and the case flag must be non-null to compare; otherwise the
            // last branch decides.
            caseSensitive != null && value != null -> {
                val operand1Value =
                    event.jsonPrimitive.content
                // The same flag formats both sides, so the two strings are always compared in one
                // form.
                val b = caseSensitive

                when (operator) {
                    FilterOperator.EXACTLY_MATCHES -> operand1Value
                        .format(b) == value.jsonPrimitive.content
                        .format(b)

                    // The return inside the inline forEach leaves matches itself. For example,
                    // value ["a","b"] with element "b" returns true on the second item, while an
                    // empty array falls through to false.
                    FilterOperator.IN -> {
                        value.jsonArray.forEach {
                            if (operand1Value.format(b) ==
                                it.jsonPrimitive.content.format(b)
                            ) {
                                return true
                            }
                        }
                        false
                    }

                    FilterOperator.CONTAINS -> operand1Value
                        .format(b) contains value.jsonPrimitive
                        .content.format(b)

                    // Same early-exit scan as IN, but an item only has to occur inside the
                    // element: element "abc" with ["x","bc"] matches on "bc".
                    FilterOperator.CONTAINS_ANY_OF -> {
                        value.jsonArray.forEach {
                            if (operand1Value.format(b) contains
                                it.jsonPrimitive.content.format(b)
                            ) {
                                return true
                            }
                        }
                        false
                    }

                    FilterOperator.ENDS_WITH -> operand1Value
                        .format(b)
                        .endsWith(
                            value.jsonPrimitive.content.format(b)
                        )

                    FilterOperator.ENDS_WITH_ANY_OF -> {
                        value.jsonArray.forEach {
                            if (operand1Value.format(b)
                                .endsWith(
                                    it.jsonPrimitive.content.format(b)
                                )
                            ) {
                                return true
                            }
                        }
                        false
                    }

                    // EXISTS passes here only when the formatted value is non-blank, so a blank
                    // value yields false, unlike the missing-filter branch below.
                    FilterOperator.EXISTS -> operand1Value.format(b)
                        .isNotBlank()

                    FilterOperator.STARTS_WITH ->
                        operand1Value
                            .format(b)
                            .startsWith(
                                value.jsonPrimitive.content.format(b)
                            )

                    FilterOperator.STARTS_WITH_ANY_OF -> {
                        value.jsonArray.forEach {
                            if (operand1Value.format(b)
                                .startsWith(
                                    it.jsonPrimitive.content.format(b)
                                )
                            ) {
                                return true
                            }
                        }
                        false
                    }

                    else -> {
                        // Operators with no branch here are logged and never match.
                        LogDispatcher.logVerbose(
                            ConditionLogMessage(
                                this,
                                22
                            )
                        )
                        false
                    }
                }
            }

            else -> {
                // With no value or no case flag only EXISTS passes, and it does so without reading
                // the element.
                LogDispatcher.logVerbose(
                    ConditionLogMessage(
                        this,
                        21
                    )
                )
                operator == FilterOperator.EXISTS
            }
        }
    }

    /**
     * Picks a static call by type. Types 0 to 5 each have their own call, and 6 or any other type
     * takes the last one. Types 2 and 4 narrow their result with toInt.
     */
    override fun getDefaultValue(): Any? {
        return when (type) {
            0 -> com.google.android.gms.internal.measurement.zzags.zzac()
            1 -> com.google.android.gms.internal.measurement.zzags.zzab()
            2 -> com.google.android.gms.internal.measurement.zzags.zzD().toInt()
            3 -> com.google.android.gms.internal.measurement.zzahw.zza()
            4 -> com.google.android.gms.internal.measurement.zzags.zzao().toInt()
            5 -> com.google.android.gms.internal.measurement.zzaii.zza()
            else -> com.google.android.gms.internal.measurement.zzaht.zzb()
        }
    }
}
