/*
 * Defines three vehicle-condition choices, each pairing a display string resource with a key. The
 * enum is serializable with kotlinx.serialization through a lazily built serializer.
 */
package core.model.enums;

import com.brarotia.brarotia_egypt.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import app.enums.serializers.CarConditionEnumSerializerHolder;

import kotlin.LazyKt;

@Serializable
public enum CarConditionEnum {
    /**
     * ALL has a null key, so getKey returns null for it and callers must allow for that. USED maps
     * to "used" and NEW to "new".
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
        $ENTRIES = EnumEntriesKt.enumEntries(values());
        Companion = new CarConditionEnumSerializerHolder();
        // Under PUBLICATION mode, racing first calls may each build a serializer, but a single one
        // is kept.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, CarConditionEnum::createSerializer);
    }

    CarConditionEnum(int textRes, String key) {
        this.textRes = textRes;
        this.key = key;
    }

    private static final KSerializer cachedSerializerDelegate$_init_$_anonymous_() {
        // Encodes by constant name (ALL, USED, NEW), not by key or text resource.
        return EnumsKt.createSimpleEnumSerializer("core.model.enums.CarConditionEnum", values());
    }

    public static KSerializer createSerializer() {
        return cachedSerializerDelegate$_init_$_anonymous_();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getTextRes() {
        return this.textRes;
    }
}
