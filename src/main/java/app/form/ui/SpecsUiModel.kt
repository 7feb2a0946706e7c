/*
 * Holds the state of a required single-choice spec field in a dynamic form and rebuilds it through
 * copy on every change. withJson restores a saved selection from a listing's JSON, and reduce
 * applies selection and visibility events. validate attaches or clears the required-field error,
 * and Content renders the selector and sends each pick back as a selection event.
 */
package app.form.ui

import com.brarotia.brarotia_egypt.R

import androidx.compose.runtime.Composable
import app.chart.SpecSelector
import app.dto.MyListingInfo
import app.dto.StringResource
import app.dto.UiText
import form.event.OnParentStateChanged
import form.event.OnSelectionChangedEvent
import form.event.OnVisibilityStateChanged
import form.event.Intent2
import postad.DynamicFieldOption
import helpers.stringOrNull
import helpers.toJsonObjectOrNull
import kotlinx.serialization.json.Json
import java.util.regex.Pattern

data class SpecsUiModel(
    override val lblText: String,
    override val isMandatory: Boolean,
    private val isReadOnly: Boolean = false,
    private val isEnabled: Boolean = true,
    override val errorMessageText: UiText? = null,
    val options: List<DynamicFieldOption>,
    val selectedValue: DynamicFieldOption? = null,
    val placeHolderText: String,
    override val formKey: String,
    override val isShowable: Boolean,
    val triggerRegex: String,
    override val childFieldKeys: List<String> = emptyList(),
) : FormUiModel {


    /**
     * Returns the selected option's value, or null when nothing is chosen.
     */
    override fun getSelectedValueLabel(): String? = selectedValue?.value

    override fun withJson(
        json: Json,
        listingInfo: MyListingInfo?
    ): FormUiModel {
        // Expects the saved field as a JSON object with a slug string, so {"slug": "x"} selects
        // the option whose slug is x. Any other shape leaves the model unchanged.
        val savedItemAsString =
            listingInfo?.dynamicFields?.get(formKey)?.toJsonObjectOrNull()?.get("slug")?.stringOrNull()
                ?: return this  // no saved selection

        // Find the matching option by slug id
        val restoredOption = options.firstOrNull { it.slug == savedItemAsString }
            ?: return this  // no option with that slug

        return copy(selectedValue = restoredOption)
    }

    /**
     * The first value tells whether the field is invalid, and the second is the changed model, or
     * null when nothing needs replacing. An invalid field gets the required error once, and a
     * valid one only has a stale error cleared.
     */
    override fun validate(): Pair<Boolean, FormUiModel?> = when {
        !isValid() && errorMessageText == null -> {
            true to copy(
                errorMessageText = StringResource(
                    R.string.error_this_field_is_required,
                    listOf(lblText)
                )
            )
        }

        !isValid() -> true to null
        errorMessageText != null -> false to copy(errorMessageText = null)
        else -> false to null  // already valid, nothing to clear
    }

    override fun isValid(): Boolean = selectedValue != null

    override fun reduce(updateStateIntent: Intent2): FormUiModel = when (updateStateIntent) {

        is OnSelectionChangedEvent -> {
            copy(
                errorMessageText = null,
                selectedValue = updateStateIntent.selectedValue,
            )
        }

        is OnParentStateChanged -> {
            val triggerValue = updateStateIntent.triggerValue
            if (triggerValue?.isNotEmpty() == true) {
                // find matches anywhere in the trigger value, so a pattern that fits part of it is
                // enough to show the field. The pattern is compiled on every event, a null or
                // empty value hides the field, and the selection is kept while hidden.
                val pattern = Pattern.compile(triggerRegex)
                val shouldBeEnabled = pattern.matcher(triggerValue).find()
                copy(isShowable = shouldBeEnabled)
            } else copy(
                isShowable = false,
            )
        }

        is OnVisibilityStateChanged -> {
            // Hides the field whatever the event carries.
            copy(isShowable = false)
        }

        else -> this
    }

    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit,
    ) {
        // Each pick goes through onStateChangeIntent as a selection event, which reduce turns into
        // a new selection with the error cleared.
        SpecSelector(
            field = this,
            onOptionSelected = { onStateChangeIntent(OnSelectionChangedEvent(formKey, it)) },
        )
    }
}
