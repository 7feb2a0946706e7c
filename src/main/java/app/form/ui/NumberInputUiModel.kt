package app.form.ui

import android.annotation.SuppressLint
import app.chart.ToggleRow
import app.dto.MyListingInfo
import app.dto.StringResource
import app.dto.UiText
import androidx.compose.runtime.Composable
import com.brarotia.brarotia_egypt.R
import form.event.Intent2
import form.event.OnNumberInput
import form.event.OnParentStateChanged
import form.event.OnVisibilityStateChanged
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The concrete, minimal data model for a single Number Input field.
 * This class holds all the *data* and *logic* for a number picker.
 *
 * @param lblText The display label for the field (e.g., "Number of Owners").
 * @param placeHolderText The display hint for the field (e.g., "#").
 * @param isMandatory Whether this field is mandatory for validation.
 * @param isEnabled Whether this field is enabled for user interaction.
 * @param errorMessageText The current validation error message, if any.
 * @param charLimit The maximum number of characters allowed.
 * @param selectedValue The currently selected number, or null if nothing is selected.
 * @param formKey The unique ID for this field (e.g., "price", "numberOfOwners").
 * @param isShowable Controls the visibility of the field.
 * @param triggerRegex A regex pattern for conditional visibility.
 */
@SuppressLint("UnsafeOptInUsageError")
data class NumberInputUiModel(
    override val lblText: String,
    val placeHolderText: String,
    override val isMandatory: Boolean,
    val isReadOnly: Boolean = false,
    val isEnabled: Boolean,
    override val errorMessageText: UiText?,
    val trailingIconRes: Int = -1,
    val charLimit: Int,
    val minLines: Int = 1,
    val maxLines: Int = Int.MAX_VALUE,
    val selectedValue: Long?,
    val inputUnitText: String,
    val isNumberInput: Boolean = true,
    val minValue: Int?,
    val maxValue: Int?,
    val triggerRegex: String,
    override val formKey: String,
    override val isShowable: Boolean,
    override val childFieldKeys: List<String>
) : FormUiModel {

    // --- Interface Property Implementations (Logic & State) ---

    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit
    ) {
        ToggleRow(
            item = this,
            // Text that is not a whole number, or that overflows Long, is sent as null.
            onValueChanged = { onStateChangeIntent(OnNumberInput(it.toLongOrNull(), formKey)) }
        )
    }

    override fun withJson(json: Json, d3: MyListingInfo?): FormUiModel {
        val value = when (formKey) {
            "price" -> {
                val priceValue = d3?.price
                // If price is 0, treat it as 'no selection' (null)
                if (priceValue == 0L) null else priceValue
            }
            else -> {
                // Any field other than "price" is read from dynamicFields under its own formKey.
                val dynamicFields = d3?.dynamicFields
                val element = dynamicFields?.get(formKey)
                // A missing listing, map or key leaves the field empty instead of failing.
                if (d3 == null || dynamicFields == null || element == null) {
                    null
                } else {
                    // A JSON null decodes to null. An element that is not a whole number makes
                    // decoding throw, and the exception is not caught here.
                    json.decodeFromJsonElement(Long.serializer().nullable, element as JsonElement)
                }
            }
        }
        return this.copy(selectedValue = value)
    }

    /**
     * Validates the current state of the number input.
     */
    override fun validate(): Pair<Boolean, FormUiModel?> {
        val isFormatValid = isValid() // Reuses data layer logic
        val hasExistingError = errorMessageText != null

        return when {

            // Case 1: New error. Return an updated copy.
            !isFormatValid && !hasExistingError -> {
                // An empty field counts as 0. With minValue = 1, an empty field therefore gets the
                // "at least 1" message rather than "required".
                val currentValue = selectedValue ?: 0L
                val min = minValue
                val max = maxValue

                // min is checked before max. If only one bound is set, isValid ignores it, so the
                // message can name a bound the value already meets.
                val errorResource = when {
                    // Check 1: Too below minimum (explicitly)
                    min != null && currentValue < min -> {
                        StringResource(
                            R.string.error_number_must_be_at_least,
                            listOf(lblText, min)
                        )
                    }
                    // Check 2: Too above maximum (explicitly)
                    max != null && currentValue > max -> {
                        StringResource(
                            R.string.error_number_must_be_no_more_than,
                            listOf(lblText, max)
                        )
                    }
                    // Check 3: Zero or negative (or no min to check against).
                    // This is the "is required" case.
                    else -> {
                        StringResource(
                            R.string.error_this_field_is_required,
                            listOf(lblText)
                        )
                    }
                }

                // The message arguments are the label and the bound, in that order, to fill the
                // string resource.
                true to this.copy(errorMessageText = errorResource)
            }

            // Case 2: Existing error. Return null.
            !isFormatValid -> true to null

            // Case 3: Existing error, now valid. Return an updated copy.
            hasExistingError -> false to this.copy(errorMessageText = null)

            // Case 4: Valid, and no error was present. Return null.
            else -> false to null
        }
    }

    /**
     * Handles events for this model.
     */
    override fun reduce(updateStateIntent: Intent2): FormUiModel {
        // Typed input replaces the value and clears the error. Range checks wait until validate
        // runs.
        return when (updateStateIntent) {
            is OnNumberInput -> this.copy(
                selectedValue = updateStateIntent.inputText,
                errorMessageText = null
            )

            // If this field should be hidden, return a new instance with a false flag.
            is OnVisibilityStateChanged -> this.copy(isShowable = false)
            is OnParentStateChanged -> {
                // The parent's new value decides visibility, and a null or empty value always
                // hides this field.
                val newParentValue = updateStateIntent.triggerValue
                if (!newParentValue.isNullOrEmpty()) {
                    // Show only if the trigger contains the parent's value, ignoring case
                    val isMatch = triggerRegex.contains(newParentValue, ignoreCase = true)
                    this.copy(isShowable = isMatch)
                } else {
                    // Hiding does not reset selectedValue, so a hidden field keeps its last value.
                    this.copy(isShowable = false)
                }
            }

            // Ignore all other events by returning the unchanged 'this' instance.
            else -> this
        }
    }


    /**
     * Determines if the field contains valid data.
     */
    override fun isValid(): Boolean {
            // Null is read as 0, so an empty field fails both the range rule and the positive
            // rule.
            val value = selectedValue ?: 0L
            val max = maxValue
            val min = minValue

            // The range rule applies only when both bounds are set. Otherwise the value must be
            // above zero. For example, with min = 1 and max = 5, the value 5 passes and 6 fails.
            return when {
                // 1. Cross-check range (explicit rule)
                max != null && min != null -> value in min..max

                // 2. Strictly positive (implicit rule: zero or negative is not valid)
                else -> selectedValue ?: 0L > 0
            }
        }


}
