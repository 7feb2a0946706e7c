/*
 * Defines three metric entities and serializes them with kotlinx.serialization under lowercase
 * serial names. The serializer is built lazily on first use.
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

import app.enums.serializers.MetricEntityEnumSerializerHolder;

import kotlin.LazyKt;

@Serializable
public enum MetricEntityEnum {
    AD,
    PHONE,
    WHATSAPP;

    private static final EnumEntries $ENTRIES;
    public static final MetricEntityEnumSerializerHolder Companion;
    public static final Lazy $cachedSerializer$delegate;

    private static final KSerializer cachedSerializerDelegate$_init_$_anonymous_() {
        // Position i in the names array names constant i: AD is written as "ad", PHONE as "phone",
        // and the third constant as the third name. Adding a constant needs a matching slot in
        // both arrays.
        return EnumsKt.createAnnotatedEnumSerializer("core.model.enums.MetricEntityEnum", values(), new String[]{"ad", "phone", "whatsapp"}, new Annotation[][]{null, null, null}, null);
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
        Companion = new MetricEntityEnumSerializerHolder();
        // PUBLICATION mode may run createSerializer more than once on a racing first access, but
        // only one result is kept.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MetricEntityEnum::createSerializer);
    }

    public static KSerializer createSerializer() {
        return cachedSerializerDelegate$_init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
