/*
 * Acts as one callback that updates the debugger screen, choosing its job from the action code
 * fixed at construction. Each call casts its argument to the type that job expects and writes the
 * result into views on MoEDebuggerActivity. Its (Any?) -> Unit shape is the one ObserverAdapter
 * wraps.
 */
package debugger.ui

import android.view.View
import app.debugger.DebuggerStatus
import app.sdk.core.LogLevels
import app.sdk.model.DebuggerLogConfig
import com.brarotia.brarotia_egypt.R
import com.moengage.sdk.debugger.MoEDebuggerActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// action: 0 debugger state, 1 device id, 2 unique id, anything else the log configuration.
internal class DebuggerUiUpdater(
    private val activity: MoEDebuggerActivity,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * The casts are unchecked against action. A value of the wrong type throws ClassCastException,
     * and a null sent to action 0 or to any action code other than 0 to 2 fails the non-null cast.
     */
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                updateDebuggerState(p1 as DebuggerStatus)
            }
            1 -> {
                updateDeviceId(p1 as String?)
            }
            2 -> {
                updateUniqueId(p1 as String?)
            }
            else -> {
                updateDebuggerTiming(p1 as DebuggerLogConfig)
            }
        }
    }

    /**
     * Exactly one of the progress bar, the error message and the info section is visible after
     * each call.
     */
    private fun updateDebuggerState(status: DebuggerStatus) {
        when (status) {
            DebuggerStatus.LOADING -> {
                activity.progressBarView.visibility = View.VISIBLE
                activity.errorMessageView.visibility = View.GONE
                activity.infoSectionView.visibility = View.GONE
            }
            DebuggerStatus.ERROR -> {
                activity.progressBarView.visibility = View.GONE
                activity.errorMessageView.visibility = View.VISIBLE
                activity.infoSectionView.visibility = View.GONE
            }
            else -> {
                activity.progressBarView.visibility = View.GONE
                activity.errorMessageView.visibility = View.GONE
                activity.infoSectionView.visibility = View.VISIBLE
                // Any status other than LOADING, ERROR and ENABLED falls through here and shows
                // only the start control.
                if (status == DebuggerStatus.ENABLED) {
                    activity.startDebuggerView.visibility = View.GONE
                    activity.stopDebuggerView.visibility = View.VISIBLE
                    activity.extendDebuggerTimeView.visibility = View.VISIBLE
                } else {
                    activity.startDebuggerView.visibility = View.VISIBLE
                    activity.stopDebuggerView.visibility = View.GONE
                    activity.extendDebuggerTimeView.visibility = View.GONE
                }
            }
        }
    }

    private fun updateDeviceId(deviceId: String?) {
        // Unlike the unique id, a null device id gets no placeholder text.
        activity.deviceIdView.text = deviceId
    }

    private fun updateUniqueId(uniqueId: String?) {
        if (uniqueId == null) {
            // A missing unique id shows the shared not-available string, which is the same one the
            // timing views use.
            activity.uniqueIdView.text =
                activity.resources.getString(R.string.moe_debugger_na_text)
        } else {
            activity.uniqueIdView.text = uniqueId
        }
    }

    private fun updateDebuggerTiming(logConfig: DebuggerLogConfig) {
        // The start time is shown as two hours before the end time.
        val logStartTime = 7200000L
        if (logConfig.enabled) {
            // logLevel from the config is used as an index into LogLevels.names.
            activity.logLevelView.text = LogLevels.names[logConfig.logLevel]
            val endTime = logConfig.endTime
            // The HH pattern is a 24-hour clock, so 14:30 and 02:30 print
            // differently.
            var sdf: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            // For example, an endTime of 10,800,000 ms gives a start instant of 3,600,000 ms. Both
            // are formatted in the device's default time zone.
            calendar.timeInMillis = (endTime - logStartTime)
            val startTime = sdf.format(calendar.time)
            // A second formatter with the same pattern and locale formats the end instant.
            sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
            val calendarEnd = Calendar.getInstance()
            calendarEnd.timeInMillis = (endTime)
            val model = sdf.format(calendarEnd.time)
            activity.startTimeView.text = startTime
            activity.endTimeView.text = model
        } else {
            // When logging is off, the level shown comes from the activity rather than the config,
            // and both times read as not available.
            activity.logLevelView.text = LogLevels.names[activity.logLevel]
            activity.startTimeView.text = activity.resources.getString(R.string.moe_debugger_na_text)
            activity.endTimeView.text = activity.resources.getString(R.string.moe_debugger_na_text)
        }
    }
}
