package app.data.model;

import app.serialization3.Serializer;

/**
 * Returns the TrackMeta singleton itself as the serializer.
 */
public final class TrackMetaCompanion {
    public final Serializer serializer() {
        return TrackMeta.INSTANCE;
    }
}
