/*
 * Deferred call into FcmHandlerImpl: invoke picks one of four static helpers by kind (0 to c, 1 to
 * a, 2 to b, any other to d), passes the stored handler and returns that helper's result.
 */
package app.push;

import com.moengage.firebase.internal.FcmHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class FcmHandlerTask implements Function0 {
    public final int kind;
    public final FcmHandlerImpl controller;

    public FcmHandlerTask(FcmHandlerImpl fcmHandlerImpl, int i) {
        this.kind = i;
        this.controller = fcmHandlerImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FcmHandlerImpl.c(this.controller);
            case 1:
                return FcmHandlerImpl.a(this.controller);
            case 2:
                return FcmHandlerImpl.b(this.controller);
            default:
                return FcmHandlerImpl.d(this.controller);
        }
    }
}
