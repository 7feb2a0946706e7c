/*
 * Returns the serializer stored in the static field wv.l_2.a.
 */
package app.time.serial;

import wv.l_2;

public final class SerializerAccessX {
    public final kotlinx.serialization.KSerializer serializer() {
        return l_2.a;
    }
}
