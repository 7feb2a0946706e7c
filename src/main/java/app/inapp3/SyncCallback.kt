package app.inapp3

/**
 * The in-app controller's meta-sync callbacks: kinds 0 and 1 are the success and failure of
 * showCampaign's sync, 2 and 3 those of a test session's sync. A success replays the requests
 * that waited for the meta (onAppResume's pending flags), a failure drops them (clearPendingFlags).
 */
class SyncCallback(val controller: InAppController, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 2 -> {
                controller.sdkInstance.logger.log { "onMetaSyncSuccess() : $kind" }
                InAppManager.getCurrentActivity()?.let { controller.onAppResume(it) }
            }
            else -> {
                controller.sdkInstance.logger.log { "onMetaSyncFailed() : $kind" }
                controller.clearPendingFlags()
            }
        }
    }
}
