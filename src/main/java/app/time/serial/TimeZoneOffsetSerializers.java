/*
 * Returns the serializer stored in the static field wv.b_2.a.
 */
package app.time.serial;

import wv.b_2;

public final class TimeZoneOffsetSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return b_2.a;
    }
}
