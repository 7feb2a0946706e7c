/*
 * Writes HTTP/2 frames to a byte sink. headers HPACK-encodes a header list into the shared Buffer.
 * It then sends those bytes as one HEADERS frame, followed by as many CONTINUATION frames as
 * maxFrameSize requires, each preceded by frameHeader. HpackEncoder writes into the same Buffer
 * the writer sends from, so encoded bytes build up there until headers copies them to the sink.
 * After close sets closed, headers throws IOException.
 */
package http2;

import app.core2.HpackEncoder;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;


import okio.Buffer;
import com.google.common.io.ByteSink;
import bytes.ByteString;

public final class FrameWriter implements Closeable {
    public final ByteSink sink;
    public final Buffer buffer;
    public final HpackEncoder hpackWriter;
    /**
     * Largest payload length frameHeader accepts. It starts at 16384, the HTTP/2 default.
     */
    public int maxFrameSize;
    public boolean closed;

    public FrameWriter(ByteSink sink) {
        this.sink = sink;
        this.buffer = new Buffer();
        this.hpackWriter = new HpackEncoder(this.buffer);
        this.maxFrameSize = 16384;
    }

    /**
     * Writes the 9-byte frame header: a 24-bit big-endian length, then type, flags, and the stream
     * id in 31 bits. Both checks run before any byte is written, so a rejected frame leaves the
     * sink untouched.
     */
    public final void frameHeader(int streamId, int length, byte type, byte flags) {
        if (Http2Util.LOGGER.isLoggable(Level.FINE)) {
            Http2Util.LOGGER.fine(Http2.frameLog(false, streamId, length, type, flags));
        }
        int maxSize = this.maxFrameSize;
        if (length > maxSize) {
            throw new IllegalArgumentException("FRAME_SIZE_ERROR length > " + maxSize + ": " + length);
        }
        if (((Integer.MIN_VALUE & streamId) != 0)) {
            throw new IllegalArgumentException("reserved bit set: " + streamId);
        }
        ByteSink frameSink = this.sink;
        // For a length of 300 (0x00012C), these three writes produce the bytes 0, 1, 44.
        frameSink.writeByte((length >>> 16) & 255);
        frameSink.writeByte((length >>> 8) & 255);
        frameSink.writeByte(length & 255);
        frameSink.writeByte(type & 255);
        frameSink.writeByte(flags & 255);
        // The reserved bit was rejected above, so this mask never changes the id.
        frameSink.writeInt(streamId & Integer.MAX_VALUE);
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        this.sink.close();
    }

    public final void headers(int streamId, List headerBlock, boolean outFinished) throws IOException {
        if (this.closed) {
            throw new IOException("closed");
        }
        int size = headerBlock.size();
        for (int i = 0; i < size; i++) {
            Header header = (Header) headerBlock.get(i);
            // Names are lowercased before lookup and encoding, so differently cased names match
            // the same table entries.
            ByteString name = header.name.toAsciiLowercase();
            ByteString value = header.value;
            // A hit is the zero-based position of the first static entry with this name.
            // headerIndex becomes the one-based HPACK index, which is kept as the name index even
            // when the value does not match.
            Integer staticIndex = (Integer) HpackStaticTable.NAME_TO_FIRST_INDEX.get(name);
            int headerIndex;
            int headerNameIndex;
            if (staticIndex != null) {
                int index = staticIndex;
                headerIndex = index + 1;
                // Only these static entries are matched by value as well as by name
                if (headerIndex >= 2 && headerIndex <= 7) {
                    Header[] staticTable = HpackStaticTable.STATIC_HEADER_TABLE;
                    // Compares the first entry with this name and the entry after it. For example,
                    // staticIndex 2 gives headerIndex 3; if entry 3 matches the value, headerIndex
                    // becomes 4.
                    if (staticTable[index].value.equals(value)) {
                        headerNameIndex = headerIndex;
                    } else if (staticTable[headerIndex].value.equals(value)) {
                        index += 2;
                        headerNameIndex = headerIndex;
                        headerIndex = index;
                    } else {
                        headerNameIndex = headerIndex;
                        // -1 means there is no full match yet, but the static name index is kept.
                        headerIndex = -1;
                    }
                } else {
                    headerNameIndex = headerIndex;
                    headerIndex = -1;
                }
            } else {
                headerNameIndex = -1;
                headerIndex = -1;
            }
            HpackEncoder encoder = this.hpackWriter;
            if (headerIndex == -1) {
                // Look for a full or name-only match in the dynamic table
                for (int j = encoder.nextHeaderIndex + 1; j < ((Header[]) encoder.dynamicTable).length; j++) {
                    // Array position j maps to HPACK index j - nextHeaderIndex + the static table
                    // length. The newest entry, at nextHeaderIndex + 1, therefore gets the first
                    // index after the static table.
                    if (((Header[]) encoder.dynamicTable)[j].name.equals(name)) {
                        if (((Header[]) encoder.dynamicTable)[j].value.equals(value)) {
                            headerIndex = j - encoder.nextHeaderIndex + HpackStaticTable.STATIC_HEADER_TABLE.length;
                            break;
                        }
                        // Only the first name-only match is recorded, and a static name match
                        // takes priority over it.
                        if (headerNameIndex == -1) {
                            headerNameIndex = j - encoder.nextHeaderIndex + HpackStaticTable.STATIC_HEADER_TABLE.length;
                        }
                    }
                }
            }
            if (headerIndex != -1) {
                // Full match: an indexed field with the index in a 7-bit prefix and the high bit
                // set.
                encoder.writeInteger(headerIndex, 127, 128);
            } else if (headerNameIndex == -1) {
                ((Buffer) encoder.output).writeByte(64);
                encoder.writeString(name);
                encoder.writeString(value);
                encoder.addEntry(header);
            } else if (name.startsWith(HpackStaticTable.PSEUDO_PREFIX) && !Header.INDEXED_PSEUDO_HEADER.equals(name)) {
                encoder.writeInteger(headerNameIndex, 15, 0);
                encoder.writeString(value);
            } else {
                // Name-only match: a literal with incremental indexing, the name index in a 6-bit
                // prefix, and the header added to the dynamic table.
                encoder.writeInteger(headerNameIndex, 63, 64);
                encoder.writeString(value);
                encoder.addEntry(header);
            }
        }
        Buffer headerBuffer = this.buffer;
        long byteCount = headerBuffer.size;
        // Example: 40000 encoded bytes with maxFrameSize 16384 give a HEADERS frame of 16384 bytes
        // without flag 4. Two CONTINUATION frames of 16384 and 7232 bytes follow, and only the
        // last carries flag 4.
        long length = Math.min(this.maxFrameSize, byteCount);
        // 4 marks the end of the header block, 1 the end of the stream
        byte flags = byteCount == length ? (byte) 4 : (byte) 0;
        // Type 1 is HEADERS. END_STREAM is set only here, even when CONTINUATION frames follow.
        frameHeader(streamId, (int) length, (byte) 1, outFinished ? (byte) (flags | 1) : flags);
        this.sink.write(headerBuffer, length);
        if (byteCount > length) {
            long remaining = byteCount - length;
            while (remaining > 0) {
                long chunk = Math.min(this.maxFrameSize, remaining);
                remaining -= chunk;
                // Type 9 is CONTINUATION. remaining is reduced before the flag is chosen, so only
                // the final chunk is marked with 4.
                frameHeader(streamId, (int) chunk, (byte) 9, remaining == 0 ? (byte) 4 : (byte) 0);
                this.sink.write(headerBuffer, chunk);
            }
        }
    }
}
