package app.enums.serializers;

import core.model.enums.MetricActionEnum;

import kotlinx.serialization.KSerializer;

public final class MetricActionEnumSerializerHolder {
    /**
     * Returns the enum's cached serializer delegate value, cast to KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) MetricActionEnum.$cachedSerializer$delegate.getValue();
    }

    public MetricActionEnumSerializerHolder() {
    }
}
