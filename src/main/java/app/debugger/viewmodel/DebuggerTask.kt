/*
 * Background job behind the debugger screen. With FETCH_DEBUG it loads the stored debugger log
 * config, then either marks the debugger enabled or submits an EnableDebuggerTask, and publishes
 * the config, local info and session info. Any other task type disables the debugger, clears the
 * stored session id and publishes DISABLED. Results reach the DebuggerViewModel only through its
 * LiveData fields via postValue, so the task can run off the main thread. Each branch catches
 * every Throwable and only logs it, leaving the LiveData at their earlier values.
 */
package app.debugger.viewmodel

import app.debugger.DebuggerStatus
import instances.InstanceProvider
import logconfig.DebuggerLogConfig
import storage.LocalStorage

internal class DebuggerTask(
    private val viewModel: DebuggerViewModel,
    private val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            FETCH_DEBUG -> {
                val sdkInstance = viewModel.sdkInstance
                try {
                    val debuggerData = viewModel.debuggerData
                    sdkInstance.logger.log { "${viewModel.tag} fetchDebugInfo() : " }
                    val dataSet = debuggerData.dataSet
                    val debugConfig = InstanceProvider.getComponents(dataSet.context, dataSet.sdkInstance)
                        .repository.getDebuggerLogConfig()
                    val currentTime = System.currentTimeMillis()
                    // The debugger counts as enabled only if it is flagged on and not yet expired.
                    // For example, an expiryTime equal to currentTime fails the strict check and
                    // falls through to the enable task.
                    if (debugConfig.isEnabled && debugConfig.expiryTime > currentTime) {
                        viewModel.debuggerStatus.postValue(DebuggerStatus.ENABLED)
                    } else {
                        val debuggerId = viewModel.debuggerId
                        // Otherwise no status is posted here, so it stays as before, which is
                        // LOADING on a new view model.
                        sdkInstance.taskHandler.submitTask(EnableDebuggerTask(viewModel, debuggerId, 0))
                    }
                    viewModel.logConfig.postValue(debugConfig)
                    viewModel.infoLiveData.postValue(
                        InstanceProvider.getComponents(dataSet.context, dataSet.sdkInstance)
                            .repository.getLocalInfo()
                    )
                    viewModel.sessionLiveData.postValue(
                        InstanceProvider.getComponents(dataSet.context, dataSet.sdkInstance)
                            .repository.getSessionInfo()
                    )
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e) { "${viewModel.tag} fetchDebugInfo() : " }
                }
            }
            else -> {
                try {
                    val sdkInstance = viewModel.sdkInstance
                    val debuggerData = viewModel.debuggerData
                    sdkInstance.logger.log { "${viewModel.tag} disableDebugger() : " }
                    val debugConfig = DebuggerLogConfig(-1L, 3, false)
                    debuggerData.removeAllDebugger()
                    val dataSet = debuggerData.dataSet
                    (InstanceProvider.getComponents(dataSet.context, dataSet.sdkInstance)
                        .repository.localDataSource as LocalStorage)
                        .preferences.removeKey("sdk_debugger_session_id")
                    viewModel.logConfig.postValue(debugConfig)
                    viewModel.debuggerStatus.postValue(DebuggerStatus.DISABLED)
                } catch (e: Throwable) {
                    viewModel.sdkInstance.logger.log(1, e) { "${viewModel.tag} disableDebugger() : " }
                }
            }
        }
    }

    companion object {
        const val FETCH_DEBUG = 0
    }
}
