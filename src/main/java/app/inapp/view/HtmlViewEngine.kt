/*
 * Base for HTML in-app engines. getOrCreateView decides whether campaign assets must be fetched
 * first, downloads them in parallel on a pool of at most five threads while blocking the caller,
 * and calls the subclass's createLayout only when every asset succeeded. On any shortfall it
 * reports "IMP_FILE_DWNLD_FLR", leaves view as it was and returns it. Subclasses read the campaign
 * size and top margin exposed here.
 */
package app.inapp.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.inapp.files.InAppFileManager
import app.inapp.engine.InAppViewEngine
import model2.HtmlCampaignPayload
import app.inapp.model.MapperContext
import app.model3.CoreComponents
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

internal abstract class HtmlViewEngine(
    context: Context,
    val sdkInstance: CoreComponents,
    val payload: HtmlCampaignPayload,
    mapperContext: MapperContext
) : InAppViewEngine(context, payload, mapperContext) {

    /**
     * Holds the last layout built; only getOrCreateView assigns it.
     */
    @JvmField var view: View? = null
    val topMargin = mapperContext.topMargin
    private val tag = "InApp_9.9.1_HtmlViewEngine"
    val size = mapperContext.size

    /**
     * The calling thread waits on a latch for the whole download, so a call blocks until every
     * asset task has finished.
     */
    fun getOrCreateView(): View? {
        // step 1: check if asset should be downloaded or not.
        with(sdkInstance.logger) {
            log { "$tag getOrCreateView() : " }
            log {
                "$tag getOrCreateView(): ${payload.campaignId} assets: ${payload.htmlAssets?.assets}"
            }
        }
        val assetFiles = payload.htmlAssets?.assets
        // A null asset map means nothing to fetch, so the layout is built at once; an empty map is
        // logged as unexpected but still rendered.
        if (assetFiles == null) {
            // create the layout element.
            view = createLayout()
        } else if (assetFiles.isEmpty()) {
            sdkInstance.logger.log(1) {
                "$tag Unexpected state - InApp is Rich InApp but there are no files to download. Will render on best effort."
            }
            view = createLayout()
        } else {
            // Files need to be downloaded.
            val localStoreDir = InAppFileManager(context, sdkInstance)
            val dirPath = payload.campaignId
            sdkInstance.logger.log { "downloadAssets() : campaignId: $dirPath" }
            // download the files in parallel and count the successful ones.
            val downloadedCount = intArrayOf(0)
            try {
                // One count per asset; each task counts down after its download attempt whatever
                // the result, so await returns once every task has run.
                val countDownLatch = CountDownLatch(assetFiles.size)
                val threadName =
                    "InApp-Asset-Download" + sdkInstance.uuidLazy.value
                val threadFactory = ThreadFactory { runnable -> Thread(runnable, threadName) }
                // For example, 8 assets give 5 threads and 3 assets give 3; all threads share one
                // name.
                val poolSize = if (assetFiles.size > 5) 5 else assetFiles.size
                val executorService = Executors.newFixedThreadPool(poolSize, threadFactory)
                assetFiles.forEach { (key, url) ->
                    executorService.submit(Runnable {
                        if (localStoreDir.downloadAsset(dirPath, key, url)) {
                            synchronized(downloadedCount) { downloadedCount[0]++ }
                        }
                        countDownLatch.countDown()
                    })
                }
                countDownLatch.await()
                executorService.shutdown()
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "downloadAssets() : failed to download assets" }
            }

            // For example, 4 assets with 3 downloaded gives 3 != 4, so the failure is tracked and
            // createLayout is not called. An exception in the try block also ends here, with
            // whatever count had been reached.
            if (downloadedCount[0] != assetFiles.size) {
                // file download failed
                InAppViewEngine.trackFailure(payload, "IMP_FILE_DWNLD_FLR", sdkInstance)
                sdkInstance.logger.log(1) {
                    "$tag Assets download failed, InApp can't be shown. Will return null."
                }
            } else view = createLayout()
        }
        return view
    }

    /**
     * Builds the container for this campaign type; getOrCreateView calls it only when no download
     * is needed or all downloads succeeded.
     */
    abstract fun createLayout(): RelativeLayout
}
