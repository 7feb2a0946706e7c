/*
 * serializer() returns the shared SelectFeatureSerializer instance and holds no state.
 */
package postlisting.presentation;

import kotlinx.serialization.KSerializer;

public final class ResultSerializers {
    public final KSerializer serializer() {
        return SelectFeatureSerializer.instance;
    }
}
