package dto.request;

import app.serialization3.a_2;

public final class ModelSerializerHolderH {
    public final a_2 serializer() {
        return ListingStatsRequestSerializer.INSTANCE;
    }
}
