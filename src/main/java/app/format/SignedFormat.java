/*
 * Wraps a Structure that must carry signed fields. Construction collects the structure's fields,
 * keeps each non-null sign from their definitions in a set, and rejects the structure when that
 * set is empty. Reading wraps the format's reader in a CallbackReader driven by a SignCallback
 * bound to this object. Writing concatenates a signing step with the format's own writer.
 */
package app.format;

import collections.CollectionsUtil;
import common.CollectionUtils;
import kotlin.collections.EmptyList;
import common.InAppMessage;
import app.ui.lambdas.FilterSink;
import app.session.CheckIcons;
import kotlin.collections.builders.ListBuilder;
import lists.ListIteratorWrapper;
import reader.CallbackReader;
import com.google.protobuf.Reader;
import resources.IconResources;
import writer.SignedOperation;
import com.google.protobuf.Writer;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Set;

import sign.Sign;

public final class SignedFormat implements SchemaNode {
    public final Structure structure;
    public final Set signFields;

    public SignedFormat(Structure structure) {
        this.structure = structure;
        ListBuilder listBuilder = CollectionsUtil.createListBuilder();
        // collectFields fills the builder from the structure; each collected element is then read
        // as a Field below.
        CheckIcons.collectFields(listBuilder, structure);
        ArrayList arrayList = new ArrayList();
        ListIterator listIterator = CollectionsUtil.build(listBuilder).listIterator(0);
        while (true) {
            ListIteratorWrapper iterator = (ListIteratorWrapper) listIterator;
            if (!iterator.hasNext()) {
                break;
            }
            Sign sign = ((Field) iterator.next()).getDefinition().getSign();
            // Fields without a sign are skipped rather than rejected; only an empty result fails
            // below.
            if (sign != null) {
                arrayList.add(sign);
            }
        }
        // Gathering the signs into a set means a sign shared by several fields counts once.
        this.signFields = CollectionUtils.toSet(arrayList);
        if (this.signFields.isEmpty()) {
            throw new IllegalArgumentException("Signed format must contain at least one field with a sign");
        }
    }

    @Override
    public final Reader getReader() {
        Reader reader = this.structure.format.getReader();
        SignCallback callback = new SignCallback(this);
        return new CallbackReader(reader, callback);
    }

    @Override
    public final Writer getWriter() {
        // The sign step is placed before the format's writer in the concatenated list, and its
        // description names the collected sign set.
        return IconResources.concat(InAppMessage.listOf(new Writer[]{new Writer(CollectionsUtil.listOfSingle(new SignedOperation(new FilterSink(this, 26), "sign for " + this.signFields)), EmptyList.INSTANCE), this.structure.format.getWriter()}));
    }

    public final boolean equals(Object o) {
        return (o instanceof SignedFormat) && this.structure.equals(((SignedFormat) o).structure);
    }

    public final int hashCode() {
        // equals compares the whole structure, while hashCode uses only structure.format plus the
        // constant Boolean.hashCode(true).
        return Boolean.hashCode(true) + (this.structure.format.hashCode() * 31);
    }

    public final String toString() {
        return "SignedFormatStructure(" + this.structure + ")";
    }
}
