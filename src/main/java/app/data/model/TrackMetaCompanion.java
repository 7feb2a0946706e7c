package app.data.model;

import kotlinx.serialization.KSerializer;

public final class TrackMetaCompanion {
    public final KSerializer serializer() {
        // Returns the TrackMeta singleton itself as this model's serializer.
        return TrackMeta.INSTANCE;
    }
}
