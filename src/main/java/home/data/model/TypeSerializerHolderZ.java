package home.data.model;

import app.serialization3.a_2;

public final class TypeSerializerHolderZ {
    /**
     * Returns the shared serializer instance rather than creating a new one.
     */
    public final a_2 serializer() {
        return PaginationDomainSerializer.INSTANCE;
    }
}
