/*
 * A Function0 that makes a new object on every call. Kind 0 returns a fresh EventInput already
 * registered with the owner's navigation event dispatcher, and other kinds return an
 * OnBackPressedDispatcher built over j0_2 with the owner and 3.
 */
package app.ui.systembar;

import kotlin.jvm.functions.Function0;

import navigationevents.EventInput;

public final class DispatcherFactory implements Function0 {
    public final int kind;
    public final NavigationHost owner;

    public DispatcherFactory(NavigationHost navigationHost, int i) {
        this.kind = i;
        this.owner = navigationHost;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EventInput holder = new EventInput();
                this.owner.getNavigationEventDispatcher().addInput(holder);
                return holder;
            default:
                return new OnBackPressedDispatcher(new androidx.lifecycle.j0_2(this.owner, 3));
        }
    }
}
