// Stands in for the MoEngage core SDK's background data-sync worker (its published packages were
// refused here), under the name the app's SdkInitialiser enqueues. The upload of the batched data
// goes to the SDK's server and is not done here; a periodic sync arms the next one, as
// SdkInitialiser's one-off work requests need, and the work ends.
package com.moengage.core.internal.data.reports.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import sdk.init.SdkInitialiser

class DataSyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val syncType = inputData.getString("sync_type") ?: return Result.success()
        if (syncType == "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC" || syncType == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC") {
            SdkInitialiser().schedulePeriodicSync(applicationContext, syncType)
        }
        return Result.success()
    }
}
