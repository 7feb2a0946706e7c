package app.inapp3

import android.content.Context
import app.inapp.frequencycapping.CappingCounts
import app.inapp.frequencycapping.DeviceLevelFrequencyData
import app.model3.CoreComponents

/**
 * The in-app controller's UPDATE_DEVICE_LEVEL_FREQUENCY_DATA_TASK: a shown campaign's device-level
 * frequency counts are stored with the time of the show, under the instance's id.
 */
internal class FrequencyUpdateRunnable(
    val context: Context,
    val sdkInstance: CoreComponents,
    val counts: CappingCounts,
    val updateTime: Long,
) : Runnable {
    override fun run() {
        try {
            ComponentRegistry.getLocalRepository(context, sdkInstance).saveFrequencyCappingDeviceLevelData(
                DeviceLevelFrequencyData(updateTime, mapOf(sdkInstance.sdkConfig.instanceId to mapOf("device" to counts)))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "FrequencyUpdateRunnable run() : " }
        }
    }
}
