/*
 * Dispatches on an integer kind, fixed at construction, to one of many small deferred actions.
 * Each action first casts the payload to the type its kind expects. Most kinds only build a log
 * message string from the payload. The rest run a state action, create a random identifier, test a
 * result state, count image URLs or compute a value. A payload of the wrong type for its kind
 * fails with a ClassCastException only when invoke runs, not at construction.
 */
package app.render2

import android.content.Context
import animation.SliderMath
import app.core.StateAccessorAction
import app.inapp.data.BorderRadius
import model2.Margin
import model2.InAppGlobalState
import app.inapp.data.SelfHandledData
import androidx.compose.ui.Alignment
import sync.SyncType
import inapp.repository.CampaignRepository
import app.inapp.view.HtmlInAppViewEngine
import app.listing4.ImageHeader
import app.result.Loading
import app.result.Result
import app.result.Success
import com.moengage.inapp.internal.activity.MoEInAppActivity
import dates.DateUtils
import dispatch.ClipboardCallbacks
import inapp.style.NextFocusNavigation
import format.BundleFactory
import app.inapp.frequencycapping.DeviceLevelFrequencyData
import holders.StateHolder
import nudge.NudgeCacheEntry
import state.VehicleListState
import java.util.Date
import java.util.UUID

/**
 * Runs one of several deferred actions on [payload], selected by [kind]. Kind 18 (Compose
 * SnapshotStateObserver's sendNotifications, built only by FilterSink's library kind 28) is gone:
 * the library's internals, nothing of the app builds it. Kind 11 (the in-app lifecycle
 * listeners' callback, built only by InAppController) stands at its one call site there.
 */
class DeferredTask : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            1 -> {
                // The cast only checks the payload type; the returned message is the same for
                // every payload.
                this.payload as CampaignRepository
                return "InApp_9.9.1_InAppCache updateCache(): "
            }
            2 -> {
                val action = this.payload as StateAccessorAction
                // Runs the action for its effect and returns Unit, so callers get no value from
                // this kind.
                action.invoke()
                return Unit
            }
            6 -> {
                this.payload as VehicleListState
                // Each call returns a new random UUID string, so invoking the same task twice
                // gives two different results.
                return UUID.randomUUID().toString()
            }
            9 -> {
                // The cast is nullable, so a null payload passes and shows up as "null" in the
                // message text.
                val syncType = this.payload as SyncType?
                return ("InApp_9.9.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData() : syncType: " + syncType)
            }
            10 -> {
                return ("InApp_9.9.1_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): " + (this.payload as DeviceLevelFrequencyData?))
            }
            12 -> {
                val nudges = this.payload as Set<*>
                return ("InApp_9.9.1_InAppModuleManager isNudgePositionProcessing(): visible nudges: " + nudges.size)
            }
            13 -> {
                val entry = this.payload as NudgeCacheEntry?
                return ("InApp_9.9.1_Utils removeProcessingAndVisibleNudgeFromCache() : " + entry)
            }
            14 -> {
                val borderRadius = this.payload as BorderRadius?
                return ("InApp_9.9.1_Utils loadImage () : will load bitmap. borderRadius: " + borderRadius)
            }
            15 -> {
                val state = this.payload as InAppGlobalState
                val globalDelay = state.globalDelay
                val lastShownAt = state.lastShowTime
                // The stored times are in seconds, and Date expects milliseconds. For example, a
                // lastShowTime of 90 becomes 90000 ms, which is 90 seconds after the epoch. The
                // multiplication is done in Long, so large second counts do not overflow Int.
                val millisPerSecond = 1000L
                val lastShown = DateUtils.format(Date(lastShownAt * millisPerSecond))
                val currentTimeMillis = state.currentDeviceTime * millisPerSecond
                return ("InApp_9.9.1_Utils logCurrentInAppState() : \n Global Delay: " + globalDelay +
                        "\n Last campaign show at: " + lastShown +
                        "\n Current Time: " + DateUtils.format(Date(currentTimeMillis)))
            }
            16 -> {
                val data = this.payload as SelfHandledData?
                return ("InApp_9.9.1_Utils onSelfHandledAvailable() : Payload: " + data)
            }
            17 -> {
                val result = this.payload as Result<*>
                // Returns true while the result is loading or has succeeded, and false for every
                // other Result subtype.
                return (result is Loading || result is Success)
            }
            19 -> {
                val obj = this.payload as StateHolder
                return StateHolder.compute(obj)
            }
            20 -> {
                val activity = this.payload as MoEInAppActivity
                MoEInAppActivity.b
                val builder = StringBuilder()
                return BundleFactory.join(activity.a, " onDestroy() : Destroying activity.", builder)
            }
            21 -> {
                val header = this.payload as ImageHeader
                // The imageUrls value is cast to List, so a header whose imageUrls is not a list
                // throws instead of returning a count.
                return (header.imageUrls as List<*>).size
            }
            22 -> {
                val value = this.payload as ClipboardCallbacks
                return SliderMath.fromValue(value.current())
            }
            27 -> {
                val margin = this.payload as Margin?
                return ("InApp_9.9.1_BaseViewEngine setContainerMargin(): Updated InApp Container Margin dimensions : " + margin)
            }
            28 -> {
                val focus = this.payload as NextFocusNavigation?
                return ("InApp_9.9.1_ViewEngineUtils addNextFocusToTheView() : " + focus)
            }
            else -> {
                // Every kind not matched above falls through to here. The payload must then be
                // null or an Alignment, or the cast throws.
                val alignment = this.payload as Alignment?
                return ("InApp_9.9.1_ViewEngineUtils alignContainer() : alignment: " + alignment)
            }
        }

    }
    constructor(payload: Any?, kind: Int) {
        // The primary constructor stores both values unchecked, so any kind and payload pairing is
        // accepted until invoke runs.
        this.kind = kind
        this.payload = payload
    }
    /**
     * The engine argument is ignored; this constructor fixes kind 27, so invoke returns the
     * container-margin message for the given margin.
     */
    constructor(engine: HtmlInAppViewEngine, margin: Margin) : this(margin, 27)
    val kind: Int
    val payload: Any?
}
