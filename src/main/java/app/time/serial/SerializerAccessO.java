/*
 * Returns the serializer stored in the static field wv.g_2.a.
 */
package app.time.serial;

import wv.g_2;

public final class SerializerAccessO {
    public final kotlinx.serialization.KSerializer serializer() {
        return g_2.a;
    }
}
