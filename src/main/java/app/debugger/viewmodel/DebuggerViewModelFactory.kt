/*
 * Builds a DebuggerViewModel for the debugger activity, taking the DebuggerController from a cache
 * keyed by the SDK app id. Any other requested class, or any error during creation, ends in an
 * UnsupportedOperationException.
 */
package app.debugger.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model3.CoreComponents
import com.moengage.sdk.debugger.MoEDebuggerActivity
import provider.DebuggerControllerCache
import sdk.debugger.DebuggerController

/**
 * Factory to provide data to [DebuggerViewModel]
 */
internal class DebuggerViewModelFactory(
    private val debuggerId: Int,
    private val sdkInstance: CoreComponents,
    private val activity: MoEDebuggerActivity
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            if (modelClass.isAssignableFrom(DebuggerViewModel::class.java)) {
                // The application context, not the activity, goes to the cached controller so the
                // cache does not hold on to the activity.
                val applicationContext = activity.applicationContext
                return DebuggerViewModel(
                    debuggerId,
                    sdkInstance,
                    DebuggerControllerCache.controllers.getOrCreate(sdkInstance.sdkConfig.appId) {
                        DebuggerController(applicationContext, sdkInstance)
                    }
                ) as T
            }
        } catch (e: Throwable) {
            // Errors are only logged; control then falls through to the same exception thrown for
            // an unsupported class.
            sdkInstance.logger.log(1, e) { "create() : " }
        }
        throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error."
        )
    }
}
