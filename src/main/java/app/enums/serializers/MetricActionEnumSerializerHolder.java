package app.enums.serializers;

import core.model.enums.MetricActionEnum;

import app.serialization3.Serializer;

public final class MetricActionEnumSerializerHolder {
    /**
     * Returns the enum's cached serializer delegate value, cast to Serializer.
     */
    public final Serializer serializer() {
        return (Serializer) MetricActionEnum.$cachedSerializer$delegate.getValue();
    }

    public MetricActionEnumSerializerHolder() {
    }
}
