/*
 * Navigator registered under the name "dialog": it makes DialogDestination objects, pushes each
 * requested entry onto the navigator state, and on pop hands the popped entry to popWithTransition
 * before walking the back stack.
 */
package navigation2;

import java.util.List;

import app.listing6.BackStackEntryState;
import app.listing6.ModalNavigator;
import androidx.navigation.NavBackStackEntry;
import app.listing6.NavigatorExtras;
import app.listing6.NavigatorName;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.internal.ComposableLambda;

@NavigatorName(value="dialog")
public final class DialogNavigator
extends ModalNavigator {
    @Override
    public final BackStackEntryState createDestination() {
        ComposableLambda content = NavigationEventState.EVENT_STATE;
        return new DialogDestination(this);
    }

    @Override
    public final void navigate(List entries, NavigatorExtras extras) {
        // Entries are pushed in list order, so the last entry in the list ends up on top.
        for (NavBackStackEntry navBackStackEntry : (List<NavBackStackEntry>) entries) {
            this.getState().push(navBackStackEntry);
        }
    }

    @Override
    public final void popBackStack(NavBackStackEntry entry, boolean saveState) {
        this.getState().popWithTransition(entry, saveState);
        // The index is taken after popWithTransition, from the current back-stack value. Example:
        // for [A, B, C] popping B gives index 1, so only C at position 2 is marked; if the entry
        // is absent, indexOf gives -1 and every entry is marked.
        int index = CollectionsKt.indexOf((Iterable) this.getState().backStack.flow.getValue(), entry);
        int position = 0;
        for (Object item : (Iterable) this.getState().backStack.flow.getValue()) {
            int next = position + 1;
            // Guards against the int counter wrapping past Integer.MAX_VALUE; throwIndexOverflow
            // throws, so throw null is never reached.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            NavBackStackEntry navBackStackEntry = (NavBackStackEntry) item;
            // Entries above the popped one finish their transitions right away.
            if (position > index) {
                this.getState().markTransitionComplete(navBackStackEntry);
            }
            position = next;
        }
    }
}
