// Stands in for the MoEngage in-app SDK's file manager (its published packages were refused here;
// the tree's app/lambdas2/FileInfo.kt is left out as an R8 copy that holds only the core's part of
// it): it downloads an HTML campaign's asset files into the instance's folder under filesDir,
// "moengage/<instance id>", the base folder the core's file manager keeps, reads a campaign's
// file (its HTML) from there and clears that folder.
package app.inapp.files

import android.content.Context
import app.model3.CoreComponents
import java.io.File
import java.net.URL

class InAppFileManager(context: Context, private val sdkInstance: CoreComponents) {
    val basePath = context.filesDir.absolutePath + "/moengage/" + sdkInstance.instanceMeta.instanceId

    /**
     * Saves the file at [url] as [fileName] in the campaign's folder; false when it fails. The
     * campaign's HTML meta (model2.HtmlMeta) keeps its assets in a raw map, so both come untyped.
     */
    fun downloadAsset(campaignId: String, fileName: Any, url: Any): Boolean = try {
        val file = File("$basePath/$campaignId", fileName.toString())
        file.parentFile?.mkdirs()
        URL(url.toString()).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        true
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "InAppFileManager downloadAsset() : $url" }
        false
    }

    /** The text of the file at [path] in the instance's folder, or [defaultValue] when it cannot be read. */
    fun readText(path: String, defaultValue: String): String =
        try {
            File(basePath, path).readText()
        } catch (t: Throwable) {
            defaultValue
        }

    /** Deletes every campaign's files of the instance (on a logout). */
    fun clear(context: Context) {
        File(basePath).deleteRecursively()
    }
}
