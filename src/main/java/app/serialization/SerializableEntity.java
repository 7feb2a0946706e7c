/*
 * Abstract serializable base whose Companion hands out a serializer built lazily by
 * DeferredProvider(20); PUBLICATION mode lets racing threads run the initializer more than once
 * but keeps a single published value.
 */
package app.serialization;

import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import app.dto2.DeferredProvider;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class SerializableEntity {
    public static final EntitySerializerHolder Companion = new EntitySerializerHolder();
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DeferredProvider(20));
}
