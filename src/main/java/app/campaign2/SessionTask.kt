/*
 * Runs the in-app work for a new session. initialize first rewrites the stored frequency-capping
 * counts, then marks a pending session change, publishes a session-changed event and shows the
 * campaigns for the new session. As a SharedResource it also creates and shuts down a cached
 * thread pool, and it returns a config value chosen by the constructor's kind. All per-SDK state
 * is reached through the registries using the passed CoreComponents. The seven shared instances
 * differ only in kind, which only getConfigValue reads.
 */
package app.campaign2

import android.content.Context
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahz
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.internal.measurement.zzaix
import com.google.android.gms.internal.measurement.zzaja
import app.model3.CoreComponents
import diagnostics.FrequencyLogSupplier
import on.TestInAppEvent as InAppEvent
import app.inapp.frequencycapping.CappingCounts
import app.inapp.frequencycapping.DeviceLevelFrequencyData
import app.inapp3.ComponentRegistry
import app.inapp3.InAppUtils
import app.inapp3.SessionChangeMessage
import inapp.getFrequencyLimit
import inapp.getTodayDateKey
import lifecycle.StateChangeLogMessage
import app.sdk.core.Logger
import app.support2.ModuleRegistry
import inapp.session.SessionChangeLogSupplier
import hub.StateChangeEvent
import storage.StorageProvider
import app.inapp.view.LazyValueSupplier
import app.inapp.view.SwitchLambda
import transport.SharedResource
import transport.ThreadUtils
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Handles the in-app session change and session frequency capping.
 * Also supplies measurement flag values (selected by [kind]) and the shared gRPC executor.
 */
class SessionTask(val kind: Int) : ConfigValueSupplier, SharedResource<Executor> {

    /**
     * Kinds 0 to 5 each pick their own getConfigValue branch; STEP_SEVEN's kind 6 falls to the
     * else branch.
     */
    companion object {
        @JvmField
        val STEP_ONE = SessionTask(0)

        @JvmField
        val STEP_TWO = SessionTask(1)

        @JvmField
        val STEP_THREE = SessionTask(2)

        @JvmField
        val STEP_FOUR = SessionTask(3)

        @JvmField
        val STEP_FIVE = SessionTask(4)

        @JvmField
        val STEP_SIX = SessionTask(5)

        @JvmField
        val STEP_SEVEN = SessionTask(6)
    }

    override fun getConfigValue(): Any {
        return when (kind) {
            0 -> {
                zzags.zzl()
            }
            1 -> {
                zzags.zzY().toInt()
            }
            2 -> {
                zzags.zzj()
            }
            3 -> {
                zzaja.zzb()
            }
            4 -> {
                zzaix.zza()
            }
            5 -> {
                zzaif.zzc()
            }
            else -> {
                zzahz.zza()
            }
        }
    }

    fun initialize(context: Context, sdkInstance: CoreComponents, event: StateChangeEvent) {
        // Capping is applied before the session state changes. Any Throwable from either step is
        // logged here, and a failure in applyFrequencyCapping skips updateSessionState for this
        // call.
        try {
            Logger.log(sdkInstance.logger, 0, null, null, StateChangeLogMessage(19, this, event), 7)
            Logger.log(sdkInstance.logger, 0, null, null, SessionChangeLogSupplier(this, 0), 7)
            applyFrequencyCapping(context, sdkInstance)
            updateSessionState(context, sdkInstance)
        } catch (e: Throwable) {
            Logger.log(sdkInstance.logger, 1, e, null, SessionChangeLogSupplier(this, 1), 4)
        }
    }

    override fun createExecutor(): Executor {
        // A cached pool creates threads on demand and reuses idle ones; the factory names them
        // from the given pattern.
        return Executors.newCachedThreadPool(ThreadUtils.threadFactory("grpc-okhttp-%d"))
    }

    /**
     * The passed executor must be an ExecutorService, otherwise the cast throws. shutdown lets
     * tasks already submitted finish but accepts no new ones.
     */
    override fun release(instance: Executor) {
        (instance as ExecutorService).shutdown()
    }

    /**
     * Marks a pending session change, publishes the session-changed event when a listener is set
     * and shows the campaigns for the new session.
     */
    fun updateSessionState(context: Context, sdkInstance: CoreComponents) {
        try {
            val sessionHandler = ComponentRegistry.getSessionHandler(sdkInstance)
            Logger.log(sdkInstance.logger, 0, null, null, SessionChangeMessage(this, sessionHandler), 7)
            // The flag is set before the event is built and the campaigns are shown, so the
            // session handler already carries the change when showOnSessionChange runs.
            sessionHandler.pendingSessionChange = true
            Logger.log(sdkInstance.logger, 0, null, null, LazyValueSupplier(18), 7)
            val sessionChangeEvent = InAppEvent("MOE_USER_SESSION_CHANGED", InAppUtils.buildInAppContext(sdkInstance))
            Logger.log(sdkInstance.logger, 0, null, null, SwitchLambda(sessionChangeEvent, 8), 7)

            val evaluator = ComponentRegistry.getEvaluator(sdkInstance)
            val con = context
            // The event is published to the payload store only when the evaluator has a listener;
            // without one it is only logged. Campaigns are shown in both cases.
            if (evaluator.eventListener == null) {
                Logger.log(sdkInstance.logger, 0, null, null, LazyValueSupplier(11), 7)
            } else {
                val payloadStore = ComponentRegistry.getPayloadStore(sdkInstance)
                payloadStore.publish(sessionChangeEvent)
            }
            sessionHandler.showOnSessionChange(con)
        } catch (e: Throwable) {
            // Errors are logged and swallowed here, so a failure in this method never reaches the
            // handler in initialize.
            Logger.log(sdkInstance.logger, 1, e, null, SessionChangeLogSupplier(this, 2), 4)
        }
    }

    /**
     * Re-applies the frequency capping settings to the current user's "LH" counts and today's counts,
     * clears the stored session capping data and saves the updated device level data.
     */
    fun applyFrequencyCapping(context: Context, sdkInstance: CoreComponents) {
        Logger.log(sdkInstance.logger, 0, null, null, SessionChangeLogSupplier(this, 3), 7)
        val repo = ComponentRegistry.getLocalRepository(context, sdkInstance)
        val localDataSource = repo.localDataSource

        val frequencyCapSettings = localDataSource.frequencyCapSettings()
        // Returns without touching storage when there are no settings, no device level data, or no
        // entry for this device's unique id. In those cases the stored session capping data is
        // left in place.
        if (frequencyCapSettings == null) return

        val frequencyCappingDeviceLevelData = localDataSource.deviceLevelData()
        if (frequencyCappingDeviceLevelData == null) return
        val deviceFrequencyMap = frequencyCappingDeviceLevelData.deviceFrequency

        val deviceModule = ModuleRegistry.getDeviceModule(context, sdkInstance)
        val localRepository = deviceModule.localRepository
        val uniqueId = localRepository.getUniqueId()

        val userCappingData = deviceFrequencyMap[uniqueId] ?: return

        // Works on a mutable copy, so the stored map stays unchanged until the save below.
        val updatedFrequencyData = deviceFrequencyMap.toMutableMap()

        Logger.log(sdkInstance.logger, 0, null, null, { "InApp_9.9.1_FrequencyCappingDataUtils applyFrequencyCapping() : Capping data: $userCappingData, settings: $frequencyCapSettings" }, 7)

        val todayDate = getTodayDateKey()
        // Only the "LH" key and today's date key are recomputed, with each count passed through
        // getFrequencyLimit together with its matching setting. Counts stored under other date
        // keys are kept as they are.
        val newCappingData = userCappingData.mapValues { (key, value) ->
            if (key == "LH" || key == todayDate) {
                CappingCounts(
                    allCampaigns = getFrequencyLimit(
                        value.allCampaigns,
                        frequencyCapSettings.allCampaigns
                    ),
                    sessionStart = getFrequencyLimit(
                        value.sessionStart,
                        frequencyCapSettings.sessionStart
                    ),
                    screenLoad = getFrequencyLimit(
                        value.screenLoad,
                        frequencyCapSettings.screenLoad
                    ),
                    customEvent = getFrequencyLimit(
                        value.customEvent,
                        frequencyCapSettings.customEvent
                    ),
                    allTags = getFrequencyLimit(
                        value.allTags,
                        frequencyCapSettings.allTags
                    ),
                    anyTags = getFrequencyLimit(
                        value.anyTags,
                        frequencyCapSettings.anyTags
                    ),
                )
            } else {
                value
            }
        }

        Logger.log(sdkInstance.logger, 0, null, null, FrequencyLogSupplier(newCappingData, 5), 7)
        updatedFrequencyData[uniqueId] = newCappingData
        (repo.localDataSource.storage as StorageProvider).preferences.removeKey("inapp_frequency_capping_session_data")
        Logger.log(sdkInstance.logger, 0, null, null, FrequencyLogSupplier(this, updatedFrequencyData, 8), 7)

        // The saved data replaces only this user's entry in the copied map, and it stamps
        // lastSessionTime with the current wall-clock time in milliseconds.
        repo.saveFrequencyCappingDeviceLevelData(
            DeviceLevelFrequencyData(
                lastSessionTime = System.currentTimeMillis(),
                deviceFrequency = updatedFrequencyData
            )
        )
    }
}
