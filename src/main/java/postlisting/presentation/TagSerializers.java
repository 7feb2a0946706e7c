/*
 * serializer() returns the shared PostAdFormSerializer instance and holds no state.
 */
package postlisting.presentation;

import kotlinx.serialization.KSerializer;

public final class TagSerializers {
    public final KSerializer serializer() {
        return PostAdFormSerializer.INSTANCE;
    }
}
