/*
 * Builds Parcelable objects from a Parcel for one of 30 types, chosen by an index fixed at
 * construction. Most branches read a header that gives the position where the object ends. They
 * then loop over tagged fields until the data position reaches that end, take the field id from
 * the low 16 bits of each tag, skip ids they do not know, and check the end before calling the
 * target constructor. Other branches read one string and pass it to a static parse method, read
 * raw values in a fixed order, or hand the Parcel to the type's own constructor. newArray and
 * createFromParcel switch on the same index, so the arrays and instances they return agree in
 * type.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

import java.util.ArrayList;

import k6.FocusHelper;

import qd.ByteStringParcel;
import qd.IntegerRecordParcel;
import qd.IntegerStringParcel;
import qd.ListItemParcel;
import qd.ParcelableKeyParcel;
import qd.ParcelableLinkParcel;
import qd.TransportListParcel;
import qd.TripleStringParcel;

import app.flow3.ComposeUpdater;

/**
 * One instance serves one type. NestedMapParcel uses index 0, and any index not listed, whether
 * above 28 or negative, falls to the list type in the default branch.
 */
public final class ParcelCreatorDispatcher implements Parcelable.Creator {

    public ParcelCreatorDispatcher(int type) {
        this.$type = type;
    }

    /**
     * Set once in the constructor and read by both switches; nothing changes it afterwards.
     */
    public final int $type;

    @Override
    public final Object[] newArray(int size) {
        // Each index returns an array of the same class that createFromParcel builds for that
        // index, with all size slots null.
        switch ($type) {
            case 0: return new NestedMapParcel[size];
            case 1: return new EntryListParcel[size];
            case 2: return new ParcelWithPayload[size];
            case 3: return new hh.TimeRangeParcel[size];
            case 4: return new kh.LongPairParcel[size];
            case 5: return new n.CampaignRepositoryProvider[size];
            case 6: return new Transport[size];
            case 7: return new qc.StringPairParcel[size];
            case 8: return new qc.StringIntParcel[size];
            case 9: return new qd.ParcelErrorCode[size];
            case 10: return new qd.BooleanParcel[size];
            case 11: return new qd.LongParcel[size];
            case 12: return new qd.BooleanFlagParcel[size];
            case 13: return new qd.BooleanValueParcel[size];
            case 14: return new qd.StringParcel[size];
            case 15: return new qd.ByteArrayListParcel[size];
            case 16: return new qd.CompositeParcel[size];
            case 17: return new qd.ComplexParcel[size];
            case 18: return new qd.TransportListParcel[size];
            case 19: return new qd.IntegerStringParcel[size];
            case 20: return new qd.DoubleRecordParcel[size];
            case 21: return new qd.TripleStringParcel[size];
            case 22: return new qd.StringEnumParcel[size];
            case 23: return new qd.ByteStringParcel[size];
            case 24: return new qd.EmptyStringParcel[size];
            case 25: return new qd.NamedParcel[size];
            case 26: return new qd.PairStringParcel[size];
            case 27: return new qd.BooleanRecordParcel[size];
            case 28: return new qd.StringLookupParcel[size];
            default: return new qd.ListParcel[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch ($type) {
            case 0: {
                // readHeader's result is compared with dataPosition, so it is the absolute
                // position where this object's fields end, not a count of fields.
                int end = FocusHelper.readHeader(in);
                int version = 0;
                String tag = null;
                ArrayList entries = null;

                while (in.dataPosition() < end) {
                    int field = in.readInt();
                    // The char cast keeps only the low 16 bits of the tag, and those select the
                    // field; the full tag is still passed on to the FocusHelper readers. For
                    // example, a tag whose low 16 bits are 3 reads the tag string.
                    switch ((char) field) {
                        case 1: version = FocusHelper.readInt(field, in); break;
                        case 2: entries = FocusHelper.readTypedList(in, field, EntryListParcel.CREATOR); break;
                        case 3: tag = FocusHelper.readString(field, in); break;
                        // An unknown id is skipped rather than rejected, so the loop still
                        // advances past it and the extra field is ignored.
                        default: FocusHelper.skipUnknownField(field, in); break;
                    }
                }

                // Fields that never appeared keep their defaults of 0 or null. A null tag or a
                // null entries list then fails in the NestedMapParcel constructor.
                FocusHelper.validateEnd(end, in);
                return new NestedMapParcel(version, tag, entries);
            }
            case 1: {
                int end = FocusHelper.readHeader(in);
                String name = null;
                int version = 0;
                ArrayList items = null;

                while (in.dataPosition() < end) {
                    int field = in.readInt();
                    switch ((char) field) {
                        case 1: version = FocusHelper.readInt(field, in); break;
                        case 2: name = FocusHelper.readString(field, in); break;
                        // The items are KeyValueParcel objects, whose key and value
                        // NestedMapParcel copies into each group's map.
                        case 3: items = FocusHelper.readTypedList(in, field, KeyValueParcel.CREATOR); break;
                        default: FocusHelper.skipUnknownField(field, in); break;
                    }
                }

                FocusHelper.validateEnd(end, in);
                return new EntryListParcel(version, name, items);
            }
            case 2: {
                int end = FocusHelper.readHeader(in);
                Parcel data = null;
                int version = 0;
                NestedMapParcel payload = null;

                while (in.dataPosition() < end) {
                    int field = in.readInt();
                    switch ((char) field) {
                        case 1: version = FocusHelper.readInt(field, in); break;
                        case 2:
                            // Field 2 is an embedded block. readSize gives its byte length, and
                            // those bytes are copied from the current position into a fresh
                            // Parcel. The position is then set to start plus len, so with start 40
                            // and len 12 the next tag is read at 52.
                            int len = FocusHelper.readSize(field, in);
                            int start = in.dataPosition();
                            // A zero length leaves data null and obtains no Parcel.
                            if (len == 0) {
                                data = null;
                            } else {
                                data = Parcel.obtain();
                                data.appendFrom(in, start, len);
                                in.setDataPosition(start + len);
                            }
                            break;
                        // The payload is read with NestedMapParcel.CREATOR, which is this class at
                        // index 0, so this field nests a whole case 0 read.
                        case 3: payload = (NestedMapParcel) FocusHelper.readTypedObject(in, field, NestedMapParcel.CREATOR); break;
                        default: FocusHelper.skipUnknownField(field, in); break;
                    }
                }

                FocusHelper.validateEnd(end, in);
                return new ParcelWithPayload(version, data, payload);
            }
            case 3:
                // The type's own Parcel constructor consumes its data; this branch reads no
                // header.
                return new hh.TimeRangeParcel(in);

            case 4: {
                // The two longs are read with no header or tags, so the writer must put them in
                // this same order.
                long first = in.readLong();
                long second = in.readLong();
                return new kh.LongPairParcel(first, second);
            }

            case 5: {
                // The constructor reads first and the flag byte comes right after it; any nonzero
                // byte means true.
                n.CampaignRepositoryProvider creator = new n.CampaignRepositoryProvider(in);
                creator.enabled = in.readByte() != 0;
                return creator;
            }

            case 6: {
                String name = in.readString();
                try {
                    // The name is matched against each constant's a value. If none matches,
                    // "hybrid" still maps to HYBRID, and any other name raises a
                    // TransportException. That checked exception is wrapped in a RuntimeException
                    // because createFromParcel declares none.
                    Transport[] list = Transport.values();
                    for (Transport t : list) {
                        if (name.equals(t.a)) return t;
                    }
                    if (name.equals("hybrid")) return Transport.HYBRID;
                    throw new od.TransportException(ComposeUpdater.format("Transport ", name, " not supported"));
                } catch (od.TransportException e) {
                    throw new RuntimeException(e);
                }
            }

            case 7: {
                // As in case 0, the value named size is the end position compared with
                // dataPosition.
                int size = FocusHelper.readHeader(in);
                String first = null;
                String second = null;
                while (in.dataPosition() < size) {
                    int field = in.readInt();
                    switch ((char) field) {
                        case 1: first = FocusHelper.readString(field, in); break;
                        case 2: second = FocusHelper.readString(field, in); break;
                        default: FocusHelper.skipUnknownField(field, in); break;
                    }
                }
                FocusHelper.validateEnd(size, in);
                return new qc.StringPairParcel(first, second);
            }

            case 8: {
                int size = FocusHelper.readHeader(in);
                String name = null;
                int value = 0;
                while (in.dataPosition() < size) {
                    int field = in.readInt();
                    switch ((char) field) {
                        case 1: name = FocusHelper.readString(field, in); break;
                        // With field 2 absent, value stays 0, so an absent field and a written
                        // zero read the same.
                        case 2: value = FocusHelper.readInt(field, in); break;
                        default: FocusHelper.skipUnknownField(field, in); break;
                    }
                }
                FocusHelper.validateEnd(size, in);
                return new qc.StringIntParcel(name, value);
            }

            case 9: {
                String name = in.readString();
                try {
                    // A parse failure is rethrown unchecked, in the same way as the Transport
                    // lookup.
                    return qd.ParcelErrorCode.parse(name);
                } catch (qd.ParcelCodeException e) {
                    throw new RuntimeException(e);
                }
            }

            case 10: {
                int size = FocusHelper.readHeader(in);
                boolean flag = false;
                while (in.dataPosition() < size) {
                    int field = in.readInt();
                    // Single-field types test the id directly instead of using a switch. If id 1
                    // appears twice, the last value read wins.
                    if ((char) field == 1) {
                        flag = FocusHelper.readBoolean(field, in);
                    } else {
                        FocusHelper.skipUnknownField(field, in);
                    }
                }
                FocusHelper.validateEnd(size, in);
                return new qd.BooleanParcel(flag);
            }

            case 11: {
                int size = FocusHelper.readHeader(in);
                long value = 0;
                while (in.dataPosition() < size) {
                    int field = in.readInt();
                    if ((char) field == 1) {
                        // value stays 0 when field 1 is absent.
                        value = FocusHelper.readLong(field, in);
                    } else {
                        FocusHelper.skipUnknownField(field, in);
                    }
                }
                FocusHelper.validateEnd(size, in);
                return new qd.LongParcel(value);
            }

// Cases 12, 13 and 27 read the same single boolean field and differ only in the class they build.
case 12: {
    int size = FocusHelper.readHeader(in);
    boolean flag = false;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        if ((char) field == 1) {
            flag = FocusHelper.readBoolean(field, in);
        } else {
            FocusHelper.skipUnknownField(field, in);
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.BooleanFlagParcel(flag);
}

case 13: {
    int size = FocusHelper.readHeader(in);
    boolean flag = false;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        if ((char) field == 1) {
            flag = FocusHelper.readBoolean(field, in);
        } else {
            FocusHelper.skipUnknownField(field, in);
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.BooleanValueParcel(flag);
}

case 14: {
    int size = FocusHelper.readHeader(in);
    String value = null;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        if ((char) field == 1) {
            // value stays null when field 1 is absent.
            value = FocusHelper.readString(field, in);
        } else {
            FocusHelper.skipUnknownField(field, in);
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.StringParcel(value);
}

case 15: {
    int size = FocusHelper.readHeader(in);
    byte[][] data = null;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        if ((char) field == 1) {
            // Field 1 holds the nested byte arrays; data stays null when the field is absent.
            data = FocusHelper.readByteArrayArray(field, in);
        } else {
            FocusHelper.skipUnknownField(field, in);
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.ByteArrayListParcel(data);
}

case 16: {
    int size = FocusHelper.readHeader(in);
    TripleStringParcel tripleString = null;
    ByteStringParcel byteString = null;
    byte[] bytes = null;
    ArrayList integerStrings = null;
    Double d = null;
    ArrayList transportLists = null;
    IntegerRecordParcel integerRecord = null;
    Integer i = null;
    qd.PairStringParcel pairString = null;
    String name = null;
    qd.OptionalParcel optional = null;

    // Ids start at 2 here, so a field with id 1 has no case and is skipped like any unknown id.
    // Boxed Double and Integer stay null when absent, which lets the constructor tell a missing
    // number from zero.
    while (in.dataPosition() < size) {
        int field = in.readInt();
        switch ((char) field) {
            case 2:  tripleString = (TripleStringParcel) FocusHelper.readTypedObject(in, field, TripleStringParcel.CREATOR); break;
            case 3:  byteString = (ByteStringParcel) FocusHelper.readTypedObject(in, field, ByteStringParcel.CREATOR); break;
            case 4:  bytes = FocusHelper.readByteArray(field, in); break;
            case 5:  integerStrings = FocusHelper.readTypedList(in, field, IntegerStringParcel.CREATOR); break;
            case 6:  d = FocusHelper.readDouble(field, in); break;
            case 7:  transportLists = FocusHelper.readTypedList(in, field, TransportListParcel.CREATOR); break;
            case 8:  integerRecord = (IntegerRecordParcel) FocusHelper.readTypedObject(in, field, IntegerRecordParcel.CREATOR); break;
            case 9:  i = FocusHelper.readInteger(field, in); break;
            case 10: pairString = (qd.PairStringParcel) FocusHelper.readTypedObject(in, field, qd.PairStringParcel.CREATOR); break;
            case 11: name = FocusHelper.readString(field, in); break;
            case 12: optional = (qd.OptionalParcel) FocusHelper.readTypedObject(in, field, qd.OptionalParcel.CREATOR); break;
            default: FocusHelper.skipUnknownField(field, in); break;
        }
    }

    FocusHelper.validateEnd(size, in);
    // Arguments follow the field ids from 2 to 12 in order.
    return new qd.CompositeParcel(tripleString, byteString, bytes, integerStrings, d, transportLists, integerRecord, i, pairString, name, optional);
}

case 17: {
    int size = FocusHelper.readHeader(in);
    String first = null;
    String second = null;
    byte[] bytes = null;
    ParcelableKeyParcel keyParcel = null;
    qd.ByteRecordParcel byteRecord = null;
    ParcelableLinkParcel linkParcel = null;
    qd.OptionalRecordParcel optionalRecord = null;
    String name = null;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        // Ids run from 1 to 8, and the constructor takes the values in that same order.
        switch ((char) field) {
            case 1: first = FocusHelper.readString(field, in); break;
            case 2: second = FocusHelper.readString(field, in); break;
            case 3: bytes = FocusHelper.readByteArray(field, in); break;
            case 4: keyParcel = (ParcelableKeyParcel) FocusHelper.readTypedObject(in, field, ParcelableKeyParcel.CREATOR); break;
            case 5: byteRecord = (qd.ByteRecordParcel) FocusHelper.readTypedObject(in, field, qd.ByteRecordParcel.CREATOR); break;
            case 6: linkParcel = (ParcelableLinkParcel) FocusHelper.readTypedObject(in, field, ParcelableLinkParcel.CREATOR); break;
            case 7: optionalRecord = (qd.OptionalRecordParcel) FocusHelper.readTypedObject(in, field, qd.OptionalRecordParcel.CREATOR); break;
            case 8: name = FocusHelper.readString(field, in); break;
            default: FocusHelper.skipUnknownField(field, in); break;
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.ComplexParcel(first, second, bytes, keyParcel, byteRecord, linkParcel, optionalRecord, name);
}

case 18: {
    int size = FocusHelper.readHeader(in);
    String name = null;
    byte[] bytes = null;
    ArrayList transports = null;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        switch ((char) field) {
            case 2: name = FocusHelper.readString(field, in); break;
            case 3: bytes = FocusHelper.readByteArray(field, in); break;
            // Field 4 is a list whose elements Transport.CREATOR builds.
            case 4: transports = FocusHelper.readTypedList(in, field, Transport.CREATOR); break;
            default: FocusHelper.skipUnknownField(field, in); break;
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.TransportListParcel(name, bytes, transports);
}

case 19: {
    int size = FocusHelper.readHeader(in);
    String name = null;
    Integer number = null;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        switch ((char) field) {
            case 2: name = FocusHelper.readString(field, in); break;
            // number is boxed, so a missing field 3 gives null rather than 0.
            case 3: number = FocusHelper.readInteger(field, in); break;
            default: FocusHelper.skipUnknownField(field, in); break;
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.IntegerStringParcel(name, number);
}

case 20: {
    int size = FocusHelper.readHeader(in);
    byte[] bytes = null;
    Double doubleValue = null;
    String text = null;
    ArrayList transportLists = null;
    Integer integerValue = null;
    qd.PairStringParcel pairString = null;
    String name = null;
    qd.OptionalParcel optional = null;
    Long longValue = null;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        switch ((char) field) {
            case 2: bytes = FocusHelper.readByteArray(field, in); break;
            case 3: doubleValue = FocusHelper.readDouble(field, in); break;
            case 4: text = FocusHelper.readString(field, in); break;
            case 5: transportLists = FocusHelper.readTypedList(in, field, TransportListParcel.CREATOR); break;
            case 6: integerValue = FocusHelper.readInteger(field, in); break;
            case 7: pairString = (qd.PairStringParcel) FocusHelper.readTypedObject(in, field, qd.PairStringParcel.CREATOR); break;
            case 8: name = FocusHelper.readString(field, in); break;
            case 9: optional = (qd.OptionalParcel) FocusHelper.readTypedObject(in, field, qd.OptionalParcel.CREATOR); break;
            // readLongObject yields a boxed Long, so longValue stays null when field 10 is absent.
            case 10:longValue = FocusHelper.readLongObject(field, in); break;
            default: FocusHelper.skipUnknownField(field, in); break;
        }
    }

    FocusHelper.validateEnd(size, in);
    // Arguments follow the field ids from 2 to 10 in order.
    return new qd.DoubleRecordParcel(bytes, doubleValue, text, transportLists, integerValue, pairString, name, optional, longValue);
}

case 21: {
    int size = FocusHelper.readHeader(in);
    String first = null;
    String second = null;
    String third = null;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        switch ((char) field) {
            // The three strings come from ids 2 to 4 and are passed in that order.
            case 2: first = FocusHelper.readString(field, in); break;
            case 3: second = FocusHelper.readString(field, in); break;
            case 4: third = FocusHelper.readString(field, in); break;
            default: FocusHelper.skipUnknownField(field, in); break;
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.TripleStringParcel(first, second, third);
}

case 22: {
    String name = in.readString();
    try {
        return qd.StringEnumParcel.parse(name);
    } catch (qd.ParcelParseException e) {
        throw new RuntimeException(e);
    }
}

case 23: {
    int size = FocusHelper.readHeader(in);
    String first = null;
    String second = null;
    String third = null;
    byte[] bytes = null;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        switch ((char) field) {
            // The bytes come from id 2 but are passed last to the constructor, after the strings
            // from ids 3 to 5.
            case 2: bytes = FocusHelper.readByteArray(field, in); break;
            case 3: first = FocusHelper.readString(field, in); break;
            case 4: second = FocusHelper.readString(field, in); break;
            case 5: third = FocusHelper.readString(field, in); break;
            default: FocusHelper.skipUnknownField(field, in); break;
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.ByteStringParcel(first, second, third, bytes);
}

case 24: {
    String name = in.readString();
    // A null string becomes the empty string before parsing. Cases 9, 22, 25 and 28 instead pass
    // the read value through unchanged.
    if (name == null) name = "";
    try {
        return qd.EmptyStringParcel.parse(name);
    } catch (qd.ParcelCheckException e) {
        throw new RuntimeException(e);
    }
}

case 25: {
    String name = in.readString();
    try {
        // A parse failure is rethrown unchecked, as in the other parse branches.
        return qd.NamedParcel.parse(name);
    } catch (qd.NamedParcelException e) {
        throw new RuntimeException(e);
    }
}

case 26: {
    int size = FocusHelper.readHeader(in);
    String first = null;
    String second = null;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        switch ((char) field) {
            // The two strings come from ids 2 and 3; an id-1 field is skipped.
            case 2: first = FocusHelper.readString(field, in); break;
            case 3: second = FocusHelper.readString(field, in); break;
            default: FocusHelper.skipUnknownField(field, in); break;
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.PairStringParcel(first, second);
}

case 27: {
    int size = FocusHelper.readHeader(in);
    boolean flag = false;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        if ((char) field == 1) {
            flag = FocusHelper.readBoolean(field, in);
        } else {
            FocusHelper.skipUnknownField(field, in);
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.BooleanRecordParcel(flag);
}

case 28: {
    String name = in.readString();
    try {
        // A failed lookup is rethrown unchecked, as in the other parse branches.
        return qd.StringLookupParcel.parse(name);
    } catch (qd.StringLookupException e) {
        throw new RuntimeException(e);
    }
}

default: {
    // Handles every index without its own case and reads a list of ListItemParcel from field 1;
    // list stays null when that field is absent.
    int size = FocusHelper.readHeader(in);
    ArrayList list = null;

    while (in.dataPosition() < size) {
        int field = in.readInt();
        if ((char) field == 1) {
            list = FocusHelper.readTypedList(in, field, ListItemParcel.CREATOR);
        } else {
            FocusHelper.skipUnknownField(field, in);
        }
    }

    FocusHelper.validateEnd(size, in);
    return new qd.ListParcel(list);
}

        }
    }
}
