/*
 * Shared HTTP/2 helpers: the logger that FrameWriter uses for frame traces, the client connection
 * preface, a 24-bit big-endian reader, and a length calculation that strips padding. Protocol
 * errors go through fail, which throws an IOException that no signature declares.
 */
package http2;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

import encoding.ByteStrings;

import com.google.common.io.ByteSource;
import bytes.ByteString;

public final class Http2Util {
    public static final Logger LOGGER = Logger.getLogger(Http2.class.getName());
    public static final ByteString CONNECTION_PREFACE;

    static {
        ByteString empty = ByteString.EMPTY;
        // The fixed byte sequence a client sends first on every HTTP/2 connection.
        CONNECTION_PREFACE = ByteStrings.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");
    }

    public static int readMedium(ByteSource source) {
        // Reads the 24-bit big-endian length that frameHeader writes. The bytes 0, 1, 44 give 300.
        return ((source.readByte() & 255) << 16) | ((source.readByte() & 255) << 8) | (source.readByte() & 255);
    }

    public static int lengthWithoutPadding(int length, byte flags, short padding) {
        // Flag 8 means a padding length byte precedes the payload
        int remaining = (flags & 8) != 0 ? length - 1 : length;
        // Example: length 100 with flag 8 and padding 10 leaves 99, and the method returns 89. If
        // padding exceeds the remaining length, the call fails instead.
        if (padding <= remaining) {
            return (short) (remaining - padding);
        }
        fail("PROTOCOL_ERROR padding %s > remaining length %s", padding, remaining);
        // Never reached, because fail always throws. The statement only ends the method without a
        // return value.
        throw null;
    }

    public static void fail(String format, Object... args) {
        // sneakyThrow rethrows the IOException unchanged, so callers receive a checked exception
        // despite the undeclared signature.
        throw Http2Util.<RuntimeException>sneakyThrow(new IOException(String.format(Locale.US, format, args)));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
