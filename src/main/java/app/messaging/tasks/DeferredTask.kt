/*
 * Runs a deferred step of AppEventHandler chosen by kind. Kinds 0 and 2 sync the module handler, 1
 * clears the instance registries, 3 stops the SDK storage, and any other value starts it.
 */
package app.messaging.tasks

import android.content.Context
import app.modules.ModuleProvider
import app.storage.StorageHandler
import io.SdkBridge

/**
 * Runs one step of [AppEventHandler] later; [kind] selects the step.
 */
class DeferredTask(
    val owner: AppEventHandler,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                ModuleProvider.getHandler(owner.context, owner.sdkInstance).sync()
            }
            1 -> AppEventHandler.clearInstance(owner)
            2 -> {
                ModuleProvider.getHandler(owner.context, owner.sdkInstance).sync()
            }
            3 -> {
                val storage: StorageHandler = SdkBridge.getSdkStorage(owner.sdkInstance)
                val applicationContext: Context = owner.context.applicationContext
                storage.stop(applicationContext)
            }
            else -> {
                val storage: StorageHandler = SdkBridge.getSdkStorage(owner.sdkInstance)
                val applicationContext: Context = owner.context.applicationContext
                storage.start(applicationContext)
            }
        }
    }
}
