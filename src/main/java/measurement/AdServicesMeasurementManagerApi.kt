package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context

// branch 1 looks the manager up as a system service, any other value uses MeasurementManager.get
internal class AdServicesMeasurementManagerApi(context: Context, branch: Int) : MeasurementManagerApi(
    when (branch) {
        /**
         * Other branch values never reach the system-service lookup.
         */
        1 -> context.getSystemService(MeasurementManager::class.java)
        else -> MeasurementManager.get(context)
    }
)
