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

import app.enums.serializers.MetricActionEnumSerializerHolder;

import app.util5.GridRenderer;

@SerializerOverride
public enum MetricActionEnum {
    VIEW,
    LEAD;

    private static final EnumEntries $ENTRIES;
    public static final MetricActionEnumSerializerHolder Companion;
    public static final Lazy $cachedSerializer$delegate;

    private static final Serializer cachedSerializerDelegate$_init_$_anonymous_() {
        // Serial names and annotations are matched to values() by position. A new constant needs
        // an entry at the same index in both arrays, e.g. VIEW is "view".
        return InternalSerializers.createAnnotatedEnumSerializer("core.model.enums.MetricActionEnum", values(), new String[]{"view", "lead"}, new Annotation[][]{null, null});
    }

    static {
        $ENTRIES = DataStoreExt.enumEntriesOf(values());
        Companion = new MetricActionEnumSerializerHolder();
        // PUBLICATION allows duplicate computation under a race but keeps one serializer.
        $cachedSerializer$delegate = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(14));
    }

    public static Serializer createSerializer() {
        return cachedSerializerDelegate$_init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
