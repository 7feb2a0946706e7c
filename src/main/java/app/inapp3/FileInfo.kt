package app.inapp3

import android.content.Context
import app.model3.CoreComponents
import inapp.repository.InAppRepositoryImpl
import java.io.File

/**
 * The in-app module's app-open job (app.sdk.core.BackgroundTask's last kind builds it as
 * FileInfo(context, sdkInstance, 6), the name of the R8 merge app/lambdas2/FileInfo.kt, which is
 * left out as a copy and holds this kind's syncHtmlAssets): it keeps the context, the instance and
 * the instance's repository, and deleteHtmlAssets removes the downloaded asset folders of campaigns
 * that are no longer stored HTML campaigns.
 */
class FileInfo(val context: Context, val sdkInstance: CoreComponents, val kind: Int) {
    val repository: InAppRepositoryImpl = ComponentRegistry.getLocalRepository(context, sdkInstance)

    fun deleteHtmlAssets() {
        sdkInstance.logger.log { "syncHtmlAssets() : " }
        val htmlCampaignIds = repository.localDataSource.getStoredCampaigns().values
            .filter { it.templateType == "HTML" }
            .map { it.campaignId }
            .toSet()
        File(ComponentRegistry.getFileCache(context, sdkInstance).basePath).listFiles()
            ?.filter { it.name !in htmlCampaignIds }
            ?.forEach { it.deleteRecursively() }
    }
}
