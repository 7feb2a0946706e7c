/*
 * Abstract serializable base, extended by KeyedPayload and SectionedPayload, whose serializer
 * comes lazily from DeferredProvider(21) under PUBLICATION mode.
 */
package app.serialization;

import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import app.dto2.DeferredProvider;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class SerializableGroup {
    public static final GroupSerializerHolder Companion = new GroupSerializerHolder();
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DeferredProvider(21));
}
