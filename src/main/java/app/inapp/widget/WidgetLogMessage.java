/*
 * Lazily builds a widget log line. Index 0 gives the create text and any other index the
 * add-action text, each followed by the widget's string form.
 */
package app.inapp.widget;

import kotlin.jvm.functions.Function0;

import model2.InAppWidget;
import androidx.compose.ui.focus.FocusState;

public final class WidgetLogMessage implements Function0 {

    public final int messageIndex;

    public final FocusState logger;

    public final InAppWidget widget;

    public WidgetLogMessage(FocusState logger, InAppWidget widget, int messageIndex) {
        this.messageIndex = messageIndex;
        this.logger = logger;
        this.widget = widget;
    }

    @Override
    public final Object invoke() {
        switch (messageIndex) {

            default:
                {
                    // getClass() makes a null logger throw NullPointerException when invoke runs;
                    // a null widget is appended as the text null.
                    this.logger.getClass();
                    return "InApp_9.9.1_WidgetBuilder addActionToWidget() : adding action to inAppWidget:" + this.widget;
                }
            case 0:
                {
                    this.logger.getClass();
                    return "InApp_9.9.1_WidgetBuilder createWidget() : Creating widget:" + this.widget;
                }
        }
    }
}
