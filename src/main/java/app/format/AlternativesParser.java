/*
 * Combines a first node with a list of alternative nodes. Reading delegates only to the first
 * node's reader. Writing builds one Writer from the first node's writer followed by each
 * alternative's writer, in list order.
 */
package app.format;

import collections.CollectionsUtil;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import com.google.protobuf.Reader;
import com.google.protobuf.Writer;

import java.util.ArrayList;

public final class AlternativesParser implements SchemaNode {
    public final NavLambdaF first;
    public final ArrayList alternatives;

    public AlternativesParser(NavLambdaF first, ArrayList alternatives) {
        this.first = first;
        this.alternatives = alternatives;
    }

    @Override
    public final Reader getReader() {
        return this.first.getReader();
    }

    @Override
    public final Writer getWriter() {
        ListBuilder listBuilder = CollectionsUtil.createListBuilder();
        listBuilder.add(this.first.getWriter());
        ArrayList arrayList = this.alternatives;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            listBuilder.add(((ParsingNode) arrayList.get(i)).getWriter());
        }
        // The Writer gets an empty list first and the collected writers second, so for two
        // alternatives it holds three writers.
        return new Writer(EmptyList.INSTANCE, CollectionsUtil.build(listBuilder));
    }

    public final boolean equals(Object o) {
        if (o instanceof AlternativesParser) {
            AlternativesParser other = (AlternativesParser) o;
            return this.first.equals(other.first) && this.alternatives.equals(other.alternatives);
        }
        return false;
    }

    public final int hashCode() {
        // equals compares first itself, but hashing uses first.inner combined with the
        // alternatives' hash, and toString prints only the alternatives.
        return this.alternatives.hashCode() + (this.first.inner.hashCode() * 31);
    }

    public final String toString() {
        return "AlternativesParsing(" + this.alternatives + ")";
    }
}
