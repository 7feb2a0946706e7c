package app.carsearch;

import app.core2.b7_2;

public final class ConsumerInvokeAction implements uu.a_2 {
    public final int kind;

    public final uu.d_2 consumer;

    public final b7_2 event;

    public ConsumerInvokeAction(uu.d_2 function1, b7_2 b7State, int i) {
        kind = i;
        consumer = function1;
        event = b7State;
    }

    @Override
    public final Object invoke() {
        // Every kind passes the same event to the consumer; kind does not change what happens.
        switch (kind) {
            case 0:
                consumer.invoke(event);
                return fu.d0_2.a;
            case 1:
                consumer.invoke(event);
                return fu.d0_2.a;
            case 2:
                consumer.invoke(event);
                return fu.d0_2.a;
            case 3:
                consumer.invoke(event);
                return fu.d0_2.a;
            case 4:
                consumer.invoke(event);
                return fu.d0_2.a;
            case 5:
                consumer.invoke(event);
                return fu.d0_2.a;
            case 6:
                consumer.invoke(event);
                return fu.d0_2.a;
            case 7:
                consumer.invoke(event);
                return fu.d0_2.a;
            case 8:
                consumer.invoke(event);
                return fu.d0_2.a;
            default:
                consumer.invoke(event);
                return fu.d0_2.a;
        }
    }

}
