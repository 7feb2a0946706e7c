/*
 * Returns the serializer stored in the static field wv.d_2.a.
 */
package app.time.serial;

import wv.d_2;

public final class SerializerAccessG {
    public final kotlinx.serialization.KSerializer serializer() {
        return d_2.a;
    }
}
