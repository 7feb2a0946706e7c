package app.form.ui

import androidx.compose.runtime.Composable
import app.chart.OptionsSection
import app.dto.MyListingInfo
import app.dto.UiText
import com.brarotia.brarotia_egypt.R
import form.event.Intent2
import form.event.OnParentStateChanged
import form.event.OnSelectionChangedEvent
import form.event.OnVisibilityStateChanged
import java.util.regex.Pattern
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import postad.DynamicFieldOption

/**
 * A field answered by picking one of a few options shown side by side (condition, transmission,
 * fuel type). Unlike [SpecsUiModel] the options are all on screen, with no sheet.
 */
data class SingleSelectionUiModel(
    override val lblText: String,
    override val isMandatory: Boolean,
    override val errorMessageText: UiText? = null,
    val options: List<DynamicFieldOption>,
    val selectedValue: DynamicFieldOption? = null,
    override val formKey: String,
    override val isShowable: Boolean,
    val triggerRegex: String,
    override val childFieldKeys: List<String> = emptyList(),
) : FormUiModel {

    /** The label of the picked option, or null while nothing is picked. */
    override fun getSelectedValueLabel(): String? = selectedValue?.value

    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit,
    ) {
        OptionsSection(this) { onStateChangeIntent(OnSelectionChangedEvent(formKey, it)) }
    }

    override fun reduce(updateStateIntent: Intent2): FormUiModel = when (updateStateIntent) {
        is OnSelectionChangedEvent -> copy(errorMessageText = null, selectedValue = updateStateIntent.selectedValue)

        // Shown only while the parent's value matches triggerRegex.
        is OnParentStateChanged -> {
            val triggerValue = updateStateIntent.triggerValue
            if (triggerValue?.isNotEmpty() == true) {
                copy(isShowable = Pattern.compile(triggerRegex).matcher(triggerValue).find())
            } else {
                copy(isShowable = false)
            }
        }

        is OnVisibilityStateChanged -> copy(isShowable = false)

        else -> this
    }

    override fun isValid(): Boolean = selectedValue != null

    override fun validate(): Pair<Boolean, FormUiModel?> = when {
        !isValid() && errorMessageText == null ->
            true to copy(errorMessageText = UiText.StringResource(R.string.error_this_field_is_required, listOf(lblText)))
        !isValid() -> true to null
        errorMessageText != null -> false to copy(errorMessageText = null)
        else -> false to null
    }

    /** The saved option is found by the slug the listing stores under formKey. */
    override fun withJson(json: Json, myListingInfo: MyListingInfo?): FormUiModel {
        val saved = myListingInfo?.dynamicFields?.get(formKey) as? JsonObject ?: return this
        val slug = saved["slug"]?.jsonPrimitive?.contentOrNull ?: return this
        val option = options.firstOrNull { it.slug == slug } ?: return this
        return copy(selectedValue = option)
    }
}
