/*
 * Holds one free-text description field of a form: it draws the field, turns user actions into
 * intents and rebuilds itself from intents the owner feeds back. Typing and the generate and stop
 * buttons leave through onStateChangeIntent, and reduce answers each handled intent with an
 * immutable copy. Results of description generation come back as Loading, Success or Error and
 * move descriptionState between Generating and Idle. isValid checks the text length against
 * minLength..maxLength, and validate turns that check into an error message. withJson fills the
 * text from saved listing info.
 */
package app.form.ui

import app.chart.DescriptionSection
import app.dto.MyListingInfo
import app.dto.UiText
import app.result.Error
import app.result.Loading
import app.result.Success
import androidx.compose.runtime.Composable
import com.brarotia.brarotia_egypt.R
import form.event.EnableGenerateDescription
import form.event.Intent2
import form.event.OnDescriptionInputEvent
import form.event.OnGenerateDescription
import form.event.OnGenerateDescriptionStateChanged
import form.event.OnStopGenerateDescription
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

data class DescriptionInputUiModel(
    override val lblText: String,
    val placeHolderText: String,
    override val isMandatory: Boolean,
    val isReadOnly: Boolean = false,
    val isEnabled: Boolean,
    override val errorMessageText: UiText?,
    val trailingIconRes: Int = -1,
    val minLength: Int,
    val maxLength: Int,
    val minLines: Int = 4,
    val maxLines: Int = 4,
    val description: String?,
    val descriptionState: DescriptionState,
    val isGenerateDescriptionAllowed: Boolean,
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
        // Each keystroke becomes an OnDescriptionInputEvent carrying this field's formKey, so the
        // owner can send it back to the matching model's reduce.
        val onText = { text: String -> onStateChangeIntent(OnDescriptionInputEvent(formKey, text)) }

        DescriptionSection(
            isGenerateEnabled = isEnabled,
            descriptionField = this,
            onValueChanged = onText,
            onGenerateDescription = { onStateChangeIntent(OnGenerateDescription(formKey)) },
            onStopGenerateDescription = { onStateChangeIntent(OnStopGenerateDescription(formKey)) }
        )
    }

    /**
     * Each handled intent yields a new copy; any unhandled intent returns this same instance
     * unchanged.
     */
    override fun reduce(updateStateIntent: Intent2): FormUiModel {
        when (updateStateIntent) {
            is OnDescriptionInputEvent -> {
                return copy(
                    description = updateStateIntent.description,
                    errorMessageText = null,
                )
            }
            is OnGenerateDescription -> {
                // Starting generation blanks the current text and any error, so the field is empty
                // while generated text is awaited.
                return copy(
                    description = null,
                    errorMessageText = null
                )
            }
            is OnGenerateDescriptionStateChanged -> {
                // Loading marks the field Generating; both Success and Error set it back to Idle.
                when (val resultState = updateStateIntent.resultState) {
                    is Loading -> {
                        return copy(
                            descriptionState = DescriptionState.Generating,
                            errorMessageText = null
                        )
                    }
                    is Success -> {
                        // The generated result is stored through data.toString(), so whatever the
                        // payload is, its string form becomes the description.
                        return copy(
                            description = resultState.data.toString(),
                            descriptionState = DescriptionState.Idle,
                            errorMessageText = null
                        )
                    }
                    is Error -> {
                        // A CancellationException, as after a stop, returns to Idle without
                        // touching errorMessageText. UnknownHostException shows the no-internet
                        // message, and every other failure shows the generic message.
                        when(resultState.exception) {
                            is CancellationException -> return copy(
                                descriptionState = DescriptionState.Idle
                            )
                            is UnknownHostException -> return copy(
                                errorMessageText = UiText.StringResource(R.string.no_internet_message),
                                descriptionState = DescriptionState.Idle,
                            )
                            else -> return copy(
                                errorMessageText = UiText.StringResource(R.string.something_went_wrong),
                                descriptionState = DescriptionState.Idle
                            )
                        }
                    }
                }
            }

            is EnableGenerateDescription -> {
                return copy(
                    isEnabled = updateStateIntent.isEnabled
                )
            }

            else -> return this
        }
    }

    override fun isValid(): Boolean {
        // A null description counts as length 0. For example, with minLength 10 and maxLength 500,
        // a 9-character text or null is invalid and 10 characters is valid.
        return (description?.length ?: 0) in (minLength..maxLength)
    }

    /**
     * The first value is true when the field is invalid. The second is a replacement model, or
     * null when the current one can stay as it is.
     */
    override fun validate(): Pair<Boolean, FormUiModel?> {
        // A new message is built only when none is shown yet, so an existing message, such as the
        // no-internet one, is kept.
        if (!isValid() && errorMessageText == null) {
            val error: UiText = when {
                // The elvis binds tighter than the comparison, so a null text is compared as 0.
                // For example, null with minLength 1 gives the at-least message with lblText and
                // 1.
                description?.length ?: 0 < minLength ->
                    UiText.StringResource(R.string.error_string_must_be_at_least_characters, listOf(lblText, minLength))
                description?.length ?: 0 > maxLength ->
                    UiText.StringResource(R.string.error_string_must_be_no_more_than_characters, listOf(lblText, maxLength))
                else -> UiText.StringResource(R.string.error_this_field_is_required, listOf(lblText))
            }
            return true to copy(
                errorMessageText = error
            )
        }
        // The field is invalid but already shows an error, so it is reported invalid with no new
        // copy.
        if (!isValid()) {
            return true to null
        }
        // The field is valid but still shows an old error, so that error is cleared.
        if (errorMessageText != null) {
            return false to copy(errorMessageText = null)
        }
        return false to null
    }

    override fun withJson(json: Json, myListingInfo: MyListingInfo?): FormUiModel {
        // Only the description is copied from the listing; a null myListingInfo leaves the
        // description null.
        return copy(
            description = myListingInfo?.description
        )
    }
}
