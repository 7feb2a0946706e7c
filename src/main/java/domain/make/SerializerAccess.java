/*
 * Gives callers the shared CarMakeSerializer instance, typed as a KSerializer.
 */
package domain.make;

public final class SerializerAccess {
    public final kotlinx.serialization.KSerializer serializer() {
        return CarMakeSerializer.INSTANCE;
    }
}
