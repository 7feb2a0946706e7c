package app.enums.serializers;

import core.model.enums.MetricEntityEnum;

import kotlinx.serialization.KSerializer;

public final class MetricEntityEnumSerializerHolder {
    /**
     * Returns the enum's cached serializer delegate value, cast to KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) MetricEntityEnum.$cachedSerializer$delegate.getValue();
    }

    public MetricEntityEnumSerializerHolder() {
    }
}
