package dto.request;

import app.serialization3.a_2;

public final class ModelSerializerHolderE {
    public final a_2 serializer() {
        return DeleteListingRequestSerializer.INSTANCE;
    }
}
