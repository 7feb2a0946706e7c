// Stands in for the in-app SDK's campaign meta sync of one instance (its published package is not
// served here): it fetches the instance's campaigns from the SDK's server, which is not reached
// here. So the meta is never synced (the in-app controller keeps its requests pending) and a sync
// ends at once in its failure callback.
package app.inapp3

import android.content.Context
import app.model3.CoreComponents
import dn.SyncRequestType
import hub.SyncCompleteListener

class MetaSyncManager(val sdkInstance: CoreComponents) {
    fun isMetaSynced(): Boolean = false

    fun resetSyncState() {}

    fun syncMeta(
        context: Context,
        type: SyncRequestType,
        listener: SyncCompleteListener?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        sdkInstance.logger.log { "MetaSyncManager syncMeta() : $type, no server to sync with" }
        onFailure()
    }
}
