/*
 * View model for the debugger screen that exposes status, log config, local info and session data
 * as LiveData, all filled in by a DebuggerTask.
 */
package app.debugger.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.debugger.DebuggerStatus
import app.model3.CoreComponents
import logconfig.DebuggerLogConfig
import sdk.debugger.DebuggerController

internal class DebuggerViewModel(
    val debuggerId: Int,
    val sdkInstance: CoreComponents,
    val debuggerData: DebuggerController
) : ViewModel() {
    val tag = "SDKDebugger_2.2.0_DebuggerViewModel"

    /**
     * Starts at LOADING until the fetch task posts a status.
     */
    val debuggerStatus = MutableLiveData<DebuggerStatus>(DebuggerStatus.LOADING)

    val logConfig = MutableLiveData<DebuggerLogConfig>()

    val infoLiveData = MutableLiveData<LocalInfo>()

    val sessionLiveData = MutableLiveData<SessionData>()

    init {
        // The fetch starts at construction, so each new instance triggers one.
        sdkInstance.taskHandler.submitTask(DebuggerTask(this, DebuggerTask.FETCH_DEBUG))
    }
}
