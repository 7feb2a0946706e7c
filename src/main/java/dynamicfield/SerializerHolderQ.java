/*
 * Delegates to the companion serializer of DynamicSectionDto rather than holding its own instance.
 */
package dynamicfield;

import app.serialization3.Serializer;

public final class SerializerHolderQ {
    public Serializer serializer() {
        return DynamicSectionDto.Companion.serializer();
    }
}
