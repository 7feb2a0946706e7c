/*
 * Returns the serializer stored in the static field wv.a_2.a.
 */
package app.time.serial;

import wv.a_2;

public final class SerializerAccessB {
    public final kotlinx.serialization.KSerializer serializer() {
        return a_2.a;
    }
}
