package app.enums.serializers;

import core.model.enums.MetricSourceEnum;

import kotlinx.serialization.KSerializer;

public final class MetricSourceEnumSerializerHolder {
    /**
     * Returns the enum's cached serializer delegate value, cast to KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) MetricSourceEnum.$cachedSerializer$delegate.getValue();
    }

    public MetricSourceEnumSerializerHolder() {
    }
}
