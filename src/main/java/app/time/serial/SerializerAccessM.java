/*
 * Returns the serializer stored in the static field wv.f_2.a.
 */
package app.time.serial;

import wv.f_2;

public final class SerializerAccessM {
    public final kotlinx.serialization.KSerializer serializer() {
        return f_2.a;
    }
}
