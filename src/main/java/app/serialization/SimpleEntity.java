package app.serialization;

import kotlinx.serialization.Serializable;

/**
 * The one subclass registered under "authData" (the auth data a failed response carries); it
 * holds no fields of its own.
 */
@Serializable
public final class SimpleEntity extends SerializableEntity {
    public static final PairSerializerHolder Companion = new PairSerializerHolder();
}
