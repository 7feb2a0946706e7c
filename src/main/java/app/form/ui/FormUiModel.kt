package app.form.ui

import androidx.compose.runtime.Composable
import app.dto.MyListingInfo
import app.dto.UiText
import form.event.Intent2
import kotlinx.serialization.json.Json

/**
 * One field of the post-ad form. The view model keeps the fields in a list, finds them by formKey,
 * feeds them intents through reduce, and re-runs reduce on the fields named in childFieldKeys when
 * a parent field changes.
 */
interface FormUiModel {
    val lblText: String
    val isMandatory: Boolean
    val errorMessageText: UiText?
    val formKey: String
    val isShowable: Boolean
    val childFieldKeys: List<String>

    /** Draws the field; state changes, navigation requests and one-off UI events go to the three callbacks. */
    @Composable
    fun Content(
        onStateChangeIntent: (Intent2) -> Unit,
        onNavigationIntent: (Intent2) -> Unit,
        onUiEvent: (Intent2) -> Unit,
    )

    /** The value that the fields in childFieldKeys are shown or hidden by; null for a field that has none. */
    fun getSelectedValueLabel(): String? = null

    /** The field after the intent; a field that the intent does not concern returns itself. */
    fun reduce(updateStateIntent: Intent2): FormUiModel

    fun isValid(): Boolean

    /** First: whether the field has an error; second: the field to put in its place, or null when it stays. */
    fun validate(): Pair<Boolean, FormUiModel?>

    /** The field filled from a listing being edited; a null listing gives the field without saved values. */
    fun withJson(json: Json, myListingInfo: MyListingInfo?): FormUiModel
}
