package app.form.ui

import android.annotation.SuppressLint
import app.chart.FeatureItem
import app.dto.MyListingInfo
import app.dto.StringResource
import app.dto.UiText
import form.event.OnPickLocationEvent
import androidx.compose.runtime.Composable
import com.brarotia.brarotia_egypt.R
import form.event.Intent2
import form.event.OnLocationSelected
import kotlinx.serialization.json.Json
import location.Location2

/**
 * The concrete, minimal data model for a single Location (Hierarchy) field.
 * This class holds all the *data* and *logic* for a location picker.
 *
 * @param lblText The display label for the field (e.g., "Location").
 * @param isMandatory A location field is always mandatory.
 * @param errorMessageText The current validation error message, if any.
 * @param selectedValue The currently selected location.
 * @param placeHolderText The display hint for the field (e.g., "Select location").
 * @param formKey The unique ID for this field (e.g., "location").
 * @param isShowable Controls the visibility of the field.
 * @param triggerRegex A regex pattern for conditional visibility.
 */
@SuppressLint("UnsafeOptInUsageError")
data class LocationUiModel(
    override val lblText: String,
    override val isMandatory: Boolean = true,
    override val errorMessageText: UiText?,
    val selectedValue: Location2?,
    val placeHolderText: String,
    val isEnabled: Boolean = true,
    override val formKey: String,
    override val isShowable: Boolean,
    val triggerRegex: String,
    override val childFieldKeys: List<String>
) : FormUiModel {

    // --- Interface Property Implementations (Logic & State) ---

    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit
    ) {
        // The pick-location intent carries this field's key, so the receiver knows which field
        // raised it.
        FeatureItem(
            featureUi = this,
            // Forwards the navigation intent for this field.
            onClick = { onNavigationIntent(OnPickLocationEvent(formKey)) }
        )
    }

    /**
     * A null listing or a listing without a location sets selectedValue to null, replacing any
     * selection already made.
     */
    override fun withJson(json: Json, d3: MyListingInfo?): FormUiModel {
        // Pre-fill the selection from the listing's location
        val location = d3?.myListingLocation?.let {
            // Only id, title and slug are carried over into the new Location2.
            Location2(
                id = it.id,
                title = it.title,
                breadcrumbs = null,
                slug = it.slug,
                rank = null,
            )
        }

        return this.copy(
            selectedValue = location
        )
    }

    /**
     * The first value is true while the field is invalid; the second is a changed copy, or null
     * when nothing needs to change.
     */
    override fun validate(): Pair<Boolean, FormUiModel?> {
        val isFormatValid = isValid() // Reuses data layer logic
        val hasExistingError = errorMessageText != null

        // Order matters: validity is checked before the existing error, so an invalid field never
        // loses its error. An already-shown error is not rebuilt.
        return when {
            // Case 1: New error. Return an updated copy.
            !isFormatValid && !hasExistingError ->
                true to this.copy(errorMessageText = StringResource(R.string.error_please_select_a_location, emptyList()))

            // Case 2: Existing error. Return null (no change).
            !isFormatValid -> true to null

            // Case 3: Existing error, now valid. Return an updated copy.
            hasExistingError -> false to this.copy(errorMessageText = null)

            // Case 4: Valid, and no error was present. Return null (no change).
            else -> false to null
        }
    }

    /**
     * Handles events for this model.
     * Uses hyper-typing to handle *only* OnLocationSelected events.
     */
    override fun reduce(updateStateIntent: Intent2): FormUiModel {
        // A selection clears any shown error at once, before validate runs again.
        return when (updateStateIntent) {
            // Copies *this* data class with the new 'selectedValue' and clears the error.
            is OnLocationSelected -> this.copy(
                selectedValue = updateStateIntent.location,
                errorMessageText = null
            )

            // Ignore all other events
            // by returning the unchanged 'this' instance.
            else -> this
        }
    }

    /**
     * Determines if the field contains valid data.
     * For a location field, valid means it's not null.
     */
    override fun isValid(): Boolean = selectedValue != null

}
