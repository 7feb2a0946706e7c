/*
 * Returns the serializer stored in the static field wv.k.a.
 */
package app.time.serial;

import wv.k;

public final class SerializerAccessT {
    public final kotlinx.serialization.KSerializer serializer() {
        return k.a;
    }
}
