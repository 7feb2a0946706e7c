/*
 * Destination made by DialogNavigator that also serves as a DialogHost; it starts with the shared
 * empty EVENT_STATE content and a DialogState built with the argument 7.
 */
package navigation2;

import app.listing6.BackStackEntryState;
import app.listing6.DialogHost;

import androidx.compose.runtime.internal.ComposableLambda;

import dialogs.DialogState;

public final class DialogDestination
extends BackStackEntryState
implements DialogHost {
    public final ComposableLambda dialogContent;
    public final DialogState state;

    public DialogDestination(DialogNavigator dialogNavigator) {
        super(dialogNavigator);
        this.dialogContent = NavigationEventState.EVENT_STATE;
        this.state = new DialogState(7);
    }
}
