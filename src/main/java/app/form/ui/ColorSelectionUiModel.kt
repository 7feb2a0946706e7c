/*
 * Holds a color choice field whose option list is reordered as the user picks, loads an earlier
 * choice from listing JSON, and checks that an option is selected. Picks come from ColorSelector
 * as OnColorSelected, the onOtherColor callback raises ShowOtherColorInputBottomSheet, and a typed
 * color returns as OnCustomColorSelected. In reduce, the last option whose colorHexCode is an
 * empty string serves as the slot for a custom color, and chosen entries are moved to index 7.
 */
package app.form.ui

import androidx.compose.runtime.Composable
import app.chart.ColorSelector
import app.dto.MyListingInfo
import app.dto.UiText
import com.brarotia.brarotia_egypt.R
import postad.DynamicFieldOption
import form.event.ColorFieldEvent
import form.event.Intent2
import form.event.OnColorSelected
import form.event.OnCustomColorSelected
import form.event.ShowOtherColorInputBottomSheet
import helpers.stringOrNull
import helpers.toJsonObjectOrNull
import kotlin.math.min
import kotlinx.serialization.json.Json

data class ColorSelectionUiModel(
    override val lblText: String,
    override val isMandatory: Boolean,
    val isReadOnly: Boolean = false,
    val isEnabled: Boolean,
    override val errorMessageText: UiText?,
    val options: List<DynamicFieldOption>,
    val selectedValue: DynamicFieldOption?,
    override val formKey: String,
    override val isShowable: Boolean,
    val triggerRegex: String,
    override val childFieldKeys: List<String>,
) : FormUiModel {
    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit,
    ) {

        ColorSelector(
            field = this,
            onStateChangeIntent = { option ->
                onStateChangeIntent(OnColorSelected(formKey, option))
            },
            onOtherColor = { onUiEvent(ShowOtherColorInputBottomSheet) }

        )
    }

    override fun withJson(
        json: Json,
        listing: MyListingInfo?,
    ): FormUiModel {
        // The stored value sits under this field's own formKey and must be an object with a "slug"
        // string. A missing or malformed value, or an unknown slug, leaves the model as it is
        // rather than clearing selectedValue.
        val jsonElement = listing?.dynamicFields?.get(formKey)
        val colorMap = jsonElement.toJsonObjectOrNull()

        val slug = colorMap?.get("slug")?.stringOrNull()
        if (slug == null) {
            return this
        }

        // The selection is the matching instance taken from options, not a copy of the listing's
        // own data.
        val matchedOption = options.find { it.slug == slug } ?: return this


        return copy(
            selectedValue = matchedOption,
        )
    }

    /**
     * Same contract as CarTypeUiModel: true means invalid. The copy is non-null only when the
     * required-field message, built with lblText, has to be set or cleared.
     */
    override fun validate(): Pair<Boolean, ColorSelectionUiModel?> {
        return if (!isValid() && errorMessageText == null) {
            true to copy(
                errorMessageText = UiText.StringResource(
                    R.string.error_this_field_is_required, listOf(lblText)))
        } else if (!isValid() == true) {
            true to null
        } else if (errorMessageText != null) {
            false to copy(
                errorMessageText = null)
        } else {
            false to null
        }
    }

    override fun isValid(): Boolean {
        return (when {
            selectedValue == null -> false
            else -> true
        })
    }

    override fun reduce(updateStateIntent: Intent2): FormUiModel {
        return when (updateStateIntent) {
            is ColorFieldEvent -> {
                when (updateStateIntent) {

                    is OnColorSelected -> {
                        val selectedColor = updateStateIntent.selectedColor
                        val updatedOptions = options.toMutableList()
                        // Only an empty-string hex counts here. A null colorHexCode does not,
                        // because null?.isEmpty() == true is false.
                        val fallbackIndex = updatedOptions.indexOfLast {
                            it.colorHexCode?.isEmpty() == true
                        }
                        if (fallbackIndex >= 0) {
                            val fallbackOption = updatedOptions[fallbackIndex]
                            // When the picked color has a non-empty hex and the empty-hex slot's
                            // value is not "other" (in any case), that slot is rebuilt through
                            // withValues with "other" and moved to the end of the list.
                            if (!fallbackOption.value
                                    .equals("other", ignoreCase = true)
                            ) {
                                val colorHex = selectedColor.colorHexCode
                                if (colorHex != null && colorHex.isNotEmpty()) {
                                    val renamedOption = DynamicFieldOption.withValues(
                                        fallbackOption,
                                        "other",
                                        "other"
                                    )
                                    updatedOptions.removeAt(fallbackIndex)
                                    updatedOptions.add(renamedOption)
                                }
                            }
                        }

                        // Matching is by label, so the first option sharing the picked label wins.
                        // Example: a pick at index 10 of 12 is removed, leaving 11, and reinserted
                        // at 7, so the old entries 7 to 9 each shift up one. Picks at indices 0 to
                        // 7 stay where they are.
                        val matchedIndex = updatedOptions.indexOfFirst {
                            it.label == selectedColor.label
                        }
                        if (matchedIndex > 7) {
                            val movedOption = updatedOptions.removeAt(matchedIndex)
                            val insertIndex = min(7, updatedOptions.size)
                            updatedOptions.add(insertIndex, movedOption)
                        }

                        // This prefers the list's own instance, so selectedValue equals an entry
                        // in options. If no option has the label, the intent's option is stored as
                        // it is.
                        val matchedSelectedOption = updatedOptions.find {
                            it.label == selectedColor.label
                        } ?: selectedColor

                        copy(
                            errorMessageText = null,
                            options = updatedOptions,
                            selectedValue = matchedSelectedOption,
                        ) as FormUiModel
                    }

                    is OnCustomColorSelected -> {
                        // Here the slot moves even when it already sits before index 7. At index 3
                        // in a 10-item list it is removed, leaving 9, and reinserted at 7. At
                        // index 3 of 5 it lands at the end.
                        val emptyIndex = options.indexOfLast { it.colorHexCode?.isEmpty() == true }
                        if (emptyIndex >= 0) {
                            val updated = options.toMutableList()
                            val empty = updated[emptyIndex]
                            updated[emptyIndex] = DynamicFieldOption.withValues(
                                empty,
                                updateStateIntent.customColor,
                                updateStateIntent.customColor
                            )

                            // Move the renamed option to index 7 (or the end of a shorter list)
                            val movedOption = updated.removeAt(emptyIndex)
                            updated.add(min(7, updated.size), movedOption)

                            // The rebuilt slot becomes the selection.
                            copy(
                                errorMessageText = null,
                                options = updated,
                                selectedValue = movedOption,
                            ) as FormUiModel
                        } else {
                            // No empty fallback found, leave state unchanged
                            this
                        }
                    }
                }
            }

            // Ignore other intent types
            else -> this
        }
    }

}
