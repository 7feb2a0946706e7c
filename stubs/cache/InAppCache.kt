// Stands in for an R8-merged holder of the MoEngage in-app SDK (its published packages were refused
// here) under the name the in-app repository uses for two of its shapes: the campaigns' image
// cache (files under "moengage/<instance id>/<campaign id>" in filesDir, as the file manager keeps
// them) and the REST client. No server is reached: every call ends as a failed one with no
// response (-100), as with no connection.
package cache

import android.content.Context
import app.model3.CoreComponents
import rest.ErrorResponse
import rest.NetworkResponse
import util.CoreUtils
import java.io.File

class InAppCache(private val context: Context?, private val sdkInstance: CoreComponents) {
    constructor(request: CoreUtils.Request, sdkInstance: CoreComponents) : this(null as Context?, sdkInstance)

    fun removeAll(campaignIds: Set<String>) {
        val base = context!!.filesDir.absolutePath + "/moengage/" + sdkInstance.instanceMeta.instanceId
        campaignIds.forEach { File(base, it).deleteRecursively() }
    }

    fun execute(): NetworkResponse = ErrorResponse(-100, "", emptyMap(), null)
}
