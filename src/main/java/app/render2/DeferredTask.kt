package app.render2

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import animation.SliderMath
import animation.TransitionHolder
import app.core.StateAccessorAction
import app.core2.Logger
import app.dto.ListingActions
import app.inapp.core.InAppContext
import app.inapp.data.BorderRadius
import app.inapp.data.ContainerMargin
import app.inapp.data.InAppState
import app.inapp.data.SelfHandledData
import androidx.compose.ui.Alignment
import app.inapp.model.SessionType
import app.inapp.model.SyncType
import inapp.repository.CampaignRepository
import app.inapp.view.HtmlInAppViewEngine
import app.lifecycle2.LazyInit
import app.lifecycle2.ObserverEntry
import app.listing4.ImageHeader
import app.listing5.CountryCodeCache
import app.result.Loading
import app.result.Result
import app.result.Success
import app.session.ProviderState
import app.session.CheckIcons
import app.work.NavigationHelper
import collect.EmptyCollections
import com.moengage.inapp.internal.activity.MoEInAppActivity
import contexts.ContextHolder
import database.DatabaseConfig
import database.DatabaseOpenHelper
import dates.DateUtils
import dbref.DbRefHolder
import defaults.NodeDefaults
import dispatch.ClipboardCallbacks
import errors.NoWhenBranchException
import focus.NextFocus
import format.BundleFactory
import frequency.DeviceFrequencyData
import geometry.PackedSize
import grid.GridRenderer
import holders.StateHolder
import input.InputConnectionHost
import input.InputMethodHost
import nodes.NodeReader
import nodes.TrackedNode
import nudge.NudgeCacheEntry
import prefs.PreferenceKeys
import dynamicfield.DynamicFieldResponseDto
import saveable.SaveableEntry
import androidx.compose.runtime.saveable.SaveableHolder
import serial.JsonFormat
import sizing.SizedProvider
import state.VehicleListState
import textutil.CharsetHolder
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.UUID

/** Runs one of several deferred actions on [payload], selected by [kind]. */
class DeferredTask : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val other = this.payload as ContextHolder
                val logger = Logger(2, false)
                Logger.attachContext(logger, other.context as Context)
                return logger.build()
            }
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
            3 -> {
                val request = this.payload as ProviderState
                val cache = request.repository
                val key = request.userManager.getKey()
                val source = cache.contextSource
                val countryCode = cache.appConfigurationProvider.getCountryConfig().selectedCountryCode
                var fields: Any? = emptyList<Any?>()
                // If reading the cached value fails, the empty default is returned without trying
                // the asset.
                val cached: String? = try {
                    source.readCached(countryCode)
                } catch (_: Exception) {
                    return fields
                }
                var json: String? = cached
                if (json == null) {
                    // With no cached value, the country's bundled asset is read instead. A missing
                    // asset (IOException) leaves json null and the result empty.
                    json = try {
                        val stream = (source.context as Context).assets.open(CheckIcons.assetPathFor(countryCode))
                        stream.use { String(it.readBytes(), Charsets.UTF_8) }
                    } catch (e: IOException) {
                        null
                    } catch (e: Exception) {
                        // Any other failure also returns the empty default, so this kind never
                        // throws from the read.
                        return fields
                    }
                }
                if (json != null) {
                    try {
                        fields = PreferenceKeys.select(
                            source.jsonFormat.decodeFromString(DynamicFieldResponseDto.serializer(), json),
                            key
                        )
                    } catch (e: Exception) {
                        // A parse failure leaves the empty default.
                    }
                }
                return fields
            }
            4 -> {
                val node = this.payload as TrackedNode
                // A detached node yields the fallback rather than being read.
                return (if (node.isAttached) NodeReader.read(node) else NodeDefaults.fallback)
            }
            5 -> {
                val provider = this.payload as SizedProvider
                val sizeState = provider.sizeState
                // 9205357640488583168L is the sentinel for an unset size.
                return (if ((sizeState.value as PackedSize).packed != 9205357640488583168L &&
                    !PackedSize.isEmpty((sizeState.value as PackedSize).packed)
                ) {
                    provider.factory.create((sizeState.value as PackedSize).packed)
                } else null)
            }
            6 -> {
                this.payload as VehicleListState
                // Each call returns a new random identifier. The state is only type-checked.
                return UUID.randomUUID().toString()
            }
            7 -> {
                val holder = this.payload as SaveableHolder
                val saver = holder.saver
                // A holder without a value throws instead of saving null.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                return saver.save(holder, value)
            }
            8 -> {
                val registry = (this.payload as SaveableEntry).registry
                if (registry != null) {
                    val bundle = GridRenderer.createBundle(*emptyArray<Pair<String, Any?>>())
                    registry.saveInto(bundle)
                    // An empty bundle is reported as null, so callers get null both when there is
                    // no registry and when nothing was saved.
                    if (!bundle.isEmpty) {
                        return bundle
                    }
                }
                return null
            }
            9 -> {
                // A null sync type is accepted and printed as "null".
                val syncType = this.payload as SyncType?
                return ("InApp_9.9.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData() : syncType: " + syncType)
            }
            10 -> {
                return ("InApp_9.9.1_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): " + (this.payload as DeviceFrequencyData?))
            }
            11 -> {
                val type = this.payload as SessionType
                when (type.ordinal) {
                    0 -> throw NullPointerException()
                    1 -> throw NullPointerException()
                    else -> throw NoWhenBranchException()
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
                val state = this.payload as InAppState
                val globalDelay = state.globalDelay
                val lastShownAt = state.lastShowTime
                val millisPerSecond = 1000L
                // Times are stored in seconds and converted to milliseconds for Date. For example,
                // 5 becomes 5000.
                val lastShown = DateUtils.format(Date(lastShownAt * millisPerSecond))
                val currentTimeMillis = state.currentTime * millisPerSecond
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
            23 -> {
                val holder = this.payload as TransitionHolder
                val transition = holder.transition
                // Without a transition the total duration is reset to 0.
                holder.totalDuration = if (transition != null) (transition.totalDurationState.value as Number).toLong() else 0L
                return Unit
            }
            24 -> {
                val systemService = ((this.payload as InputMethodHost).view as View)
                    .context.getSystemService("input_method")
                // The cast throws if the view's context has no input method service.
                return systemService as InputMethodManager
            }
            25 -> {
                // false creates a connection without full editor support.
                return BaseInputConnection((this.payload as InputConnectionHost).view, false)
            }
            26 -> {
                val config = this.payload as DatabaseConfig
                val name = config.name
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only for a named database. A null name is passed
                // through as is.
                if (name != null && config.useNoBackupDirectory) {
                    val context = config.context
                    val noBackupFilesDir = context.noBackupFilesDir
                    val file = File(noBackupFilesDir, name)
                    helper = DatabaseOpenHelper(
                        config.context,
                        file.absolutePath,
                        DbRefHolder(16),
                        config.callback,
                        config.allowDataLoss
                    )
                } else {
                    helper = DatabaseOpenHelper(
                        config.context,
                        config.name,
                        DbRefHolder(16),
                        config.callback,
                        config.allowDataLoss
                    )
                }
                // Write-ahead logging is applied after construction, for both paths alike.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLogging)
                return helper
            }
            27 -> {
                val margin = this.payload as ContainerMargin?
                return ("InApp_9.9.1_BaseViewEngine setContainerMargin(): Updated InApp Container Margin dimensions : " + margin)
            }
            28 -> {
                val focus = this.payload as NextFocus?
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
    constructor(engine: HtmlInAppViewEngine, margin: ContainerMargin) : this(margin, 27)
    val kind: Int
    val payload: Any?
}
