package app.ui.dialog

import app.inapp3.FileInfo

/**
 * The log texts of the in-app module's app-open job (app.sdk.core.BackgroundTask's last kind):
 * kind 0 as it starts, kind 1 when it fails; the tree gives the job's text as the controller's
 * "onAppOpen() : " (app/inapp3/ControllerLogSupplier.java kind 11).
 */
class DialogMessage(val job: FileInfo, val kind: Int) : () -> String {
    override fun invoke(): String = "InApp_9.9.1_InAppController onAppOpen() : " + if (kind == 0) "" else "failed"
}
