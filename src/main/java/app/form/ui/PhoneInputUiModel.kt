package app.form.ui

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import app.chart.CheckboxRow
import app.dto.MyListingInfo
import app.dto.StringResource
import app.dto.UiText
import androidx.compose.runtime.Composable
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.brarotia.brarotia_egypt.R
import form.event.Intent2
import form.event.OnPhoneInputEvent
import kotlinx.serialization.json.Json

/**
 * The concrete, minimal data model for a single Phone Input field.
 * This class holds all the *data* and *logic* for a phone number picker.
 *
 * @param lblText
 * The display label for the field (e.g., "Your Phone Number").
 * @param selectedValue
 * The current value in the text field.
 * @param formKey
 * The unique ID for this field (e.g., "phoneNumber").
 * @param isShowable
 * Controls the visibility of the field.
 * @param triggerRegex A regex for conditional visibility.
 */
@SuppressLint("UnsafeOptInUsageError")
data class PhoneInputUiModel(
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
    val selectedValue: String?,
    val inputUnitText: String? = null,
    val isNumberInput: Boolean = false,
    override val formKey: String,

    val prefixValue: String,

    @param:DrawableRes val flagResId: Int,
    override val isShowable: Boolean,
    val triggerRegex: String,
    override val childFieldKeys: List<String>,

    // Dependencies required for validation and formatting
    private val phoneNumberUtil: PhoneNumberUtil,
    private val defaultRegionCode: String
) : FormUiModel {

    // --- Interface Property Implementations (State & Logic) ---

    @Composable
    override fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit
    ) {
        CheckboxRow(
            item = this,
            onValueChanged = { onStateChangeIntent(OnPhoneInputEvent(formKey, it)) }
        )
    }

    override fun withJson(json: Json, d3: MyListingInfo?): FormUiModel {
        // An empty stored mobile number is treated the same as no number.
        val phone = d3?.contactDetails?.mobile
            ?.takeIf { it.isNotEmpty() }

        // Take the part after the prefixValue (e.g., "+20") to get the raw number
        // for the text field; the whole number is kept if the prefix isn't found.
        val rawPhone = phone?.substringAfter(prefixValue)

        // Only the local part is stored. The prefix is shown separately through prefixValue.
        return this.copy(
            selectedValue = rawPhone
        )
    }

    /**
     * Validates the current phone number.
     */
    override fun validate(): Pair<Boolean, FormUiModel?> {
        // Validity depends on phoneNumberUtil and defaultRegionCode. The same digits can pass for
        // one region and fail for another.
        val isFormatValid = isValid() // Reuses data layer logic
        val hasExistingError = errorMessageText != null

        return when {
            // Case 1: New error. Return an updated copy.
            !isFormatValid && !hasExistingError ->
                true to this.copy(errorMessageText = StringResource(R.string.valid_phone_number_required, listOf(lblText)))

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
     * Hyper-typed to *only* handle PhoneInputEvent.
     */
    override fun reduce(updateStateIntent: Intent2): FormUiModel {
        // Surrounding whitespace is trimmed before storing, so validation and formatting never see
        // it.
        return when (updateStateIntent) {
            is OnPhoneInputEvent -> this.copy(
                // Set the trimmed input and clear the error
                selectedValue = updateStateIntent.inputText.trim().toString(),
                errorMessageText = null
            )

            // Ignore all other events by returning the unchanged instance.
            else -> this
        }
    }

    /**
     * An empty value fails before parsing. Any parse exception also counts as invalid rather than
     * being thrown.
     */
    override fun isValid(): Boolean = !selectedValue.isNullOrEmpty() && try {
            val phone = phoneNumberUtil.parse(selectedValue, defaultRegionCode)
            phoneNumberUtil.isValidNumber(phone)
        } catch (e: Exception) {
            false
        }

    // Formatted number, or the raw input when it can't be parsed.
    val getFormattedNumber: String
        get() = try {
            // Parsing uses defaultRegionCode for numbers without a country code. E164 output is
            // "+", the country code and the national digits with no spaces.
            phoneNumberUtil.format(
                phoneNumberUtil.parse(selectedValue, defaultRegionCode),
                PhoneNumberUtil.PhoneNumberFormat.E164
            )
        } catch (e: Exception) {
            // If parsing fails, the raw input is returned unchanged. A null value becomes an empty
            // string.
            selectedValue ?: ""
        }
}
