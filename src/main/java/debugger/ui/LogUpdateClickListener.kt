/*
 * Turns a tap on a debugger control into a background task and a toast. The action code fixed at
 * construction picks among three branches. Each branch reads the activity's view model at click
 * time, hands a task to the SDK instance's taskHandler, and then shows a fixed message.
 */
package debugger.ui

import android.view.View
import app.debugger.MessageType
import app.debugger.viewmodel.DebuggerExpiryTask
import app.debugger.viewmodel.DebuggerTask
import com.brarotia.brarotia_egypt.R
import com.moengage.sdk.debugger.MoEDebuggerActivity

// action: 0 enables logging, 1 disables logging, anything else extends the debugging time.
internal class LogUpdateClickListener(
    private val activity: MoEDebuggerActivity,
    private val action: Int
) : View.OnClickListener {

    /**
     * The toast is shown right after execute returns; nothing here waits for the task's result.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = activity.viewModel
                // Branch 0 and the fallback branch both pass the activity's current logLevel to
                // DebuggerTask, and differ only in the last argument: 0 here, 1 below.
                viewModel.sdkInstance.taskHandler.execute(DebuggerTask(viewModel, activity.logLevel, 0))
                val message =
                    activity.resources.getString(R.string.moe_debugger_enable_log_update_message)
                activity.showMessage(message, MessageType.TOAST)
            }
            1 -> {
                val viewModel = activity.viewModel
                // Branch 1 is the only one that builds a DebuggerExpiryTask, and it passes no log
                // level.
                viewModel.sdkInstance.taskHandler.execute(DebuggerExpiryTask(viewModel, 1))
                val message =
                    activity.resources.getString(R.string.moe_debugger_disable_log_update_message)
                activity.showMessage(message, MessageType.TOAST)
            }
            else -> {
                val viewModel = activity.viewModel
                viewModel.sdkInstance.taskHandler.execute(DebuggerTask(viewModel, activity.logLevel, 1))
                val message =
                    activity.resources.getString(R.string.moe_debugger_timing_update_message)
                activity.showMessage(message, MessageType.TOAST)
            }
        }
    }
}
