package instances

import android.annotation.SuppressLint
import android.content.Context
import fi.SdkInstance
import utils.ListUtils
import app.location2.PlatformInfo
import app.model3.CoreComponents
import sm.ObjectLock

@SuppressLint(value = ["StaticFieldLeak"])
internal object SdkInstances {

    @Volatile
    private var primaryInstance: SdkInstance? = null
    private var secondaryInstance: PlatformInfo? = null

    internal val mapByKey = mutableMapOf<Any, Any>()
    internal val mapById = mutableMapOf<Any, Any>()

    val lock = ObjectLock(segmentNumber = 3)

    /** The SDK instances by instance id, as the initialiser last read them. */
    var instances: Map<String, CoreComponents> = emptyMap()

    /**
     * Fast path reads without locking; creation happens inside a lock on the class, where the
     * field is read again before an instance is built.
     */
    internal fun getPrimaryInstance(context: Context): SdkInstance {
        return this.primaryInstance
            ?: synchronized(SdkInstances::class.java) {
                primaryInstance ?: ListUtils.createSdkInstance(
                    context
                ).also {
                    primaryInstance = it
                }
            }
    }

    /**
     * No locking here: concurrent first calls may each create a PlatformInfo, and the last
     * assignment wins.
     */
    internal fun getSecondaryInstance(context: Context): PlatformInfo {
        return this.secondaryInstance
            ?: ListUtils.createPlatformInfo(
                context
            ).also {
                secondaryInstance = it
            }
    }
}
