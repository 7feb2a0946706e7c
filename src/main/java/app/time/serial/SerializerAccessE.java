/*
 * Returns the serializer stored in the static field wv.i_2.a.
 */
package app.time.serial;

import wv.i_2;

public final class SerializerAccessE {
    public final kotlinx.serialization.KSerializer serializer() {
        return i_2.a;
    }
}
