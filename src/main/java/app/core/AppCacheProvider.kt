/*
 * Acts as a no-argument factory whose result depends on mode, so one class can back two lazily
 * built dependencies; the caller must cast the returned Any to the type its mode produces.
 */
package app.core

import brarotia.brarotia_egypt.BrarotiaApplication
import coil3.disk.DiskCache
import okio.FileSystem
import okio.Path.Companion.toOkioPath

// Mode 0 builds the image disk cache, any other mode supplies the HTTP call factory.
class AppCacheProvider(val application: BrarotiaApplication, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val fileSystem = FileSystem.SYSTEM
                val file = this.application.cacheDir.resolve("image_cache")
                val value = file.toOkioPath()
                // 52428800 bytes is 50 × 1024 × 1024, so the image disk cache is capped at 50 MiB.
                val l2 = 52428800L
                return DiskCache.Builder().directory(value).fileSystem(fileSystem).maxSizeBytes(l2).build()
            }
            else -> {
                return this.application.okHttpClient.get()
            }
        }
    }
}
