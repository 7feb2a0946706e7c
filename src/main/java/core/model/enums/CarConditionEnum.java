package core.model.enums;

import com.brarotia.brarotia_egypt.R;

import kotlin.enums.EnumEntries;

import app.util.helpers.DataStoreExt;

import initializers.LazyInitializer;

import internal.InternalSerializers;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;

import app.enums.serializers.CarConditionEnumSerializerHolder;

import app.util5.GridRenderer;

@SerializerOverride
public enum CarConditionEnum {
    /**
     * ALL carries a null key, so getKey callers must handle null.
     */
    ALL(R.string.all_search, null),
    USED(R.string.used_search, "used"),
    NEW(R.string.new_search, "new");

    private static final EnumEntries $ENTRIES;
    public static final CarConditionEnumSerializerHolder Companion;
    public static final Lazy $cachedSerializer$delegate;
    private final String key;
    private final int textRes;

    static {
        $ENTRIES = DataStoreExt.enumEntriesOf(values());
        Companion = new CarConditionEnumSerializerHolder();
        // PUBLICATION lets racing threads compute more than once, but only one value is published.
        $cachedSerializer$delegate = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(13));
    }

    CarConditionEnum(int textRes, String key) {
        this.textRes = textRes;
        this.key = key;
    }

    /**
     * Uses the constant names (ALL, USED, NEW) as serial names, not the lowercase key values.
     */
    private static final Serializer cachedSerializerDelegate$_init_$_anonymous_() {
        return InternalSerializers.createSimpleEnumSerializer("core.model.enums.CarConditionEnum", values());
    }

    public static Serializer createSerializer() {
        return cachedSerializerDelegate$_init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Returns a string resource id, not text.
     */
    public final int getTextRes() {
        return this.textRes;
    }
}
