/*
 * A serialization contract: write a value to an encoder, read one back from a decoder, and expose
 * a descriptor.
 */
package app.serialization3;

import codec.stream.c_2;
import codec.stream.d_2;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface Serializer  {
    public void serialize(d_2 encoder, Object value);

    public Object deserialize(c_2 decoder);

    public g_2 descriptor();
}
