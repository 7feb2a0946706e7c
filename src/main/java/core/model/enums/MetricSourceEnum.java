/*
 * Defines four screens where a metric can originate and serializes them with kotlinx.serialization
 * under lowercase serial names. The serializer is built lazily on first use.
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

import app.enums.serializers.MetricSourceEnumSerializerHolder;

import kotlin.LazyKt;

@Serializable
public enum MetricSourceEnum {
    DETAILS,
    SEARCH,
    HOME,
    FAVORITES;

    private static final EnumEntries $ENTRIES;
    public static final MetricSourceEnumSerializerHolder Companion;
    public static final Lazy $cachedSerializer$delegate;

    private static final KSerializer cachedSerializerDelegate$_init_$_anonymous_() {
        // Names follow values() by index, so DETAILS is written as "details" and FAVORITES as
        // "favorites". Reordering the constants without reordering this array would swap their
        // encoded names.
        return EnumsKt.createAnnotatedEnumSerializer("core.model.enums.MetricSourceEnum", values(), new String[]{"details", "search", "home", "favorites"}, new Annotation[][]{null, null, null, null}, null);
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
        Companion = new MetricSourceEnumSerializerHolder();
        // PUBLICATION mode may build the serializer more than once under contention, but only one
        // instance is kept.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MetricSourceEnum::createSerializer);
    }

    public static KSerializer createSerializer() {
        return cachedSerializerDelegate$_init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
