/*
 * Wraps a call on a push receiver that also takes a stored string, with kind choosing which of
 * three static accessors runs; invoke returns that accessor's result.
 */
package pushbase.logs;

import com.moengage.pushbase.internal.MoEPushReceiver;

import kotlin.jvm.functions.Function0;

public final class PushReceiverStringCallback implements Function0 {
    public final int kind;
    public final MoEPushReceiver receiver;
    public final String value;

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 select their own accessors, and any other kind selects the third; each
        // receives the receiver and the value given at construction.
        switch (kind) {
            case 0:
                return MoEPushReceiver.g(this.receiver, this.value);
            case 1:
                return MoEPushReceiver.b(this.receiver, this.value);
            default:
                return MoEPushReceiver.f(this.receiver, this.value);
        }
    }

    public PushReceiverStringCallback(MoEPushReceiver receiver, String value, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
    }
}
