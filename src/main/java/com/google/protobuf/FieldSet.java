/*
 * Keeps fields in a SmallSortedMap and writes single field values to a CodedOutputStream. The
 * static b writes one field: a tag made from the field number and the type's wire type, then the
 * value converted according to the type's ordinal, with groups wrapped in start and end tags.
 * makeImmutable freezes nested GeneratedMessageLite values and wraps the map's c and f maps in
 * read-only views, and the isImmutable flag turns later calls into no-ops. equals and hashCode
 * both defer to the map, so they stay consistent.
 */
package com.google.protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class FieldSet {
    public static final int c = 0;
    public final SmallSortedMap fields;
    /**
     * Set at the end of makeImmutable and never cleared, so once it is true, makeImmutable returns
     * without doing any work.
     */
    public boolean isImmutable;

    static {
        new FieldSet(0);
    }

    public FieldSet() {
        this.fields = new SmallSortedMap(16);
    }

    /**
     * Builds an empty set that is frozen from the start and ignores its parameter; the second
     * makeImmutable call returns at once because the flag is already set.
     */
    public FieldSet(int unused) {
        this.fields = new SmallSortedMap(0);
        makeImmutable();
        makeImmutable();
    }

    /**
     * Groups are written as the number with wire type 3, the message body, then the number with
     * wire type 4, as in protobuf group encoding. Every other type writes its tag and then a value
     * chosen by ordinal. The runtime class of value must match the case, or the cast throws
     * ClassCastException.
     */
    public static void b(CodedOutputStream output, WireFormat.FieldType type, int number, Object value) throws IOException {
        if (type == WireFormat.FieldType.GROUP) {
            a_2 message = (a_2) value;
            output.T(number, 3);
            message.k(output);
            output.T(number, 4);
        } else {
            // The wire type in the tag comes from the FieldType. An ordinal not handled below
            // writes only this tag.
            output.T(number, type.b);
            switch (type.ordinal()) {
                case 0:
                    // The raw bit pattern keeps NaN payloads unchanged.
                    output.M(Double.doubleToRawLongBits(((Double) value).doubleValue()));
                    return;
                case 1:
                    output.K(Float.floatToRawIntBits(((Float) value).floatValue()));
                    return;
                case 2:
                    output.X(((Long) value).longValue());
                    return;
                case 3:
                    output.X(((Long) value).longValue());
                    return;
                case 4:
                    output.O(((Integer) value).intValue());
                    return;
                case 5:
                    output.M(((Long) value).longValue());
                    return;
                case 6:
                    output.K(((Integer) value).intValue());
                    return;
                case 7:
                    // A boolean becomes one byte: 1 for true, 0 for false.
                    output.E((byte) (((Boolean) value).booleanValue() ? 1 : 0));
                    return;
                case 8:
                    if (value instanceof ByteString) {
                        output.I((ByteString) value);
                    } else {
                        output.S((String) value);
                    }
                    return;
                case 9:
                    ((a_2) value).k(output);
                    return;
                case 10:
                    output.Q((a_2) value);
                    return;
                case 11:
                    if (value instanceof ByteString) {
                        output.I((ByteString) value);
                    } else {
                        byte[] bArr = (byte[]) value;
                        output.G(bArr.length, bArr);
                    }
                    return;
                case 12:
                    output.V(((Integer) value).intValue());
                    return;
                case 13:
                    // An enum value may be an EnumLite, which is reduced to its a() value, or it
                    // may already be an Integer.
                    if (value instanceof Internal.EnumLite) {
                        output.O(((Internal.EnumLite) value).a());
                    } else {
                        output.O(((Integer) value).intValue());
                    }
                    return;
                case 14:
                    output.K(((Integer) value).intValue());
                    return;
                case 15:
                    output.M(((Long) value).longValue());
                    return;
                case 16:
                    // ZigZag encoding
                    int intValue = ((Integer) value).intValue();
                    // ZigZag keeps small negative numbers small: -1 becomes 1, 1 becomes 2 and -2
                    // becomes 3, because n>>31 is all ones for negative n and zero otherwise.
                    output.V((intValue >> 31) ^ (intValue << 1));
                    return;
                case 17:
                    // ZigZag encoding
                    long longValue = ((Long) value).longValue();
                    // The same mapping for 64-bit values, with >>63 spreading the sign: -3 becomes
                    // (-1)^(-6) = 5.
                    output.X((longValue >> 63) ^ (longValue << 1));
                    return;
                default:
                    return;
            }
        }
    }

    public final void makeImmutable() {
        if (this.isImmutable) {
            return;
        }
        // Visits only the entries reached through c(i) for i below b.size(). Each
        // GeneratedMessageLite value is passed to the handler Protobuf.c.a returns for its class,
        // and then s() is called on it.
        for (int i = 0; i < this.fields.b.size(); i++) {
            Map.Entry entry = this.fields.c(i);
            if (entry.getValue() instanceof GeneratedMessageLite) {
                GeneratedMessageLite generatedMessageLite = (GeneratedMessageLite) entry.getValue();
                Protobuf protobuf = Protobuf.c;
                protobuf.a(generatedMessageLite.getClass()).b(generatedMessageLite);
                generatedMessageLite.s();
            }
        }
        SmallSortedMap smallSortedMap = this.fields;
        if (!smallSortedMap.d) {
            if (smallSortedMap.b.size() > 0) {
                Map.Entry firstEntry = smallSortedMap.c(0);
                Objects.requireNonNull(firstEntry.getKey());
                throw new ClassCastException();
            }
            Iterator it = smallSortedMap.d().iterator();
            if (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Objects.requireNonNull(entry.getKey());
                throw new ClassCastException();
            }
        }
        SmallSortedMap smallSortedMap2 = this.fields;
        if (!smallSortedMap2.d) {
            // An empty map is replaced by Collections.emptyMap and a non-empty one by an
            // unmodifiable view, which still reflects the wrapped map. Setting d prevents a second
            // wrap.
            smallSortedMap2.c = smallSortedMap2.c.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(smallSortedMap2.c);
            smallSortedMap2.f = smallSortedMap2.f.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(smallSortedMap2.f);
            smallSortedMap2.d = true;
        }
        this.isImmutable = true;
    }

    @Override
    public final Object clone() {
        FieldSet fieldSet = new FieldSet();
        for (int i = 0; i < this.fields.b.size(); i++) {
            Map.Entry entry = this.fields.c(i);
            Objects.requireNonNull(entry.getKey());
            throw new ClassCastException();
        }
        Iterator it = this.fields.d().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Objects.requireNonNull(entry.getKey());
            throw new ClassCastException();
        }
        return fieldSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldSet)) {
            return false;
        }
        // Identical instances are equal and any non-FieldSet, null included, is unequal. Otherwise
        // only the maps are compared.
        return this.fields.equals(((FieldSet) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
