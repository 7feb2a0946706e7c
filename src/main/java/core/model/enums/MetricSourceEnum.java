package core.model.enums;

import kotlin.enums.EnumEntries;

import app.util.helpers.DataStoreExt;

import initializers.LazyInitializer;

import internal.InternalSerializers;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;

import app.enums.serializers.MetricSourceEnumSerializerHolder;

import app.util5.GridRenderer;

@SerializerOverride
public enum MetricSourceEnum {
    DETAILS,
    SEARCH,
    HOME,
    FAVORITES;

    private static final EnumEntries $ENTRIES;
    public static final MetricSourceEnumSerializerHolder Companion;
    public static final Lazy $cachedSerializer$delegate;

    private static final Serializer cachedSerializerDelegate$_init_$_anonymous_() {
        // Names follow declaration order: DETAILS is "details" and FAVORITES is "favorites".
        // Reordering constants without reordering this array would swap their serialized names.
        return InternalSerializers.createAnnotatedEnumSerializer("core.model.enums.MetricSourceEnum", values(), new String[]{"details", "search", "home", "favorites"}, new Annotation[][]{null, null, null, null});
    }

    static {
        $ENTRIES = DataStoreExt.enumEntriesOf(values());
        Companion = new MetricSourceEnumSerializerHolder();
        // PUBLICATION allows duplicate computation under a race but keeps one serializer.
        $cachedSerializer$delegate = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(16));
    }

    public static Serializer createSerializer() {
        return cachedSerializerDelegate$_init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
