package app.time.serial;

import wv.k;

public final class SerializerAccessT {
    /**
     * Returns the static field k.a; each call yields that same reference.
     */
    public final xv.a_2 serializer() {
        return k.a;
    }
}
