package app.listing;

import app.serialization3.Serializer;

public final class SecondStateSerializerHolder {

    /**
     * Always returns the shared breadcrumbs serializer instance.
     */
    public final Serializer serializer() {
        return BreadcrumbsSerializer.INSTANCE;
    }
}
