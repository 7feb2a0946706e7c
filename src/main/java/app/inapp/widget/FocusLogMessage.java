/*
 * Lazily supplies one of two focus-related widget builder log texts, chosen by the index given at
 * construction.
 */
package app.inapp.widget;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.focus.FocusState;

public final class FocusLogMessage implements Function0 {

    /**
     * Only 0 selects the listener-adding text; every other value gives the onFocusChange text.
     * Both branches call getClass() on logger, so a null logger throws when invoke runs.
     */
    public final int messageIndex;

    public final FocusState logger;

    public FocusLogMessage(FocusState logger, int messageIndex) {
        this.messageIndex = messageIndex;
        this.logger = logger;
    }

    @Override
    public final Object invoke() {
        switch (messageIndex) {
            default:
                this.logger.getClass();
                return "InApp_9.9.1_WidgetBuilder onFocusChange() :";
            case 0:
                this.logger.getClass();
                return "InApp_9.9.1_WidgetBuilder addActionToWidget() : adding focus change listener";
        }
    }
}
