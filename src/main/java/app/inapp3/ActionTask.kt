package app.inapp3

import com.brarotia.brarotia_egypt.R
import androidx.compose.runtime.State
import composition.ValueWrapper
import composition.WritableState
import composition.slotAnchor
import coremodel.Dimensions
import com.google.firebase.events.EventHandler
import fasttrack.FastTrackUiState
import form.event.OnPickLocationEvent
import form.event.OnSelectFeaturesEvent
import form.event.OnSelectMakeModelVariantEvent
import form.event.OnStopGenerateDescriptionEvent
import app.form.ui.CarTypeUiModel
import app.form.ui.DescriptionInputUiModel
import app.form.ui.FeaturesUiModel
import app.form.ui.LocationUiModel
import inappmodel.EventRequest
import inspection.ComposerHolder
import inspection.GroupMatch
import kotlin.text.MatchResult
import kotlin.jvm.internal.Ref
import app.listing4.ImageHeader
import app.listing.ListingModel
import app.brilebex.PayloadRequest
import app.ads.ui.OfferDetailViewModel
import parsing.ParseInput
import sharing.share2
import toggle.ToggleState
import traversal.findItems
import app.inapp.view.HtmlNudgeViewEngine
import viewengine.WidgetEngine

/**
 * Runs one of several small lambdas picked by kind; first and second carry that lambda's captured
 * values and are cast back to the types each branch expects, so a wrong pairing of kind and
 * arguments fails with ClassCastException at invoke time.
 */
public class ActionTask(public val kind: kotlin.Int, public val first: kotlin.Any?, public val second: kotlin.Any?) : () -> kotlin.Any? {
    override fun invoke(): kotlin.Any? = when (kind) {
            0 -> { val filteredCache = second as kotlin.collections.List<kotlin.String>
"InApp_9.9.1_ViewHandler removeAutoDismissRunnable() : filtered cache $filteredCache" }
            1 -> { val request = second as PayloadRequest
"InApp_9.9.1_ApiManager uploadStats() : ${(request.payload as EventRequest).eventType}" }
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
                    _onEvent(OnSelectMakeModelVariantEvent(carTypeUiModel.formKey))
kotlin.Unit }
            8 -> { val _onEvent = first as (kotlin.Any?) -> kotlin.Unit
val content = second as DescriptionInputUiModel
_onEvent(OnStopGenerateDescriptionEvent(content.formKey))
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
context.share2(header.listingUrl.orEmpty())
kotlin.Unit }
            15 -> { val onUpgrade = first as (kotlin.Any?) -> kotlin.Unit
onUpgrade(second)
kotlin.Unit }
            16 -> { val onEvent = first as (kotlin.Any?) -> kotlin.Unit
onEvent(second)
kotlin.Unit }
            17 -> { val handler = first as EventHandler
handler.handle(second)
kotlin.Unit }
            18 -> { val item = first as ComposerHolder
val composer = item.composer
val slots = composer.slots
// Locates the group, and the slot within it, that holds the searched value.
val reader = slots.openReader()
var match: GroupMatch? = null
try {
    var group = 0
    // Scans groups in order and stops at the first hit; a node match is reported with a null slot,
    // a slot match with its index.
    search@ while (group < slots.groupsSize) {
        if (reader.isNode(group)) {
            val node = reader.node(group)
            // Identity comparison, not equals, also unwrapping one level of ValueWrapper so a
            // wrapped value matches its contents.
            if (node === second || (node as? ValueWrapper)?.value === second) {
                match = GroupMatch(group, null)
                break@search
            }
        }
        val groups = reader.groups
        val start = slotAnchor(group, groups)
        val next = group + 1
        // A group's slots run from its anchor to the next group's anchor, read from the fifth
        // field of the next group's five-int record; the last group runs to the end of the slot
        // table.
        val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - start
        for (slot in 0 until slotCount) {
            val value = reader.groupGet(group, slot)
            if (value === second || (value as? ValueWrapper)?.value === second) {
                match = GroupMatch(group, slot)
                break@search
            }
        }
        group = next
    }
} finally {
    reader.close()
}

val parents =
    if (match != null) {
        val pathReader = slots.openReader()
        val path = try {
            pathReader.findItems(match.groupIndex, match.slotIndex)
        } finally {
            pathReader.close()
        }
        // The composer's current parents come first, then the path found inside the slot table.
        composer.currentParents + path
    } else emptyList()

MatchResult(parents) }
            19 -> { val userUniqueId = second as kotlin.String
"Core_UserAttributeHandler processUserUniqueId(): New User is identified with Id: $userUniqueId" }
            20 -> { "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : $second" }
            21 -> { val instance = first as HtmlNudgeViewEngine
val dimensions = second as Dimensions
"${instance.tag} createPrimaryContainer(): Height: ${dimensions.height} - Width: ${dimensions.width}" }
            22 -> { val instance = first as HtmlNudgeViewEngine
"${instance.tag} setContainerMargin(): Transformed Margin Spacing : $second" }
            23 -> { val instance = first as WidgetEngine
"${instance.tag} createContainer() : Display type of widget is false. Will not create widget. $second" }
            24 -> { val inAppView = first as android.view.View
val focusView = second as android.view.View
"InApp_9.9.1_ViewEngineUtils handleBackPress() : will set back press handling, inAppView.id: ${inAppView.id} focusView.id: ${focusView.id}" }
            25 -> { val gravity = second as kotlin.Int?
"InApp_9.9.1_ViewEngineUtils setContainerGravity(): viewAlignment: $first, gravity: $gravity" }
            26 -> { "InApp_9.9.1_ShowTestInApp displayTestInAppIfPossible() : payload: $second" }
            27 -> { val viewModel = first as OfferDetailViewModel
val offerState = second as WritableState<ListingModel>
viewModel.trackContactMetrics(offerState.value)
kotlin.Unit }
            28 -> { val number = first as Ref.IntRef
val input = second as ParseInput
"Only found ${number.element} digits in a row, but need to parse ${input.remainder()}" }
            else -> { "Core_EncryptionHandler onStorageEncryptionDisabled() : Storage Encryption is disabled, will clear the shared pref: $second and migrate required data" }
        }
}
