/*
 * Computes a memory cache size in bytes as a fraction of the app's memory class, using the
 * large-heap class when that flag is set.
 */
package app.color

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

class MemoryCacheSize(
    private val memoryFraction: Double,
    private val context: Context,
) : Function0<Any?> {
    override fun invoke(): Any {
        val context = context
        val memMb =
            try {
                val am = context.getSystemService(ActivityManager::class.java)!!
                if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    am.largeMemoryClass
                } else {
                    am.memoryClass
                }
            } catch (_: Exception) {
                // A missing service, which makes the !! throw, or any failed lookup falls back to
                // 256 MB.
                256
            }
        // For example, 192 MB × 1,048,576 × 0.25 gives 50,331,648 bytes.
        return (memMb.toLong() * 1024 * 1024 * memoryFraction).toLong()
    }
}
