package app.time.serial;

import wv.a_2;

public final class SerializerAccessB {
    /**
     * Returns the static field a_2.a; each call gives back that same reference.
     */
    public final xv.a_2 serializer() {
        return a_2.a;
    }
}
