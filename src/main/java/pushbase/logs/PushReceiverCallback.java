/*
 * Wraps a call on a push receiver as a no-argument function, with kind choosing which of four
 * static accessors runs; invoke returns whatever that accessor returns.
 */
package pushbase.logs;

import com.moengage.pushbase.internal.MoEPushReceiver;

import kotlin.jvm.functions.Function0;

public final class PushReceiverCallback implements Function0 {
    public final int kind;
    public final MoEPushReceiver receiver;

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 each select their own accessor; every other kind, including negatives,
        // selects the fourth.
        switch (kind) {
            case 0:
                return MoEPushReceiver.c(this.receiver);
            case 1:
                return MoEPushReceiver.a(this.receiver);
            case 2:
                return MoEPushReceiver.e(this.receiver);
            default:
                return MoEPushReceiver.d(this.receiver);
        }
    }

    public PushReceiverCallback(MoEPushReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }
}
