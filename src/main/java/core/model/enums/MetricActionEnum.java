/*
 * Defines two metric actions and serializes them with kotlinx.serialization under lowercase serial
 * names. The serializer is built lazily on first use.
 */
package core.model.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.internal.EnumsKt;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import app.enums.serializers.MetricActionEnumSerializerHolder;

import kotlin.LazyKt;

@Serializable
public enum MetricActionEnum {
    VIEW,
    LEAD;

    private static final EnumEntries $ENTRIES;
    public static final MetricActionEnumSerializerHolder Companion;
    public static final Lazy $cachedSerializer$delegate;

    private static final KSerializer cachedSerializerDelegate$_init_$_anonymous_() {
        // The names array and the annotations array line up with values() by position, so VIEW is
        // written as "view" and LEAD as "lead". A new constant needs an entry at the same index in
        // both arrays.
        return EnumsKt.createAnnotatedEnumSerializer("core.model.enums.MetricActionEnum", values(), new String[]{"view", "lead"}, new Annotation[][]{null, null}, null);
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
        Companion = new MetricActionEnumSerializerHolder();
        // PUBLICATION mode allows duplicate work on a racing first access, but only one serializer
        // is published.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MetricActionEnum::createSerializer);
    }

    public static KSerializer createSerializer() {
        return cachedSerializerDelegate$_init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
