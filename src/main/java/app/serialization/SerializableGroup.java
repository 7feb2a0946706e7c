package app.serialization;

import fu.LazyThreadSafetyMode;

import k7.GridRenderer;

import app.dto2.DeferredProvider;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class SerializableGroup {
    public static final GroupSerializerHolder Companion = new GroupSerializerHolder();
    /**
     * Built once on first use, with the same PUBLICATION semantics as SerializableEntity.
     */
    public static final Object serializerLazy = GridRenderer.lazy(LazyThreadSafetyMode.PUBLICATION, new DeferredProvider(21));
}
