/*
 * Returns the serializer stored in the static field wv.c_2.a.
 */
package app.time.serial;

import wv.c_2;

public final class SerializerAccessC {
    public final kotlinx.serialization.KSerializer serializer() {
        return c_2.a;
    }
}
