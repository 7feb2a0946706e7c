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

import app.enums.serializers.MetricEntityEnumSerializerHolder;

import app.util5.GridRenderer;

@SerializerOverride
public enum MetricEntityEnum {
    AD,
    PHONE,
    WHATSAPP;

    private static final EnumEntries $ENTRIES;
    public static final MetricEntityEnumSerializerHolder Companion;
    public static final Lazy $cachedSerializer$delegate;

    private static final Serializer cachedSerializerDelegate$_init_$_anonymous_() {
        // The three serial names follow declaration order: AD is "ad" and WHATSAPP is "whatsapp".
        // Adding or reordering constants must keep both arrays aligned.
        return InternalSerializers.createAnnotatedEnumSerializer("core.model.enums.MetricEntityEnum", values(), new String[]{"ad", "phone", "whatsapp"}, new Annotation[][]{null, null, null});
    }

    static {
        $ENTRIES = DataStoreExt.enumEntriesOf(values());
        Companion = new MetricEntityEnumSerializerHolder();
        // PUBLICATION allows duplicate computation under a race but keeps one serializer.
        $cachedSerializer$delegate = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(15));
    }

    public static Serializer createSerializer() {
        return cachedSerializerDelegate$_init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
