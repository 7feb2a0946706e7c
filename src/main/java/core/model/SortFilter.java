/*
 * Lists nine sort orders and makes them serializable with kotlinx.serialization. The static
 * initializer fills the entries list, creates the companion holder and sets up a lazily built
 * serializer.
 */
package core.model;

import dto.SortFilterSerializerHolder;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.LazyKt;

@Serializable
public enum SortFilter {
    POPULAR,
    NEWEST,
    OLDEST,
    HIGHEST_PRICE,
    LOWEST_PRICE,
    LATEST_MODEL_YEAR,
    OLDEST_MODEL_YEAR,
    LOWEST_KM,
    HIGHEST_KM;

    private static final EnumEntries $ENTRIES;
    public static final SortFilterSerializerHolder Companion;
    public static final Lazy $cachedSerializer$delegate;

    private static final KSerializer cachedSerializerDelegate$_init_$_anonymous_() {
        // A simple enum serializer under this serial name, so each constant is encoded as its own
        // name, for example LOWEST_PRICE.
        return EnumsKt.createSimpleEnumSerializer("core.model.SortFilter", values());
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
        Companion = new SortFilterSerializerHolder();
        // PUBLICATION mode lets concurrent first callers each build a serializer, but only one
        // result is kept and returned afterwards.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SortFilter::createSerializer);
    }

    public static KSerializer createSerializer() {
        return cachedSerializerDelegate$_init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
