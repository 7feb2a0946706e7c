/*
 * Passes focus changes on an in-app input view to FocusHelper, taking the widget context from a
 * focus state. Gaining focus runs handleFocusGained with both the focused view and the view given
 * at construction, before applyFocusState, which runs on both gain and loss.
 */
package app.inapp.widget

import android.view.View
import androidx.compose.ui.focus.FocusState
import model2.InAppWidget
import widgetmodel.WidgetContext
import app.util4.FocusHelper

class InputFocusListener internal constructor(
    private val focusState: FocusState,
    private val view: View,
    private val inputConfig: InAppWidget
) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view1: View, hasFocus: Boolean) {
        val logFocusState = focusState
        // The state's value must be a WidgetContext; this cast runs outside the try.
        val logViewClass = logFocusState.value as WidgetContext
        try {
            val sdkInstance = logViewClass.sdkInstance
            sdkInstance.logger.log { "InputFocusListener onFocusChange(): hasFocus = $hasFocus" }
            if (hasFocus) {
                FocusHelper.handleFocusGained(
                    logViewClass.payload, view1, view, logViewClass.viewDimensions, sdkInstance
                )
            }
            FocusHelper.applyFocusState(sdkInstance, view1, inputConfig, hasFocus)
        } catch (t: Throwable) {
            logViewClass.sdkInstance.logger.log(1, t) { "InputFocusListener onFocusChange(): " }
        }
    }

}
