package app.render2

import android.content.Context
import animation.SliderMath
import app.core.StateAccessorAction
import app.inapp.core.InAppContext
import app.inapp.data.BorderRadius
import model2.Margin
import model2.InAppGlobalState
import app.inapp.data.SelfHandledData
import androidx.compose.ui.Alignment
import app.inapp.model.SessionType
import sync.SyncType
import inapp.repository.CampaignRepository
import app.inapp.view.HtmlInAppViewEngine
import app.lifecycle2.LazyInit
import app.lifecycle2.ObserverEntry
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

/** Runs one of several deferred actions on [payload], selected by [kind]. */
class DeferredTask : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            1 -> {
                this.payload as CampaignRepository
                // The repository is only cast to check its type. The result is a fixed log
                // message.
                return "InApp_9.9.1_InAppCache updateCache(): "
            }
            2 -> {
                val action = this.payload as StateAccessorAction
                action.invoke()
                return Unit
            }
            6 -> {
                this.payload as VehicleListState
                // Each call returns a new random identifier. The state is only type-checked.
                return UUID.randomUUID().toString()
            }
            9 -> {
                // A null sync type is accepted and printed as "null".
                val syncType = this.payload as SyncType?
                return ("InApp_9.9.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData() : syncType: " + syncType)
            }
            10 -> {
                return ("InApp_9.9.1_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): " + (this.payload as DeviceLevelFrequencyData?))
            }
            11 -> {
                val type = this.payload as SessionType
                when (type.ordinal) {
                    0 -> throw NullPointerException()
                    1 -> throw NullPointerException()
                    else -> throw NoWhenBranchMatchedException()
                }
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
                val millisPerSecond = 1000L
                // Times are stored in seconds and converted to milliseconds for Date. For example,
                // 5 becomes 5000.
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
                // True while loading or after success, and false for any other result.
                return (result is Loading || result is Success)
            }
            18 -> {
                val lazyInit = this.payload as LazyInit
                // The whole pass repeats while new changes are pending, since an observer callback
                // may queue more during a pass.
                do {
                    synchronized(lazyInit.lock) {
                        // A nested call made while a pass is running skips it. The outer loop
                        // picks up the work through hasPending.
                        if (!lazyInit.isApplying) {
                            lazyInit.isApplying = true
                            try {
                                val entries = lazyInit.entries
                                val content = entries.content
                                val size = entries.size
                                for (i in 0 until size) {
                                    val entry = content[i] as ObserverEntry
                                    val pending = entry.pending
                                    val onChanged = entry.onChanged
                                    val elements = pending.elements
                                    val metadata = pending.metadata
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // The mask test skips a metadata word whose slots are
                                            // all empty.
                                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                                // Every group before the last has 8 slots, and the
                                                // last has 7. For example, with lastGroup 2, groups
                                                // 0 and 1 give 8 and group 2 gives 7.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // A metadata byte below 0x80 marks a filled slot.
                                                    if ((word and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Shifts to the next slot's metadata byte.
                                                    word = word shr 8
                                                }
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each entry's pending set is emptied after it is delivered,
                                    // so a value is reported once per pass.
                                    pending.clear()
                                }
                            } catch (e: Throwable) {
                                // The flag is reset before rethrowing so that a failed callback
                                // does not block every later pass.
                                lazyInit.isApplying = false
                                throw e
                            }
                            lazyInit.isApplying = false
                        }
                    }
                } while (lazyInit.hasPending())
                return Unit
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
                val alignment = this.payload as Alignment?
                return ("InApp_9.9.1_ViewEngineUtils alignContainer() : alignment: " + alignment)
            }
        }

    }
    /**
     * This constructor always selects kind 11 with the session type as payload.
     */
    constructor(type: SessionType, context: InAppContext) : this(type, 11)
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }
    /**
     * Only the margin is stored, as the payload of kind 27.
     */
    constructor(engine: HtmlInAppViewEngine, margin: Margin) : this(margin, 27)
    val kind: Int
    val payload: Any?
}
