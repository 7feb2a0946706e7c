/*
 * Returns the serializer stored in the static field wv.h_2.a.
 */
package app.time.serial;

import wv.h_2;

public final class SerializerAccessD {
    public final kotlinx.serialization.KSerializer serializer() {
        return h_2.a;
    }
}
