/*
 * Passes the given f0_2 message straight to the d0_2 superclass constructor and adds nothing.
 */
package app.protocol;

import com.google.protobuf.d0_2;
import com.google.protobuf.f0_2;

public final class ProtoMessageWrapper extends d0_2 {
    public ProtoMessageWrapper(f0_2 message) {
        super(message);
    }
}
