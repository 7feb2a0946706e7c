/*
 * Turns a list of named groups of key/value pairs into a two-level map from group name to field
 * key to child object, then sets each child's parent to the new object. The constructor finishes
 * building the whole map before it walks it again to link the children. writeToParcel rebuilds a
 * group list from that map and writes field ids 1 to 3, which case 0 of ParcelCreatorDispatcher
 * reads back into this constructor.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import cd.AbstractSafeParcelable;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import k7.GridRenderer;

public final class NestedMapParcel extends AbstractSafeParcelable {
    public final int versionCode;
    public final HashMap entries;
    public final String tag;

    /**
     * entryList must be non-null. If two entries share a name, the later one replaces the earlier
     * one in the map. Within one entry, a repeated key keeps its last value.
     */
    public NestedMapParcel(int versionCode, String tag, ArrayList entryList) {
        this.versionCode = versionCode;

        HashMap map = new HashMap();
        int size = entryList.size();
        int i = 0;

        while (i < size) {
            EntryListParcel entry = (EntryListParcel) entryList.get(i);
            String name = entry.name;
            ArrayList fields = entry.items;
            HashMap fieldMap = new HashMap();
            // Each entry's item list must be non-null; Preconditions.checkNotNull throws a
            // NullPointerException before any of its items are read.
            Preconditions.checkNotNull(fields);
            int fieldCount = fields.size();

            int j = 0;
            while (j < fieldCount) {
                KeyValueParcel field = (KeyValueParcel) fields.get(j);
                fieldMap.put(field.key, field.value);
                ++j;
            }

            map.put(name, fieldMap);
            ++i;
        }

        this.entries = map;
        // The tag is checked only after the map is built, so a null tag fails the constructor even
        // when the entries are valid.
        Preconditions.checkNotNull(tag);
        this.tag = tag;

        // Link every child back to this dictionary.
        for (String entryName : (Set<String>) entries.keySet()) {
            // Every stored value must be a non-null ChildParcel, or the cast or the parent
            // assignment fails partway through linking.
            Map children = (Map) this.entries.get(entryName);
            Iterator iterator = children.keySet().iterator();

            while (iterator.hasNext()) {
                String childName = (String) iterator.next();
                ChildParcel child = (ChildParcel) children.get(childName);
                child.parent = this;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        HashMap map = this.entries;

        for (String key : (Set<String>) map.keySet()) {
            sb.append(key).append(":\n");
            Map values = (Map) map.get(key);
            for (String field : (Set<String>) values.keySet()) {
                sb.append("  ").append(field).append(": ");
                sb.append(values.get(field));
            }
        }

        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = GridRenderer.beginObjectHeader(20293, out);
        GridRenderer.writeHeader(out, 1, 4);
        out.writeInt(this.versionCode);

        ArrayList list = new ArrayList();
        HashMap map = this.entries;
        // HashMap iteration order sets the order of the written list, so groups can come back in a
        // different order than they were given.
        for (String name : (Set<String>) map.keySet()) {
            list.add(new EntryListParcel(name, (Map) map.get(name)));
        }

        GridRenderer.writeTypedList(out, 2, list, false);
        GridRenderer.writeString(out, 3, this.tag, false);
        GridRenderer.finishObjectHeader(header, out);
    }

    public static final Parcelable.Creator<NestedMapParcel> CREATOR = new ParcelCreatorDispatcher(0);
}
