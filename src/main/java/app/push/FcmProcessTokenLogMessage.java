/*
 * Supplies the processToken log prefix on demand. Both switch branches only call getClass on the
 * controller, so every kind returns the same text, and a null controller throws
 * NullPointerException.
 */
package app.push;

import kotlin.jvm.functions.Function0;

public final class FcmProcessTokenLogMessage implements Function0 {
    public final int kind;
    public final PushController controller;

    public FcmProcessTokenLogMessage(PushController fcmController, int i) {
        this.kind = i;
        this.controller = fcmController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.controller.getClass();
                break;
            default:
                this.controller.getClass();
                break;
        }
        return "FCM_8.2.0_FcmController processToken() : ";
    }
}
