/*
 * Formats a controller log line carrying the StateChangeEvent's string form. Selector 0 gives the
 * logout-completion line, and any other value gives the meta sync user-state line. The event goes
 * through string concatenation, so a null event prints as "null", while a null controller throws
 * NullPointerException.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

import hub.StateChangeEvent;

public final class UserStateLogSupplier implements Function0 {
    public final InAppController controller;
    public final StateChangeEvent userState;
    public final int selector;

    public UserStateLogSupplier(InAppController inAppController, StateChangeEvent stateChangeEvent, int n2) {
        this.selector = n2;
        this.controller = inAppController;
        this.userState = stateChangeEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                InAppController inAppController = this.controller;
                inAppController.getClass();
                return "InApp_9.9.1_InAppController onLogoutComplete() : " + this.userState;
            }
            default: 
        }
        InAppController inAppController = this.controller;
        inAppController.getClass();
        return "InApp_9.9.1_InAppController syncInAppMeta() : User State Data: " + this.userState;
    }
}
