/*
 * Holds a multi-select list of feature options for a form, each marked selected or not. Adding
 * features goes through onNavigationIntent, while removing a chip goes through onStateChangeIntent
 * and comes back into reduce. reduce reacts only to FeatureFieldEvent intents and rebuilds options
 * with withSelected. The field is valid once at least one option is selected, and withJson
 * restores selections from the listing's dynamic fields.
 */
package app.form.ui

import app.chart.FeaturesSection
import app.dto.MyListingInfo
import app.dto.UiText
import androidx.compose.runtime.Composable
import com.brarotia.brarotia_egypt.R
import form.event.FeatureFieldEvent
import form.event.Intent2
import form.event.OnFeatureSelectionChanged
import form.event.OnSelectFeaturesEvent
import form.event.OnRemoveFeatureSelection
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import helpers.stringOrNull
import helpers.toJsonObjectOrNull
import qy.FeatureUiModel
import feature.search.withSelected

data class FeaturesUiModel(
    override val lblText: String,
    override val isMandatory: Boolean,
    override val errorMessageText: UiText?,
    val isTaxi: Boolean = false,
    val isDisabled: Boolean = false,
    val options: List<FeatureUiModel>,
    override val formKey: String,
    override val isShowable: Boolean = true,
    val triggerRegex: String,
    override val childFieldKeys: List<String>
): FormUiModel {
    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit
    ) {
        FeaturesSection(
            uiModel = this,
            onAddFeaturesClick = {
                onNavigationIntent(OnSelectFeaturesEvent(formKey, lblText))
            },
            onRemoveFeatureClick = {
                onStateChangeIntent(OnRemoveFeatureSelection(formKey, it.data.slug.orEmpty()))
            }
        )
    }

    override fun reduce(updateStateIntent: Intent2): FormUiModel {
        // Any intent that is not a FeatureFieldEvent leaves the model unchanged.
        if (updateStateIntent !is FeatureFieldEvent) return this
        when(updateStateIntent) {
            is OnFeatureSelectionChanged -> {
                // The incoming slugs replace the whole selection, and a hash set keeps each lookup
                // cheap. For example, options a, b and c with a selected and the event [b, c] end
                // with a off and b and c on.
                val selectedSlug = updateStateIntent.selectedFeaturesSlug.toHashSet()
                val updatedOptions = options.map {
                    it.withSelected(selectedSlug.contains(it.data.slug))
                }
                return copy(options = updatedOptions, errorMessageText = null)
            }
            is OnRemoveFeatureSelection -> {
                val updatedOptions = options.map {
                    // Only options whose slug equals the removed slug are deselected; the others
                    // are kept as the same objects, and errorMessageText is left as it is.
                    if (it.data.slug == updateStateIntent.removedFeatureSlug) {
                        it.withSelected(selected = false)
                    } else {
                        it
                    }
                }
                return copy(options = updatedOptions)
            }
        }
    }

    /**
     * Uses the same contract as the description field: the Boolean means invalid, and the model is
     * a replacement copy or null.
     */
    override fun validate(): Pair<Boolean, FormUiModel?> {
        if (!isValid() && errorMessageText == null) {
            return true to copy(
                errorMessageText = UiText.StringResource(R.string.error_this_field_is_required, listOf(lblText))
            )
        }
        if (!isValid()) {
            return true to null
        }
        if (errorMessageText != null) {
            return false to copy(errorMessageText = null)
        }
        return false to null
    }

    override fun isValid(): Boolean {
        // An empty options list is never valid; otherwise the first selected option found makes
        // the field valid.
        if (options?.isEmpty() == true) return false
        options?.forEach {
            if (it.isSelected) return true
        }
        return false
    }

    override fun withJson(json: Json, myListingInfo: MyListingInfo?): FormUiModel {
        // The stored value is expected to be a JSON array of objects with a string "slug".
        // Elements that are not objects or lack a slug are skipped.
        val dynamicFieldValue = myListingInfo?.dynamicFields?.get(formKey)
        val selectedFeaturesSlug = (dynamicFieldValue as? JsonArray)
            ?.mapNotNull {
                it.toJsonObjectOrNull()?.get("slug")?.stringOrNull()
            }?.toHashSet()
        return copy(
            errorMessageText = null,
            options = options.map {
                // When the value is missing or not an array, the set is null, so every option ends
                // up deselected.
                val isSelected = selectedFeaturesSlug?.contains(it.data.slug) ?: false
                it.withSelected(isSelected)
            }
        )
    }
}
