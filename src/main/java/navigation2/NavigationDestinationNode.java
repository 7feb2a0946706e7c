/*
 * Screen destination for ScreenNavigator that holds its composable content plus four transition
 * callbacks for enter, exit, pop-enter and pop-exit; the constructor does not set the callbacks,
 * so they stay null until assigned.
 */
package navigation2;

import app.listing6.BackStackEntryState;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class NavigationDestinationNode
extends BackStackEntryState {
    public final Function4 content;
    public Function1 enterAction;
    public Function1 exitAction;
    public Function1 popEnterAction;
    public Function1 popExitAction;

    public NavigationDestinationNode(ScreenNavigator navigator, ComposableLambda contentFunction) {
        super(navigator);
        this.content = contentFunction;
    }
}
