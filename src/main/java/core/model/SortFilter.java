package core.model;

import app.dto.LazyValueProvider;
import dto.SortFilterSerializerHolder;

import kotlin.enums.EnumEntries;

import app.util.helpers.DataStoreExt;

import internal.InternalSerializers;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;

import app.util5.GridRenderer;

/**
 * Serialized by constant name as written, so renaming a constant changes the serialized value.
 */
@SerializerOverride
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

    private static final Serializer cachedSerializerDelegate$_init_$_anonymous_() {
        return InternalSerializers.createSimpleEnumSerializer("core.model.SortFilter", values());
    }

    static {
        $ENTRIES = DataStoreExt.enumEntriesOf(values());
        Companion = new SortFilterSerializerHolder();
        // PUBLICATION lets concurrent threads each compute the serializer, but only one result is
        // kept.
        $cachedSerializer$delegate = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new LazyValueProvider(1));
    }

    /**
     * Calls the factory directly rather than reading the cached delegate.
     */
    public static Serializer createSerializer() {
        return cachedSerializerDelegate$_init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
