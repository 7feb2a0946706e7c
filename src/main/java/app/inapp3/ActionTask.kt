package app.inapp3

import com.brarotia.brarotia_egypt.R
import androidx.compose.runtime.State
import fasttrack.FastTrackUiState
import form.event.OnPickLocationEvent
import form.event.OnSelectFeaturesEvent
import form.event.OnSelectMakeModelVariant
import form.event.OnStopGenerateDescription
import app.form.ui.CarTypeUiModel
import app.form.ui.DescriptionInputUiModel
import app.form.ui.FeaturesUiModel
import app.form.ui.LocationUiModel
import app.listing4.ImageHeader
import app.listing.ListingModel
import app.ads.ui.OfferDetailViewModel
import app.util.shareListing
import toggle.ToggleState

/**
 * Runs one of several small lambdas picked by kind; first and second carry that lambda's captured
 * values and are cast back to the types each branch expects, so a wrong pairing of kind and
 * arguments fails with ClassCastException at invoke time. Kinds that nothing of the tree builds
 * and that are libraries' own are gone: 17 (firebase-components' event bus handing an event to
 * its handler), 18 (Compose tooling's slot-table search), 28 (kotlinx.datetime's parse-error
 * text), and the in-app SDK's log texts that no class of the tree builds and that name what the
 * tree lacks: 1 (ApiManager uploadStats, over an eventType the tree's stats model entity.StatModel
 * has not), 21-22 (HtmlNudgeViewEngine's createPrimaryContainer/setContainerMargin: the tree's
 * engine logs its own) and 23 (the widget engine's createContainer).
 */
public class ActionTask(public val kind: kotlin.Int, public val first: kotlin.Any?, public val second: kotlin.Any?) : () -> kotlin.Any? {
    override fun invoke(): kotlin.Any? = when (kind) {
            0 -> { val filteredCache = second as kotlin.collections.List<kotlin.String>
"InApp_9.9.1_ViewHandler removeAutoDismissRunnable() : filtered cache $filteredCache" }
            2 -> { "InApp_9.9.1_ApiManager appendDeviceTypeIfRequired(): Appending Device Type - $second to the request" }
            3 -> { val osType = second as kotlin.String
"InApp_9.9.1_ApiManager appendOSTypeIfRequired(): Appending OS Type - $osType to the request" }
            4 -> { "InApp_9.9.1_Parser \n $second" }
            5 -> { val state = first as FastTrackUiState
val main = second as State<kotlin.Boolean>
val phone = buildString { state.phoneNumber.forEach { if (it.isDigit()) append(it) } }
        val email = state.email.trim()
        val validName = state.name.isNotBlank()
        val validEmail = email.isNotBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // Only digits are kept, so a phone typed as "01 234 567 890" strips to "01234567890" (11
        // digits) and fails, while "1234567890" passes: exactly ten digits starting with 1.
        val validPhone = phone.length == 10 && phone.startsWith("1")
        val validContact = (validPhone && validName && validEmail)
        // The form counts as valid when all three contact fields pass, or when main is already
        // true regardless of the fields.
        validContact || main.value }
            6 -> { val state = first as FastTrackUiState
val res = second as android.content.res.Resources
(state.email.trim()).takeIf { it.isNotBlank() }?.let { email ->
        if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            null
        } else {
        res.getString(R.string.fast_track_email_invalid)
            }
         } }
            7 -> { val carTypeUiModel = first as CarTypeUiModel
val _onEvent = second as (kotlin.Any?) -> kotlin.Unit
// A disabled car type swallows the tap without sending any event.
if (carTypeUiModel.isEnabled)
                    _onEvent(OnSelectMakeModelVariant(carTypeUiModel.formKey))
kotlin.Unit }
            8 -> { val _onEvent = first as (kotlin.Any?) -> kotlin.Unit
val content = second as DescriptionInputUiModel
_onEvent(OnStopGenerateDescription(content.formKey))
kotlin.Unit }
            9 -> { val _onEvent = first as (kotlin.Any?) -> kotlin.Unit
val featuresUiModel = second as FeaturesUiModel
_onEvent(OnSelectFeaturesEvent(featuresUiModel.formKey, featuresUiModel.lblText))
kotlin.Unit }
            10 -> { val _onEvent = first as (kotlin.Any?) -> kotlin.Unit
val uiModel = second as LocationUiModel
_onEvent(OnPickLocationEvent(uiModel.formKey))
kotlin.Unit }
            11 -> { val _onClick = first as (kotlin.Any?) -> kotlin.Unit
_onClick(second)
kotlin.Unit }
            12 -> { val onBadge = first as (kotlin.Any?) -> kotlin.Unit
onBadge(second)
kotlin.Unit }
            13 -> { val onToggleState = first as (kotlin.Boolean) -> kotlin.Unit
val state = second as ToggleState
// Sends the opposite of the current selection, so each call flips the toggle.
onToggleState(!state.isSelected)
kotlin.Unit }
            14 -> { val context = first as android.content.Context
val header = second as ImageHeader
// A missing listing URL is shared as an empty string rather than skipped.
shareListing(context, header)
kotlin.Unit }
            15 -> { val onUpgrade = first as (kotlin.Any?) -> kotlin.Unit
onUpgrade(second)
kotlin.Unit }
            16 -> { val onEvent = first as (kotlin.Any?) -> kotlin.Unit
onEvent(second)
kotlin.Unit }
            19 -> { val userUniqueId = second as kotlin.String
"Core_UserAttributeHandler processUserUniqueId(): New User is identified with Id: $userUniqueId" }
            20 -> { "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : $second" }
            24 -> { val inAppView = first as android.view.View
val focusView = second as android.view.View
"InApp_9.9.1_ViewEngineUtils handleBackPress() : will set back press handling, inAppView.id: ${inAppView.id} focusView.id: ${focusView.id}" }
            25 -> { val gravity = second as kotlin.Int?
"InApp_9.9.1_ViewEngineUtils setContainerGravity(): viewAlignment: $first, gravity: $gravity" }
            26 -> { "InApp_9.9.1_ShowTestInApp displayTestInAppIfPossible() : payload: $second" }
            27 -> { val viewModel = first as OfferDetailViewModel
val offerState = second as State<ListingModel>
viewModel.trackListingView(offerState.value)
kotlin.Unit }
            else -> { "Core_EncryptionHandler onStorageEncryptionDisabled() : Storage Encryption is disabled, will clear the shared pref: $second and migrate required data" }
        }
}
