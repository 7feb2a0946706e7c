package app.form.ui

import androidx.compose.runtime.Composable
import app.chart.ToggleContent
import app.dto.MyListingInfo
import app.dto.UiText
import com.brarotia.brarotia_egypt.R
import form.event.Intent2
import form.event.OnToggleStateChanged
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * A yes/no field of the post-ad form; value is null until one of the two answers is picked.
 */
data class ToggleUiModel(
    override val lblText: String,
    override val isMandatory: Boolean,
    override val errorMessageText: UiText? = null,
    val value: Boolean? = null,
    override val formKey: String,
    override val isShowable: Boolean = true,
    override val childFieldKeys: List<String> = emptyList(),
) : FormUiModel {

    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit,
    ) {
        ToggleContent(this) { onStateChangeIntent(OnToggleStateChanged(formKey, it)) }
    }

    override fun reduce(updateStateIntent: Intent2): FormUiModel = when (updateStateIntent) {
        is OnToggleStateChanged -> copy(errorMessageText = null, value = updateStateIntent.isToggleOn)
        else -> this
    }

    /** An optional field is valid unanswered; a mandatory one needs an answer. */
    override fun isValid(): Boolean = !isMandatory || value != null

    override fun validate(): Pair<Boolean, FormUiModel?> = when {
        !isValid() && errorMessageText == null ->
            true to copy(errorMessageText = UiText.StringResource(R.string.error_this_field_is_required, listOf(lblText)))
        !isValid() -> true to null
        errorMessageText != null -> false to copy(errorMessageText = null)
        else -> false to null
    }

    /**
     * The saved answer: a listing keeps it under formKey as an option whose value is "yes" or "no"
     * (the listing DTOs' imported and has_whatsapp options; app.core.InterstitialAdManager reads
     * imported's value as "yes").
     */
    override fun withJson(json: Json, myListingInfo: MyListingInfo?): FormUiModel {
        val saved = myListingInfo?.dynamicFields?.get(formKey) as? JsonObject ?: return this
        return copy(value = saved["value"]?.jsonPrimitive?.contentOrNull?.let { it == "yes" } ?: return this)
    }
}
