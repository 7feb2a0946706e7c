package app.enums.serializers;

import core.model.enums.MetricSourceEnum;

import app.serialization3.Serializer;

public final class MetricSourceEnumSerializerHolder {
    /**
     * Returns the enum's cached serializer delegate value, cast to Serializer.
     */
    public final Serializer serializer() {
        return (Serializer) MetricSourceEnum.$cachedSerializer$delegate.getValue();
    }

    public MetricSourceEnumSerializerHolder() {
    }
}
