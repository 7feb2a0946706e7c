package app.enums.serializers;

import core.model.enums.MetricEntityEnum;

import app.serialization3.Serializer;

public final class MetricEntityEnumSerializerHolder {
    /**
     * Returns the enum's cached serializer delegate value, cast to Serializer.
     */
    public final Serializer serializer() {
        return (Serializer) MetricEntityEnum.$cachedSerializer$delegate.getValue();
    }

    public MetricEntityEnumSerializerHolder() {
    }
}
