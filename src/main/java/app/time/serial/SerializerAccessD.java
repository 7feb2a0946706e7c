package app.time.serial;

import wv.h_2;

public final class SerializerAccessD {
    /**
     * Returns the static field h_2.a; nothing is created on each call.
     */
    public final xv.a_2 serializer() {
        return h_2.a;
    }
}
